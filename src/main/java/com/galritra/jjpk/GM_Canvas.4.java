package com.galritra.jjpk;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

public class GM_Canvas extends Canvas implements Runnable {
    // 游戏状态
    public static byte STATE;
    // 游戏画面是否暂停
    public static boolean IS_PAUSE;
    // 游戏音乐是否开启
    public static boolean IS_MUSIC = true;
    // 画面隐藏前的音乐开关状态
    public static boolean PEN_MUSIC;
    // 是否继续游戏
    public static boolean is_Continue;
    public static boolean is_jhts;
    // 当前所处的游戏关卡
    public static int copy_ID;
    public static int copyLevelsDigitalNum;
    // 当前随机事件发生的点数
    public static int copy_Randomtask;
    public static int copy_Randomtask1;
    // 当前可选择选项的数量
    public static int copyOptions;
    // 章节解锁状态
    public static boolean[] boolean_maplock;
    // 选项解锁状态
    public static boolean[][][] boolean_lock;
    // 关卡选项最大开放数
    public static int[][][] copy_end_Num;
    // 按键功能
    public static int get_KEY;
    RecordStore rs;

    public static int ClipMenu;
    
    public boolean is_dlb;
    QYHelp qyhelp;

    // 存档记录编号
    static int rsId = 0;

    /*** 存档功能 ***/
    public void DataSave1() {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            // 系统数据
            dos.writeInt(copyOptions); // 当前剧情章节可选择的选择项的最大数量
            // The record layout is fixed: four ints, then every copy_end_Num entry, then
            // boolean_maplock, then boolean_lock, then is_Continue. DataLoad1 reads the fields
            // back in the same order, so changing the order or the array sizes makes older records
            // read into the wrong fields.
            dos.writeInt(copyLevelsDigitalNum);
            dos.writeInt(copy_Randomtask); // 当前随机事件发生的点数
            dos.writeInt(copy_Randomtask1);
            // 写入关卡选项最大开放数
            for (int j = 0; j < copy_end_Num.length; j++) {
                for (int ii = 0; ii < copy_end_Num[j].length; ii++) { 
                    for (int i = 0; i < copy_end_Num[j][ii].length; i++) { 
                    	dos.writeInt(copy_end_Num[j][ii][i]);
                    }
                }
            }
           for (int i = 0; i< boolean_maplock.length; i++) {// 写入章节解锁状态
               dos.writeBoolean(boolean_maplock[i]);
           }            
         //写入选项是否解锁
           for (int j = 0; j < boolean_lock.length; j++) {
               for (int ii = 0; ii < boolean_lock[j].length; ii++) { 
                   for (int i = 0; i < boolean_lock[j][ii].length; i++) {
                   	dos.writeBoolean(boolean_lock[j][ii][i]);
                   }
               }
           }
            // 写入是否继续游戏
            dos.writeBoolean(is_Continue);
            rs = RecordStore.openRecordStore("XJKP", true);
            byte[] buf = baos.toByteArray();
            // The first save adds a record and keeps its id. Later saves overwrite record rsId,
            // which DataLoad1 points at the most recent record.
            if (rs.getNumRecords() == 0) {
                rsId = rs.addRecord(buf, 0, buf.length);
            } else {
                rs.setRecord(rsId, buf, 0, buf.length);
            }
            rs.closeRecordStore();
            dos.close();
            dos = null;
            baos.close();
            baos = null;
            buf = null;
        } catch (Exception e) {
            try {
                rs.closeRecordStore();
            } catch (Exception ingnore) {
            }
            System.out.println("DataSave() exception");
        }
    }

    /*** 读档 ***/
    public void DataLoad1() {
        byte[] b = new byte[4];
        for (int i = 0; i < 4; i++) {
            b[i] = (byte) 0;
        }
        try {
            rs = RecordStore.openRecordStore("XJKP", false);
            // The next record id minus one is the id of the most recently added record. For
            // example, if the next id is 2, record 1 is read.
            rsId = rs.getNextRecordID();
            if (rsId > 0) {
                rsId--;
            }
            if (rs.getNumRecords() != 0) {
                byte[] buf = rs.getRecord(rsId);
                ByteArrayInputStream bais = new ByteArrayInputStream(buf);
                DataInputStream dis = new DataInputStream(bais);
                // 游戏系统数据
                copyOptions = dis.readInt(); // 可选择主线选项最大数
                copyLevelsDigitalNum = dis.readInt();
                copy_Randomtask = dis.readInt(); // 随机事件点数发生
                copy_Randomtask1= dis.readInt();
                // 读取关卡选项最大开放数
                for (int j = 0; j < copy_end_Num.length; j++) {
                    for (int ii = 0; ii < copy_end_Num[j].length; ii++) { 
                        for (int i = 0; i < copy_end_Num[j][ii].length; i++) { 
                        	copy_end_Num[j][ii][i]=(int) dis.readInt();
                        }
                    }
                }
                for (int i = 0; i< boolean_maplock.length; i++) {// 读取章节解锁状态
                    boolean_maplock[i]=dis.readBoolean();
                }            
             //读取选项是否解锁
                for (int j = 0; j < boolean_lock.length; j++) {
                    for (int ii = 0; ii < boolean_lock[j].length; ii++) { 
                        for (int i = 0; i < boolean_lock[j][ii].length; i++) {
                        	boolean_lock[j][ii][i]=dis.readBoolean();
                        }
                    }
                }
                // 是否继续游戏
                is_Continue = dis.readBoolean();
                //数据读取完成 
                dis.close();
                dis = null;
                bais.close();
                bais = null;
                buf = null;
            } else {
                // An empty store gets a four-byte zero record, so later saves overwrite an
                // existing record instead of adding another.
                rsId = rs.addRecord(b, 0, b.length);
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            try {
                rs.closeRecordStore();
            } catch (Exception ingnore) {
                DataSave();
                System.out.println("DataLoad() exception");
            }
        }
        // 第一章节和第一个选项始终解锁
        boolean_maplock[0]=true;
        boolean_lock[0][0][0]=true;
    }

    boolean CGvisible = false;

    public static boolean noHide = false;

    /*** 音乐暂停 ***/
    protected void hideNotify() {
        if (!noHide) {
            // 音乐暂停
            PEN_MUSIC = IS_MUSIC;
            if (IS_MUSIC == true)
                stopMusic();

            // State 12 becomes 15 whether the canvas is hidden, shown or the right soft key is
            // pressed.
            if (STATE == 12) {
                STATE = 15;
            }
        }
    }

    /*** 音乐恢复 ***/
    protected void showNotify() {
        // The right soft key sets noHide in states other than 1 and 12. While it is set, hiding
        // does not stop the music, and the next show only clears the flag.
        if (noHide) {
            noHide = false;
        } else {
            if (STATE == 12) {
                STATE = 15;

            } else {
                if (IS_MUSIC)
                    playMusic(copy_ID);
                IS_PAUSE = false;
            }
        }
    }

    /**
     * 按键转换
     * 
     * @param keyCode
     */
    int CHANGE_KEY(int keyCode) {
        // Key codes pass through unchanged.
        int result = keyCode;

        return result;
    }

    /*** 控制 ***/
    public void keyPressed(int keyCode) {
        // While is_dlb is set, every key is ignored, including the soft keys.
        if (is_dlb) return;
        // -7：右软键
        if (keyCode == -7 && !CGvisible) {
            if (STATE == 1) {
                MeteoroidActivity.instance.showSB();
                return;
            }
            if (STATE == 12) {
                ClipMenu=0;
                IS_PAUSE = false;                
                STATE = 15;
                if (IS_MUSIC == true) {
                    stopMusic();// 关闭音乐
                }
            }
            else{
              // The key is not stored in get_KEY in this case.
              noHide = true;
              return;
            } 
        }
        get_KEY = CHANGE_KEY(keyCode);
    }

    /***
     * 按键松开
     */
    public void keyReleased(int i) {
    }

    /***
     * 按键长按
     */
    protected void keyRepeated(int keyCode) {
    }
    
    protected void pointerDragged(int x,int y){
    	// Drags are ignored while is_dlb or is_jhts is set or the game is paused.
    	if(is_dlb||is_jhts)return;
    	if(IS_PAUSE) return;
    TURN_SCREEN(x, y);
        qyhelp.pointerDragged(x, y);
    }
    
  /**
   * Both edges are inclusive. For example, with cx=10 and cw=20, px from 10 to 30 is accepted,
   * which is 21 pixels.
   */
  public boolean getPointer(int px,int py,int cx,int cy,int cw,int ch){
    	return (px>=cx && px<=cx+cw && py>=cy && py<=cy+ch);
    }
  
}
