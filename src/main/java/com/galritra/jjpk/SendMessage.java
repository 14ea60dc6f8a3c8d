package com.galritra.jjpk;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * 计费状态。RMS_0..RMS_6 are the counts owned per item id (0 激活, 1 生命, 2 飞行火箭, 3 弹射鞋,
 * 4 原地复活, 5 自动存档, 6 武装飞鸟); an item counts as bought once RMS_i reaches MessageNum[i].
 * The counts live in the record store "SendMessage", the trial flag in "shiwan".
 */
public class SendMessage {

	private static final String RMS_NAME = "SendMessage";
	private static final String SW_NAME = "shiwan";

	// 已拥有的数量
	public static int RMS_0, RMS_1, RMS_2, RMS_3, RMS_4, RMS_5, RMS_6;
	// One purchase each (index 7 大礼包). RMS_5 is also tested as == 1, so MessageNum[5] is 1.
	public static int[] MessageNum = {1, 1, 1, 1, 1, 1, 1, 1};
	// 已发送条数
	public static int[] MessageNumNow = new int[8];

	// 配置(FromQY)
	public static boolean is_Try, is_Wap, is_BBX, is_Double, is_ForceSend;
	public static boolean is_more, is_shieldKE, is_onlyopen, is_continue, is_forceurl;
	public static boolean is_about = false;
	public static int LOGO_NUM;
	public static Object money;
	public static String str_Exit = "", str_url = "", str_Dictate = "", str_Port = "", str_MD = "", str_MP = "", str_Sms = "";
	public static String[][] pay;

	// 游戏中
	public static boolean is_Data = false;
	public static boolean is_FLY = false;
	public static int prop = 0;

	// 短信界面(状态21)
	public static byte sms_state = 0;
	public static byte Copy_State = 0;
	public static boolean is_prop = false;
	public static boolean send = false;
	public static boolean SETTIME = false;
	public static long TIME = 0;
	public static boolean IS_FA = false, IS_SU = false, IS_SU_ONE = false;
	public static int IS_UP = 0;
	public static int demo = 0;
	public static String[] pay_S = {};

	/**
	 * 购买成功：0 激活，1、2、4 加 GM_Canvas.ItemNum[id]，3、5、6 拥有，7 大礼包 each consumable.
	 */
	public static void Succeed(int id) {
		switch (id) {
		case 0:
			RMS_0 = MessageNum[0];
			break;
		case 1:
			RMS_1 += GM_Canvas.ItemNum[1];
			break;
		case 2:
			RMS_2 += GM_Canvas.ItemNum[2];
			break;
		case 3:
			RMS_3 = MessageNum[3];
			break;
		case 4:
			RMS_4 += GM_Canvas.ItemNum[4];
			break;
		case 5:
			RMS_5 = MessageNum[5];
			break;
		case 6:
			RMS_6 = MessageNum[6];
			break;
		case 7:
			RMS_1 += GM_Canvas.ItemNum[1];
			RMS_2 += GM_Canvas.ItemNum[2];
			RMS_4 += GM_Canvas.ItemNum[4];
			break;
		}
		DataSave();
	}

	/**
	 * 发送短信：there is no SMS channel here, so IS_SU stays false and state 21 shows failure
	 * once its 500 ms wait is over.
	 */
	public static void send(int id) {
		send = true;
	}

	public static void DataSave() {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream DOS = new DataOutputStream(baos);
			DOS.writeInt(RMS_0);
			DOS.writeInt(RMS_1);
			DOS.writeInt(RMS_2);
			DOS.writeInt(RMS_3);
			DOS.writeInt(RMS_4);
			DOS.writeInt(RMS_5);
			DOS.writeInt(RMS_6);
			write(RMS_NAME, baos.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 没有存档时什么都没有拥有
	public static void DataLoad() {
		byte[] data = read(RMS_NAME);
		try {
			DataInputStream DIS = new DataInputStream(new ByteArrayInputStream(data == null ? new byte[28] : data));
			RMS_0 = DIS.readInt();
			RMS_1 = DIS.readInt();
			RMS_2 = DIS.readInt();
			RMS_3 = DIS.readInt();
			RMS_4 = DIS.readInt();
			RMS_5 = DIS.readInt();
			RMS_6 = DIS.readInt();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 试玩关是否已玩过
	public static void loadshiwan() {
		byte[] data = read(SW_NAME);
		GM_Canvas.is_siwan = data != null && data.length > 0 && data[0] != 0;
	}

	public static void saveshiwan() {
		write(SW_NAME, new byte[] {(byte) (GM_Canvas.is_siwan ? 1 : 0)});
	}

	// Record 1 of the store, or null when there is none.
	private static byte[] read(String name) {
		RecordStore record = null;
		byte[] data = null;
		try {
			record = RecordStore.openRecordStore(name, false);
			if (record.getNumRecords() > 0) {
				data = record.getRecord(1);
			}
		} catch (Exception e) {
		}
		close(record);
		return data;
	}

	private static void write(String name, byte[] data) {
		RecordStore record = null;
		try {
			record = RecordStore.openRecordStore(name, true);
			if (record.getNumRecords() < 1) {
				record.addRecord(data, 0, data.length);
			} else {
				record.setRecord(1, data, 0, data.length);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		close(record);
	}

	private static void close(RecordStore record) {
		if (record != null) {
			try {
				record.closeRecordStore();
			} catch (Exception e) {
			}
		}
	}
}
