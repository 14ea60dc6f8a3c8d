package com.galritra.jjpk;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GM_Canvas extends Canvas implements Runnable{
	public static int IN_MAP;//关卡编号
	public static Image Img_Buffer;
	public static Image[] Img_Menu;
	public static int SCREEN_H;
	public static int SCREEN_W;
	public static byte STATE;		//游戏当前状态
	public static int copy_ID;
	public static Graphics gb;
	public static boolean is_Continue;
	public static boolean is_continue;
	public static Music music;
	public static String[] pay;
	public static long timer;
	public static Music wav;
	/**
	 * A value of 0 makes playMusic and playWav skip playback.
	 */
	public static int IN_M_VOOL = 100;
	public static GM_Canvas instanse = null;
	public static String[] str = new String[8];
	public static String[] str1 = new String[8];
	public static int[] scene_bg = {0,1,2,3};
	public static int temp = 0;
	public static boolean dome = false;//过关判断

	public static long Game_S_M_timer = 1;
	public static long Game_S_S_timer = 45;
	public static long Game_E_M_timer = 1;
	public static long Game_E_S_timer =45;
	public static long COPY_Game_E_M_timer = 1;
	public static long COPY_Game_Pause_timer=1;

	public static short Map_ID1 = -1;
	/**
	 * Static initialisers run before the constructor sets SCREEN_W, so SCREEN_W is still 0 here
	 * and the values stay fixed at {-73,-66,-59,-52,-45,-38,-31,-24,-17,-10}, a step of 7.
	 */
	public static int[] start_X1 = new int[]{(SCREEN_W>>1)-3-70,(SCREEN_W>>1)-3-7*9,(SCREEN_W>>1)-3-7*8,(SCREEN_W>>1)-3-49,
											(SCREEN_W>>1)-3-7*6,(SCREEN_W>>1)-3-35,(SCREEN_W>>1)-3-28,(SCREEN_W>>1)-3-21,(SCREEN_W>>1)-3-14,(SCREEN_W>>1)-3-7};
	public static int[] vool=new int[2];

	//过关页面页码
	public static int copyLevelsDigitalNum=1;
	public static int LevelsDigitalNum=1;
	public static int LevelsStartNum=1;
	public static int StartFram=0;
	public static int Role_state = 1;
	public static int ClipMenu=2;
	public static final int[] StartFram0=new int[]{};
	public static final int[] StartFram1=new int[]{};
	public static final int[] StartFram2=new int[]{};
	public static final int[] StartFram3=new int[]{};
	public static final int[] StartFram4=new int[]{};
	public static byte Sprite_dir = 0;
	public static String[] titleString = new String[] { "开始游戏", "继续游戏", "游戏帮助", "游戏关于", "游戏设置", "退出游戏" };
	public static String[] menuString = new String[] { "返回游戏", "游戏帮助", "游戏设置", "返回选择场景" };
	public static String[] helpString = new String[] { "游戏帮助", "游戏关于", "是否退出游戏？" };
	public static String[] mapString = new String[]{"地图：草园","地图：雪谷","地图：倾城"};
	public static String[] maplockString = new String[]{"未解锁","已开启"};
	public static String[] TXT_HELP = new String[] {
			"【红心】\n增加生命值\n【飞行火箭】\n可以让你在一段时间内获得一个持续的飞行效果，穿越你无法穿越的障碍\n【弹跳鞋】\n拥有弹射鞋就会让你跳的更高更远！\n【原地复活】\n死亡后不会从头开始\n【自动存档】\n永久享受每关结束后自动保存，让你免去死亡后从头开始的烦恼\n【武装飞鸟】\n武装后小鸡的能力会得以巨额提升",
			"\n【跳跃】：\n  点击右边屏幕进行跳跃\n  长按屏幕可跳得更高更远\n\n【加速】：\n  在加速开启时,点击左边屏幕进行加速\n",
			"关于\n" };//帮助
	public static String TXT_FALSE = "【触摸飞行火箭图标】：在购买此道具的情况下使用飞行火箭自动飞行\n【触摸商城图标】：进入游戏商城\n";
	public static boolean[] boolean_maplock = { true, true, true, true };//地图区域解锁
	public static boolean[][][] boolean_lock = new boolean[4][3][4];
	public static int run_tip1 = 3;
	public static int run_tip2 = 2;
	public static int len = 5;
	public static boolean is_Cycle_Fram = false;
	public static boolean is_Flip_XFram = false;
	public static boolean is_Flip_YFram = false;
	public static boolean is_Back_Fram = true;
	public static final Font font = Font.getFont(Font.FACE_PROPORTIONAL,
			Font.STYLE_PLAIN,
			Font.SIZE_LARGE);
	public static final Font smallFont = Font.getFont(Font.FACE_PROPORTIONAL,
			Font.STYLE_PLAIN,
			Font.SIZE_LARGE);
	public static final int FONT_H = smallFont.getHeight();
	public static final int FONT_W = smallFont.charWidth('宽');
	public static final Font titleFont = Font.getFont(Font.FACE_PROPORTIONAL,
			Font.STYLE_PLAIN, Font.SIZE_SMALL
	);
	public static int[][][] copy_end_Num = new int[4][3][4];
	public static int[] price = new int[] {2,2,2,2,2,2};
    public static int[]ItemNum  = new int[] {0,20,3,1,1,1,1};
	public static int Success_Count = 3;
	public static int[] Fire_Count = new int[3];
	public static final short mapID0[] = {35,36,37,38,39,40};
	public static final short mapID1[] = {42,43,44,38,39,40};
	public static final short mapID2[] = {42,43,44,38,39,40};
    public static long run_Timer =50;
	private int CG;
	boolean CGvisible = false;
	public boolean is_break; //读取模拟器判断
	CG cg;
	
	/**
	 * Does nothing while music is null, so after destroyMusic() this call never plays again until
	 * something assigns music anew; the constructor creates the first instance.
	 */
	public static void playMusic(int ID)
	{
		if (music != null) 
		{
			if (IN_M_VOOL > 0) 
			{
				destroyMusic();
				// The file name comes from the ID, for example ID 2 gives "player2.mid".
				music = new Music("player" + ID + ".mid", 0);
				music.music_vol = IN_M_VOOL;
				if (music.music_vol > 0) {
					music.bass_volumControl();
					music.playMusic();
					copy_ID = ID;
				}
			}
		}
	}

	/**
	 * Keeps the instance, unlike destroyMusic(), so a later playMusic() still works.
	 */
	public static void stopMusic()
	{
		if (music != null)
		{
			music.music_vol = 0;
			music.pauseMusic();
		}
	}

	public static void destroyMusic()
	{
		if (music != null)
		{
			music.music_vol = 0;
			music.destroyMusic();
			music = null;
		}
	}

	public static void playWav(int id)
	{
		if (wav != null)
		{
			if (IN_M_VOOL > 0)
			{
				destroyWav();
				wav = new Music("wav" +id+ ".wav", 1);
				wav.music_vol = IN_M_VOOL;
				if (wav.music_vol > 0)
				{
					wav.bass_volumControl();
					wav.playMusic();
				}
			}
		}
	}
	
	public static void stopWav()
	{
		if (wav != null) 
		{
			wav.music_vol = 0;
			wav.pauseMusic();
		}
	}
	public static void destroyWav() 
	{
		if (wav != null) 
		{
			wav.music_vol = 0;
			wav.destroyMusic();
			wav = null;
		}
	}

	public GM_Canvas()
	{   
		this.setFullScreenMode(true);
		SCREEN_W = getWidth();
		SCREEN_H = getHeight();
		// The measured size is overwritten, so the buffer and all layout use 480x320 on every
		// device.
		SCREEN_W = 480;
		SCREEN_H = 320;
		
		instanse = this;
		//解锁当前地图的第一关
		boolean_lock[IN_MAP][0][0]=true;
		str[0] = "激活游戏";
		str[1] = "购买生命";
		str[2] = "购买飞行火箭";
		str[3] = "购买弹射鞋";
		str[4] = "购买原地复活";
		str[5] = "激活自动存档";
		str[6] = "武装飞鸟";
		str[7] = "大礼包";
		str1[0] = "激活游戏，赶快跟随我们的小鸡去体验那变化多样的关卡，丰富的玩法！需3.99元";
		str1[1] = "是不是觉得生命太少，完全不够用呢？不用怕！购买生命立即获得5条生命，需1.99元";
		str1[2] = "使用道具飞行火箭，可让你在一段时间内获得一个持续的飞行效果，穿越你无法穿越的障碍，需1.99元";
		str1[3] = "是不是因为每次小鸡跳的不够高掉落悬崖而纠结呢？不用怕，你只需要拥有弹射鞋就会让你跳的更高更远！需1.99元";
		str1[4] = "还在因为死亡后会从头开始而苦恼吗？只需一次购买可获得10个原地复活道具，需1.99元";
		str1[5] = "购买此道具后可永久享受每关结束后自动保存，让你免去死亡后从头开始的烦恼，还等什么，赶快行动吧！需1.99元";
		str1[6] = "获得新角色“武装飞鸟”，武装后小鸡的能力会得以巨额提升哦，需1.99元";
		str1[7] = "大礼包";

		STATE = 1;
		timer = System.currentTimeMillis();
		Img_Menu = new Image[8];
		music = new Music("player0.mid",0); 
		wav = new Music("wav0.wav",1);	
		//计费类加载
		SendMessage.loadshiwan();
		FromQY qy = new FromQY("/qy", "n73");
		SendMessage.is_Try = qy.getIsTryPlay();//true 试玩 false 不试
		// The later assignment wins, so is_Try is always true here; LOGO_NUM likewise ends as 2
		// below.
		SendMessage.is_Try = true;
		SendMessage.is_Wap = qy.getIsLink2Wap();//true为跳转WAP,false不跳转
		SendMessage.is_BBX = qy.getIsBBX();
		//双计费点
		SendMessage.is_Double = qy.getIsDouble();//true 双
		//强制计费
		SendMessage.is_ForceSend = qy.getIsForceSend();
		//logo
		SendMessage.LOGO_NUM = qy.getLogoNum();
		SendMessage.money = qy.getPerPrice();
		//退出字符串
		SendMessage.str_Exit = qy.getExitString();
		SendMessage.str_url = qy.getUrlString();
		SendMessage.str_Dictate = qy.getStrContentDesFromID(0);
		SendMessage.str_Port = qy.getStrPortDesFromID(0);
		SendMessage.str_MD = qy.getStrContentDesFromID(1);
		SendMessage.str_MP = qy.getStrPortDesFromID(1);
		SendMessage.str_Sms = qy.getSendString(0);
		SendMessage.LOGO_NUM = qy.getLogoNum();
		SendMessage.LOGO_NUM = 2;
		//功能块(运营商管制)
		SendMessage.is_more = qy.getAddString(0).equals("1")?true:false; // 是否加强游戏
		SendMessage.is_shieldKE = qy.getAddString(1).equals("1")?true:false; // 屏蔽模拟器
		SendMessage.is_onlyopen = qy.getAddString(2).equals("1")?true:false; // 只允许显示打开游戏
		SendMessage.is_continue = qy.getAddString(3).equals("1")?true:false; // 继续游戏只弹出激活
		SendMessage.is_forceurl = qy.getAddString(4).equals("1")?true:false; // 强制显示支付URL
		
		//是否是模拟器
		if(SendMessage.is_shieldKE&&isEmulator())
		{
			is_break = true;
		}
		else
		{
			// LOGO_NUM is 2 at this point, so cg is always created and CGvisible stays false in
			// both branches.
			if(SendMessage.LOGO_NUM == 0)
			{
				CGvisible = false;
			}
			else
			{
				cg = new CG();
				 CGvisible = false;
			}
			if(SendMessage.is_Double)//双计费点
			{
				// Double mode reads send strings by i*7+j, so row 0 takes 0..6 and row 1 takes
				// 7..13.
				SendMessage.pay = new String[2][7];
				for (int i = 0; i < SendMessage.pay.length; i++) 
				{
					for (int j = 0; j < SendMessage.pay[i].length-0; j++)
						SendMessage.pay[i][j] = qy.getSendString(i*SendMessage.pay[i].length+j);
				}
			}
			else//单计费点
			{
				// Single mode fills only columns 0..5 from send strings 7..12; column 6 is set by
				// hand after the loop.
				SendMessage.pay = new String[1][7];
				for (int i = 0; i < SendMessage.pay.length; i++) 
				{

					for (int j = 0; j < SendMessage.pay[i].length-1; j++)
						SendMessage.pay[i][j] = qy.getSendString((i+1)*SendMessage.pay[i].length + j);//之前取了GetSendString(0)与内容标题中的计费点信息重复
				}
				SendMessage.pay[0][6] = "test";
			}
						
			// BBX mode uses fixed counts instead of reading stored ones.
			if (SendMessage.is_BBX) {
				SendMessage.RMS_0 = 10;
				SendMessage.RMS_1 = 2;
				SendMessage.RMS_2 = 0;
				SendMessage.RMS_3 = 0;
				SendMessage.RMS_4 = 10;
				SendMessage.RMS_5 = 10;
			}
			else 
			{
				SendMessage.DataLoad();
			}
			
			// Index 5 lines up with str[5], the auto-save item; once the count reaches the
			// threshold, saved progress is loaded instead of being reset below.
			if(SendMessage.RMS_5 >=SendMessage.MessageNum[5])
			{
				DataLoad();
			}
			
			// Img_Buffer is static, so the buffer is created only once, even if the canvas is
			// built again.
			if(Img_Buffer==null)
			{
				Img_Buffer = Image.createImage(SCREEN_W,SCREEN_H);
				gb = Img_Buffer.getGraphics();
			}
		
			init();
			
			if(SendMessage.is_BBX) 
			{
			}
			else
			{	
				if(SendMessage.RMS_5 >= SendMessage.MessageNum[5])
				{

				}
				else
				{						
					// Reached only when auto-save is not owned and not in BBX mode: data is reset
					// and continuing is disabled.
					initData();
					is_Continue = false;
				}
			}
		}
		
	}
}
