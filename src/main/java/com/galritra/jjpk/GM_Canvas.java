package com.galritra.jjpk;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.meteoroid.core.DeviceManager;
import org.meteoroid.plugin.vd.DefaultVirtualDevice;

/**
 * Nearly all fields are static and shared by every instance. Images and state held in them stay
 * reachable until the fields are set to null, even after a canvas is dropped.
 */
public class GM_Canvas extends Canvas implements Runnable {

    Sprite spt1;
    Sprite spt2;
    Sprite spt3;

    public static long run_Timer =50;

    public static Graphics ccg;

    public static boolean IS_PAUSE = false;

    /**
     * A static final boolean is a compile-time constant, so javac copies its value into every
     * class that reads it. After changing it, rebuild all of those classes, not just this file.
     */
    public static final boolean IS_DEMO = false;//是否为Demo版本ture表示Demo false表示完整版

    public static final int PHONE = 10;//电话

    public static long Game_S_M_timer = 1;
    public static long Game_S_S_timer = 45;
    public static long Game_E_M_timer = 1;
    public static long Game_E_S_timer =45;
    public static long COPY_Game_E_M_timer = 1;
    public static long COPY_Game_Pause_timer=1;
    public static long Game_S_timer;

    public int Line0;
    private int CGY0 = -160;
    private int CGX1 = 31;
    private int CGY1 = 151;
    public int Line1;
    private int CGY2 = 0;
    public int Line2;
    private int CGY3 = 1;
    public int Line3;
    public int Line4;
    public int Line5;
    public int moveLine = 0;
    /****以下依次为不同状态下的状态****/
    public static final byte ST_0_CG = 0;
    public static final byte ST_1_TITLE_MENU = 1; //主菜单
    public static final byte ST_2_START_GAME = 2; //游戏开始菜单
    public static final byte ST_3_CONTINUE_GAME = 3; //继续游戏
    public static final byte ST_4_SET_MUSIC = 4; //设置音乐
    public static final byte ST_5_HELP = 5; //游戏帮助
    public static final byte ST_6_ABOUT = 6; //关于游戏
    public static final byte ST_7_GUIT_GAME = 7; //退出游戏
    public static final byte ST_8_CHOICE_GAME_MAP = 8; //选择游戏场景菜单
    public static final byte ST_9_CHOICE_GAME_SCENE = 9; //选择游戏地图菜单
    public static final byte ST_10_GAME_TIP = 10; //游戏提示菜单
    public static final byte ST_11_GAME_RUN = 11; //游戏中
    public static final byte ST_12_PLAYER_START_GAME = 12; //进入游戏
    public static final byte ST_13_ASK_GUIT_GAME = 13; //游戏中退出游戏选择
    public static final byte ST_14_ASK_BACK_TITLE = 14; //游戏中结束游戏选择
    public static final byte ST_15_GAME_PAUSE = 15; //游戏暂停
    public static final byte ST_16_GAME_SUCCESS = 16; //游戏成功
    public static final byte ST_17_GAME_SUCCESS_PAUSE = 17; //游戏成功暂停
    public static final byte ST_18_GAME_FAIL = 18; //游戏失败
    public static final byte ST_19_GAME_LOADING = 19; //游戏加载界面
    public static final byte ST_20_GAME_MENU = 20; //游戏内部菜单
    public static final byte ST_21_GAME_SMS = 21; //游戏内发送短信界面
    public static final byte ST_22_GAME_PROP = 22; //游戏内发获得道具界面
    public static final byte ST_23_GAME_LOADING_RUN = 23; //游戏中加载界面
    public static final byte ST_24_GAME_LOADING_MENU = 24; //游戏加载菜单
    public static final byte ST_25_EXIT_URL = 25; //游戏退出
    public static final byte ST_26_PHONE = 26;
    public static final byte ST_27_IF = 27;
    public static final byte ST_28_DLB = 28;
    /****以下依次为按键的键值****/
    public static final int key_UP = -1; //上
    public static final int key_DOWN = -2; //下
    public static final int key_LEFT = -3; //左
    public static final int key_RIGHT = -4; //右
    public static final int key_OK = -5; //确定
    public static final int key_LEFT_SOFT = -6; //左功能键
    public static final int key_RIGHT_SOFT = -7; //右功能键

    /**
     * 48 to 57 are the character codes of '0' to '9'. They are the same values as Canvas.KEY_NUM0
     * to Canvas.KEY_NUM9.
     */
    public static final int key_0 = 48; //键盘0
    public static final int key_1 = 49; //键盘1
    public static final int key_2 = 50; //键盘2
    public static final int key_3 = 51; //键盘3
    public static final int key_4 = 52; //键盘4
    public static final int key_5 = 53; //键盘5
    public static final int key_6 = 54; //键盘6
    public static final int key_7 = 55; //键盘7
    public static final int key_8 = 56; //键盘8
    public static final int key_9 = 57; //键盘9
    /**
     * 35 is '#', the same as Canvas.KEY_POUND. 42 is '*', the same as Canvas.KEY_STAR.
     */
    public static final int key_HH = 35; //键盘#
    public static final int key_XX = 42; //键盘*

    /********************************************************/
    public static final int Role_state_0 = 0;//角色站立动作
    public static final int Role_state_1 = 1;//角色蓄力动作
    public static final int Role_state_2 = 2;//角色起飞动作
    public static final int Role_state_3 = 3;//角色飞行动作
    public static final int Role_state_4 = 4;//角色掉落动作
    /**
     * STATE starts at ST_0_CG, so the class begins in that state. BREAK_THE_NEXT_STATE and
     * BREAK_COPY_STATE start there as well.
     */
    public static byte STATE = ST_0_CG;//游戏当前状态
    public static byte BREAK_THE_NEXT_STATE = ST_0_CG;//返回状态
    public static byte BREAK_COPY_STATE = ST_0_CG;//跳关返回状态
    /*----游戏状态有关变量----*/
    public static MenuItem aboutItem;
    public static MenuItem helpItem;
    public static MenuItem moreItem;
    public static MenuItem gdyxItem;
    public static MenuItem rankItem;
    public static MenuItem fmscItem;
    public static MenuItem upLoadItem; //分数上传
    public static MenuItem soundItem;
    public static MenuItem startItem;
    public static MenuItem continueItem;
    public static int map_Tile_State; //地图添加方式判断

    public static Graphics gt;
    public static Graphics gb;
    public static int Map_S_Y;
    public static int[] Map_W;
    public static int[] Map_H;
    public static int[] start_X;
    public static int[] start_Y;
    public static int ID1;
    public static int ID2;
    /*----声音方面的----*/
    public static Music music; //声音
    public static int IN_M_VOOL = 100; //音量大小
    public static boolean IS_MUSIC = true; //是否是音乐
    public static boolean IS_WAV = true;
    public static int set_vool;
    public static boolean PEN_MUSIC; //面板是否有音乐

    /*初始化使用*/
    public static GM_Canvas instanse = null;
    public static int SCREEN_W; //游戏区域
    public static int SCREEN_H;
    /**
     * str and str1 each have a fixed length of 8. Only indices 0 to 7 are valid; any other index
     * throws ArrayIndexOutOfBoundsException.
     */
    public static String[] str = new String[8];
    public static String[] str1 = new String[8];
    Music[] MIDI;
    Music[] WAV;

    public static Image[] sounds; //声音按钮位图
    /*进入游戏用**/
    public static int LoadNum; //加载进入自动递增上限
    public static Image[] uploading;//上传
    public static Image Img_Load;
    public static Image Img_Progress;
    /****帮助菜单****/
    public static final String Str_HELP = "【触摸屏幕上的图标】：选中进入相应界面\n" +
            "【触摸右边屏幕】：跳跃/触摸时间越长跳得更远\n" +
            "【触摸左边屏幕】：在加速开启的情况下进行加速\n";
    public static Image Img_By;

    public static int[][][] copy_end_Num = new int[4][3][4];
    public static int IN_MAP = 0;
    public static int end_Num;
    public static int New_Num; //保存判断之前的SCORE
    public static int sent_next_now_W = 0;
    public static final int Role_State_1_State_0 = 0;
    public static final int Role_State_1_State_1 = 1;
    public static final int Role_State_1_State_2 = 2;
    public static Image Img_Scene1;
    public static int Role_State_boolean1;//战败下降
    public static int Role_State_boolean2;//胜利摇担动画
    public static int Role_State_boolean3;//胜利下降动画

    public static short Map_ID = 0;

    /****震动参数****/
    public static int shake_Min = 0;
    public static int shake_Max = 0;

    public static int ANDROID = 20;
    public static byte IF_STATE = 0;

    public static boolean pause = false;
    public static String[] pay; //计费点
    public static int get_Step;
    public static int get_KEY;
    public static Image Img_Scene;
    public static Image Img_GameScene;
    public static int copymapAnd = 0;

    public static Image Img_NewGame;
    public static int record_start = 0;
    public static int record_start1 = 0;
    public static int record_start2 = 0;
    public static Image Img_Loading; //加载进度条
    public static Image Img_LoadChicken; //加载进度条上的小鸡
    public static int mapAnd = 0;
    public static int mapX;
    public static int mapY;
    public static int temp;
    public static boolean dome;
    private int CG;
    boolean CGvisible = false;
    CG cg;
    public static Image[] Img_CG;
    /***主菜单使用***/
    static int rsId = 0;
    public static boolean noHide = false; //不挂断电话
    /****暂停菜单使用****/
    public static int PX = -1;
    public static int PY = -1; //暂停获得上一次暂停菜单的坐标

    RecordStore rs;
    public static Image Img_Statistics;
    public static long Game_Role_timer = 0;
    public static long Role_timer_num;
    public static int Role_S_Y;

    public static Image Img_Shadow[];//阴影
    public static boolean LEFT_ID;
    public static boolean RIGHT_ID; //左右光圈
    public static int DifficultCount = 0; //难度等级
    public static int PowerCount = 0;
    public static int LifeCount = 0;
    public static Image Img_LifeNum;
    public static Image Img_Heart;
    public static Image Img_Domeover;
    public static Image Img_domeover;
    public static Image payover;
    public static Image gameover;
    public static Image[] fuhuotip;
    public static Image tip;

    /****游戏大背景图片****/
    public static Image Img_BackGround;
    public static int backImg_X; //背景图片X坐标
    public static int[] scene_bg = {0,1,2,3};
    public static int[] ARGB;

    public boolean is_run = false;
    public boolean is_break;
    GM_Start[] Start;
    GM_Start[] Start1;
    GM_Start[] Start2;
    GM_Start[] Start3;
    GM_Start[] Start4;

    /****游戏状态变量****/
    public static int change_BF = 0; //前,后景图切换
    public static int change_BF_A;
    public static boolean New_Best = false; //是否新纪录
    public static Image Img_NewBest;
    public static byte COPY_STATE; //无尽之地
    public static int J2ME = 10;
    public static int count_map = 0;
    public static boolean is_choice_Map = false;

    public static boolean is_Die = false; //是否死亡
    public static Image Img_Difficult;
    public static Image[] Img_Difficulty;
    public static Image Img_Timer;
    public static Image Img_Colon;
    public static Image Img_Integral;
    public static Image Img_Key;
    public static Image Img_Tip[];
    public static Image[] Img_Tips;
    public static int run_tip1 = 3;
    public static int run_tip2 = 2;
    int fw;
    public static Image Img_House;
    public static boolean is_drawLife;//进入无尽之地是否显示前面的的道具个数
    public static boolean is_drawPower;
    String buff;
    int ch;

    Map e_Map;
    public static int Copy_Map_X = 0;
    public static int Now_Map_S_X;
    public static int Now_Map_S_Y;
    public static Image Img_MapBuffer;
    public static Image Img_Menu[];
    public static Image Img_Dust;
    public static boolean is_copy_Life = false;

    public static int Up_Effect = 0;
    public static int ccx; //文字画板中的开始X
    public static int ccy; //文字画板中的开始y
    public static int ccw; //画板的宽
    public static int cch; //画板的高
    public static int ccA; //画板的x方向

    public static long Role_Life_timer = 0;
    public static boolean is_timer_Life = false;
    public static short tile_ID[];
    public static short tile_ID2[];
    public static short tile_ID1[];
    public static int[] tile_H;
    public static short Map_ID1 = -1;
    public static int Randomtask; //随机获得地图场景(0,1)
    public static int RandomtaskY; //随机获得地图场景Y坐标(0,1)
    public static int Randomtask1; //随机获得地图场景(0,1)
    public static int RandomtaskY1; //随机获得地图场景Y坐标(0,1)
    public static int copy_Step_Behind; //无尽之地场景数据1
    public static int copy_Randomtask = 0; //无尽之地场景数据1
    public static int copy_Randomtask1 = 0; //无尽之地场景数据1

    public static Music wav;//判断WAV初始化
    public static boolean is_siwan = false;
    public static int options = 0;
    public static int shop;
    public static int smsID = 0;//商店短信参数
    public static boolean is_fm = false;
    public static boolean is_jhts = false;
    public static boolean is_xg;
    public static boolean is_map_KEY = false;
    public static Image Img_Pause;
    public static Image Img_PauseText;
    public static long timer;
    public static long Game_timer = 0;

    public int indlb1;
    boolean isBackMap;
    public Image img_qx;

    public Image[] dlbtb;
    public boolean is_dlb;
    public boolean is_dlb1;
    public int indlb;
    public int backlife = 100;
    int injh = 0;
    public static boolean is_auto_run;
    public static boolean is_auto_run1;
    public static boolean is_auto_Time;

    public static boolean is_Revive;
    public static long Role_Auto_num = 0;
    public static boolean is_Back;
    public static boolean is_Difficult;
    public static boolean is_Continue;
    public static boolean is_Continue_STATE;
    public static boolean is_Right;
    public static boolean is_Touch;
    public static long Aotu_timer = 0;
    public static long Game_M_timer = 0;
    Sprite Spr;
    Sprite Spr_Up;
    Sprite Spr_Heart;
    Sprite[] Spr_Bird;
    Sprite[] Spr_Dust;
    Sprite[] Spr_Fire;
    Sprite[] Spr_Start;
    public Image tc;
    public Image img_gm;
    public Image tuichu;
    public Image lingqu;
    public Image jhjx;
    Image[] help;
    Image[] img_help;
    QYHelp qyhelp;

    /****测试版本控制变量****/
    public static final boolean is_TURN = false;
    /****触摸屏控制参数****/
    public static final boolean is_Support_Touch = true; //是否支持触摸

    /**
     * No seed is passed, so the sequence is not set to repeat from one run to the next.
     */
    Random task = new Random();

    public static int copyOptions = 0;
    public static int run = 0;

    public static int copy_ID = 0;
    public static int get_Step_Front = 0; //无尽之地场景数据1
    public static boolean is_Step_Front = false;
    public static int get_Step_Behind = 0;
    public static boolean is_Step_RUN = false;
    public static boolean is_Role_Up = false;
    public static boolean is_Step_Now = false;
    public static boolean is_Step_UP = false;
    public static boolean is_boolean_Behind = false;
    public static int demo;
    public static int show;
    public static Image Img_PAUSE;

    public static int record_start_X = 0;
    public static int record_start_Y = 0;
    public static boolean is_copy_Behind = false;
    public static boolean is_Step_Behind = false;//以后是否会有障碍
    public static boolean is_continue = false;

    public static Image Img_Title;
    public static Image Img_TitleArrow;
    public static Image Img_Up;
    public static Image Img_Up_E;
    public static Image Img_Shop;
    public static Image Img_Shop_E;
    public static Image Img_Shop_Icon;
    public static Image Img_Transparent;
    public static Image Img_Demo;
    public static Image Img_Music;
    public static Image[] Img_Sound;
    public static Image Img_con;
    public static Image Img_ClipMenu;
    public static Image Img_Roost;
    public static Image[] Img_Bird;
    public static int Transparent;
    Animation AI;
    Animation AI_Bird;
    Animation AI_Dust;
    Animation AI_Heart;
    Animation AI_Up;
    Animation AI_Fire;
    Animation AI_Start;
    public static Image Img_Role;
    public static Image Img_RoleStart;
    public static Image Img_Fire;
    public static Image Img_MapFloor;
    public static Image Img_MapName;
    public static Image Img_Life;
    public static Image Img_Power;
    public static Image Img_Prop;
    public static Image Img_Prop11;
    public static Image Img_Run;
    public static Image Img_LevelsDigital;
    public static Image Img_LevelsStart;
    public static Image Img_Map[];
    public static Image Img_Role_Dead;
    public static byte PEN_STATE = ST_0_CG;

    /**
     * indexXY holds seven {x, y} pairs, the same count as menuSize[0].
     */
    int[] menuSize = {7, 2, 2};
    int[][] indexXY = {{128, 80}, {128, 100}, {128, 135}, {128, 205}, {219, 82}, {373, 84}, {373, 205}};

    public static boolean is_Create = false;
    public static int LevelsDiff = 0; //游戏中的难度等级
    public static String[] lst_string;

    public static int map_Tile_Num; //地图背景图片编号序列
    public static String[] titleString = new String[] { "开始游戏", "继续游戏", "游戏帮助", "游戏关于", "游戏设置", "退出游戏" };
    public static String[] menuString = new String[] { "返回游戏", "游戏帮助", "游戏设置", "返回选择场景" };
    public static String[] helpString = new String[] { "游戏帮助", "游戏关于", "是否退出游戏？" };
    public static String[] mapString = new String[]{"地图：草园","地图：雪谷","地图：倾城"};
    public static String[] maplockString = new String[]{"未解锁","已开启"};
    public static Image Img_Back;

    GM_Map Map;
    GM_Role Role;
    public static int ClipMenu=2;
    public static boolean[] boolean_maplock = { true, true, true, true };//地图区域解锁
    public static boolean[][][] boolean_lock = new boolean[4][3][4];
    public static int Success_Y;
    public static int Success_Y_A;
    public static int Success_Y_V0;
    public static int Success_count;
    public static int len = 5;

    public static int Success_Count = 3;

    public static int[] Fire_Count = new int[3];
    //商店需要用到的道具信息
    public static int[]ItemNum  = new int[] {0,20,3,1,1,1,1};

    GM_Start StartCopy;

    public static boolean is_Map_Num;
    public static short[][] get_tile_ID;

    public static int copy_Die_I = 0;
    public static int copy_get_Step = 0;
    short[] mapID;
    public static final short mapID0[] = {35,36,37,38,39,40};
    public static final short mapID1[] = {42,43,44,38,39,40};
    public static final short mapID2[] = {42,43,44,38,39,40};
    public static boolean is_Step_D = false;

    public static boolean is_Step_UP1 = false;
    public static boolean is_Step_UP2 = false;
    public static int shadow_Y = 0;
    public static String[] TXT_HELP = new String[] {
			"【红心】\n增加生命值\n【飞行火箭】\n可以让你在一段时间内获得一个持续的飞行效果，穿越你无法穿越的障碍\n【弹跳鞋】\n拥有弹射鞋就会让你跳的更高更远！\n【原地复活】\n死亡后不会从头开始\n【自动存档】\n永久享受每关结束后自动保存，让你免去死亡后从头开始的烦恼\n【武装飞鸟】\n武装后小鸡的能力会得以巨额提升",
			"\n【跳跃】：\n  点击右边屏幕进行跳跃\n  长按屏幕可跳得更高更远\n\n【加速】：\n  在加速开启时,点击左边屏幕进行加速\n",
			"关于\n" };//帮助
    public static String TXT_FALSE = "【触摸飞行火箭图标】：在购买此道具的情况下使用飞行火箭自动飞行\n【触摸商城图标】：进入游戏商城\n";
    /**
     * Static initialisers run before the constructor sets SCREEN_W, so SCREEN_W is still 0 here
     * and the values stay fixed at {-73,-66,-59,-52,-45,-38,-31,-24,-17,-10}, a step of 7.
     */
    public static int[] start_X1 = new int[]{(SCREEN_W>>1)-3-70,(SCREEN_W>>1)-3-7*9,(SCREEN_W>>1)-3-7*8,(SCREEN_W>>1)-3-49,
											(SCREEN_W>>1)-3-7*6,(SCREEN_W>>1)-3-35,(SCREEN_W>>1)-3-28,(SCREEN_W>>1)-3-21,(SCREEN_W>>1)-3-14,(SCREEN_W>>1)-3-7};

    public static int copy_End_Num;
    public static int[] vool=new int[2];//音量

    public static int copy_map_Y;
    public static int copy_next_map_Y;
    public static int copy_map_options;
    public static int copy_options = 0;

    public static int copy_Map_S_X;
    public static int copy_Map_S_Y;

    public static byte Sprite_dir;
    public static boolean is_Try_Key = false;
    public static int copy_demo;

    public static short[] copy_tile_ID;
    public static final Font font = Font.getFont(Font.FACE_PROPORTIONAL,
			Font.STYLE_PLAIN,
			Font.SIZE_LARGE);
    public static final Font smallFont = Font.getFont(Font.FACE_PROPORTIONAL,
			Font.STYLE_PLAIN,
			Font.SIZE_LARGE);
    public static final int FONT_H = smallFont.getHeight(); //字体所占矩形区域的高度,px
    public static final int FONT_W = smallFont.charWidth('宽'); //字体所占矩形区域的宽度
    public static final Font titleFont = Font.getFont(Font.FACE_PROPORTIONAL,
			Font.STYLE_PLAIN, Font.SIZE_SMALL
	);
    public static boolean[] is_Step;
    public static int copy_Die_J = 0;
    public static boolean is_Cycle_Fram = false; //是否循环帧动画
    public static boolean is_Flip_XFram = false; //x方向是否翻转动画
    public static boolean is_Flip_YFram = false; //y方向是否翻转动画
    public static boolean is_Back_Fram = true; //时候逆序播放动画
    public static int LevelsDigitalNum=1;
    //过关页面页码
    public static int copyLevelsDigitalNum=1;
    public static int LevelsStartNum=1;
    public static int menu = 0;

    public static Image Img_Buffer;
    public static Image Img_Arrow; //创建箭头
    public static int StartFram = 0;
    /**
     * The same rule applies to StartFram0 to StartFram4: one assignment each in a static
     * initializer, with the elements still writable.
     */
    public static final int[] StartFram0=new int[]{};
    public static final int[] StartFram1=new int[]{};
    public static final int[] StartFram2=new int[]{};
    public static final int[] StartFram3=new int[]{};
    public static final int[] StartFram4=new int[]{};

    public static int Role_state = 1;//角色状态
    public static Image[] guang;
    /**
     * There are seven product texts, at indices 0 to 6. The field is static but not final, so the
     * array or its entries can be replaced at run time.
     */
    public static String[] Str_Pro = {
            "超萌超可爱的小鸡即将踏上前进的道路，还等什么？赶快跟随我们的小鸡去体验那变化多样的关卡，丰富的玩法？发送x条短信注册游戏。",
            "是不是觉得生命太少完全不够用呢？不用怕！购买红心获得20条生命。",
            "让你一段时间内获持续的飞行效果，穿越你无法穿越的障碍获得3个。",
            "每次小鸡跳的不够高掉落悬崖而烦吗？只要拥有弹射鞋就可跳更高更远",
            "还在因为死亡后会从头开始而苦恼吗？购买可获得1个原地复活道具。",
            "享受每关结束后自动保存，免去死亡后从头开始的烦恼赶快行动吧。",
            "获得新角色“武装飞鸟”，武装后小鸡的能力会得以巨额提升哦。"
    };

    public static int[] price = new int[] {2,2,2,2,2,2};

    public static boolean is_Success = false;
    public static int copy_Last1 = 0;
    public static int copy_Last = 0;
    public static int amplification;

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

		STATE = ST_1_TITLE_MENU;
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

    /*
     * Static image and menu resources, the loaders that fill them for the title
     * screens and the game, the teardown that releases them, and the record-store
     * save and load of game progress.
     */

	/**
	 * 主界面资源加载
	 */
	void init(){
		if (Img_PAUSE == null) Img_PAUSE = loadImage("/pausetxt.png");		
		if (Img_Title == null) Img_Title = loadImage("/cover.png");
		if (gameover == null) gameover = loadImage("/fail.png");
		if (tip == null) {
			tip = loadImage("if.png");
			fuhuotip = new Image[2];
			fuhuotip[0] = loadImage("");
			fuhuotip[1] = loadImage("");
		}
		if (Img_Map == null) {
			Img_Map = new Image[6];
			for(int i =0; i <5; i++){
				Img_Map[i] = loadImage("/choicemap"+i+".png");
			}	
			Img_Map[5] = loadImage("/choicelock.png");
		}
		if (Img_CG == null) {	
			int n = 9; 
			if (GM_Canvas.dome) {
				n = 10;
			}
			Img_CG = new Image[n];
			for (int i =0; i < Img_CG.length; i++) {
				if (Img_CG[i]==null) {
					if(i>=5){
						Img_CG[i] = loadImage(""+ (i-5)+".png");
					}else{
						Img_CG[i] = loadImage(""+i+".png");
					}
				}
			}
		}
		if (!SendMessage.is_BBX) {
			if (Img_NewGame == null) Img_NewGame = loadImage("/newgame.png");
		}
		for(int i = 0; i < Img_Menu.length; i++){
			if (Img_Menu[i] == null) Img_Menu[i] = loadImage("/menu" + (i+1 )+ ".png");
		}
		if(Img_TitleArrow ==null){
				Img_TitleArrow = loadImage("/menu7.png");
		}	
		if (Img_MapFloor == null) Img_MapFloor = loadImage("/mapfloor.png");
		if (sounds == null) {
			sounds = new Image[2];
			sounds[0] = loadImage("/soundon.png");
			sounds[1] = loadImage("/soundoff.png");
			int x = 0;
			int y = SCREEN_H - sounds[0].getHeight();
			if(IS_MUSIC){
				soundItem = new MenuItem(sounds[0],x,y);
			}else{
				soundItem = new MenuItem(sounds[1],x,y);
			}
			x += soundItem.getWidth();
			helpItem = new MenuItem("/help.png",x,y);
			gdyxItem = new MenuItem("",x,y);
			x += gdyxItem.getWidth();
			fmscItem = new MenuItem("",x,y);
			x = 325;
			y = 210;
			startItem = new MenuItem("/startgame.png",x,y);
			x = 340;
			y = 155;
			moreItem = new MenuItem("/more.png",x,y);
			x = 305;
			y = 270;
			continueItem = new MenuItem("/continue.png",x,y);
			x = 5;
			y = 5;
			Img_con = loadImage("/continue1.png");
			rankItem = new MenuItem("/ranking.png",x,y);
			guang = new Image[3];
			uploading = new Image[3];
			for(int i = 0; i < guang.length; i++){
				guang[i] = loadImage("" +(i+1)+ ".png");
				uploading[i] = loadImage("/uploading" +(i+1)+ ".png");
			}
			upLoadItem = new MenuItem(uploading[0], x, y);
		}
		if (Img_Music == null) Img_Music = loadImage("/music.png");
		if (Img_MapName == null) Img_MapName = loadImage("/mapname.png");
		if (Img_GameScene == null) Img_GameScene = loadImage("/gamescene.png");
		if (Img_LevelsDigital == null) Img_LevelsDigital = loadImage("/levelsdigital.png");
		if (Img_LevelsStart == null) Img_LevelsStart = loadImage("/levelsstart.png");
		if (Img_Arrow == null) Img_Arrow = loadImage("/arrow.png");
		if (Img_Difficulty == null) {
			Img_Difficulty = new Image[3];
			
			for(int i = 0; i <Img_Difficulty.length; i++){
				Img_Difficulty[i] = loadImage("/difficulty" + i + ".png");
			}	
		}
		if ( Img_Integral == null) Img_Integral = loadImage("/integral.png");
		if (Img_Loading == null) Img_Loading = loadImage("/loading.png");
    	if (Img_Load == null) Img_Load = loadImage("/load.png");
    	if (Img_LoadChicken == null) Img_LoadChicken = loadImage("/loadchicken.png");		
    	String[] strMenu = new String[]{"","","",""};
    	if (qyhelp == null) {
    		help = new Image[1];
    		for(int i = 0; i < 1; i++){
				try {
					help[i] = Image.createImage("/help"+i+".png");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
    		img_help = new Image[7];
			try {
				for(int i = 0; i <img_help.length; i++){
					img_help[i] = Image.createImage("/help0_"+i+".png");
				} 
			} catch (Exception e) {
				e.printStackTrace();
			}
    		qyhelp= new QYHelp (true, SCREEN_W, SCREEN_H, strMenu, help, TXT_HELP, img_help, indexXY, menuSize,25);
    	}	
    	
	}
	void clear_Menu(){
	}
	
	/**
	 * 游戏场景资源加载
	 */
	void load_Game(){
		if (dome){
			if (Img_Domeover==null) Img_Domeover = loadImage("/domeover.png");
		}
		if (Img_Shadow == null) {
			Img_Shadow = new Image[2];
			for(int i =0; i <Img_Shadow.length; i++){
				if (Img_Shadow[i]==null) Img_Shadow[i] = loadImage("/shadow"+i+".png");
			} 
		}
		if (Img_Tip == null) {
			Img_Tip = new Image[6];
			for(int i =0; i <Img_Tip.length; i++){
				if (Img_Tip[i]==null) Img_Tip[i] = loadImage(""+i+".png");
			} 
		}
		if (Img_Tips == null) {
			Img_Tips = new Image[3];
			for (int i = 0; i <Img_Tips.length; i++) {
				Img_Tips[i] = loadImage("/tips"+i+".png");
			}
		}
		if (Img_Pause == null) Img_Pause = loadImage("/pause.png");
		if (Img_Prop == null) Img_Prop = loadImage("/prop.png");
		if (Img_Prop11 == null) Img_Prop11 = loadImage("/prop11.png");
		if (Img_By == null) Img_By = loadImage("/by.png");
		if (Img_Shop_Icon == null) Img_Shop_Icon = loadImage("/shop2.png");		
		if(Img_Life == null) Img_Life = loadImage("/life.png");			
		if(Img_Progress == null) Img_Progress = loadImage("/progress.png");
		if(Img_Timer == null) Img_Timer = loadImage("/timenum.png");
		if(Img_LifeNum == null) Img_LifeNum = loadImage("/lifenum.png");
		if(Img_Colon == null) Img_Colon = loadImage("/colon.png");
		if(Img_House == null) Img_House = loadImage("/house.png");
		if (Img_LevelsDigital == null) Img_LevelsDigital = loadImage("/levelsdigital.png");
		if (Img_LevelsStart == null) Img_LevelsStart = loadImage("/levelsstart.png");
		if (Img_Shop_E == null) Img_Shop_E = loadImage("/shop1.png");
		if (payover == null) payover = loadImage("/payover.png");
		if (Img_Key == null) Img_Key = loadImage("/menu7.png");
		if (Img_PauseText == null) Img_PauseText = loadImage("/pausetext.png");
		if (Img_Statistics == null) Img_Statistics = loadImage("/statistics.png");
		if (Img_ClipMenu == null) Img_ClipMenu = loadImage("/clipmenu.png");
		if (Img_Up == null) Img_Up = loadImage("/up.png");
		if (Img_Power == null) Img_Power = loadImage("/power.png");
		if (Img_Difficult == null) Img_Difficult = loadImage("/difficult.png");
		if (Img_Roost == null) Img_Roost = loadImage("/roost.png");
		if (Img_NewBest == null) Img_NewBest = loadImage("/newbest.png");
		if (Img_Integral == null) Img_Integral = loadImage("/integral.png");
    	if (Img_LoadChicken == null) Img_LoadChicken = loadImage("/loadchicken.png");
    	if (Img_Role_Dead == null) Img_Role_Dead = loadImage("/copyside.png");
    	if (Img_LevelsStart == null) Img_LevelsStart = loadImage("/levelsstart.png");
    	if (Img_Run == null) Img_Run = loadImage("/run.png");
    	if (Img_Role == null) {
    		if(SendMessage.RMS_6 >0 && !SendMessage.is_BBX){
    			Img_Role = loadImage("/chicken1.png");
    		}else {
    			Img_Role = loadImage("/chicken.png");
			}
		}
    	if (Img_Dust == null) Img_Dust = loadImage("/dust.png");
    	if (Img_Heart == null) Img_Heart = loadImage("/heart.png");
    	if (Img_Up_E == null) Img_Up_E = loadImage("/upeffect.png");
    	if (Img_Fire == null) Img_Fire = loadImage("/fire.png");
    	if (Img_RoleStart == null) Img_RoleStart = loadImage("/start.png"); 
    	if (Img_Bird == null) {
			Img_Bird = new Image[3];
			for (int i = 0; i < Img_Bird.length; i++) {
				if (Img_Bird[i]==null) Img_Bird[i] = loadImage("/bird"+i+".png");
			}
		} 
	}
	
	void clear_Game(){
		ReleasedObject();
		if (Img_Bird != null) Img_Bird = null;
		if (Img_Shop != null) Img_Shop = null;
		if (Img_Shop_E != null) Img_Shop_E = null;
		if (Img_Key != null) Img_Key = null;
		if (Img_Tip != null) Img_Tip = null;
		if (Img_Tips != null) Img_Tips = null;
		if (Img_Role != null) Img_Role = null;
		if (Img_RoleStart != null) Img_RoleStart = null;
		if (Img_Shadow != null) Img_Shadow = null;
		if (Img_Role_Dead != null) Img_Role_Dead = null;
		if (Img_Pause != null) Img_Pause = null;
		if (Img_Prop != null) Img_Prop = null;
		if (Img_By != null) Img_By = null;
		if (Img_Shop_Icon != null) Img_Shop_Icon = null;		
		if(Img_Life != null) Img_Life = null;			
		if(Img_Progress != null) Img_Progress = null;
		if(Img_Timer != null) Img_Timer = null;
		if (Img_Tips != null) Img_Tips = null;
		if (Img_PauseText != null) Img_PauseText = null;
		if (Img_Statistics != null) Img_Statistics = null;
		if (Img_ClipMenu != null) Img_ClipMenu = null;
		if (Img_House != null) Img_House = null;
		if (Img_Up != null) Img_Up = null;
		if (Img_Power != null) Img_Power = null;
		if (Img_Difficult != null) Img_Difficult = null;
		if (Img_Roost != null) Img_Roost = null;
		if (Img_NewBest != null) Img_NewBest = null;
		if(Img_LifeNum != null) Img_LifeNum = null;
		if(Img_Colon != null) Img_Colon = null;
		if (Img_Bird != null) Img_Bird = null;
		if (Img_Heart != null) Img_Heart = null;
		if (Img_Up_E != null) Img_Up_E = null;
		if (Img_Fire != null) Img_Fire = null;
		if (Img_Run != null) Img_Run = null;
		if (Img_Dust != null) Img_Dust = null;
		if (Img_Scene != null) Img_Scene = null;
	}

	
	public final static boolean isEmulator() { 
		boolean rtn = false; 
		if (!rtn) {
	        try { 
	            if (Class.forName(new String(new byte[]{})) != null) { 
	                rtn = true; 
	            } 
			} catch (ClassNotFoundException ex) {} 
		}
		if (!rtn) {
	        try { 
	            if (Class.forName(new String(new byte[]{})) != null) { 
	                rtn = true; 
	            } 
			} catch (ClassNotFoundException ex) {} 
		}
        if (!rtn && Runtime.getRuntime().totalMemory() == 8000000) {
        	rtn = true; 
		} 
        return rtn; 
	}
	/**
	 * 存储函数
	 */
	public void DataSave(){
		RecordStore record = null;
		try {
			record = RecordStore.openRecordStore("", true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream DOS = new DataOutputStream(baos);
			
			DOS.writeInt(copyOptions);
			DOS.writeInt(copyLevelsDigitalNum);
			DOS.writeInt(copy_Randomtask);
			DOS.writeInt(copy_Randomtask1);

			for (int z = 0; z < copy_end_Num.length; z++) {
				for (int i = 0; i < copy_end_Num[z].length; i++) {
					for (int j = 0; j < copy_end_Num[z][i].length; j++) {
						DOS.writeInt(copy_end_Num[z][i][j]);
					}
				}
			}
			for (int i = 0; i < boolean_maplock.length; i++) {
				DOS.writeBoolean(boolean_maplock[i]);
			}
			for (int z = 0; z < boolean_lock.length; z++) {
				for (int i = 0; i < boolean_lock[z].length; i++) {
					for (int j = 0; j < boolean_lock[z][i].length; j++) {
						DOS.writeBoolean(boolean_lock[z][i][j]);
						System.out.println(z+"/"+i+"/"+j+" --DataSave>>>"+boolean_lock[z][i][j]);
					}
				}
			}
			DOS.writeBoolean(is_Continue);
			
			byte[] data = baos.toByteArray();
			System.out.println("data.length = "+data.length);
			if(record.getNumRecords() < 1){
				record.addRecord(data, 0, data.length);
			}else{
				record.setRecord(1, data, 0, data.length);
			}
			record.closeRecordStore();
		} catch (Exception e) {
			if(record != null){
				try {
					record.closeRecordStore();
				} catch (Exception e2) {
					
				}
			}
		}
	}
	/**
	 * 读档函数
	 */
	public void DataLoad(){
		RecordStore record = null;
		try {
			record = RecordStore.openRecordStore("", false);
			if(record == null){
				throw new Exception();
			}
			if(record.getNumRecords()<1){
				throw new Exception();
			}
			byte[] data = record.getRecord(1);
			ByteArrayInputStream bis = new ByteArrayInputStream(data);
			DataInputStream DIS = new DataInputStream(bis);
			
			copyOptions = DIS.readInt();
			copyLevelsDigitalNum = DIS.readInt();
			copy_Randomtask = DIS.readInt();
			copy_Randomtask1 = DIS.readInt();
			System.out.println("copyOptions=======================" + copyOptions);
			System.out.println("copyLevelsDigitalNum=======================" + copyLevelsDigitalNum);
			System.out.println("copy_Randomtask=======================" + copy_Randomtask);
			System.out.println("copy_Randomtask1=======================" + copy_Randomtask1);
			for (int z = 0; z < copy_end_Num.length; z++) {
				for (int i = 0; i < copy_end_Num[z].length; i++) {
					for (int j = 0; j < copy_end_Num[z][i].length; j++) {
						copy_end_Num[z][i][j]=DIS.readInt();
					}
				}
			}
			for (int i = 0; i < boolean_maplock.length; i++) {
				boolean_maplock[i] = DIS.readBoolean();
			}
			for (int z = 0; z < boolean_lock.length; z++) {
				for (int i = 0; i < boolean_lock[z].length; i++) {
					for (int j = 0; j < boolean_lock[z][i].length; j++) {
						boolean_lock[z][i][j]=DIS.readBoolean();
						System.out.println(z+"/"+i+"/"+j+" --DataLoad>>>"+boolean_lock[z][i][j]);
					}
				}
			}
			is_Continue = DIS.readBoolean();
			record.closeRecordStore();
		} catch (Exception e) {
			if(record != null){
				try {
					record.closeRecordStore();
					
				} catch (Exception e2) {}
			}
		
			DataSave();
		}
	}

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
            b[i] = 0;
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
                        	copy_end_Num[j][ii][i]=dis.readInt();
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

    /*** 音乐暂停 ***/
    protected void hideNotify() {
        if (!noHide) {
            // 音乐暂停
            PEN_MUSIC = IS_MUSIC;
            if (IS_MUSIC == true)
                stopMusic();

            // State 12 becomes 15 whether the canvas is hidden, shown or the right soft key is
            // pressed.
            if (STATE == ST_12_PLAYER_START_GAME) {
                STATE = ST_15_GAME_PAUSE;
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
            if (STATE == ST_12_PLAYER_START_GAME) {
                STATE = ST_15_GAME_PAUSE;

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
        return keyCode;
    }

    /*** 控制 ***/
    public void keyPressed(int keyCode) {
        // While is_dlb is set, every key is ignored, including the soft keys.
        if (is_dlb) return;
        // -7：右软键
        if (keyCode == key_RIGHT_SOFT && !CGvisible) {
            if (STATE == ST_1_TITLE_MENU) {
                MeteoroidActivity.instance.showSB();
                return;
            }
            if (STATE == ST_12_PLAYER_START_GAME) {
                ClipMenu=0;
                IS_PAUSE = false;                
                STATE = ST_15_GAME_PAUSE;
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

	// Touch-input handling for each game state
	public void J2ME(int x, int y) {
		// Pause is checked before STATE, so while paused only the box at SCREEN_W/2 ± 75 and
		// SCREEN_H/2 ± 100 does anything.
		if (IS_PAUSE) {
			if (is_Touch(x,
					(SCREEN_W >> 1) - 75,
					(SCREEN_W >> 1) + 75,
					y,
					(SCREEN_H >> 1) - 100,
					(SCREEN_H >> 1) + 100)) {

				// Resuming restarts the music for copy_ID, and only when music is enabled.
				if (IS_MUSIC) {
					playMusic(copy_ID);
				}
				IS_PAUSE = false;
			}

		} else {
			switch (STATE) {
				case ST_0_CG:
					get_KEY = key_OK;
					is_Touch = true;
					break;
				case ST_1_TITLE_MENU:
					// This runs before the item tests, so it can clear is_Continue before
					// continueItem is checked below.
					if (!SendMessage.is_BBX && SendMessage.RMS_5 < SendMessage.MessageNum[5]) {
						initData();
						is_Continue = false;
					}
					
					if (startItem.test(x, y)) {
						options = 0;
						get_KEY = key_OK;
					} else if (soundItem.test(x, y)) {
						options = 2;
						get_KEY = key_OK;
					} else if (helpItem.test(x, y)) {
						options = 3;
						get_KEY = key_OK;
					} else if (gdyxItem.test(x, y)) {
						System.out.println("更多游戏");
					} else if (fmscItem.test(x, y)) {
						is_fm = true;
						STATE = ST_22_GAME_PROP;
					} else if (rankItem.test(x, y)) {
						goToRanking();
					}
					// This chain is independent of the one above, so one tap can hit an item there
					// and one here. The 70x60 top-left box wins over more and continue.
					if(getPointer(x, y, 0,0,70,60)){
						is_dlb = true;
					}else if (moreItem.test(x, y) && SendMessage.is_more) {
						// 更多游戏
						System.out.println("更多游戏");
					} else if (continueItem.test(x, y) && is_Continue) {
						options = 1;
						get_KEY = key_OK;
					}
					is_Touch = true;
					break;
				case ST_2_START_GAME:
					
					is_Touch = true;
					break;
				case ST_3_CONTINUE_GAME:

					is_Touch = true;
					break;
				case ST_4_SET_MUSIC:
					if (is_Touch(x, 0, 90, y, SCREEN_H - 90, SCREEN_H)) {
						get_KEY = key_LEFT_SOFT;
					} else  if (is_Touch(x,  (SCREEN_W >> 1)-100,
							 (SCREEN_W >> 1)+100,
							 y,
						 (SCREEN_H >> 1)-120,
							 (SCREEN_H >> 1)-50)) {

						// set_vool records which row was tapped: 0 for the music toggle, 1 for the
						// sound effect toggle.
						set_vool = 0;
						if (IS_MUSIC) {
							IS_MUSIC = false;
							stopMusic();
						} else {
							IS_MUSIC = true;
							playMusic(0);
						}

					}else if( is_Touch(x,  (SCREEN_W >> 1)-100,
							 (SCREEN_W >> 1)+100,
							 y,
						 (SCREEN_H >> 1)+10,
							 (SCREEN_H >> 1)+80)) {
							set_vool = 1;
							IS_WAV = !IS_WAV;
					}
					
					is_Touch = true;
					break;
				case ST_5_HELP:
					if (is_Touch(x, 0, 50, y, 0, 50)) {
						get_KEY = key_LEFT_SOFT;
					}
					is_Touch = true;
					break;
				case ST_6_ABOUT:
					if (is_Touch(x, 0, 50, y, 0, 50)) {
						get_KEY = key_LEFT_SOFT;
					}
					is_Touch = true;
					break;
				case ST_7_GUIT_GAME:
					if (is_Touch(x, 0, 90, y, SCREEN_H - 90, SCREEN_H)) {
						get_KEY = key_LEFT_SOFT;
					} else if (is_Touch(x, SCREEN_W - 90, SCREEN_W, y, SCREEN_H
							- 90, SCREEN_H)) {
						get_KEY = key_RIGHT_SOFT;
					}

					is_Touch = true;
					break;
				case ST_8_CHOICE_GAME_MAP:
					
					// The layout depends on these three flags. With all three set, only the two
					// bottom corners respond.
					if (!SendMessage.is_BBX && is_Continue && SendMessage.is_Data) {
						if (is_Touch(x, 0, 90, y, SCREEN_H - 90, SCREEN_H)) {
							get_KEY = key_LEFT_SOFT;
						} else if (is_Touch(x, SCREEN_W - 90, SCREEN_W, y, SCREEN_H
								- 90, SCREEN_H)) {
							get_KEY = key_RIGHT_SOFT;
						}
					} else {
					
					if (is_Touch(x, 0, 85, y, SCREEN_H - 57, SCREEN_H)) {
						get_KEY = key_LEFT_SOFT;
					} else if (is_TouchWH(x, 35, 205, y, 8, 135)) {
						options = 0;
						is_choice_Map = true;
					} else if (is_TouchWH(x, 255, 205, y, 8, 135)) {
	
						options = 1;
						is_choice_Map = true;
					} else if (is_TouchWH(x, 35, 205, y, 160, 135)) {
						options = 2;
						is_choice_Map = true;
					} else if (is_TouchWH(x, 255, 205, y, 160, 135)) {
						options = 3;
						is_choice_Map = true;
					} else if (is_Touch(x,(SCREEN_W >> 1)-100,
							 (SCREEN_W >> 1)+100,
							 y,
						 (SCREEN_H >> 1)-40,
							 (SCREEN_H >> 1)+90)) {
						// The centre box sets is_choice_Map but keeps options as previously
						// selected.
						is_choice_Map = true;
					}
					}
					
					is_Touch = true;
					break;
				case ST_9_CHOICE_GAME_SCENE:
					if (is_Touch(x, 0, 90, y, SCREEN_H - 90, SCREEN_H)) {
						get_KEY = key_LEFT_SOFT;
					} else if (is_Touch(x, SCREEN_W - 90, SCREEN_W, y, SCREEN_H
							- 90, SCREEN_H)) {
						get_KEY = key_RIGHT_SOFT;
					} else if (is_Touch(x, 0, 70, y, (SCREEN_H >> 1)-60, (SCREEN_H >> 1)+20)) {
						get_KEY = key_LEFT;
					} else if (is_Touch(x,  SCREEN_W - 70, SCREEN_W, y,(SCREEN_H >> 1)-60, (SCREEN_H >> 1)+20)) {
						get_KEY = key_RIGHT;
					} else if (is_Touch(x, (SCREEN_W >> 1)-110,
							 (SCREEN_W >> 1)+110,
							 y,
						 (SCREEN_H >> 1)-75,
							 (SCREEN_H >> 1)+30)) {
						get_KEY = key_OK;
					}
					
					is_Touch = true;
					break;
				case ST_10_GAME_TIP:
					// get_KEY is set before the hit test, and that test's result is discarded. Any
					// tap in this state sends -6.
					get_KEY = key_LEFT_SOFT;
					is_Touch(x, 0, 90, y, SCREEN_H - 90, SCREEN_H);
					is_Touch = true;
					break;
				case ST_11_GAME_RUN:
					// Same as state 10: any tap sends -6.
					get_KEY = key_LEFT_SOFT;
					is_Touch(x, 0, 90, y, SCREEN_H - 90, SCREEN_H);
					is_Touch = true;
					break;
				case ST_12_PLAYER_START_GAME:
	
					if (is_Success) {
						// While Success_count is 80 or less, any tap sends -6. The break leaves
						// the switch at once, so is_Touch is not set on this path.
						if (Success_count <= 80) {
							get_KEY = key_LEFT_SOFT;
							break;
						} else {
	
							// If end_Num is above zero, the tap only resets it and none of the
							// four buttons fire.
							if (end_Num > 0) {
								end_Num = 0;
							} else if (is_Touch(x,(SCREEN_W >> 1) - 130,
									(SCREEN_W >> 1) - 70,
									y,
									(SCREEN_H >> 1) + 30,
									(SCREEN_H >> 1) + 90)) {
								ClipMenu = 0;
								get_KEY = key_LEFT_SOFT;
							} else if (is_Touch(x, (SCREEN_W >> 1) - 60,
									(SCREEN_W >> 1) + 10,
									y,
									(SCREEN_H >> 1) + 30,
									(SCREEN_H >> 1) + 90)) {
								ClipMenu = 1;
								get_KEY = key_LEFT_SOFT;
							} else if (is_Touch(x, (SCREEN_W >> 1) + 20,
									(SCREEN_W >> 1) + 70,
									y,
									(SCREEN_H >> 1) + 30,
									(SCREEN_H >> 1) + 90)) {
								ClipMenu = 2;
								get_KEY = key_LEFT_SOFT;
							} else if (is_Touch(x, (SCREEN_W >> 1) + 80,
									(SCREEN_W >> 1) + 130,
									y,
									(SCREEN_H >> 1) + 30,
									(SCREEN_H >> 1) + 90)) {
								ClipMenu = 3;
								goToRanking();
							}
	
						}
					} else {
					// Two layouts. When is_BBX is false, the extra corner buttons are tested
					// first, so they win over the left and right halves below.
					if (SendMessage.is_BBX) {					
						
						if (is_Touch(x, SCREEN_W - 100, SCREEN_W, y, 0, 100)) {
							get_KEY = key_RIGHT_SOFT;
						}
						 else if (is_Touch(x, 0, (SCREEN_W >> 1) - 20, y, 100, SCREEN_H)) {
							if (Role.Role_State != 4) {
								// A run starts only if one of the three lock rows for this map is
								// true at index run_tip2. Role_State 4 blocks it.
								if (boolean_lock[IN_MAP][0][run_tip2]
										|| boolean_lock[IN_MAP][1][run_tip2]
										|| boolean_lock[IN_MAP][2][run_tip2]) {
									is_Step_RUN = true;
								}
							}
						} else  if (is_Touch(x, (SCREEN_W >> 1) + 20, SCREEN_W, y, 100, SCREEN_H)) {
							if (!is_Step_UP2) {
								switch (Role.Role_State) {
								case 1:
								case 2:
	
									if (boolean_lock[IN_MAP][0][run_tip1]
											|| boolean_lock[IN_MAP][1][run_tip1]
											|| boolean_lock[IN_MAP][2][run_tip1]) {
	
										// If any lock row is true at run_tip1, a second up is
										// allowed (Role_UP 0 or 1). Otherwise only Role_UP 0 may
										// go up.
										if (Role.Role_UP == 0 || Role.Role_UP == 1) {
											Up_Effect = 0;
	
											// The effect is placed relative to the map scroll. For
											// example, Role_S_Y 500 with Map_S_Y 300 gives y 200.
											StartCopy = new GM_Start(Role.Role_S_X,
													Role.Role_S_Y - Map.Map_S_Y);
	
											is_Role_Up = true;
											Role.Role_UP_Count++;
											Role.Role_UP++;
	
											is_Step_UP = true;
											is_Step_UP1 = true;
											if (IS_WAV) {
												playWav(2);
											}
										}
	
									} else {
										if (Role.Role_UP == 0) {
											Up_Effect = 0;
	
											StartCopy = new GM_Start(Role.Role_S_X,
													Role.Role_S_Y - Map.Map_S_Y);
	
											is_Role_Up = true;
											Role.Role_UP_Count++;
											Role.Role_UP++;
	
											is_Step_UP = true;
											is_Step_UP1 = true;
											if (IS_WAV) {
												playWav(2);
											}
										}
									}
									break;
								case 3:
	
									// In state 3, a tap is ignored until 8000 ms have passed since
									// Aotu_timer. After that, Role_State drops to 2 before the up
									// is applied.
									if (System.currentTimeMillis() - Aotu_timer >= 8000) {
										Role.Role_State = 2;
										Up_Effect = 0;
	
										StartCopy = new GM_Start(Role.Role_S_X,
												Role.Role_S_Y - Map.Map_S_Y);
	
										is_Role_Up = true;
										Role.Role_UP_Count++;
	
										is_auto_Time = false;
										Role.Role_UP++;
	
										is_Step_UP = true;
										is_Step_UP1 = true;
										if (IS_WAV) {
											playWav(2);
										}
	
									}
	
									break;
								}
							}
						}
					} else {
						if (getPointer(x, y, 404, 60, 70,60)) {
							is_dlb = true;
							STATE = ST_28_DLB;
						}
						else	 if (is_Touch(x,  SCREEN_W-90, SCREEN_W, y,0,90)) {
							get_KEY = key_RIGHT_SOFT;
						}else  if (is_Touch(x,  SCREEN_W-40, SCREEN_W, y,SCREEN_H-40,SCREEN_H)) {
							get_KEY = key_LEFT_SOFT;
							System.out.println("ddddddddddddeeee");
						}else  if (is_Touch(x,  0, 50, y,SCREEN_H-50,SCREEN_H)) {
							// 49 is the MIDP key code for '1' (Canvas.KEY_NUM1).
							get_KEY = key_1;
						}
						else if (is_Touch(x, 0, (SCREEN_W >> 1) - 20, y, 100, SCREEN_H)) {
							if (Role.Role_State != 4) {
								if (boolean_lock[IN_MAP][0][run_tip2]
										|| boolean_lock[IN_MAP][1][run_tip2]
										|| boolean_lock[IN_MAP][2][run_tip2]) {
									is_Step_RUN = true;
								}
							}
						} else if (is_Touch(x, (SCREEN_W >> 1) + 20, SCREEN_W, y, 100, SCREEN_H)) {
							if (!is_Step_UP2) {
								switch (Role.Role_State) {
								case 1:
								case 2:
	
									if (boolean_lock[IN_MAP][0][run_tip1]
											|| boolean_lock[IN_MAP][1][run_tip1]
											|| boolean_lock[IN_MAP][2][run_tip1]) {
	
										if (Role.Role_UP == 0 || Role.Role_UP == 1) {
											Up_Effect = 0;
	
											StartCopy = new GM_Start(Role.Role_S_X,
													Role.Role_S_Y - Map.Map_S_Y);
	
											is_Role_Up = true;
											Role.Role_UP_Count++;
											Role.Role_UP++;
	
											is_Step_UP = true;
											is_Step_UP1 = true;
											if (IS_WAV) {
												playWav(2);
											}
										}
	
									} else {
										if (Role.Role_UP == 0) {
											Up_Effect = 0;
	
											StartCopy = new GM_Start(Role.Role_S_X,
													Role.Role_S_Y - Map.Map_S_Y);
	
											is_Role_Up = true;
											Role.Role_UP_Count++;
											Role.Role_UP++;
	
											is_Step_UP = true;
											is_Step_UP1 = true;
											if (IS_WAV) {
												playWav(2);
											}
										}
									}
									break;
								case 3:
	
									if (System.currentTimeMillis() - Aotu_timer >= 8000) {
										Role.Role_State = 2;
										Up_Effect = 0;
	
										StartCopy = new GM_Start(Role.Role_S_X,
												Role.Role_S_Y - Map.Map_S_Y);
	
										is_Role_Up = true;
										Role.Role_UP_Count++;
	
										is_auto_Time = false;
										Role.Role_UP++;
	
										is_Step_UP = true;
										is_Step_UP1 = true;
										if (IS_WAV) {
											playWav(2);
										}
	
									}
	
									break;
								}
							}
						}
					}
					}
	
					is_Touch = true;
					break;
				case ST_13_ASK_GUIT_GAME:
					is_Touch = true;
					break;
				case ST_14_ASK_BACK_TITLE:
					if (is_Touch(x, 0, 90, y, SCREEN_H - 90, SCREEN_H)) {
						get_KEY = key_LEFT_SOFT;
					}else  if (is_Touch(x,  SCREEN_W-90, SCREEN_W, y, SCREEN_H-90, SCREEN_H)) {
						get_KEY = key_RIGHT_SOFT;
					}
					is_Touch = true;
					break;
				case ST_15_GAME_PAUSE:
					if (is_Touch(x,(SCREEN_W >> 1) - 130, (SCREEN_W >> 1) - 50, y, (SCREEN_H >> 1) - 20, (SCREEN_H >> 1) + 50)) {
						ClipMenu = 0;
						get_KEY = key_LEFT_SOFT;
					} else if (is_Touch(x, (SCREEN_W >> 1) - 40, (SCREEN_W >> 1) + 40,y, (SCREEN_H >> 1) - 20, (SCREEN_H >> 1) + 50)) {
						ClipMenu = 1;
						get_KEY = key_LEFT_SOFT;
					} else if (is_Touch(x, (SCREEN_W >> 1) + 50, (SCREEN_W>> 1) + 130,  y, (SCREEN_H >> 1) - 20,(SCREEN_H >> 1) + 50)) {
						ClipMenu = 2;
						get_KEY = key_LEFT_SOFT;
					}
					
					is_Touch = true;
					break;
				case ST_16_GAME_SUCCESS:
					if (is_Touch(x, 0, 90, y, SCREEN_H - 90, SCREEN_H)) {
						get_KEY = key_LEFT_SOFT;
					}
					is_Touch = true;
					break;
				case ST_17_GAME_SUCCESS_PAUSE:
					is_Touch = true;
					break;
				case ST_18_GAME_FAIL:

					// The second and third boxes overlap at x 295..310. The earlier branch wins
					// there.
					if(is_Touch(x,170,200,
							 y,
							152,193)){
						Loading(ST_11_GAME_RUN);
					}else if(is_Touch(x,250,310,
							 y,
							152,193)){
						System.out.println("关卡选择");						
						// When RMS_0 is 0, entry [0][1][0] is cleared before STATE changes to 24.
						if (SendMessage.RMS_0 == 0) {
							boolean_lock[0][1][0] = false;	
						}
			
						STATE = ST_24_GAME_LOADING_MENU;
	
					}else if(is_Touch(x,295,350,
							 y,
							147,225)){
						goToRanking();
					}
					break;
				case ST_19_GAME_LOADING:
					is_Touch = true;
					break;
				case ST_20_GAME_MENU:
					is_Touch = true;
					break;
				case ST_21_GAME_SMS:
					if (is_Touch(x, 0, 90, y, SCREEN_H - 90, SCREEN_H)) {
						get_KEY = key_LEFT_SOFT;
					}else  if (is_Touch(x,  SCREEN_W-90, SCREEN_W, y, SCREEN_H-90, SCREEN_H)) {
						get_KEY = key_RIGHT_SOFT;
					}
					is_Touch = true;
					break;
				case ST_22_GAME_PROP:
					
					if(getPointer(x, y, 0,0,70,60)){
						is_dlb = true;
					}
					else	if (is_Touch(x,10,470,
							 y,60, 170)) {
						// This maps x in 10..470 to a slot 79 px wide. For example, x 100 gives
						// (100-6)/79 = 1. The clamps keep prop in 0..5, so Str_Pro entries 1..6
						// are used.
						int id = (x-6) / 79;
						
						SendMessage.prop = id;

						if (SendMessage.prop < 0) {
							SendMessage.prop = 0;
						}
						if (SendMessage.prop > 5) {
							SendMessage.prop = 5;
						}

						show = 0;

						pay = parseTxt(Str_Pro[ SendMessage.prop + 1], SCREEN_W - 80, font, '\n');
						moveLine = 0;
						RIGHT_ID = false;
						LEFT_ID = true;

					} else if (!is_Touch(x, SCREEN_W -60, SCREEN_W, y, (SCREEN_H >> 1) + 20, (SCREEN_H >> 1) + 90)) {
						if (is_Touch(x, 0, 90, y, SCREEN_H - 90, SCREEN_H)) {
							get_KEY = key_LEFT_SOFT;
						} else if (is_Touch(x, SCREEN_W - 90, SCREEN_W, y, SCREEN_H
								- 90, SCREEN_H)) {
							get_KEY = key_RIGHT_SOFT;
						}
					}
					is_Touch = true;
					break;
				case ST_23_GAME_LOADING_RUN:
					is_Touch = true;
					break;
				case ST_24_GAME_LOADING_MENU:
					 is_Touch = true;
					 break;
				case ST_25_EXIT_URL:
						if (is_Touch(x, 0, 90, y, SCREEN_H - 90, SCREEN_H)) {
							get_KEY = key_LEFT_SOFT;
						}else  if (is_Touch(x,  SCREEN_W-90, SCREEN_W, y, SCREEN_H-90, SCREEN_H)) {
							get_KEY = key_RIGHT_SOFT;
						}
						is_Touch = true;
						break;
				case ST_26_PHONE:
					if (is_Touch(x, 0, 90, y, SCREEN_H - 90, SCREEN_H)) {
						get_KEY = key_LEFT_SOFT;
					}else  if (is_Touch(x,  SCREEN_W-90, SCREEN_W, y, SCREEN_H-90, SCREEN_H)) {
						get_KEY = key_RIGHT_SOFT;
					}
					is_Touch = true;
					break;
				case ST_27_IF:

					// Fixed coordinates, not scaled to the screen size. This state does not set
					// is_Touch.
					if (is_Touch(x, 130,270-56,
							 y,181, 218 )) {
						get_KEY = key_LEFT_SOFT;
					}
					else if (is_Touch(x, 266,347,
							 y,182, 217 )) {
						get_KEY = key_RIGHT_SOFT;
					}
					break;
			}

		}
	}

	protected void pointerPressed(int x, int y) {
		if (is_dlb) {
			if (x > 177 && x < 304 && y > 187 && y < 236) {
				System.out.println("大礼包购买");
				goToBuy(7);
			} else if (x > 400 && x < 434 && y > 30 && y < 63) {
				if (STATE == ST_28_DLB) {
					// Resuming from state 28 rebases the timers so the time spent on this screen
					// is not counted. For example, pausing at 10000 ms and resuming at 13000 ms
					// adds 3000 to Game_timer.
					Role_Life_timer = System.currentTimeMillis()
							- Role_timer_num;
					if (is_auto_Time) {
						Aotu_timer = System.currentTimeMillis()
								- Role_Auto_num;
						System.out.println(System.currentTimeMillis()
								- Aotu_timer);
					}
					Game_timer += System.currentTimeMillis()
							- COPY_Game_Pause_timer;
					ClipMenu = 2;
					STATE = ST_12_PLAYER_START_GAME;
				}
				is_dlb = false;
			}
		} else if (is_jhts) {
			// The first tap only switches to the second screen once spt1 has finished its
			// animation.
			if(injh == 0) {
				if (x > 355 && x < 470 && y > 265 && y < 320) {
					if(spt1!=null) {
	                    if(spt1.isActionOver) {
							injh = 1;
						}
					}
				}
			} else {
				if (x > 52 && x < 156 && y > 262 && y < 310) {
					goToBuy(0);
					is_jhts = false;
					// The screen's images and sprites are released when it closes, whichever
					// button is tapped.
					jhjx = null;
					spt1 = null;spt2 = null;spt3 = null;img_gm = null;img_qx = null;
					System.out.println("进激活");
				} else if (x > 324 && x < 430 && y > 262 && y < 310) {
					jhjx = null;
					spt1 = null;spt2 = null;spt3 = null;img_gm = null;img_qx = null;
					sb(0);
					is_jhts = false;
				}
			}
		} else {
			// Taps are ignored while a touch is already in progress or CGvisible is set.
			if (!is_Touch&&!CGvisible) {
				if (10 == J2ME) {
					J2ME(x,y);
				} 
				qyhelp.pointerPressed(x, y);	
			}
		}
	}

	
	protected void pointerReleased(int x, int y) {
		if (!is_dlb && !is_jhts) {
			if (10 == J2ME) {
				J2ME_pointerReleased(x, y);
			} else if (10 == ANDROID) {
				ANDROID_pointerReleased(y, SCREEN_H - x);
			}
			qyhelp.pointerReleased(x, y);
		}
	    
	}

	public void J2ME_pointerReleased(int x, int y) {
		if(!IS_PAUSE){
			switch (STATE) {
			case ST_8_CHOICE_GAME_MAP: {
				if (SendMessage.is_BBX || !is_Continue || !SendMessage.is_Data) {
					// There are four 205x135 boxes, with inclusive edges, that pick map 0 to 3.
					// They span x 35 to 240 and 255 to 460, and y 8 to 143 and 160 to 295.
					if (is_TouchWH(x, 35, 205, y, 8, 135) && is_choice_Map) {
						options = 0;
						is_choice_Map = false;
						get_KEY = key_OK;
					} else if (is_TouchWH(x, 255, 205, y, 8, 135)
							&& is_choice_Map) {
						options = 1;
						is_choice_Map = false;
						get_KEY = key_OK;
					} else if (is_TouchWH(x, 35, 205, y, 160, 135)
							&& is_choice_Map) {
						options = 2;
						is_choice_Map = false;
						get_KEY = key_OK;
					} else if (is_TouchWH(x, 255, 205, y, 160, 135)
							&& is_choice_Map) {
						options = 3;
						is_choice_Map = false;
						get_KEY = key_OK;
					} else if (is_Touch(x, (SCREEN_W >> 1) - 100,
							(SCREEN_W >> 1) + 100, y, 90, SCREEN_H - 30)
							&& is_choice_Map) {

						is_choice_Map = false;
						get_KEY = key_OK;
					}
				}
			}
				break;
			case ST_12_PLAYER_START_GAME: {
				// Uploading is offered only when Success_count is above 80.
				if (Success_count>80&&upLoadItem.test(x,y)) {
					goToUploading();
				} else if (is_Touch(x, 0, (SCREEN_W >> 1) - 20, y, 100,
						SCREEN_H)) {
					is_Step_RUN = false;
				} else if (is_Touch(x, ((SCREEN_W >> 1) - 20), SCREEN_W, y,
						100, SCREEN_H)) {
					is_Step_UP = false;
				}
			}
				break;
			default:
				break;
			}
			// Resetting PX and PY to -1 lets the next drag record a fresh origin. copy_demo keeps
			// the scroll offset so the next drag continues from it.
			PX = -1;
			PY = -1;
			copy_demo = demo;
			is_Touch = false;
			is_choice_Map = false;
		}
	}

	public void ANDROID_pointerReleased(int x, int y) {
		switch (STATE) {
		case ST_8_CHOICE_GAME_MAP: {
			if (SendMessage.is_BBX || !is_Continue || !SendMessage.is_Data) {
				// A horizontal swipe of more than 60 px steps through options 0 to 3 and wraps at
				// both ends. copy_map_options keeps the previous value.
				if (x - PX > 60&& PX != -1) {
					is_map_KEY = false;
					copy_map_options = options;
					copymapAnd = options;
					mapAnd = 0;
					options = options - 1;
					options = (options == -1 ? 3 : options);
				} else if (PX - x > 60&& PY != -1) {
					is_map_KEY = false;
					copy_map_options = options;
					copymapAnd = options;
					mapAnd = 0;
					options = options + 1;
					options = (options == 4 ? 0 : options);
				} else if (is_Touch(x, (SCREEN_W >> 1) - 100,
						(SCREEN_W >> 1) + 100, y, 90, SCREEN_H - 30)
						&& is_choice_Map) {
					is_choice_Map = false;
					// Only a map whose boolean_maplock entry is true leads to state 9. Otherwise
					// is_map_KEY is set instead.
					if (boolean_maplock[options]) {
						if (SendMessage.RMS_5 >= SendMessage.MessageNum[5]) {
							DataLoad();
						}
						options = copyOptions;
						LevelsDigitalNum = copyLevelsDigitalNum;
						STATE = ST_9_CHOICE_GAME_SCENE;
					} else {
						is_map_KEY = true;
					}
				}
			}
		}
			break;
		case ST_12_PLAYER_START_GAME: {
			if (is_Touch(x, 0, (SCREEN_W >> 1) - 20, y, 100, SCREEN_H)) {
				is_Step_RUN = false;
			} else if (is_Touch(x, ((SCREEN_W >> 1) + 20), SCREEN_W, y, 100,
					SCREEN_H)) {
				is_Step_UP = false;
			}
		}
			break;
		default:
			break;
		}
		PX = -1;
		PY = -1;
		copy_demo = demo;
		is_Touch = false;
		is_choice_Map = false;
	}

	/**
	 * The first move of a drag fixes PX and PY. In states 5 and 6, demo follows the vertical drag.
	 * With copy_demo 40, PY 100 and y 130, demo becomes 70.
	 */
	public void TURN_SCREEN(int x, int y) {
		switch (STATE) {
		case ST_5_HELP:
		case ST_6_ABOUT: {
			if (PX == -1) {
				PX = x;
			}
			if (PY == -1) {
				PY = y;
			}
			demo = copy_demo + y - PY;
		}
			break;
		case ST_8_CHOICE_GAME_MAP: {
			if (SendMessage.is_BBX || !is_Continue || !SendMessage.is_Data) {
				if (PX == -1) {
					PX = x;
				}
				if (PY == -1) {
					PY = y;
				}
			}
		}
			break;
		default:
			break;
		}
	}

	/**
	 * Both bounds are inclusive.
	 */
	boolean is_Touch(int x, int X_minX, int X_maxX, int y, int y_minY,
			int y_maxY) {
		return (x >= X_minX) && (x <= X_maxX) && (y >= y_minY)
				&& (y <= y_maxY);
	}

	/**
	 * This accepts x from X to X+W and y from Y to Y+H, inclusive.
	 */
	boolean is_TouchWH(int x, int X, int W, int y, int Y, int H) {
		return (x >= X) && (x <= X + W) && (y >= Y) && (y <= Y + H);
	}

	public void goToRanking() {
		System.out.println("进入排行榜");
	}
    
	public void goToUploading(){
		System.out.println("上传积分:"+copy_End_Num);
	}
	
	public void goToOpenBuy() {
		GM_MIDlet.midlet.buy(str[0], str1[0]);

	}
	/**
	 * id indexes str and str1, which have 8 entries, so it must be 0 to 7. id 0 goes through
	 * goToOpenBuy.
	 */
	public void goToBuy(int id) {
		smsID = id;
		get_KEY = 0;
		if (id == 0) {
			System.out.println("进来没有~~~~~~~~~~~~");
			goToOpenBuy();
		} else {
			System.out.println("哪里进来的~~~~~");
			GM_MIDlet.midlet.buy(str[smsID], str1[smsID]);
		}
		System.out.println("id===============" + id);
	};
	
	/**
	 * Music restarts with track copy_ID, and then the failure is handled for the id that was being
	 * bought.
	 */
	public void openBuyFail() {
		if (IS_MUSIC) {
			playMusic(copy_ID);
		}
		sb(smsID);
	};

	/**
	 * Only id 0 has an effect, and only while is_xg is set. It moves to state 19 with
	 * BREAK_THE_NEXT_STATE set to 1.
	 */
	public void sb(int id) {
		switch (id) {
		case 0: {
			if (is_xg) {
				is_xg = false;
				BREAK_THE_NEXT_STATE = ST_1_TITLE_MENU;
				STATE = ST_19_GAME_LOADING;

			}
		}
			break;
		}
	}

	public void buySucceed() {
		SendMessage.sms_state = (byte) smsID;

		System.out.println("SendMessage.sms_state============"
				+ SendMessage.sms_state);

		SendMessage.Succeed(SendMessage.sms_state);

	}

	public void buySucceed1(int smsID) {
		SendMessage.Succeed(smsID);
	}

    /**
     * Handles the key held in get_KEY according to STATE. While is_dlb or is_jhts is set nothing
     * runs and get_KEY is not cleared. While paused only -5 resumes, and while CGvisible every key
     * is dropped. Codes 49 to 56 are Canvas.KEY_NUM1 to KEY_NUM8; each screen groups the negative
     * codes with them.
     */
    protected void KeyPreEvent() {
        if (!is_dlb && !is_jhts) {
            if (IS_PAUSE) {
                if (get_KEY == key_OK) {
                    // Timers are shifted only when PEN_STATE is 12; in any other case -5 just
                    // resumes music and clears IS_PAUSE.
                    if (PEN_STATE == ST_12_PLAYER_START_GAME) {
                        // Rebuilds the stamp so that now minus Role_Life_timer equals
                        // Role_timer_num again. Aotu_timer is rebuilt the same way from
                        // Role_Auto_num, but only while is_auto_Time is set.
                        Role_Life_timer = System.currentTimeMillis()
                                - Role_timer_num;
                        if (is_auto_Time) {
                            Aotu_timer = System.currentTimeMillis()
                                    - Role_Auto_num;
                            System.out
                                    .println(System.currentTimeMillis()
                                            - Aotu_timer);
                        }
                        // Moves the start stamp forward by the length of the pause, so elapsed
                        // play time leaves it out. Example: start 10000, pause stamp 25000, resume
                        // at 31000 gives 16000. At 31000 the elapsed time then reads 15000, the
                        // same as when the pause began.
                        Game_timer = Game_timer
                                + (System.currentTimeMillis() - COPY_Game_Pause_timer);
                    }
                    if (IS_MUSIC) {
                        playMusic(copy_ID);
                    }
                    IS_PAUSE = false;
                }
                get_KEY = 0;
            } else if(CGvisible){
            	get_KEY = 0;
            }else {
                switch (STATE) {
                case ST_0_CG:
                    get_KEY = 0;
                    break;
                // 主菜单
                case ST_1_TITLE_MENU:
                    switch (get_KEY) {
                    case key_LEFT_SOFT:
                    case key_OK:
                    case key_5:
                        switch (options) {
                        case 0:
                            if (!SendMessage.is_BBX) {
                                if (SendMessage.RMS_0 >= SendMessage.MessageNum[0]) {
                                    count_map = Img_MapFloor.getHeight();
                                    options = 0;
                                    copy_map_options = options;
                                    STATE = ST_8_CHOICE_GAME_MAP;
                                    // is_Data is set only without is_BBX once RMS_0 reaches
                                    // MessageNum[0]. Together with is_Continue it turns map select
                                    // into the prompt handled in state 8.
                                    SendMessage.is_Data=true;
                                } else {
                                    count_map = Img_MapFloor.getHeight();
                                    options = 0;
                                    copy_map_options = options;
                                    // With RMS_0 at 0, boolean_lock[0][1][0] is forced locked
                                    // again. The same reset is repeated before saves and exits
                                    // below.
                                    if(SendMessage.RMS_0==0){
                                        boolean_lock[0][1][0] = false;
                                    }
                                    STATE = ST_8_CHOICE_GAME_MAP;
                                }
                            } else {
                                count_map = Img_MapFloor.getHeight();
                                options = 0;
                                copy_map_options = options;
                                STATE = ST_8_CHOICE_GAME_MAP;
                            }
                            break;
                        case 1:
                            is_continue = true;
                            STATE = ST_3_CONTINUE_GAME;
                            break;
                        // 音乐设置
                        case 2:
                            if (IS_MUSIC) {
                                IS_MUSIC = false;
                                stopMusic();
                                soundItem.image = sounds[1];
                            } else {
                                IS_MUSIC = true;
                                playMusic(copy_ID);
                                soundItem.image = sounds[0];
                            }
                            // IS_WAV is flipped, not copied from IS_MUSIC. Music and sound effects
                            // stay in step only if they were equal before this press.
                            IS_WAV = !IS_WAV;
                            break;
                        case 3:
                            lst_string = parseTxt(TXT_HELP[0],
                                    (SCREEN_W >> 1) + 20, font, '\n');
                            qyhelp.setIndex(0);
                            STATE = ST_5_HELP;
                            break;
                        case 4:
                            lst_string = parseTxt(TXT_HELP[1], (SCREEN_W >> 1),
                                    font, '\n');
                            qyhelp.setIndex(2);
                            STATE = ST_6_ABOUT;
                            break;
                        case 5:
                            STATE = ST_7_GUIT_GAME;
                            break;
                        case 7:
                            try {
                                GM_MIDlet.midlet
                                        .platformRequest(SendMessage.str_url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            is_break = true;
                            break;
                        }
                        break;
                    case key_RIGHT:
                    case key_DOWN:
                    case key_2:
                        options++;
                        // The skips run before the wrap, so 6 never stays in options; the confirm
                        // switch has no case 6.
                        if (!is_Continue && options == 1) {
                            options++;
                        }
                        if (!SendMessage.is_about && options == 4) {
                            options++;
                        }
                        options = (options == 6) ? 0 : options;

                        // Runs after the wrap. With is_more, 2 becomes 7 and 8 becomes 2, which
                        // places item 7 between 1 and 2. The forward cycle is 0, 1, 7, 2, 3, 4, 5,
                        // with 1 skipped when is_Continue is clear and 4 skipped when is_about is
                        // clear.
                        if (SendMessage.is_more) {
                            if (options == 2) {
                                options = 7;
                            } else if (options == 8) {
                                options = 2;
                            }
                        }
                        break;
                    case key_LEFT:
                    case key_UP:
                    case key_8:
                        // The remap runs before the decrement: 2 becomes 8 then 7, and 7 becomes 2
                        // then 1. The backward order is therefore the exact reverse of the forward
                        // cycle.
                        if (SendMessage.is_more) {
                            if (options == 2) {
                                options = 8;
                            } else if (options == 7) {
                                options = 2;
                            }
                        }
                        options--;
                        if (!SendMessage.is_about && options == 4) {
                            options--;
                        }
                        if (!is_Continue && options == 1) {
                            options--;
                        }
                        options = (options == -1) ? 5 : options;
                        break;
                    }
                    get_KEY = 0;
                    break;
                case ST_2_START_GAME:
                    get_KEY = 0;
                    break;
                case ST_3_CONTINUE_GAME:
                    get_KEY = 0;
                    break;
                // 设置
                case ST_4_SET_MUSIC:
                    switch (get_KEY) {
                    case key_RIGHT_SOFT:
                    case key_OK:
                    case key_5:
                        if (set_vool == 0) {
                            if (IS_MUSIC) {
                                IS_MUSIC = false;
                                stopMusic();
                            } else {
                                IS_MUSIC = true;
                                playMusic(copy_ID);
                            }
                        } else {
                            // Row 1 toggles only IS_WAV and row 0 only the music.
                            set_vool = 1;
                            IS_WAV = !IS_WAV;
                        }
                        break;
                    case key_LEFT_SOFT:
                        STATE = ST_1_TITLE_MENU;
                        // Back on the main menu, the cursor goes to 1 only when RMS_5 has reached
                        // MessageNum[5] and is_Continue is set; otherwise it goes to 0. The same
                        // rule is repeated on every return below.
                        if (SendMessage.RMS_5 >= SendMessage.MessageNum[5] && is_Continue) {
                            options = 1;
                        } else {
                            options = 0;
                        }
                        break;
                    case key_DOWN:
                    case 8:
                        // set_vool has two rows, so both direction keys just flip it between 0 and
                        // 1.
                        set_vool = 1 - set_vool;
                        break;
                    case key_UP:
                    case 2:
                        set_vool = 1 - set_vool;
                        break;
                    }
                    get_KEY = 0;
                    break;
                // 帮助信息
                case ST_5_HELP:
                    if (get_KEY == key_LEFT_SOFT) {
                        STATE = ST_1_TITLE_MENU;
                        if (SendMessage.RMS_5 >= SendMessage.MessageNum[5] && is_Continue) {
                            options = 1;
                        } else {
                            options = 0;
                        }
                        // Of the two text screens, only help (5) also resets BREAK_COPY_STATE to
                        // 0.
                        BREAK_COPY_STATE = ST_0_CG;
                        demo = 0;
                        get_KEY = 0;
                    } else if (get_KEY == key_DOWN || get_KEY == key_8) {
                        demo -= 10;
                    } else if (get_KEY == key_UP || get_KEY == key_2) {
                        demo += 10;
                    }
                    break;
                case ST_6_ABOUT:
                    if (get_KEY == key_LEFT_SOFT) {
                        STATE = ST_1_TITLE_MENU;
                        if (SendMessage.RMS_5 >= SendMessage.MessageNum[5] && is_Continue) {
                            options = 1;
                        } else {
                            options = 0;
                        }
                        demo = 0;
                        get_KEY = 0;
                    } else if (get_KEY == key_DOWN || get_KEY == key_8) {
                        demo -= 10;
                    } else if (get_KEY == key_UP || get_KEY == key_2) {
                        demo += 10;
                    }
                    break;
                case ST_7_GUIT_GAME:
                    switch (get_KEY) {
                    case key_RIGHT_SOFT:
                        STATE = ST_1_TITLE_MENU;
                        if (SendMessage.RMS_5 >= SendMessage.MessageNum[5] && is_Continue) {
                            options = 1;
                        } else {
                            options = 0;
                        }
                        System.out.println(STATE);
                        break;
                    case key_LEFT_SOFT:
                        if (SendMessage.is_forceurl) {
                            try {
                                GM_MIDlet.midlet
                                        .platformRequest(SendMessage.str_url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            is_break = true;
                        } else {
                            if (SendMessage.is_Wap) {
                                STATE = ST_25_EXIT_URL;
                            } else {
                                is_break = true;
                            }
                        }
                        break;
                    }
                    get_KEY = 0;
                    break;
                // 选择地图界面
                case ST_8_CHOICE_GAME_MAP:
                    switch (get_KEY) {
                    case key_RIGHT_SOFT:
                    case key_OK:
                    case key_5:
                        // While is_BBX is clear and is_Continue and is_Data are set, this screen
                        // is a prompt. Confirm goes back to the main menu. -6 wipes progress with
                        // initData, clears both flags, saves when RMS_5 reaches MessageNum[5] and
                        // stays on this screen. The direction keys are ignored.
                        if (!SendMessage.is_BBX && is_Continue
                                && SendMessage.is_Data) {
                            if (SendMessage.RMS_5 >= SendMessage.MessageNum[5] && is_Continue) {
                                options = 1;
                            } else {
                                options = 0;
                            }
                            STATE = ST_1_TITLE_MENU;
                        } else {
                            // options runs 0 to 3 here, so boolean_maplock and scene_bg need four
                            // entries. The image name joins the number, e.g. scene_bg[IN_MAP] = 2
                            // gives "/scene12.png". The level screen then starts on row
                            // copyOptions and level 1.
                            if (boolean_maplock[options]) {
                                if (SendMessage.RMS_5 >= SendMessage.MessageNum[5]) {
                                    DataLoad();
                                    if(SendMessage.RMS_0==0){
                                        boolean_lock[0][1][0] = false;
                                    }
                                }
                                IN_MAP = options; // 获得进入地图
                                System.out.println(IN_MAP + "<<选择世界"
                                        + scene_bg[IN_MAP]);
                                Img_Scene1 = loadImage("/scene1"
                                        + scene_bg[IN_MAP] + ".png");
                                options = copyOptions;
                                LevelsDigitalNum = 1; // 关卡数字回归一
                                STATE = ST_9_CHOICE_GAME_SCENE;
                            } else {
                                is_map_KEY = true; // 判断跳转锁定的选择
                            }
                        }
                        break;
                    case key_LEFT_SOFT:
                        if (!SendMessage.is_BBX && is_Continue
                                && SendMessage.is_Data) {
                            initData();
                            is_Continue=false;
                            SendMessage.is_Data=false;
                            if (SendMessage.RMS_5 >= SendMessage.MessageNum[5]){
                                DataSave();
                            }
                        } else {
                            if (SendMessage.RMS_5 >= SendMessage.MessageNum[5] && is_Continue) {
                                options = 1;
                            } else {
                                options = 0;
                            }
                            STATE = ST_1_TITLE_MENU;
                        }
                        break;
                    case key_RIGHT:
                    case key_DOWN:
                    case key_2:
                        if (SendMessage.is_BBX || !is_Continue
                                || !SendMessage.is_Data) {
                            is_map_KEY = false;
                            // The old position goes into copy_map_options and copymapAnd before
                            // the move, and mapAnd restarts at 0. Four maps, wrapping 3 to 0 and 0
                            // to 3.
                            copy_map_options = options;
                            copymapAnd = options;
                            mapAnd = 0;
                            options++;
                            options = (options == 4) ? 0 : options;
                        }
                        break;
                    case key_LEFT:
                    case key_UP:
                    case key_8:
                        if (SendMessage.is_BBX || !is_Continue
                                || !SendMessage.is_Data) {
                            is_map_KEY = false;
                            copy_map_options = options;
                            copymapAnd = options;
                            mapAnd = 0;
                            options--;
                            options = (options == -1) ? 3 : options;
                        }
                        break;
                    }
                    get_KEY = 0;
                    break;
                // 关卡选择
                case ST_9_CHOICE_GAME_SCENE:
                    switch (get_KEY) {
                    case key_RIGHT_SOFT:
                    case key_DOWN:
                    case key_8:
                        // Rows run 0 to 2, and any row change returns to level 1.
                        options += 1;
                        options = (options == 3) ? 0 : options;
                        LevelsDigitalNum = 1; // 回归停留在这一关
                        break;
                    case key_LEFT_SOFT:
                        count_map = Img_MapFloor.getHeight();
                        options = 0;
                        copy_map_options = options;
                        STATE = ST_8_CHOICE_GAME_MAP;
                        SendMessage.is_Data=false;
                        break;
                    case key_OK:
                    case key_5:
                        // boolean_lock is [map][row][level - 1], with LevelsDigitalNum counted
                        // from 1. With is_siwan set and RMS_0 at 0, is_jhts is raised instead of
                        // starting the level, and key handling stops while it stays set.
                        if (boolean_lock[IN_MAP][options][LevelsDigitalNum - 1]) {
                            if (is_siwan && SendMessage.RMS_0 == 0) {
                                is_jhts = true;
                                injh = 0;
                                get_KEY = 0;
                                break;
                            }
                            BREAK_THE_NEXT_STATE = ST_10_GAME_TIP;
                            STATE = ST_19_GAME_LOADING;
                        }
                        break;
                    case key_RIGHT:
                    case key_6:
                        LevelsDigitalNum += 1;
                        // LevelsDigitalNum runs 1 to scene_bg.length and wraps both ways, e.g.
                        // with length 4 going from 4 to 1.
                        LevelsDigitalNum = (LevelsDigitalNum == scene_bg.length + 1) ? 1
                                : LevelsDigitalNum;
                        break;
                    case key_LEFT:
                    case key_4:
                        LevelsDigitalNum -= 1;
                        LevelsDigitalNum = (LevelsDigitalNum == 0) ? scene_bg.length
                                : LevelsDigitalNum;
                        break;
                    case key_UP:
                    case key_2:
                        options -= 1;
                        options = (options == -1) ? 2 : options;
                        LevelsDigitalNum = 1; // 回归停留在这一关
                        break;
                    }

                    get_KEY = 0;
                    break;
                case ST_10_GAME_TIP:
                    switch (get_KEY) {
                    case key_RIGHT_SOFT:
                        if (!is_Success) {
                            if (!SendMessage.is_BBX) {
                                moveLine = 0;
                                // The shop is offered only before success and without is_BBX.
                                // BREAK_COPY_STATE lets its -7 come back to this screen.
                                BREAK_COPY_STATE = STATE; // 保存游戏中的状态
                                STATE = ST_22_GAME_PROP;
                            }
                        }
                        break;
                    case key_LEFT_SOFT:
                    case key_OK:
                    case key_5:
                        STATE = ST_11_GAME_RUN;
                        break;
                    }
                    get_KEY = 0;
                    break;
                case ST_11_GAME_RUN:
                    switch (get_KEY) {
                    case key_RIGHT_SOFT:
                        if (!is_Success) {
                            if (!SendMessage.is_BBX) {
                                moveLine = 0;
                                BREAK_COPY_STATE = STATE; // 保存游戏中的状态
                                STATE = ST_22_GAME_PROP;
                            }
                        }
                        break;
                    case key_LEFT_SOFT:
                    case key_OK:
                    case key_5:
                        // Both clocks start on this press; resuming from any pause later shifts
                        // Game_timer forward.
                        Game_timer = System.currentTimeMillis(); // 记录游戏开始的时间
                        // 生命的开始时间
                        Game_Role_timer = System.currentTimeMillis();
                        Role.Role_State = 1;
                        STATE = ST_12_PLAYER_START_GAME;
                        break;
                    }
                    get_KEY = 0;
                    break;

                // 游戏中的操作切换
                case ST_12_PLAYER_START_GAME:
                    switch (get_KEY) {
                    case key_RIGHT_SOFT:
                        // Without is_BBX, -7 opens the shop (22) and saves this state for its
                        // exit. With is_BBX, the same key opens in-game menu 15, as -6 does
                        // without is_BBX.
                        if (!is_Success && !SendMessage.is_BBX) {
                            moveLine = 0;
                            BREAK_COPY_STATE = STATE; // 保存游戏中的状态
                            STATE = ST_22_GAME_PROP;
                        } else if (!is_Success && SendMessage.is_BBX) {
                            System.out.println(Role_Auto_num);
                            ClipMenu = 0;
                            STATE = ST_15_GAME_PAUSE;
                            if (IS_MUSIC) {
                                stopMusic();
                            }
                        }
                        break;
                    case key_LEFT_SOFT:
                        if (!is_Success) {
                            if (!SendMessage.is_BBX) {
                                System.out.println(Role_Auto_num);
                                ClipMenu = 0;
                                STATE = ST_15_GAME_PAUSE;
                                if (IS_MUSIC) {
                                    stopMusic();
                                }
                            }
                        }
                        // Success_count at or below 80 means the level has not been scored yet.
                        // Setting it to 81 makes the next press take the else branch instead of
                        // scoring again. LevelsDiff is 1 for levels 1 to 4, 2 for 5 to 11 and 3
                        // from 12 on. Time goes in as whole seconds, e.g. 2 min 15 s passes 135.
                        if (is_Success && Success_count <= 80) {

                            // 评价难度系数计算
                            LevelsDiff = (LevelsDigitalNum <= 4) ? 1
                                    : (LevelsDigitalNum < 12) ? 2 : 3;

                            // 评价过程计算
                            end_Num = calculation(
                                    Role.Role_UP_Count,
                                    (int) (Game_E_M_timer * 60 + Game_E_S_timer),
                                    Role.Role_Life, Role.Role_PROP0,
                                    Role.Role_PROP1, LevelsDiff);

                            // 纪录成绩
                            copy_End_Num = end_Num;
                            // Only a strictly higher score replaces the best for this map, row and
                            // level. A tie leaves New_Best as it was, and nothing here clears
                            // New_Best.
                            if (end_Num > copy_end_Num[IN_MAP][options][LevelsDigitalNum - 1]) {
                                copy_end_Num[IN_MAP][options][LevelsDigitalNum - 1] = end_Num;
                                New_Best = true;
                            }

                            // 判断等级
                            if (end_Num >= 20000 && end_Num < 30000) {

                                // Star bands: below 20000 gives 0, 20000 to 29999 gives 1, 30000
                                // to 49999 gives 2, and 50000 or more gives 3.
                                LevelsStartNum = 1;
                            } else if (end_Num >= 30000
                                    && end_Num < 50000) {

                                LevelsStartNum = 2;
                            } else if (end_Num >= 50000) {

                                LevelsStartNum = 3;
                            } else {
                                LevelsStartNum = 0;
                            }
                            Success_count = 81;

                        } else if (is_Success && Success_count > 80) {

                            // After scoring, the first press only clears end_Num and leaves
                            // through break. With a positive score, the result menu therefore acts
                            // on the third confirm: one press scores, one clears end_Num, one runs
                            // ClipMenu. A score of zero or less skips the middle press.
                            if (end_Num > 0) {
                                end_Num = 0;
                                break;
                            }
                            switch (ClipMenu) {
                            case 0:
                                BREAK_COPY_STATE = STATE;
                                if(SendMessage.RMS_0==0){
                                    boolean_lock[0][1][0] = false;
                                }
                                if (SendMessage.RMS_5 == 1) {
                                    is_Continue = true;
                                    DataSave();
                                }
                                STATE = ST_24_GAME_LOADING_MENU;
                                break;
                            case 1:
                                Loading(ST_11_GAME_RUN);
                                break;
                            case 2:

                                Role_State_boolean2 = 0;
                                // BREAK_THE_NEXT_STATE becomes 10 when level index 3 is locked in
                                // all three rows. Otherwise it becomes 11, but only when RMS_0 is
                                // nonzero. With RMS_0 at 0 and some row open, it keeps its
                                // previous value.
                                if (!boolean_lock[IN_MAP][0][3]
                                        && !boolean_lock[IN_MAP][1][3]
                                        && !boolean_lock[IN_MAP][2][3]) {
                                    BREAK_THE_NEXT_STATE = ST_10_GAME_TIP;
                                } else if (SendMessage.RMS_0 != 0) {
                                    BREAK_THE_NEXT_STATE = ST_11_GAME_RUN;
                                }

                                LevelsDigitalNum += 1;
                                System.out.println("下一关........：" + LevelsDigitalNum);

                                // Reaching len ends the row. STATE becomes 16 instead of 19,
                                // options moves to the next row (0 to 1, 1 to 2, 2 back to 0) and
                                // the level restarts at 1.
                                STATE = (LevelsDigitalNum == len) ? ST_16_GAME_SUCCESS
                                        : ST_19_GAME_LOADING;
                                if (IS_MUSIC) {
                                    playMusic(0);
                                }

                                if (options == 0) {
                                    if (LevelsDigitalNum == len) {
                                        options = 1;
                                    }
                                } else if (options == 1) {
                                    if (LevelsDigitalNum == len) {
                                        options = 2;
                                    }
                                } else if (options == 2 && LevelsDigitalNum == len) {
                                    options = 0;
                                }
                                LevelsDigitalNum = (LevelsDigitalNum == len) ? 1
                                        : LevelsDigitalNum;

                                break;
                            case 3: // 排行榜
                                goToRanking();
                                break;

                            }
                        }
                        break;
                    case key_OK:
                    case key_5:
                        // While is_Step_UP2 is clear this key drives the role. The scoring and
                        // result menu below are reached only when it is set; the -1/50 keys have
                        // only the role part.
                        if (!is_Step_UP2) {
                            switch (Role.Role_State) {
                            case 1:
                            case 2:
                                // When level run_tip1 is locked in every row, Role_UP may only go
                                // from 0 to 1. Once any row has it open, a press at Role_UP 1 also
                                // raises it to 2. Each accepted press adds to Role_UP_Count, which
                                // feeds the score. The GM_Start is placed at the role's y minus
                                // the map offset Map_S_Y.
                                if (!(boolean_lock[IN_MAP][0][run_tip1]
                                        || boolean_lock[IN_MAP][1][run_tip1] || boolean_lock[IN_MAP][2][run_tip1])) {
                                    if (Role.Role_UP == 0) {
                                        Up_Effect = 0;
                                        StartCopy = new GM_Start(Role.Role_S_X,
                                                Role.Role_S_Y - Map.Map_S_Y);
                                        is_Role_Up = true;
                                        Role.Role_UP_Count += 1;
                                        Role.Role_UP += 1;
                                        is_Step_UP = true;
                                        is_Step_UP1 = true;
                                        if (IS_WAV) {
                                            playWav(2);
                                        }
                                    }
                                } else {
                                    if ((Role.Role_UP == 0)
                                            || (Role.Role_UP == 1)) {
                                        Up_Effect = 0;
                                        StartCopy = new GM_Start(Role.Role_S_X,
                                                Role.Role_S_Y - Map.Map_S_Y);
                                        is_Role_Up = true;
                                        Role.Role_UP_Count += 1;
                                        Role.Role_UP += 1;
                                        is_Step_UP = true;
                                        is_Step_UP1 = true;
                                        if (IS_WAV) {
                                            playWav(2);
                                        }
                                    }
                                }
                                break;
                            case 3:
                                // In Role_State 3 the key is ignored until 8000 ms after
                                // Aotu_timer. Then the role goes to state 2 and is_auto_Time is
                                // cleared, so later resumes no longer rebuild Aotu_timer.
                                if (System.currentTimeMillis()
                                        - Aotu_timer >= 8000) {
                                    Role.Role_State = 2;
                                    Up_Effect = 0;
                                    StartCopy = new GM_Start(Role.Role_S_X,
                                            Role.Role_S_Y - Map.Map_S_Y);
                                    is_Role_Up = true;
                                    Role.Role_UP_Count += 1;
                                    is_auto_Time = false;
                                    Role.Role_UP += 1;
                                    is_Step_UP = true;
                                    is_Step_UP1 = true;
                                    if (IS_WAV) {
                                        playWav(2);
                                    }
                                }
                                break;
                            }
                        } else if (is_Success && Success_count <= 80) {

                            // 评价难度系数计算
                            LevelsDiff = (LevelsDigitalNum <= 4) ? 1
                                    : (LevelsDigitalNum < 12) ? 2 : 3;

                            // 评价过程计算
                            end_Num = calculation(
                                    Role.Role_UP_Count,
                                    (int) (Game_E_M_timer * 60 + Game_E_S_timer),
                                    Role.Role_Life, Role.Role_PROP0,
                                    Role.Role_PROP1, LevelsDiff);

                            // 纪录成绩
                            copy_End_Num = end_Num;
                            if (end_Num > copy_end_Num[IN_MAP][options][LevelsDigitalNum - 1]) {
                                copy_end_Num[IN_MAP][options][LevelsDigitalNum - 1] = end_Num;
                                New_Best = true;
                            }

                            // 判断等级
                            if (end_Num >= 20000 && end_Num < 30000) {

                                LevelsStartNum = 1;
                            } else if (end_Num >= 30000
                                    && end_Num < 50000) {

                                LevelsStartNum = 2;
                            } else if (end_Num >= 50000) {

                                LevelsStartNum = 3;
                            } else {
                                LevelsStartNum = 0;
                            }
                            Success_count = 81;
                        } else {
                            System.out.println(Success_count + "<<-------KeyPreEvent ");
                            if (is_Success && Success_count > 80) {
                                if (end_Num > 0) {
                                    end_Num = 0;
                                    break;
                                }
                                // This copy of the result menu uses fixed numbers. It checks level
                                // index 15 instead of 3 and ends the row at level 19 instead of
                                // len. It sets 11 whenever any row has that level open. Item 0
                                // neither saves nor touches locks, and item 3 only prints.
                                switch (ClipMenu) {
                                case 0:
                                    BREAK_COPY_STATE = STATE;
                                    System.out.println("state 111");
                                    STATE = ST_24_GAME_LOADING_MENU;
                                    break;
                                case 1:
                                    System.out.println("下一个游戏");
                                    Loading(ST_11_GAME_RUN);
                                    break;
                                case 2:
                                    Role_State_boolean2 = 0;
                                    LevelsDigitalNum += 1;
                                    if (!boolean_lock[IN_MAP][0][15]
                                            && !boolean_lock[IN_MAP][1][15]
                                            && !boolean_lock[IN_MAP][2][15]) {
                                        BREAK_THE_NEXT_STATE = ST_10_GAME_TIP;
                                    } else {
                                        BREAK_THE_NEXT_STATE = ST_11_GAME_RUN;
                                    }
                                    System.out.println("这里");
                                    STATE = (LevelsDigitalNum == 19) ? ST_16_GAME_SUCCESS
                                            : ST_19_GAME_LOADING;
                                    if (IS_MUSIC) {
                                        playMusic(0);
                                    }
                                    if (options == 0) {
                                        if (LevelsDigitalNum == 19) {
                                            options = 1;
                                        }
                                    } else if (options == 1) {
                                        if (LevelsDigitalNum == 19) {
                                            options = 2;
                                        }
                                    } else if (options == 2 && LevelsDigitalNum == 19) {
                                        options = 0;
                                    }
                                    LevelsDigitalNum = (LevelsDigitalNum == 19) ? 1
                                            : LevelsDigitalNum;
                                    break;
                                case 3:
                                    System.out.println("排行榜");
                                    break;
                                }
                            }
                        }
                        break;
                    case key_RIGHT:
                    case key_6:
                        // Running needs level run_tip2 open in at least one row, Role_State other
                        // than 4, and no finished level. After success the same key steps ClipMenu
                        // through 0 to 3 instead.
                        if (Role.Role_State != 4
                                && (boolean_lock[IN_MAP][0][run_tip2]
                                        || boolean_lock[IN_MAP][1][run_tip2]
                                        || boolean_lock[IN_MAP][2][run_tip2])
                                && !is_Success) {
                            is_Step_RUN = true;
                        }
                        // 这里开始切换
                        if (is_Success && Success_count > 80) {
                            ClipMenu += 1;
                            ClipMenu = (ClipMenu == 4) ? 0 : ClipMenu;
                        }
                        break;
                    case key_LEFT:
                        if (is_Success && Success_count > 80) {
                            ClipMenu -= 1;
                            ClipMenu = (ClipMenu == -1) ? 3 : ClipMenu;
                        }
                        break;

                    case key_UP:
                    case key_2:
                        if (!is_Step_UP2) {
                            switch (Role.Role_State) {
                            case 1:
                            case 2:
                                if (!(boolean_lock[IN_MAP][0][run_tip1]
                                        || boolean_lock[IN_MAP][1][run_tip1] || boolean_lock[IN_MAP][2][run_tip1])) {
                                    if (Role.Role_UP == 0) {
                                        Up_Effect = 0;
                                        StartCopy = new GM_Start(Role.Role_S_X,
                                                Role.Role_S_Y - Map.Map_S_Y);
                                        is_Role_Up = true;
                                        Role.Role_UP_Count += 1;
                                        Role.Role_UP += 1;
                                        is_Step_UP = true;
                                        is_Step_UP1 = true;
                                        if (IS_WAV) {
                                            playWav(2);
                                        }
                                    }
                                } else {
                                    if ((Role.Role_UP == 0)
                                            || (Role.Role_UP == 1)) {
                                        Up_Effect = 0;
                                        StartCopy = new GM_Start(Role.Role_S_X,
                                                Role.Role_S_Y - Map.Map_S_Y);
                                        is_Role_Up = true;
                                        Role.Role_UP_Count += 1;
                                        Role.Role_UP += 1;
                                        is_Step_UP = true;
                                        is_Step_UP1 = true;
                                        if (IS_WAV) {
                                            playWav(2);
                                        }
                                    }
                                }
                                break;
                            case 3:
                                if (System.currentTimeMillis()
                                        - Aotu_timer >= 8000) {
                                    Role.Role_State = 2;
                                    Up_Effect = 0;
                                    StartCopy = new GM_Start(Role.Role_S_X,
                                            Role.Role_S_Y - Map.Map_S_Y);
                                    is_Role_Up = true;
                                    Role.Role_UP_Count += 1;
                                    is_auto_Time = false;
                                    Role.Role_UP += 1;
                                    is_Step_UP = true;
                                    is_Step_UP1 = true;
                                    if (IS_WAV) {
                                        playWav(2);
                                    }
                                }
                                break;
                            }
                        }
                        break;
                    case key_1:
                        // Needs RMS_2 of at least 1, an unfinished level, Role_State neither 0 nor
                        // 3, and is_copy_Behind.
                        if (SendMessage.RMS_2 >= 1) {
                            if (!is_Success) {
                                if (Role.Role_State != 3
                                        && Role.Role_State != 0) {
                                    if (is_copy_Behind) {
                                        SendMessage.is_FLY = true;
                                        is_drawPower = false;
                                    }
                                }
                            }
                        }
                        break;
                    }
                    get_KEY = 0;
                    break;
                case ST_13_ASK_GUIT_GAME:
                    get_KEY = 0;
                    break;
                case ST_14_ASK_BACK_TITLE:
                    switch (get_KEY) {
                    case key_RIGHT_SOFT:
                        // -7 returns to whatever state was saved in BREAK_COPY_STATE before coming
                        // here.
                        STATE = BREAK_COPY_STATE;
                        break;
                    case key_LEFT_SOFT:
                    case key_OK:
                    case key_5:
                        STATE = ST_24_GAME_LOADING_MENU;
                        break;
                    }
                    get_KEY = 0;
                    break;
                // 游戏中返回菜单
                case ST_15_GAME_PAUSE:
                    switch (get_KEY) {
                    case key_LEFT_SOFT:
                    case key_OK:
                    case key_5:
                        switch (ClipMenu) {
                        case 0:
                            Role_Life_timer = System.currentTimeMillis()
                                    - Role_timer_num;
                            if (is_auto_Time) {
                                Aotu_timer = System.currentTimeMillis()
                                        - Role_Auto_num;
                                System.out.println(System.currentTimeMillis()
                                        - Aotu_timer);
                            }
                            // Same pause shift as the -5 resume above, so leaving this menu does
                            // not count the time spent in it.
                            Game_timer = Game_timer
                                    + (System.currentTimeMillis() - COPY_Game_Pause_timer);
                            // ClipMenu is left at 2 on resuming, so a later result menu starts on
                            // the next-level item.
                            ClipMenu = 2;
                            STATE = ST_12_PLAYER_START_GAME;
                            if (IS_MUSIC) {
                                playMusic(copy_ID);
                            }
                            break;
                        case 1:
                            Loading(ST_11_GAME_RUN);
                            if (IS_MUSIC) {
                                playMusic(copy_ID);
                            }
                            break;
                        case 2:
                             // Saving here needs RMS_5 to equal 1 exactly, unlike the
                             // MessageNum[5] checks elsewhere.
                             if (SendMessage.RMS_5 == 1) {
                             is_Continue = true;
                             DataSave();
                             }
                             if(SendMessage.RMS_0==0){
                                 boolean_lock[0][1][0] = false;
                             }
                            BREAK_COPY_STATE = STATE;
                            System.out.println("state 22");
                            STATE = ST_24_GAME_LOADING_MENU;
                            break;
                        }
                        break;

                    case key_RIGHT:
                    case key_6:
                        // This menu has three items, 0 to 2, where the result menu has four.
                        ClipMenu += 1;
                        ClipMenu = (ClipMenu == 3) ? 0 : ClipMenu;

                        break;

                    case key_LEFT:
                    case key_4:
                        ClipMenu -= 1;
                        ClipMenu = (ClipMenu == -1) ? 2 : ClipMenu;
                        break;
                    }
                    get_KEY = 0;
                    break;

                case ST_16_GAME_SUCCESS:
                    switch (get_KEY) {
                    case key_LEFT_SOFT:
                    case key_OK:
                    case key_5:
                        // With isBackMap the player lands on map select with the cursor on the map
                        // just played; otherwise on state 24.
                        if (isBackMap) {
                            SendMessage.is_Data=false;
                            STATE = ST_8_CHOICE_GAME_MAP;
                            options = IN_MAP;
                        }else{
                            STATE = ST_24_GAME_LOADING_MENU;
                        }
                        break;
                    }
                    get_KEY = 0;
                    break;
                case ST_17_GAME_SUCCESS_PAUSE:
                    get_KEY = 0;
                    break;
                case ST_18_GAME_FAIL:
                    switch (get_KEY) {
                    case key_LEFT_SOFT:
                    case key_OK:
                    case key_5:
                        System.out.println("state 22");
                        STATE = ST_24_GAME_LOADING_MENU;
                        break;
                    }
                    get_KEY = 0;
                    break;
                case ST_19_GAME_LOADING:
                    get_KEY = 0;
                    break;
                case ST_20_GAME_MENU:
                    switch (get_KEY) {
                    case key_RIGHT_SOFT:
                        menu = 0;
                        STATE = COPY_STATE;
                        break;
                    case key_LEFT_SOFT:
                    case key_OK:
                    case key_5:
                        BREAK_COPY_STATE = STATE;
                        // copy_options keeps the cursor from before, since options is overwritten
                        // for help and settings.
                        copy_options = options;
                        if (menu == 0) {
                            STATE = COPY_STATE;
                        } else if (menu == 1) {
                            STATE = ST_5_HELP;
                        } else if (menu == 2) {
                            STATE = ST_4_SET_MUSIC;
                        } else {
                            STATE = ST_14_ASK_BACK_TITLE;
                        }
                        if (menu == 1) {
                            options = 3;
                        } else if (menu == 2) {
                            options = 4;
                        }
                        break;
                    case key_RIGHT:
                    case key_DOWN:
                    case key_2:
                        menu++;
                        // Items wrap 0 to 3: 0 reopens COPY_STATE, 1 help, 2 settings and 3 state
                        // 14.
                        menu = (menu > 3) ? 0 : menu;
                        break;
                    case key_LEFT:
                    case key_UP:
                    case key_8:
                        menu--;
                        menu = (menu < 0) ? 3 : menu;
                        break;
                    }
                    get_KEY = 0;
                    break;
                case ST_21_GAME_SMS:
                    switch (get_KEY) {
                    case key_RIGHT_SOFT:
                        // Cancel is ignored while a send is pending or IS_UP is 2. Otherwise
                        // is_prop picks between returning to Copy_State and openBuyFail, and every
                        // purchase flag is reset.
                        if (!SendMessage.send && SendMessage.IS_UP != 2) {
                            if (SendMessage.is_prop) {
                                moveLine = 0;
                                STATE = SendMessage.Copy_State;
                            } else {
                                openBuyFail();
                            }
                            SendMessage.IS_FA = false;
                            SendMessage.is_prop = false;
                            SendMessage.demo = 0;
                            SendMessage.IS_UP = 0;
                            SendMessage.send = false;
                        }
                        get_KEY = 0;
                        break;
                    case key_LEFT_SOFT:
                    case key_OK:
                    case key_5:
                        SendMessage.demo = 0;
                        // With IS_UP 2 both branches return to Copy_State; is_prop only decides
                        // whether moveLine is reset. IS_UP 1 is set back to 0 before sending. The
                        // send flag stops a second send while one is pending.
                        if (SendMessage.IS_UP == 2) {
                            if (SendMessage.is_prop) {
                                moveLine = 0;
                                STATE = SendMessage.Copy_State;
                            } else {
                                STATE = SendMessage.Copy_State;
                            }
                            SendMessage.IS_FA = false;
                            SendMessage.is_prop = false;
                            SendMessage.demo = 0;
                            SendMessage.IS_UP = 0;
                            SendMessage.send = false;
                        } else if (SendMessage.IS_UP == 1) {
                            if (!SendMessage.send) {
                                SendMessage.IS_UP = 0;
                                SendMessage.send(SendMessage.sms_state);
                            }
                        } else if (SendMessage.IS_UP == 0 && !SendMessage.send) {
                            SendMessage.send(SendMessage.sms_state);
                        }
                        get_KEY = 0;
                        break;
                    case key_RIGHT:
                    case key_DOWN:
                    case key_2:
                        // The scroll keys here leave get_KEY as it is; only -7 and the confirm
                        // keys clear it.
                        SendMessage.demo += 3;
                        break;
                    case key_LEFT:
                    case key_UP:
                    case key_8:
                        SendMessage.demo -= 3;
                        break;
                    }
                    break;
                // 商城
                case ST_22_GAME_PROP:
                    switch (get_KEY) {
                    case key_RIGHT_SOFT:
                        // When the shop was opened with is_fm, -7 goes back to the main menu
                        // without touching any game timer.
                        if (is_fm) {
                            STATE = ST_1_TITLE_MENU;
                            is_fm = false;
                            break;
                        }

                        show = 0;

                        // 生命的开始时间

                        Role_Life_timer = System.currentTimeMillis()
                                - Role_timer_num;
                        if (is_auto_Time) {
                            Aotu_timer = System.currentTimeMillis()
                                    - Role_Auto_num;
                            System.out
                                    .println(System.currentTimeMillis()
                                            - Aotu_timer);
                        }
                        Game_timer = Game_timer
                                + (System.currentTimeMillis() - COPY_Game_Pause_timer);
                        STATE = BREAK_COPY_STATE;// 暂停画面返回的那个画面

                        // IF_STATE records whether revive stock is left: 0 when RMS_4 is at least
                        // 1, otherwise 1. State 27 reads it. With 0 it revives in place and spends
                        // one RMS_4; with 1 it opens the shop.
                        IF_STATE = 1;

                        if (SendMessage.RMS_4 >= 1) {
                            IF_STATE = 0;
                        }
                        RIGHT_ID = false;
                        LEFT_ID = false;
                        break;
                    case key_LEFT_SOFT:
                    case key_OK:
                    case key_5:

                        // goToBuy is called for prop 0, 1 and 3 always. It is called for 2 only
                        // while RMS_3 is below MessageNum[3], and for 4 only while RMS_5 is below
                        // MessageNum[5]. Otherwise the key does nothing.
                        if ((SendMessage.prop == 2 && SendMessage.RMS_3 < SendMessage.MessageNum[3])
                                || (SendMessage.prop == 3)
                                || (SendMessage.prop == 4 && SendMessage.RMS_5 < SendMessage.MessageNum[5])
                                || (SendMessage.prop < 2)
                                || (SendMessage.prop == 5 && SendMessage.RMS_6 < SendMessage.MessageNum[6])) {// 装备不免费
                            show = 0;
                            goToBuy(SendMessage.prop + 1);
                            RIGHT_ID = false;
                            LEFT_ID = false;
                        }

                        break;

                    case key_RIGHT:
                    case key_DOWN:
                    case key_2:
                        show = 0;
                        // prop stays in 0 to 4 without wrapping. Str_Pro is read at prop + 1, so
                        // entries 1 to 5 are used. The text is rewrapped at SCREEN_W - 40 on every
                        // move, e.g. 200 on a 240-wide screen.
                        SendMessage.prop = ((SendMessage.prop + 1) > 4) ? 4
                                : SendMessage.prop + 1;
                        pay = parseTxt(Str_Pro[SendMessage.prop + 1],
                                SCREEN_W - 40, font, '\n');
                        moveLine = 0;
                        // RIGHT_ID and LEFT_ID mark the direction of the last move. Both are
                        // cleared on leaving the shop or starting a purchase.
                        RIGHT_ID = true;
                        LEFT_ID = false;

                        break;

                    case key_LEFT:
                    case key_UP:
                    case key_8:
                        show = 0;
                        SendMessage.prop = ((SendMessage.prop - 1) < 0) ? 0
                                : SendMessage.prop - 1;
                        pay = parseTxt(Str_Pro[SendMessage.prop + 1],
                                SCREEN_W - 40, font, '\n');
                        moveLine = 0;
                        RIGHT_ID = false;
                        LEFT_ID = true;
                        break;

                    }
                    get_KEY = 0;
                    break;
                case ST_25_EXIT_URL:
                    if (get_KEY == key_RIGHT_SOFT) {
                        is_break = true;
                    } else if (get_KEY == key_LEFT_SOFT) {
                        // A failed platformRequest is only printed; is_break is set either way.
                        try {
                            GM_MIDlet.midlet
                                    .platformRequest(SendMessage.str_url);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        is_break = true;
                    }
                    get_KEY = 0;
                    break;
                case ST_26_PHONE:
                    if (get_KEY == key_RIGHT_SOFT) {
                        // -7 returns to PEN_STATE and restarts music when IS_MUSIC is on.
                        STATE = PEN_STATE;
                        if (IS_MUSIC) {
                            playMusic(copy_ID);
                        }
                    }
                    get_KEY = 0;
                    break;
                // 原地复活或进入商城
                case ST_27_IF:
                    if (get_KEY == key_LEFT_SOFT) {
                        if(IF_STATE==0){
                            // backlife is 1 after a revive and 100 on the other paths. RMS_4 is
                            // spent and saved only without is_BBX, but the revive happens either
                            // way.
                            backlife=1;
                            if (!SendMessage.is_BBX) {
                                if (SendMessage.RMS_4 >= 1) {
                                    SendMessage.RMS_4 -= 1;
                                    SendMessage.DataSave();
                                }
                            }
                            System.out.println("原地复活");
                            STATE=ST_12_PLAYER_START_GAME;
                        }else{
                            backlife=100;
                            System.out.println("进入商城");
                            SendMessage.prop = 3;
                            show = 0;
                            pay = parseTxt(Str_Pro[SendMessage.prop + 1], SCREEN_W-80, font, '\n');
                            moveLine = 0;
                            RIGHT_ID = false;
                            LEFT_ID = true;
                            // Saving 27 makes the shop's -7 return to this choice. prop 3 shows
                            // Str_Pro[4], wrapped at SCREEN_W - 80 here rather than - 40.
                            BREAK_COPY_STATE=STATE;
                            STATE = ST_22_GAME_PROP;
                        }
                    }else if (get_KEY == key_RIGHT_SOFT) {
                        backlife=100;
                        STATE = ST_12_PLAYER_START_GAME;
                    }

                    get_KEY = 0;

                    break;
                }
            }
        }
    }

    /*
     * 游戏画面
     */

	void LoadingScene() {
		// LevelsDigitalNum is 1-based, while the arrays from initData are [4][3][4], so IN_MAP
		// must be 0..3, options 0..2 and LevelsDigitalNum 1..4. A locked level leaves Img_Scene1
		// null.
		if (boolean_lock[IN_MAP][options][LevelsDigitalNum - 1]) {
			//makeUp the img_scene1
			Img_Scene1 = loadImage("/scene1" + scene_bg[IN_MAP] + ".png");
		} else {
			Img_Scene1 = null;
		}
	}
	public static void initData() {
		// Four maps of 3 by 4 levels. Only map 0 and its first level start unlocked.
		// copyLevelsDigitalNum starts at 1 because level numbers are 1-based.
		boolean_lock = new boolean[4][3][4];
		boolean_maplock = new boolean[4];
		copy_end_Num = new int[4][3][4];
		boolean_maplock[0] = true;
		boolean_lock[0][0][0] = true;
		copyOptions = 0;
		copyLevelsDigitalNum = 1;
	}
	protected void paint(Graphics g) {
		DefaultVirtualDevice.smoothScale = true;
		if (is_jhts) {
			try {
				// The spt1 null check gates loading of all three sprites, so they are created
				// together only once.
				if (spt1 == null) {
					jhjx = Image.createImage("/3.png");
					String[] path1 = { "scene1.png", "house.png", "j0.png",
							"j1.png", "j2.png", "j3.png", "3.png", "2.png",
							"1.png" };
					Animation playerAni1 = new Animation(path1);
					LoadAnimation(playerAni1, "jihuo1.dat");

					spt1 = new Sprite();
					spt1.iniLight(playerAni1);
					String[] path2 = { "1.png", "1-2.png", "1-3.png", "2.png",
							"2-2.png", "2-3.png" };
					Animation playerAni2 = new Animation(path2);
					LoadAnimation(playerAni2, "jihuo1-1.dat");

					spt2 = new Sprite();
					spt2.iniLight(playerAni2);

					String[] path3 = { "14.png", "8.png", "9.png", "7.png",
							"11.png", "10-2.png", "11-2.png", "12.png",
							"12-2.png", "13.png", "13-2.png", "5.png", "4.png",
							"6.png", "10.png", };
					Animation playerAni3 = new Animation(path3);
					LoadAnimation(playerAni3, "jihuo2.dat");
					spt3 = new Sprite();
					spt3.iniLight(playerAni3);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			if (img_gm == null) {
				try {
					img_gm = Image.createImage("img_gm.png");
					img_qx = Image.createImage("img_qx.png");
				} catch (Exception e) {
				}
			}

			switch (injh) {
			case 0:
				drawAction(g, spt1, true, 226, 160, 0, false);
				// spt2 and the jhjx image appear only after spt1's action has finished.
				if (spt1.isActionOver) {
					drawAction(g, spt2, true, 332, 117, 0, true);
					g.drawImage(jhjx, 355, 275, Graphics.LEFT | Graphics.TOP);
				}
				break;

			case 1:
				drawAction(g, spt3, true, 222, 179, 0, true);
				g.drawImage(img_gm, 52, 262, 0);
				g.drawImage(img_qx, 324, 262, 0);
				break;

			default:
				break;
			}
		} else if (CGvisible) {
			try {
				// paint_CG returning true ends the CG. If it throws, CGvisible stays true, so the
				// CG is retried on the next frame and cg is kept.
				CGvisible = cg.paint_CG(g, SCREEN_W, SCREEN_H) == true ? false
						: true;
			} catch (Exception e) {
			}
			if (!CGvisible) {
				cg = null;
			}
		} else {
			switch (STATE) {
			// State 0 draws nothing. It only preselects the continue entry when enough has been
			// recorded and a save exists, then hands over to the title state on the next frame.
			case ST_0_CG:
				if ((SendMessage.RMS_5 >= (SendMessage.MessageNum[5])) && is_Continue) {
					options = 1;
				} else {
					options = 0;
				}				
				STATE = ST_1_TITLE_MENU;
				break;
			case ST_1_TITLE_MENU:		
				drawTITLE_MENU(g);
				break;
			case ST_2_START_GAME:

				drawSTART_GAME(g);
				break;

			case ST_3_CONTINUE_GAME:

				drawCONTINUE_GAME(g);
				break;
			case ST_4_SET_MUSIC:

				drawSET_MUSIC(g);
				break;
			case ST_5_HELP:
				drawHELP_OR_ABOUT(g);
				break;
			case ST_6_ABOUT:
				drawHELP_OR_ABOUT(g);
				break;
			case ST_7_GUIT_GAME:

				drawGUIT_GAME(g);
				break;
			case ST_8_CHOICE_GAME_MAP:

				drawCHOICE_GAME_MAP(g);
				break;
			case ST_9_CHOICE_GAME_SCENE:

				drawCHOICE_GAME_SCENE(g);
				break;
			case ST_10_GAME_TIP:

				drawGAME_TIP(g);
				break;
			case ST_11_GAME_RUN:

				drawGAME_RUN(g);
				break;
			case ST_12_PLAYER_START_GAME:

				drawPLAYER_START_GAME(g);
				break;
			case ST_13_ASK_GUIT_GAME:

				drawASK_GUIT_GAME(g);
				break;
			case ST_14_ASK_BACK_TITLE:

				drawASK_BACK_TITLE(g);
				break;
			case ST_15_GAME_PAUSE:

				drawGAME_PAUSE(g);
				break;
			case ST_16_GAME_SUCCESS:

				drawGAME_SUCCESS(g);
				break;
			case ST_17_GAME_SUCCESS_PAUSE:

				drawGAME_SUCCESS_PAUSE(g);
				break;
			case ST_18_GAME_FAIL:

				drawGAME_FAIL(g);
				break;
			case ST_19_GAME_LOADING:
				System.out.println("加载");
				drawGAME_LOADING(g);
				break;
			case ST_20_GAME_MENU:

				drawGAME_MENU(g);
				break;
			case ST_21_GAME_SMS:

				drawGAME_SMS(g);
				break;
			case ST_22_GAME_PROP:

				drawGAME_PROP(g);
				break;

			case ST_23_GAME_LOADING_RUN:

				drawGAME_LOADING_RUN(g);
				break;
			case ST_24_GAME_LOADING_MENU:

				drawGAME_LOADING_MENU(g);
				break;
			case ST_25_EXIT_URL:

				drawURL_EXIT(g);
				break;
			case ST_26_PHONE:

				drawPHONE(g);
				break;
			case ST_27_IF:

				drawGAME_FUHO(g);
				break;
			case ST_28_DLB:
									
				drawdlb(g);
				break;
			}
			// These overlays are drawn after the state screen so they cover it. The is_dlb popup
			// is drawn last and sits on top of everything.
			if (IS_PAUSE) {
				drawPHONE(g);
			}if (is_dlb) {
				try {
					if (tc==null) {
						tc = Image.createImage("/tc.png");
						lingqu = Image.createImage("/lingqu.png");
						tuichu = Image.createImage("/tuichu.png");
					}
				} catch (Exception e) {
				}
				g.drawImage(tc, SCREEN_W/2, SCREEN_H/2-tc.getHeight()/2-19, Graphics.TOP|Graphics.HCENTER);
				g.drawImage(lingqu, 177, 187, 0);
				g.drawImage(tuichu,400,30, 0);
			}
		}
	}
	public static Image loadImage(String path) {
		Image image;
		try {   
			image = Image.createImage(path);
		} catch (Exception ce) {
			ce.printStackTrace();
			// Falls back to a blank 2 by 2 image when createImage throws an Exception, so callers
			// get an image instead of null.
			image = Image.createImage(2, 2);
			
		}
		return image;
	
	}
	
	//横屏提示
	public void drawTIP(Graphics g) {
		// Width and height are swapped because this tip is drawn while the screen is still
		// upright, before the player turns it.
		g.setClip(0, 0, SCREEN_H, SCREEN_W);
		g.setColor(0);
		g.fillRect(0, 0, SCREEN_H, SCREEN_W);
		drawString(g, "此游戏需要横屏操作，", SCREEN_H >> 1, (SCREEN_W >> 1)
				- FONT_H * 2, Graphics.TOP | Graphics.HCENTER, 0, 0xffffffff);
		drawString(g, "请将手机旋转90度！", SCREEN_H >> 1, (SCREEN_W >> 1)
				- FONT_H, Graphics.TOP | Graphics.HCENTER, 0, 0xffffffff);
		drawString(g, "按任意键继续", SCREEN_H >> 1, (SCREEN_W >> 1) + FONT_H,
				Graphics.TOP | Graphics.HCENTER, 0, 0xffffffff);
	}

	public static Image loadImage(int w, int h) {
		Image image;
		try {
			image = Image.createImage(w, h);
		} catch (Exception ce) {
			ce.printStackTrace();
			image = Image.createImage(2, 2);
		}
		return image;
	}
	
	public static boolean is_null(Image Img_) {
		boolean b = false;
		if (Img_ == null) {
			b = true;
			System.out.println("图片为空！");
		}
		
 		return b;
	}

	//---------------------------------------------------------------画CG------------------------------------------------------------
	public void setClip(Graphics g) {
		g.setClip(0, 0, SCREEN_W, SCREEN_H);
	}

	// 设置全屏颜色
	public void FullScreen(Graphics g, int color) {
		// The clip is reset first so that a clip left over from earlier drawing cannot shrink the
		// fill.
		setClip(g);
		g.setColor(color);
		g.fillRect(0, 0, SCREEN_W, SCREEN_H);
	}
	private void drawCG(Graphics g) {
		FullScreen(g, 0x000000);
		g.drawImage(Img_CG[1], SCREEN_W - Img_CG[1].getWidth(), SCREEN_H
				- Img_CG[1].getHeight(), Graphics.LEFT | Graphics.TOP);
		g.drawImage(Img_CG[4],  SCREEN_W - Img_CG[1].getWidth(), 148,
				Graphics.LEFT | Graphics.TOP);
		g.drawImage(Img_CG[3], SCREEN_W, 150, Graphics.RIGHT | Graphics.TOP);
		g.drawImage(Img_CG[2], SCREEN_W, SCREEN_H, Graphics.RIGHT
				| Graphics.BOTTOM);
		g.drawImage(Img_CG[0], 0, CGY0, Graphics.LEFT | Graphics.TOP);//鸟
		// CG stops at 100, so once the intro ends the final bobbing branch runs every frame.
		if (CG < 100) {
			CG++;
		} else {
			CG = 100;
		}

		// CGY0 starts at -160. It gains 20 on frames 1 to 8 (reaching 0), loses 10 on frames 10 to
		// 12 (-30), gains 15 on 14 and 15 (0), loses 10 on 17 and 18 (-20), and gains 20 on frame
		// 20 (0). Frames 9, 13, 16, 19 and 21 to 24 leave it unchanged, so a change to any bound
		// moves where the image settles.
		if (CG <= 24) {
			g.drawImage(Img_CG[4],  SCREEN_W - Img_CG[1].getWidth(), 148,
					Graphics.LEFT | Graphics.TOP);
			g.drawImage(Img_CG[3], SCREEN_W, 150, Graphics.RIGHT | Graphics.TOP);
			g.drawImage(Img_CG[2], SCREEN_W, SCREEN_H, Graphics.RIGHT
					| Graphics.BOTTOM);
			g.drawImage(Img_CG[0], 0, CGY0, Graphics.LEFT | Graphics.TOP);
			if (CG <= 8) {
				CGY0 += 20;
			} else if (CG > 9 && CG < 13) {
				CGY0 -= 10;
			} else if (CG > 13 && CG < 16) {
				CGY0 += 15;
			} else if (CG > 16 && CG < 19) {
				CGY0 -= 10;
			} else if (CG > 19 && CG < 21) {
				CGY0 += 20;

			}
		} else if (CG > 24 && CG < 32) {
			
			//小鸟飞天动画
			g.drawImage(Img_CG[5], CGX1, CGY1, Graphics.LEFT
					| Graphics.TOP);//鸟
			g.drawImage(Img_CG[4], SCREEN_W - Img_CG[1].getWidth(), 148,
					Graphics.LEFT | Graphics.TOP);
			g.drawImage(Img_CG[3], SCREEN_W, 150, Graphics.RIGHT | Graphics.TOP);
			g.drawImage(Img_CG[2], SCREEN_W, SCREEN_H, Graphics.RIGHT
					| Graphics.BOTTOM);
			g.drawImage(Img_CG[0], 0, CGY0, Graphics.LEFT | Graphics.TOP);
			CGY1 -= 10;
			CGX1 += 3;
		} else if ((CG >= 32) && CG < 42) {
			//小鸟坠落动画
			g.drawImage(Img_CG[4], SCREEN_W - Img_CG[1].getWidth(), 148,Graphics.LEFT | Graphics.TOP);
			// The order of the draw calls sets which scenery layer covers the bird. Moving the
			// bird's drawImage changes what hides it.
			g.drawImage(Img_CG[6], CGX1, CGY1, Graphics.LEFT
					| Graphics.TOP);//鸟
			g.drawImage(Img_CG[3], SCREEN_W, 150, Graphics.RIGHT | Graphics.TOP);
			g.drawImage(Img_CG[2], SCREEN_W, SCREEN_H, Graphics.RIGHT
					| Graphics.BOTTOM);
			g.drawImage(Img_CG[0], 0, CGY0, Graphics.LEFT | Graphics.TOP);
			CGY1 += 15;
			CGX1 += 15;
		}
		//小鸟上升动画
			else if ((CG >= 42) && (CG < 53)) {
			g.drawImage(Img_CG[4], SCREEN_W - Img_CG[1].getWidth(), 148,Graphics.LEFT | Graphics.TOP);
			g.drawImage(Img_CG[7], CGX1, CGY1, Graphics.LEFT
					| Graphics.TOP);//鸟
			g.drawImage(Img_CG[3], SCREEN_W, 150, Graphics.RIGHT | Graphics.TOP);
			g.drawImage(Img_CG[2], SCREEN_W, SCREEN_H, Graphics.RIGHT
					| Graphics.BOTTOM);
			g.drawImage(Img_CG[0], 0, CGY0, Graphics.LEFT | Graphics.TOP);
			CGY1 -= 20;
			CGX1 -= 8;
		} else if ((CG >= 53) && CG < 64) {
			g.drawImage(Img_CG[4], SCREEN_W - Img_CG[1].getWidth(), 148,
					Graphics.LEFT | Graphics.TOP);
			g.drawImage(Img_CG[3], SCREEN_W, 150, Graphics.RIGHT | Graphics.TOP);
			g.drawImage(Img_CG[7], CGX1, CGY1, Graphics.LEFT
					| Graphics.TOP);//鸟
			g.drawImage(Img_CG[2], SCREEN_W, SCREEN_H, Graphics.RIGHT
					| Graphics.BOTTOM);
			g.drawImage(Img_CG[0], 0, CGY0, Graphics.LEFT | Graphics.TOP);
			// CGY3 is advanced before it is used, so over frames 53 to 63 it runs 7, 13, 19, 25,
			// 31, 0, 6, 12, 18, 24, 30, and the bird drops by CGY3 + 8 each frame: 15, 21, 27, 33,
			// 39, then 8, 14 and so on.
			if (CGY3 + 8 < 36) {
				CGY3 += 6;
			} else {
				CGY3 = 0;
			}
			CGY1 += (CGY3 + 8);
			CGX1 -= (CGY3 + 3);
		} else if ((CG >= 64) && (CG < 81)) {//小鸟展翅动画
			g.drawImage(Img_CG[4], SCREEN_W - Img_CG[1].getWidth(), 148,
					Graphics.LEFT | Graphics.TOP);
			g.drawImage(Img_CG[3], SCREEN_W, 150, Graphics.RIGHT | Graphics.TOP);
			g.drawImage(Img_CG[8], CGX1, CGY1, Graphics.LEFT
					| Graphics.TOP);//鸟
			g.drawImage(Img_CG[2], SCREEN_W, SCREEN_H, Graphics.RIGHT
					| Graphics.BOTTOM);
			g.drawImage(Img_CG[0], 0, CGY0, Graphics.LEFT | Graphics.TOP);
			CGY1 -= 20;
			CGX1 += 4;
		} else if ((CG >= 81) && (CG < 100)) {
			g.drawImage(Img_CG[4], SCREEN_W - Img_CG[1].getWidth(), 148,
					Graphics.LEFT | Graphics.TOP);
			g.drawImage(Img_CG[3], SCREEN_W, 150, Graphics.RIGHT | Graphics.TOP);

			g.drawImage(Img_CG[2], SCREEN_W, SCREEN_H, Graphics.RIGHT
					| Graphics.BOTTOM);
			g.drawImage(Img_CG[8], CGX1, CGY1, Graphics.LEFT
					| Graphics.TOP);//鸟
			g.drawImage(Img_CG[0], 0, CGY0, Graphics.LEFT | Graphics.TOP);
			CGY1 += 9;
			CGX1 += 3;
		} else if (CG >= 100) {
			g.drawImage(Img_CG[4], SCREEN_W - Img_CG[1].getWidth(), 148,
					Graphics.LEFT | Graphics.TOP);
			g.drawImage(Img_CG[3], SCREEN_W, 150, Graphics.RIGHT | Graphics.TOP);

			g.drawImage(Img_CG[2], SCREEN_W, SCREEN_H, Graphics.RIGHT
					| Graphics.BOTTOM);
			g.drawImage(Img_CG[8], CGX1, CGY1, Graphics.LEFT
					| Graphics.TOP);//鸟
			g.drawImage(Img_CG[0], 0, CGY0, Graphics.LEFT | Graphics.TOP);
			// CGY2 == 0 moves the bird up 2 px per frame until it reaches SCREEN_H - height - 40.
			// CGY2 == 1 then moves it down until SCREEN_H - height - 10, giving a steady 30 px
			// bob.
			if (CGY2 == 0) {
				if (CGY1 > SCREEN_H - Img_CG[8].getHeight() - 40) {
					CGY1 -= 2;
				} else {
					CGY2 = 1;// 向下运动
				}

			} else if (CGY2 == 1) {
				if (CGY1 < SCREEN_H - Img_CG[8].getHeight() - 10) {
					CGY1 += 2;
				} else {
					CGY2 = 0; // 向上运动
				}
			}
		}
		// A tenth CG image is optional and is drawn only when present.
		if(Img_CG.length>9 &&Img_CG[9]!=null)
		g.drawImage(Img_CG[9], 0, SCREEN_H, Graphics.BOTTOM|Graphics.LEFT);

		g.drawImage(Img_TitleArrow, SCREEN_W - 115, 70, Graphics.LEFT
				| Graphics.TOP);
		// Transform 3 is TRANS_ROT180 and anchor 20 is TOP | LEFT, so the arrow appears a second
		// time, upside down.
		g.drawRegion(Img_TitleArrow, 0, 0, Img_TitleArrow.getWidth(),
				Img_TitleArrow.getHeight(), 3, SCREEN_W - 150,
				SCREEN_H - 117, 20);

		if (options == 0) {
			if(SendMessage.is_BBX){
				g.drawImage(Img_Menu[0], SCREEN_W - 160, SCREEN_H - 190, 20);
			}else{
			g.drawImage(Img_NewGame, SCREEN_W - 150, SCREEN_H - 190, 20);
			}
		} else {
			g.drawImage(Img_Menu[options], SCREEN_W - 160, SCREEN_H - 190, 20);
		}
	}

	
	// --------------------------------------------------------------画主界面--------------------------------------------------------------

	public void drawTITLE_MENU(Graphics g) {
		if (Img_Title == null) {
			Img_Title = loadImage("/cover.png");
		}
		g.drawImage(Img_Title, 0, 0, Graphics.LEFT | Graphics.TOP);
		// temp cycles through 0..8, so guang[temp / 3] indexes 0..2 and guang needs at least 3
		// images.
		temp++;
		if (temp >= 9) {
			temp = 0;
		}
		// 光效每3帧换一张
		g.drawImage(guang[temp / 3], rankItem.x - 30, rankItem.y - 28, 0);
		soundItem.paint(g);
		helpItem.paint(g);
		startItem.paint(g);
		fmscItem.paint(g);
		// is_Continue is only ever set to true here, never cleared.
		if (SendMessage.RMS_5 == 1) {
			is_Continue = true;
		}
		if (is_Continue) {
			continueItem.paint(g);
		} else {
			g.drawImage(Img_con, continueItem.x, continueItem.y, 0);
		}
		try {
			if (dlbtb == null) {
				dlbtb = new Image[3];
				for (int i = 0; i < dlbtb.length; i++) {
					dlbtb[i] = Image.createImage("/dlbtb" + i + ".png");
				}
			}
		} catch (Exception e) {
		}
		// indlb1 advances every second frame, so the badge cycles dlbtb 1, 2, 1, 0 with each image
		// held for 2 frames. On the very first frame indlb1 is still 0 and nothing is drawn.
		indlb++;
		if (indlb % 2 == 0) {
			indlb1++;
		}
		if (indlb1 != 0) {
			switch (indlb1 % 4) {
			case 0:
				g.drawImage(dlbtb[0], 0, 0, 0);
				break;
			case 1:
				g.drawImage(dlbtb[1], 0, 0, 0);
				break;
			case 2:
				g.drawImage(dlbtb[2], 0, 0, 0);
				break;
			case 3:
				g.drawImage(dlbtb[1], 0, 0, 0);
				break;
			default:
				break;
			}
		}
	}
	
	private void drawSTART_GAME(Graphics g) {
		FullScreen(g, 0xffffffff);
	}

	private void drawCONTINUE_GAME(Graphics g) {
		if (is_Continue) {
			is_Continue_STATE = true;
			// DataLoad must run before the copy fields are read, since options and
			// LevelsDigitalNum are taken from them. State 11 is the running game.
			DataLoad();
			options = copyOptions;
			LevelsDigitalNum = copyLevelsDigitalNum;
			Loading(ST_11_GAME_RUN);
		} else {
			if (Img_BackGround == null) {
				Img_BackGround = loadImage("/background.png");
			}
			if (Img_Back == null) {
				Img_Back = loadImage("/back.png");
			}
			g.drawImage(Img_BackGround, 0, 0, Graphics.LEFT | Graphics.TOP);
			g.drawImage(Img_Back, 2, SCREEN_H - Img_Back.getHeight() - 10,
					Graphics.LEFT | Graphics.TOP);
			g.setColor(0x000000);
			g.setFont(font);
			drawString(g, "当前无存档", SCREEN_W >> 1, SCREEN_H >> 1, Graphics.TOP
					| Graphics.HCENTER, 0, 0xffffffff);
		}
	}
	private void drawHELP_OR_ABOUT(Graphics g) {
		FullScreen(g, 0xffffffff);
		// Dropping the title image frees it while help is shown. drawTITLE_MENU reloads it because
		// it checks for null.
		if (Img_Title != null) {
			Img_Title = null;
		}
		if (Img_BackGround == null) {
			Img_BackGround = loadImage("/background.png");
		}
		if (Img_Back == null) {
			Img_Back = loadImage("/back.png");
		}
		g.drawImage(Img_BackGround, 0, 0, Graphics.LEFT | Graphics.TOP);
		fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0xbf000000);
		g.setColor(0x000000);
		g.setFont(font);
		qyhelp.drawHelp(g);
	}

	void drawABOUT(Graphics g) {
		FullScreen(g, 0xffffffff);
		if (Img_Title != null) {
			Img_Title = null;
		}
		if (Img_BackGround == null) {
			Img_BackGround = loadImage("/background.png");
		}
		if (Img_Back == null) {
			Img_Back = loadImage("/back.png");
		}
		g.drawImage(Img_BackGround, 0, 0, Graphics.LEFT | Graphics.TOP);
		g.setColor(0x000000);
		g.setFont(font);
		// Index is options - 2 for options 2 to 4, and options 5 also maps to 2. Any options value
		// below 2 gives a negative index and throws.
		g.drawString(helpString[options == 5 ? 2 : options - 2],
				(SCREEN_W >> 1) - 1, (SCREEN_H >> 1) - 80 - 1,
				Graphics.TOP | Graphics.HCENTER);
		g.setColor(0x0000FFFF);
		g.drawString(helpString[options == 5 ? 2 : options - 2],
				SCREEN_W >> 1, (SCREEN_H >> 1) - 80, Graphics.TOP
						| Graphics.HCENTER);
		g.drawImage(Img_Back, 2, SCREEN_H - Img_Back.getHeight() - 10,
				Graphics.LEFT | Graphics.TOP);
	}

    /*
     *
     * 主游戏类---执行游戏
     */

    /**
     * Img_Music is read as four bands, each a quarter of its height. The left 130 px hold the
     * labels and the rest holds the on/off states: band 0 is music off, band 1 music on, band 2
     * sound off and band 3 sound on.
     */
    private void drawSET_MUSIC(Graphics g)
    {
        FullScreen(g, -1);
        if(Img_BackGround==null )
        {
            Img_BackGround= 
                    GM_Canvas.loadImage("/background.png");//初始化背景图
        }
        if(Img_Back==null)
        {
            Img_Back= GM_Canvas.loadImage("/back.png");//初始化返回菜单按钮
        } 
        // Numeric anchors in this class are MIDP Graphics sums: 20 is LEFT|TOP (4|16), 17 is
        // HCENTER|TOP, 36 is LEFT|BOTTOM and 40 is RIGHT|BOTTOM.
        g.setClip(0, 0, SCREEN_W, SCREEN_H);
        g.drawImage(Img_BackGround, 0, 0,Graphics.LEFT|Graphics.TOP);  
        g.drawRegion(Img_Music, 0, 0, 130,Img_Music.getHeight()>>2, 0,
                (GM_Canvas.SCREEN_W-Img_Music.getWidth())>>1, 40, 20);
        g.drawRegion(Img_Music, 0, (Img_Music.getHeight()>>1)+1, 130, Img_Music.getHeight()>>2,
                0,(GM_Canvas.SCREEN_W-Img_Music.getWidth())>>1, (Img_Music.getHeight()>>1)+40, 20);
        //音乐处理
        if(IS_MUSIC)
        {
            // Only the right part of the band is copied, so the label column from the calls above
            // stays untouched.
            g.drawRegion(Img_Music, 130, (Img_Music.getHeight()>>2)+1, 
                    Img_Music.getWidth()-130, Img_Music.getHeight()>>2, 0,
                    ((GM_Canvas.SCREEN_W-Img_Music.getWidth())>>1)+130, 40, 20); 
        }
        else
        {
            g.drawRegion(Img_Music, 130, 0, Img_Music.getWidth()-130, Img_Music.getHeight()>>2, 0,
                    ((GM_Canvas.SCREEN_W-Img_Music.getWidth())>>1)+130, 40, 20);
        }
        //音效处理
        if(IS_WAV)
        {
            g.drawRegion(Img_Music, 130, ((Img_Music.getHeight()>>2)*3)+1, 
                    Img_Music.getWidth()-130, Img_Music.getHeight()>>2, 0,
                    ((GM_Canvas.SCREEN_W-Img_Music.getWidth())>>1)+130, (Img_Music.getHeight()>>1)+40, 20);
        }
        else
        {
            g.drawRegion(Img_Music, 130, (Img_Music.getHeight()>>1)+1, Img_Music.getWidth()-130, Img_Music.getHeight()>>2, 0,
                    ((GM_Canvas.SCREEN_W-Img_Music.getWidth())>>1)+130, (Img_Music.getHeight()>>1)+40, 20);
        }
        // Each clip plus a whole-image draw shifted up one band repaints the label column from the
        // next band down. With a 200 px image, bands are 50 px, the image lands at y=-10, and the
        // clip at y 41..90 shows image rows 51..100.
        g.setClip(((GM_Canvas.SCREEN_W-Img_Music.getWidth())>>1), 41, 130, Img_Music.getHeight()>>2);
        
        g.drawImage(Img_Music, (GM_Canvas.SCREEN_W-Img_Music.getWidth())>>1, 40-(Img_Music.getHeight()>>2),
                Graphics.LEFT|Graphics.TOP);
        
        // Same offset as above, but the clip sits two bands lower, so image rows from 3*h/4+1 show
        // over the second label.
        g.setClip(((GM_Canvas.SCREEN_W-Img_Music.getWidth())>>1), (Img_Music.getHeight()>>1)+40+1, 130, Img_Music.getHeight()>>2);
        
        g.drawImage(Img_Music, (GM_Canvas.SCREEN_W-Img_Music.getWidth())>>1,
                40-(Img_Music.getHeight()>>2), Graphics.LEFT|Graphics.TOP);
        
        g.setClip(0, 0, SCREEN_W, SCREEN_H);
        g.drawImage(Img_Back, 2,SCREEN_H - Img_Back.getHeight()-10, Graphics.LEFT|Graphics.TOP);
        
    }

    /**
     * helpString is indexed options-2, except that options 5 maps to 2. The index stays within
     * 0..2 only for options 2 to 5, so helpString needs at least three entries.
     */
    private void drawGUIT_GAME(Graphics g)
    {
    	int i=2;
        FullScreen(g, -1);
        if(Img_Title!=null)
        {
            // Dropping the title reference lets the image be reclaimed once nothing else holds it.
            Img_Title=null;
        }
        if(Img_BackGround==null)
        {
            Img_BackGround=
            GM_Canvas.loadImage("/background.png");//初始化背景图
        }
        g.drawImage(Img_BackGround, 0, 0, 20);
        GM_Canvas.fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0xbf000000);//背景颜色
        //显示游戏帮助
        g.setColor(0x000000);
        g.setFont(font);
        // This black copy sits one pixel up and left of the coloured text drawn next, so it shows
        // as an edge behind it.
        g.drawString(helpString[(options==5)?2:(options-2)],
                (SCREEN_W>>1)-1,(SCREEN_H>>1)-40-1, 17);
        g.setColor(0x00ffff);
        drawString(g,helpString[(options!=5)?(options-2):i],(SCREEN_W>>1),
                (SCREEN_H>>1)-40, 17,0x00000000,0xffffffff);
        g.setColor(0xffffffff);
        drawString(g,"是", 4,SCREEN_H-4, 36,0x4f6771,0xffffffff);
        drawString(g,"否", SCREEN_W-4,SCREEN_H-4, 40,0x4f6771,0xffffffff);
    } 
    /**
     * Because the background and back button are nulled here, every screen that uses them checks
     * for null and reloads them on its next draw.
     */
    private void drawURL_EXIT(Graphics g)
    {
        //把背景引用释放掉,节约手机内存
        if(Img_BackGround!=null)
        {
            Img_BackGround=null;
        }
        if(Img_Back!=null)
        {
            Img_Back=null;
        }
        //显示退出提示字符
        g.setColor(0x00000000);
        g.fillRect(0, 0, SCREEN_W, SCREEN_H);
        g.setColor(0x00ffffff);
        String SC_str4[]=GM_Canvas.parseTxt(SendMessage.str_Exit, 
            SCREEN_W,smallFont,'\n');
        g.setFont(smallFont);
        // Lines start 20 px above the screen centre and step by FONT_H+5 each.
        for (int i = 0; i < SC_str4.length; i++)
        {
            g.drawString(SC_str4[i], (SCREEN_W>>1), 
                ((SCREEN_H>>1)-20)+(FONT_H+5)*i, 17);
        }
        g.drawString("访问", 4,SCREEN_H-4, 36);
        g.drawString("退出", SCREEN_W-4,SCREEN_H-4, 40);
    }
    private void drawPHONE(Graphics g)
    {
        // While is_break is true nothing is drawn, and the previous frame stays as it was.
        if(is_break==false)
        {
            if(Img_PAUSE==null)
            {
                FullScreen(g, 0x00000000);
                g.setFont(smallFont);
                g.setColor(0xffffffff);
                g.drawString("游戏暂停",SCREEN_W>>1,SCREEN_H>>1,17); 
                g.drawString("返回", SCREEN_W-4,SCREEN_H-4, 40);
            }
            else
            {
                GM_Canvas.fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x8F000000);
                g.drawImage(Img_PAUSE,(SCREEN_W-Img_PAUSE.getWidth())>>
                        1,(SCREEN_H-Img_PAUSE.getHeight())>>1,Graphics.LEFT|Graphics.TOP);
            } 
        }
    } 
    private void drawCHOICE_GAME_MAP(Graphics g)
    {
        FullScreen(g, 0x00000000);
        if(Img_Back==null)
        {
            Img_Back=GM_Canvas.loadImage("/back.png");//初始化返回菜单按钮
        } 
        int x,y,fx,disx,disy;
        x=fx=30;y=5;    
        disx=5; disy=10;    
        // The map grid shows when there is nothing to overwrite. Otherwise the screen asks whether
        // to overwrite the existing save.
        if(SendMessage.is_BBX||is_Continue==false||SendMessage.is_Data==false)
        {
            g.drawImage(Img_Map[4], 0, 0, Graphics.LEFT|Graphics.TOP);
            
            // Img_Map[4] is the background and Img_Map[5] the lock, so the loop covers every entry
            // except the last two. The hard-coded 4 and 5 match this only when the array has six
            // entries.
            for (int i = 0; i < Img_Map.length-2; i++)
            {
                if(is_choice_Map==true)
                {
                    // The selected map is drawn 2 px lower. In every case the lock is drawn 2 px
                    // above the map's top, so it moves with the map.
                    if(i==options)
                    {
                        g.drawImage(Img_Map[i], x, y+2, 0);
                    }
                    else
                    {
                        g.drawImage(Img_Map[i], x, y, 0);
                    }
                }
                else 
                {
                    g.drawImage(Img_Map[i], x, y, 0);
                }
                //是否可以进入
                if(boolean_maplock[i])
                {
                    // A true boolean_maplock entry means the map is open, and the lock image is
                    // drawn only when it is false. Each open map clears is_map_KEY, and nothing
                    // here sets it back to true.
                    GM_Canvas.is_map_KEY=false;
                }
                else
                {
                    if(is_choice_Map==true)
                    {
                        if(i==options)
                        {
                            g.drawImage(Img_Map[5], (x+80), y, 0);//5为锁
                        }
                        else
                         {
                             g.drawImage(Img_Map[5], (x+80), y-2, 0);
                         }
                    }
                    else
                    {
                        g.drawImage(Img_Map[5], (x+80), y-2, 0);
                        }
                }
                x+=Img_Map[i].getWidth()+disx;
                // Two maps per row: after index 1, y moves down one map height plus disy and x
                // returns to fx.
                if(i==1)
                {
                    y+=Img_Map[i].getHeight()+disy; x=fx;
                }
            }
            //返回到主菜单
                g.drawImage(Img_Back, 0,SCREEN_H - Img_Back.getHeight()+10,Graphics.LEFT|Graphics.TOP);
            }
        else
        {
                FullScreen(g, 0x00);
                g.setFont(smallFont);
                g.setColor(0xffffffff);
                int x0=0xffffffff;
                int x1=0xffffffff;
                drawString(g,"已经拥有存档，",SCREEN_W>>1,((SCREEN_H>>1)-FONT_H), 17,
                        0x4f6771,x0);
                drawString(g,"是否覆盖，重新开始？",SCREEN_W>>1,SCREEN_H>>1, 17,
                        0x4f6771,x0);
                drawString(g,"是", 4,SCREEN_H-4, 36,0x4f6771,x1);//是
                drawString(g,"否", SCREEN_W-4,SCREEN_H-4, 40,0x4f6771,x1);//否
        }
    }
    /**
     * options is the difficulty index here, and LevelsDigitalNum is 1-based, so it must be at
     * least 1. Stars come from the stored score: below 20000 gives 0, 20000-29999 gives 1,
     * 30000-49999 gives 2 and 50000 or more gives 3. For example, 35000 gives 2 stars.
     */
    private void drawCHOICE_GAME_SCENE(Graphics g)
    {
        FullScreen(g, 0);
        if(Img_BackGround==null)
        {
            Img_BackGround=GM_Canvas.loadImage("/background.png");//初始化背景图
        }
        if(Img_Back==null)
        {
            Img_Back=GM_Canvas.loadImage("/back.png");//初始化返回菜单按钮
        }
        //星星数判断
                if(copy_end_Num[IN_MAP][options][LevelsDigitalNum-1]>=20000&&
                        copy_end_Num[IN_MAP][options][LevelsDigitalNum-1]<30000)
                {
                    LevelsStartNum=1;
                }
                else if(copy_end_Num[IN_MAP][options][LevelsDigitalNum-1]>=30000&&
                        copy_end_Num[IN_MAP][options][LevelsDigitalNum-1]<50000)
                {
                    LevelsStartNum=2;
                } 
                else if(copy_end_Num[IN_MAP][options][LevelsDigitalNum-1]>=50000)
                {
                    LevelsStartNum=3;  
                }
                else
                {
                    LevelsStartNum=0;
                }
        g.drawImage(Img_BackGround, 0, 0, 20);
        //关卡场景边框
        g.drawImage(Img_GameScene, (SCREEN_W-Img_GameScene.getWidth())>>1, 
                ((SCREEN_W-Img_GameScene.getHeight())>>1)-100,  20);
        //关卡数  LevelsDigitalNum
        drawNumber(g,Img_LevelsDigital,LevelsDigitalNum, 
            ((SCREEN_W-Img_GameScene.getWidth())>>1)+160,
            ((SCREEN_H-Img_GameScene.getHeight())>>1)-11);
        //积分显示
        drawScoreNumber(g, Img_Integral,
              copy_end_Num[IN_MAP][options][LevelsDigitalNum-1],
                  (SCREEN_W>>1)+5, ((SCREEN_H-Img_GameScene.getHeight())>>1)+
                  160+10);
        //星星数显示 LevelsStartNum
        drawLevelsStart(g, Img_LevelsStart, LevelsStartNum,
             ((SCREEN_W-Img_GameScene.getWidth())>>1)+20,((SCREEN_H-
        Img_GameScene.getHeight())>>1)+160,42);
        //返回菜单
        g.drawImage(Img_Back, 2, SCREEN_H-Img_Back.getHeight()-10,20);
        //箭头
        g.drawImage(Img_Arrow, SCREEN_W-Img_Arrow.getWidth()-20, 
                ((SCREEN_H-Img_Arrow.getHeight())>>1)-20, 20);
        //左侧箭头水平镜像绘制
        g.drawRegion(Img_Arrow, 0, 0, Img_Arrow.getWidth(), Img_Arrow.getHeight(),
                2, 20, ((SCREEN_H-Img_Arrow.getHeight())>>1)-20, 20);
        if(boolean_maplock[IN_MAP]&&boolean_lock
                [IN_MAP][options][LevelsDigitalNum-1])
        {
            // The preview is loaded only once and kept. When IN_MAP changes it must be set back to
            // null, or the old map's picture stays. With scene_bg[IN_MAP] = 2 the path is
            // "/scene12.png".
            if(Img_Scene1==null)
            {
                Img_Scene1=GM_Canvas.loadImage("/scene1"+scene_bg[IN_MAP]+".png");
            }
            g.drawImage(Img_Scene1, (SCREEN_W>>1)-82, (SCREEN_H>>1)-64, 20);
            g.setColor(0);
            g.drawRect((SCREEN_W>>1)-82,(SCREEN_H>>1)-64,
                    160,80);
        }
        setClip(g);
        g.drawImage(Img_Difficulty[options],
                GM_Canvas.SCREEN_W-Img_Difficulty[GM_Canvas.options].getWidth()-20,
                GM_Canvas.SCREEN_H-Img_Difficulty[GM_Canvas.options].getHeight()-5, 20);
    }
    private void drawGAME_TIP(Graphics g)
    {
        // Cached the same way. With scene_bg[IN_MAP] = 2 this loads "/scene2.png".
        if(Img_Scene==null)
        {
            Img_Scene=
                GM_Canvas.loadImage("/scene"+GM_Canvas.scene_bg[GM_Canvas.IN_MAP]+".png");//所选大地图对应游戏背景
        }
        FullScreen(g, 0);
        g.setColor(0xff0000);
        g.setFont(font);
        g.drawImage(Img_Scene, 0, 0, 20);
        e_Map.drawMap(g, Map.Map_S_X, Map.Map_S_Y, 20);
        g.drawImage(Img_House, Map.Map_S_X,
                    Map.Map_S_Y+GM_Canvas.Map_S_Y-Img_House.getHeight()+22, 20);
        setClip(g);
        g.setColor(0x71,0x71,0x6e); //阴影颜色
        g.fillArc(Role.Role_S_X - Role.Role_S_W, Role.Role_S_Y
                        + Role.Role_S_H - 8, 18, 8, 0, 360); //阴影
        Spr.sprite_setAction(Role.Role_State,
                GM_Canvas.StartFram,Sprite_dir,is_Cycle_Fram,is_Back_Fram);
        Spr.setDir(Sprite_dir);
        if(SendMessage.RMS_6>0&&SendMessage.is_BBX==false)
        {
            Spr.drawSprite(g,Role.Role_S_X,Role.Role_S_Y,is_Cycle_Fram,is_Flip_XFram,is_Flip_YFram, Img_Role);
        }
        else
        {
            Spr.drawSprite(g,Role.Role_S_X,
                    Role.Role_S_Y+12,is_Cycle_Fram,is_Flip_XFram,is_Flip_YFram, Img_Role);
        }
        // The tile column is multiplied before the division by tileWSize, or the fraction would
        // truncate to 0. With a progress bar 120 px wide, column 25 and tileWSize 100, the marker
        // sits 100*25/100 = 25 px along.
        g.drawImage(Img_LoadChicken,Img_Life.getWidth()+70+
                (Img_Progress.getWidth()-20)*((Role.Role_S_X-Map.Map_S_X)/e_Map.tileW)/
                e_Map.tileWSize, 10, 20);
        g.drawImage(Img_Progress,Img_Life.getWidth()+70,6, 20);
        if(SendMessage.is_BBX==false)
        {
            //绘制道具图标
            g.drawImage(Img_Prop, 2, SCREEN_H-Img_Prop.getHeight()-2, 20);
        
        g.drawImage(Img_By,Img_Prop.getWidth(), SCREEN_H-Img_By.getHeight()-2, 20);
                drawNumber(g, GM_Canvas.Img_Timer,SendMessage.RMS_2,
                    Img_Prop.getWidth()+Img_By.getWidth()+2,
                    SCREEN_H-Img_Timer.getHeight()-2);
        //绘制商城--Shop
        try 
        {
              // dlbtb is assigned before its images load, so loading is tried only once. A load
              // exception is dropped silently.
              if(dlbtb==null)
               {
                dlbtb=new Image[3];
                for(int i=0;i<dlbtb.length;i++)
                {
                    dlbtb[i]=Image.createImage("/dlbtb"+i+".png");
                }
               }
             } 
        catch (Exception e) 
            {
                   
            }
        // indlb advances every frame and indlb1 every second frame. Frames then cycle 0,1,2,1,
        // each shown for two frames, and nothing is drawn while indlb1 is still 0.
        indlb++;
        if(indlb%2==0)
        {
            indlb1++;
        }
        if(indlb1!=0)
        {
        
        switch (indlb1%4) {
		case 0:
             g.drawImage(dlbtb[0],GM_Canvas.SCREEN_W-dlbtb[0].getWidth()-5,Img_Shop_Icon.getHeight()+5+10, 0);
			break;
        case 1:g.drawImage(dlbtb[1],GM_Canvas.SCREEN_W-dlbtb[0].getWidth()-5,Img_Shop_Icon.getHeight()+5+10, 0);
			break;
        case 2:g.drawImage(dlbtb[2],GM_Canvas.SCREEN_W-dlbtb[0].getWidth()-5,Img_Shop_Icon.getHeight()+5+10, 0);
			break;
        case 3:g.drawImage(dlbtb[1], GM_Canvas.SCREEN_W-dlbtb[0].getWidth()-5,Img_Shop_Icon.getHeight()+5+10, 0);
			break;
		default:
			break;
		}
    }    
        g.drawImage(Img_Shop_Icon,GM_Canvas.SCREEN_W-
                Img_Shop_Icon.getWidth()-2,2, 20);
        // temp cycles 0..8, so guang[temp/3] shows entries 0, 1 and 2 for three frames each. guang
        // needs at least three images.
        temp++;
        if(temp >= 9 )
        {
            temp=0;
        }
        g.drawImage(guang[temp/3], 440, -30, Graphics.HCENTER
                |Graphics.TOP);
        //绘制游戏暂停按钮
        g.drawImage(Img_Pause,GM_Canvas.SCREEN_W-
                Img_Pause.getWidth()-2,GM_Canvas.SCREEN_H-
                Img_Pause.getHeight()-2, 20);
            //绘制第二个道具图标及数量
            int px=2;
            int py=70;
            int I_W=Img_By.getWidth();
            g.drawImage(Img_Prop11,px,py, 0);
            g.drawImage(Img_By,px+Img_Prop11.getWidth(),97, 0);
            drawNumber(g, GM_Canvas.Img_Timer,SendMessage.RMS_4,
                px+Img_Prop11.getWidth()+I_W+2,92);
        }
        else
        {
            g.drawImage(Img_Pause,GM_Canvas.SCREEN_W-
                Img_Pause.getWidth()-10,6, 20);
        }
        //生命值
        g.drawImage(Img_Life, 10, 6, 20);
        drawNumber(g, Img_LifeNum,
                                    Role.Role_Life,Img_Life.getWidth()+15, 13); 
        //时间
        drawTimerNumber(g, Img_Timer,
            (int)GM_Canvas.Game_E_M_timer, 10,Img_Life.getHeight()+10);
        
        // The colon goes two tenths of the timer strip's width past the minutes, and the seconds
        // start at three tenths.
        g.drawImage(Img_Colon,Img_Timer.getWidth()*2/10+14
            ,Img_Life.getHeight()+14, 20);
        drawTimerNumber(g, Img_Timer,
            (int)GM_Canvas.Game_E_S_timer,Img_Timer.getWidth()*3/10+10
            ,Img_Life.getHeight()+10);
         
        //绘制游戏提示
        //屏幕做灰色处理
        GM_Canvas.fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0xbf000000);
        // Tip 0 is chosen when level run_tip1 is unlocked on any of the three difficulties.
        // Otherwise tip 1 is chosen when run_tip2 is unlocked on any of them, and tip 2 in all
        // other cases. The first test that matches wins.
        if((boolean_lock[IN_MAP][0][run_tip1] ||
                 boolean_lock[IN_MAP][1][run_tip1] ||
                 boolean_lock[IN_MAP][2][run_tip1]))
        {
        	
            drawTip(0,g);
            
        }
        else if((boolean_lock[IN_MAP][0][run_tip2] ||
                 boolean_lock[IN_MAP][1][run_tip2] ||
                 boolean_lock[IN_MAP][2][run_tip2])&&
              !(boolean_lock[IN_MAP][0][run_tip1] ||
                 boolean_lock[IN_MAP][1][run_tip1] ||
                 boolean_lock[IN_MAP][2][run_tip1]))
        {
        	
            drawTip(1,g);
            
        }
        else
        {
        	
            drawTip(2,g);
            
        }
    }
    
    
    
    /**
     * This draws the same layout as drawTip(0).
     */
    public void drawHelpTip(Graphics g)
    {
    	g.drawImage(
                Img_Tip[5],
        (SCREEN_W>>1)-Img_Tip[5].getWidth()+40,
        (SCREEN_H>>1)-Img_Tip[5].getHeight(),20);//标1a
        g.drawImage(
            Img_Tip[2],SCREEN_W-Img_Tip[2].getWidth()>>1,
            					((SCREEN_H-Img_Tip[2].getHeight())>>1)+20, 20);//标2a
        //第二层
        g.drawImage(Img_Tip[1],(SCREEN_W>>1)+Img_Tip[1].getWidth(),
        (SCREEN_H>>1)-Img_Tip[5].getHeight()+
             (Img_Tip[5].getHeight()-Img_Tip[1].getHeight()),20);//标3a
        //提示
        g.drawImage(Img_Tips[2], SCREEN_W-Img_Tips[2].getWidth()>>1, SCREEN_H-Img_Tips[2].getHeight()-10, 20);
    }
    
    
    public void drawTip(int index,Graphics g)
    {
        if(index==0)
        {
        	 
             //第一层
             g.drawImage(
                    Img_Tip[5],
            (SCREEN_W>>1)-Img_Tip[5].getWidth()+40,
            (SCREEN_H>>1)-Img_Tip[5].getHeight(),20);//标1
            // Shift binds more loosely than minus, so SCREEN_W-w>>1 means (SCREEN_W-w)>>1, which
            // centres the image horizontally.
            g.drawImage(
                Img_Tip[2],SCREEN_W-Img_Tip[2].getWidth()>>1,
                    ((SCREEN_H-Img_Tip[2].getHeight())>>1)+20, 20);//标2
            //第二层
            g.drawImage(Img_Tip[1],(SCREEN_W>>1)+Img_Tip[1].getWidth(),
            (SCREEN_H>>1)-Img_Tip[5].getHeight()+
                 (Img_Tip[5].getHeight()-Img_Tip[1].getHeight()),20);//标3
            
            g.drawImage(Img_Tips[2], SCREEN_W-Img_Tips[2].getWidth()>>1, SCREEN_H-Img_Tips[2].getHeight()-10, 20);
        }
        else if(index==1)
        {
            g.drawImage(Img_Tip[4],SCREEN_W-Img_Tip[4].getWidth()>>1,40, 20);//标
            
            g.drawImage(
            Img_Tip[3],(SCREEN_W>>1)-Img_Tip[3].getWidth()-60,
            ((SCREEN_H>>1)+20), 20);//标第一
            g.drawImage(
                Img_Tip[0],(SCREEN_W>>1)-10,
            (SCREEN_H>>1), 20);//标第二
            
            g.drawImage(
                Img_Tip[1],(SCREEN_W>>1)+Img_Tip[0].getWidth()+10,
            (SCREEN_H>>1)+45, 20);//标第三
            
            g.drawImage(Img_Tips[1], SCREEN_W-Img_Tips[1].getWidth()>>1, SCREEN_H-Img_Tips[1].getHeight()-10, 20);
        }
        else 
        {
            g.drawImage(
                    Img_Tip[0],(SCREEN_W>>1)-Img_Tip[0].getWidth()-20,
            (SCREEN_H>>1)-Img_Tip[0].getHeight(),20);//标第一
            
            g.drawImage(
            Img_Tip[1],(SCREEN_W>>1)+40,
            (SCREEN_H>>1)-Img_Tip[0].getHeight()+45, 20);//标第二
            
            // (SCREEN_H-h>>1) also parses as (SCREEN_H-h)>>1, so the 20 px is added after the
            // image is centred vertically.
            g.drawImage(
                Img_Tip[2],SCREEN_W-Img_Tip[2].getWidth()>>1,
            (SCREEN_H-Img_Tip[2].getHeight()>>1)+20, 20);//标第三
            
            g.drawImage(Img_Tips[0], SCREEN_W-Img_Tips[0].getWidth()>>1, SCREEN_H-Img_Tips[0].getHeight()-10, 20);
        }
    }

    private void drawGAME_RUN(Graphics g) {
        // Loaded only while null, so after IN_MAP changes Img_Scene must be set back to null or
        // the old scene image stays.
        if (Img_Scene == null) {
            Img_Scene = loadImage("/scene" + scene_bg[IN_MAP] + ".png");
        }
        FullScreen(g, 0);
        g.setColor(0xffffffff);
        g.setFont(font);
        g.drawImage(Img_Scene, 0, 0, Graphics.TOP | Graphics.LEFT);
        setClip(g);
        e_Map.drawMap(g, Map.Map_S_X, Map.Map_S_Y, Graphics.TOP | Graphics.LEFT);
        g.drawImage(Img_House, Map.Map_S_X, Map.Map_S_Y + Map_S_Y - Img_House.getHeight() + 22, Graphics.TOP | Graphics.LEFT);
        setClip(g);
        //绘制阴影
        g.setColor(113, 113, 110);
        // The shadow is drawn before the sprite so the sprite covers it.
        g.fillArc(Role.Role_S_X - Role.Role_S_W, Role.Role_S_Y + Role.Role_S_H - 8, 18, 8, 0, 360);

        Spr.sprite_setAction(Role.Role_State, StartFram, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
        Spr.setDir(Sprite_dir);
        // The sprite is drawn 12 px lower unless RMS_6 > 0 and is_BBX is false.
        if (SendMessage.RMS_6 > 0 && !SendMessage.is_BBX) {
            Spr.drawSprite(g, Role.Role_S_X, Role.Role_S_Y, is_Cycle_Fram,
                    is_Flip_XFram, is_Flip_YFram, Img_Role);
        } else {
            Spr.drawSprite(g, Role.Role_S_X, Role.Role_S_Y + 12, is_Cycle_Fram,
                    is_Flip_XFram, is_Flip_YFram, Img_Role);
        }

        // The marker's x offset is (bar width - 20) * the role's current tile column /
        // e_Map.tileWSize, multiplied before dividing so integer division does not zero it early.
        // Example: bar 120, column 50, tileWSize 200 gives 100 * 50 / 200 = 25.
        g.drawImage(Img_LoadChicken, Img_Life.getWidth() + 70 + (Img_Progress.getWidth()
                - 20) * ((
                Role.Role_S_X - Map.Map_S_X) / e_Map.tileW) / e_Map.tileWSize, 10, Graphics.TOP | Graphics.LEFT);
        g.drawImage(Img_Progress, Img_Life.getWidth() + 70, 6, Graphics.TOP | Graphics.LEFT);
        // When is_BBX is set, only the pause icon is shown at top right, and the prop, shop and
        // lantern icons are skipped.
        if (SendMessage.is_BBX) {
            g.drawImage(Img_Pause, SCREEN_W - Img_Pause.getWidth() - 10, 6, Graphics.TOP | Graphics.LEFT);
        } else {
            g.drawImage(Img_Prop, 2, SCREEN_H - Img_Prop.getHeight() - 2,
                    Graphics.TOP | Graphics.LEFT);
            g.drawImage(Img_By, Img_Prop.getWidth(),
                    SCREEN_H - Img_By.getHeight() - 2, Graphics.TOP | Graphics.LEFT);
            drawNumber(g, Img_Timer, SendMessage.RMS_2,
                    Img_Prop.getWidth() + Img_By.getWidth() + 2,
                    SCREEN_H - Img_Timer.getHeight() - 2);
            try {
                if (dlbtb == null) {
                    dlbtb = new Image[3];
                    for (int i = 0; i < dlbtb.length; i++) {
                        dlbtb[i] = Image.createImage("/dlbtb" + i + ".png");
                    }
                }
            } catch (Exception e) {}
            //灯笼闪图
            indlb++;
            // The lantern frame advances every second call. indlb1 % 4 shows images 0, 1, 2, 1,
            // and nothing is shown while indlb1 is still 0.
            if (indlb % 2 == 0) {
                indlb1++;
            }
            if (indlb1 != 0) {
                switch (indlb1 % 4) {
                    case 0:
                        // Every frame is placed by dlbtb[0]'s width, so all frames share one
                        // anchor.
                        g.drawImage(dlbtb[0], SCREEN_W - dlbtb[0].getWidth() - 5,
                                Img_Shop_Icon.getHeight() + 5 + 10, 0);
                        break;
                    case 1:
                        g.drawImage(dlbtb[1], SCREEN_W - dlbtb[0].getWidth() - 5,
                                Img_Shop_Icon.getHeight() + 5 + 10, 0);
                        break;
                    case 2:
                        g.drawImage(dlbtb[2], SCREEN_W - dlbtb[0].getWidth() - 5,
                                Img_Shop_Icon.getHeight() + 5 + 10, 0);
                        break;
                    case 3:
                        g.drawImage(dlbtb[1], SCREEN_W - dlbtb[0].getWidth() - 5,
                                Img_Shop_Icon.getHeight() + 5 + 10, 0);
                        break;
                    default:
                        break;
                }
            }
            g.drawImage(Img_Shop_Icon, SCREEN_W - Img_Shop_Icon.getWidth() - 2, 2,
                    Graphics.TOP | Graphics.LEFT);
            // temp runs 0..8, so each guang image holds for three calls. Anchor 17 is HCENTER |
            // TOP.
            temp++;
            if (temp >= 9) {
                temp = 0;
            }
            g.drawImage(guang[temp / 3], 440, -30, 17);
            g.drawImage(Img_Pause, SCREEN_W - Img_Pause.getWidth() - 2, SCREEN_H - Img_Pause.getHeight() - 2, Graphics.TOP | Graphics.LEFT);

            int px = 2;
            int py = 70;
            int I_W = Img_By.getWidth();
            g.drawImage(Img_Prop11, px, py, 0);
            g.drawImage(Img_By, Img_Prop11.getWidth() + px, 97, 0);
            drawNumber(g, Img_Timer,
                    SendMessage.RMS_4, Img_Prop11.getWidth() + px + I_W + 2, 92);
        }
        //绘制HP生命信息
        g.drawImage(Img_Life, 10, 6, Graphics.TOP | Graphics.LEFT);
        drawNumber(g, Img_LifeNum, Role.Role_Life, Img_Life.getWidth() + 15, 13);
        //绘制游戏计时
        drawTimerNumber(g, Img_Timer, (int) Game_E_M_timer,
                10, Img_Life.getHeight() + 10);
        // One tenth of Img_Timer's width is taken as one digit cell. The colon goes after two
        // minute cells and the seconds start at cell three. Example: width 100 gives the colon at
        // 34 and the seconds at 40.
        g.drawImage(Img_Colon, Img_Timer.getWidth() * 2 / 10 + 14, Img_Life.getHeight() + 14, Graphics.TOP | Graphics.LEFT);
        drawTimerNumber(g, Img_Timer, (int) Game_E_S_timer, Img_Timer.getWidth() * 3 / 10 + 10, Img_Life.getHeight() + 10);

        // The translucent overlay is drawn last, so it dims everything above it except Img_Run.
        fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0xbf000000);//背景灰色
        g.drawImage(Img_Run, (SCREEN_W - Img_Run.getWidth() >> 1)
                + 20, (SCREEN_H - Img_Run.getHeight() >> 1) + Img_Run.getHeight() - 20, Graphics.TOP | Graphics.LEFT);
    }

	/** 开始游戏 */
	private void drawPLAYER_START_GAME(Graphics g) {
		if (Img_Scene == null) {
			// The scene image is loaded once per null and chosen through scene_bg[IN_MAP].
			Img_Scene = loadImage("/scene" + scene_bg[IN_MAP] + ".png");
		}
		FullScreen(g, 0);
		g.setColor(0xffffff);
		g.setFont(font);

		// 背景
		{
			setClip(g);
			// Three copies at -W, 0 and +W cover the screen for any backImg_X in [-W, W]. Leaving
			// that range snaps it back to 0.
			if (backImg_X < -SCREEN_W) {
				backImg_X = 0;
			} else if (backImg_X > SCREEN_W) {
				backImg_X = 0;
			}
			g.drawImage(Img_Scene, -SCREEN_W + backImg_X, 0, g.TOP | g.LEFT);
			g.drawImage(Img_Scene, 0 + backImg_X, 0, 20);
			g.drawImage(Img_Scene, SCREEN_W + backImg_X, 0, g.TOP | g.LEFT);

		}

		// ############### 画地图 ###################
		setClip(g);
		e_Map.drawMap(g, Map.Map_S_X, Map.Map_S_Y, (g.TOP | g.LEFT));
		g.drawImage(Img_House, Map.Map_S_X, Map.Map_S_Y + Map_S_Y
				- Img_House.getHeight() + 22, g.TOP | g.LEFT);

		// The background drifts left 3 px per frame once the role nears mid-screen, and moves
		// right 6 px while Role_State_boolean1 is at least 40.
		if (Role.Role_S_X > (SCREEN_W >> 1) - e_Map.tileW * 3 && !is_Success
				&& !IS_PAUSE) {
			backImg_X -= 3;
		}
		if (Role_State_boolean1 >= 40 && !IS_PAUSE) {
			backImg_X += 6;
		}

		if (copy_Last1 != 0 && Role.Role_State != 4) {

			// Progress marker: the bar starts at Img_Life width + 70 and uses its width minus 20.
			// For example, with bar width 220, column 50 and tileWSize 100: 200*50/100 = 100 px
			// in.
			g.drawImage(Img_Role_Dead, Img_Life.getWidth() + 70
					+ (Img_Progress.getWidth() - 20)
					* (copy_Last1 - 10) / e_Map.tileWSize + 15, 0,
					g.TOP | g.LEFT);

		}
		if (Role.Role_State == 4 && Role_State_boolean1 >= 40) {
			g.drawImage(Img_LoadChicken, Img_Life.getWidth()
					+ 70
					+ (Img_Progress.getWidth() - 20)
					* (((SCREEN_W >> 1) - e_Map.tileW * 2 - copy_Map_S_X) / e_Map.tileW)
					/ e_Map.tileWSize, 10, g.TOP | g.LEFT);
		} else {
			g.drawImage(Img_LoadChicken, Img_Life.getWidth() + 70
					+ (Img_Progress.getWidth() - 20)
					* ((Role.Role_S_X - Map.Map_S_X) / e_Map.tileW)
					/ e_Map.tileWSize, 10, g.TOP | g.LEFT);
		}
		g.drawImage(Img_Progress, Img_Life.getWidth() + 70, 6, g.TOP | g.LEFT);

		// -100 marks that no heart is placed. Line 192 uses the same rule for the bird.
		if (RandomtaskY != -100) {
			setClip(g);
			Spr_Heart.sprite_setAction(0, 0, Sprite_dir, is_Cycle_Fram,
					is_Back_Fram);
			Spr_Heart.setDir((byte) 0);
			Spr_Heart.drawSprite(g, Map.Map_S_X + Randomtask * e_Map.tileW,
					Map.Map_S_Y + RandomtaskY * e_Map.tileH - 60, is_Cycle_Fram,
					is_Flip_XFram, is_Flip_YFram, Img_Heart);
			setClip(g);
		}

		if (RandomtaskY1 != -100) {
			setClip(g);
			Spr_Bird[0].sprite_setAction(0, 0, Sprite_dir, is_Cycle_Fram,
					is_Back_Fram);
			Spr_Bird[0].setDir((byte) 0);
			Spr_Bird[0].drawSprite(g, Map.Map_S_X + Randomtask1
					* e_Map.tileW, Map.Map_S_Y + RandomtaskY1 * e_Map.tileH
					- 40, is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram,
					Img_Bird[0]);
			setClip(g);
		}
		setClip(g);

		int i;
		/** #################画角色脚部效果######################### */

		// 起跳影子
		if (!IS_PAUSE && Role.Role_State == 2) {
			// Start is a ring buffer. record_start wraps to 0, and a new jump trail overwrites the
			// oldest slot.
			Start[record_start] = new GM_Start(Role.Role_S_X, Role.Role_S_Y
					- Map.Map_S_Y);
			Start[record_start].i = 0;
			record_start++;
			if (record_start >= Start.length) {
				record_start = 0;
			}
		}
		for (i = 0; i < Start.length; i++) {
			if (Start[i] != null) {
				if (!IS_PAUSE) {
					Start[i].j++;
					// Trails scroll with the map only once the role is past mid-screen, because
					// the map holds still before that.
					Start[i].Start_S_X = (Role.Role_S_X - Map.Map_S_X < (SCREEN_W >> 1) ? 0
							: (Map.Map_V0_X - 2))
							+ Start[i].Start_S_X;
				}
				Start[i].drawStart(g, Img_RoleStart, !(IS_PAUSE), Map.Map_S_Y);
				if (!IS_PAUSE) {
					// A trail entry is dropped once it is more than 40 px beyond the role's left
					// side.
					if (-Start[i].Start_S_X > Role.Role_S_X + 40) {
						Start[i] = null;
					}
				}
			}
		}

		/** #####################移动的尘########################### */
		Start2[record_start2] = new GM_Start(Role.Role_S_X, Role.Role_S_Y
				- Map.Map_S_Y);
		Start2[record_start2].i = 0;
		record_start2++;
		if (record_start2 >= Start2.length) {
			record_start2 = 0;
		}
		for (i = 0; i < Start2.length; i++) {
			if (Start2[i] != null) {
				if (!IS_PAUSE) {
					Start2[i].j++;
					Start2[i].Start_S_X = (Role.Role_S_X - Map.Map_S_X < (SCREEN_W >> 1) ? 0
							: Map.Map_V0_X)
							+ Start2[i].Start_S_X;
					if (-Start2[i].Start_S_X > Role.Role_S_X) {
						Start2[i] = null;
					}
				}
			}
		}
		if (Role.Role_State == 1) {
			// Indexes Start2 and Spr_Start with Spr_Dust.length, so both arrays need at least that
			// many entries.
			for (i = 0; i < Spr_Dust.length; i++) {
				if (Start2[i] != null) {
					Spr_Start[i].sprite_setAction(0, 0, Sprite_dir,
							is_Cycle_Fram, is_Back_Fram);
					Spr_Dust[i].setDir((byte) 0);
					Spr_Dust[i]
							.drawSprite(g, Start2[i].Start_S_X - 10,
									Start2[i].Start_S_Y + Map.Map_S_Y + 4,
									is_Cycle_Fram, is_Flip_XFram,
									is_Flip_YFram, Img_Dust);

				}
			}
		}

		// The roost sits at column tileWSize - 6, so tile_H must cover that index.
		g
				.drawImage(
						Img_Roost,
						(e_Map.tileWSize - 6)
								* e_Map.tileW
								+ Map.Map_S_X
								- (Img_Roost.getWidth() >> 1) - 7,
						Map.Map_S_Y + (tile_H[e_Map.tileWSize - 6] - 1)
								* e_Map.tileH - 5, g.TOP | g.LEFT);

		/** ################画阴影############################# */

		if (Role.Role_State == 1
				|| (Role.Role_State == 0 && !is_Success)) {
			g.setColor(113, 113, 110);
			g.fillArc(Role.Role_S_X - Role.Role_S_W, Role.Role_S_Y
					+ Role.Role_S_H - 8, 18, 8, 0, 360);
		} else if (Role.Role_State == 2
				|| (Role.Role_State == 3 && !is_Success)) {
			// tile_H is indexed by the role's map column, so that column must be inside tile_H.
			if (Role.Role_S_Y + Role.Role_S_H < Map.Map_S_Y
					+ tile_H[(Role.Role_S_X - Map.Map_S_X) / e_Map.tileW]
					* e_Map.tileH + 16) {
				getMap_ID();
				getMap_ID1((Role.Role_S_X - Map.Map_S_X) / e_Map.tileW);
				final int MapNum = (Role.Role_S_X - Map.Map_S_X)
						/ e_Map.tileW;
				// Used as the offset for Map_ID1 values 2 and 5. It is 4 when MapImg is 1 or 2,
				// otherwise 2.
				int sh = 2;
				if (e_Map.MapImg == 1
						|| e_Map.MapImg == 2) {
					sh = 4;
				}
				// Values of Map_ID1 outside -1..5 leave shadow_Y at whatever value an earlier
				// frame set.
				switch (Map_ID1) {
				case -1:
					shadow_Y = Map.Map_S_Y + tile_H[MapNum] * e_Map.tileH - 8;
					break;
				case 0:
					shadow_Y = Map.Map_S_Y + tile_H[MapNum] * e_Map.tileH
							+ 13 - 8;
					break;
				case 1:
					shadow_Y = Map.Map_S_Y + tile_H[MapNum] * e_Map.tileH
							+ 7 - 8;
					break;
				case 2:
					shadow_Y = Map.Map_S_Y + tile_H[MapNum] * e_Map.tileH
							+ sh - 8;
					break;
				case 3:
					shadow_Y = Map.Map_S_Y + tile_H[MapNum] * e_Map.tileH
							+ 12 - 8;
					break;
				case 4:
					shadow_Y = Map.Map_S_Y + tile_H[MapNum] * e_Map.tileH
							+ 7 - 8;
					break;
				case 5:
					shadow_Y = Map.Map_S_Y + tile_H[MapNum] * e_Map.tileH
							+ sh - 8;
					break;
				}
				// Map_ID -1 draws no shadow at all.
				if (Map_ID == 1 || Map_ID == 3) {
					g.drawImage(Img_Shadow[1], Role.Role_S_X - Role.Role_S_W
							- 4, shadow_Y, g.TOP | g.LEFT);
				} else if (Map_ID == 2 || Map_ID == 4) {
					g.drawImage(Img_Shadow[0], Role.Role_S_X - Role.Role_S_W
							- 4, shadow_Y, g.TOP | g.LEFT);
				} else if (Map_ID != -1) {
					g.setColor(226, 225, 219);
					g.fillArc(Role.Role_S_X - Role.Role_S_W - 4, shadow_Y, 30,
							4, 0, 360);
				}
			}
		}

		if (is_Role_Up) {
			Up_Effect++;
			setClip(g);
			Spr_Up.sprite_setAction(0, 0, Sprite_dir, is_Cycle_Fram,
					is_Back_Fram);
			Spr_Up.setDir((byte) 0);
			if (StartCopy != null) {
				Spr_Up.drawSprite(g, StartCopy.Start_S_X, StartCopy.Start_S_Y
						+ Map.Map_S_Y, is_Cycle_Fram, is_Flip_XFram,
						is_Flip_YFram, Img_Up_E);
				StartCopy.Start_S_X += Map.Map_V0_X;
			}
			setClip(g);
			// The lift effect lasts six frames and then clears itself.
			if (Up_Effect >= 6) {
				StartCopy = null;
				Up_Effect = 0;
				is_Role_Up = false;
			}
		}

		/** #################画角色######################### */
		if (!is_Success) {
			if (Role.Role_State == 3) {
				Spr.sprite_setAction(1, StartFram, Sprite_dir,
						is_Cycle_Fram, is_Back_Fram);
			} else {
				Spr.sprite_setAction(Role.Role_State, StartFram, Sprite_dir,
						is_Cycle_Fram, is_Back_Fram);
			}
			if (is_Step_RUN && Role.Role_State != 0) {
				drawWind(g, Role.Role_S_X - 2, Role.Role_S_Y);
			}
			Spr.setDir(Sprite_dir);
			// The role is drawn 12 px lower unless RMS_6 > 0 and is_BBX is false.
			if (SendMessage.RMS_6 > 0 && !SendMessage.is_BBX) {
				Spr.drawSprite(g, Role.Role_S_X, Role.Role_S_Y, is_Cycle_Fram,
						is_Flip_XFram, is_Flip_YFram, Img_Role);
			} else {
				Spr.drawSprite(g, Role.Role_S_X, Role.Role_S_Y + 12,
						is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Role);
			}

			if (is_Step_RUN && Role.Role_State != 0) {
				drawWind(g, Role.Role_S_X - 2, Role.Role_S_Y - 4);
			}

		} else {
			/** 画胜利 */
			drawSuccess(g, (e_Map.tileWSize - 6) * e_Map.tileW
					+ Map.Map_S_X - (Img_Roost.getWidth() >> 1) + 22,
					Role.Role_S_Y);
		}
		/** ##################画BIRD######################### */
		if (Role.Role_State == 3) {
			if (!IS_PAUSE) {
				// Elapsed time is only refreshed while not paused.
				Role_Auto_num = System.currentTimeMillis() - Aotu_timer;
			}
			setClip(g);
			Spr_Bird[1].sprite_setAction(1, 0, Sprite_dir, is_Cycle_Fram,
					is_Back_Fram);
			Spr_Bird[1].setDir((byte) 0);
			Spr_Bird[1].drawSprite(g, Role.Role_S_X, Role.Role_S_Y - 30,
					is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Bird[0]);
			setClip(g);

			// Shift binds looser than minus, so this is (SCREEN_W - w) / 2, which centres the
			// image.
			g.drawImage(Img_Bird[2], (SCREEN_W - Img_Bird[2].getWidth() >> 1)
					+ 15, 50, g.TOP | g.LEFT);

			// 剩余时间条按已过时间裁剪
			g.setClip((SCREEN_W - Img_Bird[2].getWidth() >> 1) + 15, 58,
					(int) (Img_Bird[1].getWidth() - Role_Auto_num
							* Img_Bird[1].getWidth() / 10000), Img_Bird[1]
							.getHeight());
			g.drawImage(Img_Bird[1],
					(SCREEN_W - Img_Bird[1].getWidth() >> 1) + 15, 58,
					g.TOP | g.LEFT);
			setClip(g);
		}
		setClip(g);

		if (!is_Success) {
			for (i = 0; i < Start3.length; i++) {
				if (Start3[i] == null) {
					// The >>> 1 clears the sign bit, so % yields 0..159 and 0..39. That puts x in
					// [W/2-70, W/2+89] and y in [H/2-60, H/2-21].
					Start3[i] = new GM_Start((task.nextInt() >>> 1)
							% 160 + ((SCREEN_W >> 1) - 70), (task
							.nextInt() >>> 1)
							% 40 + ((SCREEN_H >> 1) - 60));
					Start3[i].i = 0;
				}
			}
			if (!IS_PAUSE) {
				setTimer(Game_timer);
			}

			/** 信息栏 */
			if (SendMessage.is_BBX) {
				g.drawImage(Img_Pause, SCREEN_W - Img_Pause.getWidth() - 10, 6,
						g.TOP | g.LEFT);
			} else {
				g.drawImage(Img_Prop, 2, SCREEN_H - (Img_Prop.getHeight()) - 2,
						g.TOP | g.LEFT);
				g.drawImage(Img_By, Img_Prop.getWidth(), SCREEN_H
						- Img_By.getHeight() - 2, g.TOP | g.LEFT);
				drawNumber(g, Img_Timer, SendMessage.RMS_2, Img_Prop
						.getWidth()
						+ Img_By.getWidth() + 2, SCREEN_H
						- Img_Timer.getHeight() - 2);

				// Images are loaded once, and any exception while loading is ignored.
				try {
					if (dlbtb == null) {

						dlbtb = new Image[3];
						for (i = 0; i < dlbtb.length; i++)
							dlbtb[i] = Image.createImage("/dlbtb" + i + ".png");
					}
				} catch (Exception e) {
				}
				// indlb1 advances every second frame, and frames cycle 0,1,2,1 to ping-pong. All
				// frames are placed using dlbtb[0]'s width so they stay aligned. Nothing is drawn
				// until indlb1 first becomes nonzero.
				this.indlb++;
				if (this.indlb % 2 == 0) {
					this.indlb1++;
				}
				if (this.indlb1 != 0) {
					switch (this.indlb1 % 4) {
					case 0:
						g.drawImage(this.dlbtb[0], SCREEN_W
								- this.dlbtb[0].getWidth() - 5, 5
								+ Img_Shop_Icon.getHeight() + 10, 0);
						break;
					case 1:
						g.drawImage(this.dlbtb[1], SCREEN_W
								- this.dlbtb[0].getWidth() - 5, 5
								+ Img_Shop_Icon.getHeight() + 10, 0);
						break;
					case 2:
						g.drawImage(this.dlbtb[2], SCREEN_W
								- this.dlbtb[0].getWidth() - 5, 5
								+ Img_Shop_Icon.getHeight() + 10, 0);
						break;
					case 3:
						g.drawImage(this.dlbtb[1], SCREEN_W
								- this.dlbtb[0].getWidth() - 5, 5
								+ Img_Shop_Icon.getHeight() + 10, 0);
						break;
					}
				}
				g.drawImage(this.Img_Shop_Icon, SCREEN_W
						- this.Img_Shop_Icon.getWidth() - 2, 2, g.TOP
						| g.LEFT);

				// temp runs 0..8, and temp/3 picks one of three frames, each held for three ticks.
				// The same counter also drives the upload animation.
				temp++;
				if (temp >= 9) {
					temp = 0;
				}
				g.drawImage(guang[temp / 3], 440, -30, Graphics.TOP
						| Graphics.HCENTER);
				g.drawImage(Img_Pause, SCREEN_W - Img_Pause.getWidth() - 2,
						SCREEN_H - Img_Pause.getHeight() - 2, g.TOP | g.LEFT);
				int px = 2;
				int py = 70;
				int I_W = Img_By.getWidth();
				g.drawImage(Img_Prop11, px, py, 0);

				g.drawImage(Img_By, px + Img_Prop11.getWidth(), 97, 0);

				drawNumber(g, Img_Timer, SendMessage.RMS_4, px
						+ Img_Prop11.getWidth() + I_W + 2, 92);

			}
		} else {
			if (Success_count <= 80) {
				Success_count++;
			}
			// The score is computed exactly once, on frame 40 of the success sequence.
			// Success_count stops growing at 81, so the statistics branch runs every later frame
			// without recomputing.
			if (Success_count == 40) {
				// Levels 1-4 get difficulty 1, 5-11 get 2, and 12 and above get 3.
				LevelsDiff = LevelsDigitalNum <= 4 ? 1 : LevelsDigitalNum < 12 ? 2
						: 3;
				// The time passed here is in total seconds, minutes*60 + seconds.
				end_Num = calculation(Role.Role_UP_Count, (int) (Game_E_M_timer
						* 60 + Game_E_S_timer), Role.Role_Life,
						Role.Role_PROP0, Role.Role_PROP1, LevelsDiff);
				copy_End_Num = end_Num;
				// Bests are kept per map, per options value and per level. LevelsDigitalNum is
				// 1-based, so it must be at least 1. New_Best is set only on a strictly higher
				// score.
				if (end_Num > copy_end_Num[IN_MAP][options][LevelsDigitalNum - 1]) {
					copy_end_Num[IN_MAP][options][LevelsDigitalNum - 1] = end_Num;
					New_Best = true;
				}
				// Star thresholds: below 20000 gives 0, 20000-29999 gives 1, 30000-49999 gives 2,
				// and 50000 or more gives 3.
				if (end_Num >= 20000 && end_Num < 30000) {
					LevelsStartNum = 1;
				} else if (end_Num >= 30000 && end_Num < 50000) {
					LevelsStartNum = 2;
				} else if (end_Num >= 50000) {
					LevelsStartNum = 3;
				} else {
					LevelsStartNum = 0;
				}
			} else if (Success_count > 80) {
				if (end_Num != 0) {
					// The score counts down by 870 per frame while copy_End_Num - end_Num is
					// displayed, so the shown score rolls up to the final value. For example,
					// 20000 reaches 0 after 23 frames. Stars and the new-best badge wait until
					// end_Num is 0.
					end_Num -= 870;
				}
				if (end_Num <= 0) {
					end_Num = 0;
				}
				g.drawImage(Img_Statistics, (SCREEN_W - (Img_Statistics
						.getWidth())) >> 1, (SCREEN_H - (Img_Statistics
						.getHeight())) >> 1, g.TOP | g.LEFT);

				temp++;
				if (temp >= 9) {
					temp = 0;
				}
				int x0, y0;
				upLoadItem.image = uploading[temp / 3];
				upLoadItem.x = ((SCREEN_W - (Img_Statistics.getWidth())) >> 1)
						+ (Img_Statistics.getWidth()) - 40;
				upLoadItem.y = ((SCREEN_H - (Img_Statistics.getHeight())) >> 1) + 20;
				upLoadItem.paint(g);
				x0 = 138;
				y0 = 199;
				// Any other ClipMenu value keeps x0 at 138.
				if (ClipMenu == 0) {
					x0 = 121;
				} else if (ClipMenu == 1) {
					x0 = 194;
				} else if (ClipMenu == 2) {
					x0 = 267;
				} else if (ClipMenu == 3) {
					x0 = 340;
				}
				drawClip(g, Img_ClipMenu, x0, y0, 5, 0, ClipMenu + 1, 0, 0);
				drawNumber(g, Img_LevelsDigital, LevelsDigitalNum, ((SCREEN_W -
						(Img_Statistics.getWidth())) >> 1) +
						(Img_Statistics.getWidth() >> 1) + 30, ((SCREEN_H -
								(Img_Statistics.getHeight())) >> 1) + 10);
				// 积分
				drawScoreNumber(g, Img_Integral, copy_End_Num - end_Num,
						((SCREEN_W - (Img_Statistics.getWidth())) >> 1)
								+ (Img_Statistics.getWidth() >> 1) + 20,
						((SCREEN_H - (Img_Statistics.getHeight())) >> 1)
								+ (Img_Statistics.getHeight() >> 1));
				if (end_Num == 0) {
					drawLevelsStart(g, Img_LevelsStart, LevelsStartNum,
							((SCREEN_W - (Img_Statistics.getWidth())) >> 1) + 36,
							((SCREEN_H - (Img_Statistics.getHeight())) >> 1)
									+ (Img_Statistics.getHeight() >> 1) - 11, 42);
				}
				if (New_Best && end_Num == 0) {
					g.drawImage(Img_NewBest, ((SCREEN_W - (Img_Statistics
							.getWidth())) >> 1) - 8, ((SCREEN_H - (Img_Statistics
							.getHeight())) >> 1) + 6, g.TOP | g.LEFT);
				}
				drawFire(g);
				drawNewBestStart(g);

				if (Img_domeover != null && LevelsDigitalNum == 18) {
					g.drawImage(Img_domeover, SCREEN_W, 0, g.TOP | g.RIGHT);
				}
			}
		}

		/** 显示生命 */
		g.drawImage(Img_Life, 10, 6, g.TOP | g.LEFT);
		drawNumber(g, Img_LifeNum, Role.Role_Life, Img_Life.getWidth() + 15, 13);

		/** 游戏时间 */
		drawTimerNumber(g, Img_Timer, (int) Game_E_M_timer, 10, Img_Life
				.getHeight()
				+ 10);
		// Treats Img_Timer as ten equal cells: the colon goes after two and the seconds start at
		// three.
		g.drawImage(Img_Colon, (Img_Timer.getWidth() * 2 / 10) + 14, Img_Life
				.getHeight()
				+ 14, g.TOP | g.LEFT);
		drawTimerNumber(g, Img_Timer, (int) Game_E_S_timer,
				(Img_Timer.getWidth() * 3 / 10) + 10, Img_Life.getHeight() + 10);

		/** 倒计时 */
		if (Role.Role_State == 0 && !is_Success) {
			Role_timer_num = System.currentTimeMillis() - Role_Life_timer;
			// Shows 3, 2, 1 during the first three seconds after Role_Life_timer. Within each
			// second, Img_Timer shows for 0-79 ms, Img_LifeNum for 80-599 ms, Img_Timer again for
			// 600-679 ms, and nothing after that. At 3000 ms the value reaches 0 and the check
			// fails.
			if ((3 - (int) ((Role_timer_num / 1000))) <= 3
					&& (3 - (int) ((Role_timer_num / 1000))) >= 1) {
				if (Role_timer_num % 1000 < 80) {
					drawNumber(g, Img_Timer, 3 - (int) ((Role_timer_num / 1000)),
							(SCREEN_W >> 1) + 2, (SCREEN_H >> 1) - 70);
				} else if (Role_timer_num % 1000 >= 80
						&& Role_timer_num % 1000 < 600) {
					drawNumber(g, Img_LifeNum, 3 - (int) ((Role_timer_num / 1000)),
							(SCREEN_W >> 1), (SCREEN_H >> 1) - 75);
				} else if (Role_timer_num % 1000 >= 600
						&& Role_timer_num % 1000 < 680) {
					drawNumber(g, Img_Timer, 3 - (int) ((Role_timer_num / 1000)),
							(SCREEN_W >> 1) + 2, (SCREEN_H >> 1) - 70);
				}
			}
		}
		/** 难度提示 */
		if (is_Difficult && Role.Role_State != 0
				&& Role.Role_State != 4) {
			// The counter keeps rising, but the banner shows only for its first 39 frames.
			DifficultCount++;
			if (DifficultCount < 40) {
				g.drawImage(Img_Difficult, SCREEN_W - Img_Difficult.getWidth()
						>> 1, 20, g.TOP | g.LEFT);
			}
		}
		/** 画道具提示信息 */
		if (LifeCount > PowerCount) {
			if (Role.Role_PROP0 == 1 && !is_drawLife) {
				LifeCount++;
				if (LifeCount <= 30) {
					g.drawImage(Img_Up, (SCREEN_W - Img_Up.getWidth() >> 1) + 10,
							65, g.TOP | g.LEFT);
				} else {
					LifeCount = 0;
					is_drawLife = true;
				}
			}
			if (Role.Role_PROP1 == 1 && !is_drawPower) {
				PowerCount++;
				if (PowerCount <= 30) {
					g.drawImage(Img_Power, (SCREEN_W - Img_Power.getWidth() >> 1) + 10,
							75, g.TOP | g.LEFT);
				} else {
					PowerCount = 0;
					is_drawPower = true;
				}
			}
		} else {
			if (Role.Role_PROP1 == 1 && !is_drawPower) {
				PowerCount++;
				if (PowerCount <= 30) {
					g.drawImage(Img_Power, (SCREEN_W - Img_Power.getWidth() >> 1) + 10,
							75, g.TOP | g.LEFT);
				} else {
					PowerCount = 0;
					is_drawPower = true;
				}
			}
			if (Role.Role_PROP0 == 1 && !is_drawLife) {
				LifeCount++;
				if (LifeCount <= 30) {
					g.drawImage(Img_Up, (SCREEN_W - Img_Up.getWidth() >> 1) + 10,
							65, g.TOP | g.LEFT);
				} else {
					LifeCount = 0;
					is_drawLife = true;
				}
			}
		}

		/** 显示透明效果 */
		if (Transparent > 0) {
			// Transparent drops by 10 before the band lookup, and larger values use a higher top
			// byte. Values above 180 after the drop draw nothing this frame. For example, 100
			// becomes 90, which picks 0x7f000000.
			Transparent = Transparent - 10;
			if (Transparent > 0 && Transparent <= 10) {
				fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0xf000000);
			} else if (Transparent > 10 && Transparent <= 20) {
				fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x1f000000);
			} else if (Transparent > 20 && Transparent <= 30) {
				fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x2f000000);
			} else if (Transparent > 30 && Transparent <= 40) {
				fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x3f000000);
			} else if (Transparent > 40 && Transparent <= 50) {
				fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x4f000000);
			} else if (Transparent > 50 && Transparent <= 60) {
				fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x5f000000);
			} else if (Transparent > 60 && Transparent <= 80) {
				fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x6f000000);
			} else if (Transparent > 80 && Transparent <= 100) {
				fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x7f000000);
			} else if (Transparent > 100 && Transparent <= 120) {
				fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x8f000000);
			} else if (Transparent > 120 && Transparent <= 140) {
				fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x9f000000);
			} else if (Transparent > 140 && Transparent <= 160) {
				fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0xaf000000);
			} else if (Transparent > 160 && Transparent <= 180) {
				fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0xbf000000);
			}
		}
		setClip(g);
		// Collision runs after drawing, using this frame's positions.
		collideRoleMap();
	}

    /*
     * Game canvas. Nearly all state is static, so it is shared by every instance and carries over from
     * one frame to the next. Anchors 0x14 and 20 both equal Graphics.TOP | Graphics.LEFT, and 17
     * equals TOP | HCENTER.
     */

	/**
	 * Draws one frame of the play screen. The scene goes to gb first, then Img_Buffer is drawn to
	 * g with the current zoom, and the HUD is drawn on g last so the zoom does not scale it.
	 */
	public void drawPLAYER_START_GAME1(Graphics g)
    {
		// Loaded once and cached. When IN_MAP changes, Img_Scene must be set back to null or the
		// old background stays.
		if (Img_Scene == null)
			Img_Scene = loadImage("/scene"+scene_bg[IN_MAP]+".png");

		FullScreen(g, 0);
		g.setColor(0xffffff); g.setFont(font); setClip(gb);

		// The background is drawn three times, at -W, 0 and +W, so any offset in [-W, W] fills the
		// screen. For example, with W=240 and backImg_X=-100 the copies land at -340, -100 and
		// 140.
		if (backImg_X < -SCREEN_W) backImg_X = 0;
		else if (backImg_X > SCREEN_W) backImg_X = 0;
		gb.drawImage(Img_Scene, 0-SCREEN_W+backImg_X, 0, 0x14);
		gb.drawImage(Img_Scene, backImg_X, 0, 0x14);
		gb.drawImage(Img_Scene, SCREEN_W+backImg_X, 0, 0x14);
		setClip(gb);

		e_Map.drawMap(gb, Map.Map_S_X, Map.Map_S_Y, 0x14);

		gb.drawImage(Img_House, Map.Map_S_X, (Map.Map_S_Y+Map_S_Y-Img_House.getHeight())+22, 0x14);
		
		// The background drifts left by 3 per frame once the role passes mid-screen minus three
		// tiles. When Role_State_boolean1 >= 40 it also gains 6, so the net change is +3.
		if(Role.Role_S_X>(SCREEN_W>>1)-e_Map.tileW*3 && !is_Success)
			backImg_X -= 3;
		if(Role_State_boolean1>=40)
			backImg_X += 6;
		
			if(RandomtaskY!=-100){
				setClip(gb);
				Spr_Heart.sprite_setAction(0, 0
			              , Sprite_dir
			              , is_Cycle_Fram
			              , is_Back_Fram  );
			  	Spr_Heart.setDir((byte) 0);
			  	Spr_Heart.drawSprite(gb
					  , Randomtask*e_Map.tileW+Map.Map_S_X
					  , RandomtaskY*e_Map.tileH+Map.Map_S_Y-60
					  , is_Cycle_Fram
					  , is_Flip_XFram
					  , is_Flip_YFram
					  , Img_Heart);
			 setClip(gb);
			}
			if(RandomtaskY1!=-100){
				setClip(gb);
				 
				Spr_Bird[0].sprite_setAction(0, 0
				              , Sprite_dir
				              , is_Cycle_Fram
				              , is_Back_Fram  );
			  	Spr_Bird[0].setDir((byte) 0);
			  	Spr_Bird[0].drawSprite(gb
					  , Randomtask1*e_Map.tileW+Map.Map_S_X
					  , RandomtaskY1*e_Map.tileH+Map.Map_S_Y-40
					  , is_Cycle_Fram
					  , is_Flip_XFram
					  , is_Flip_YFram
					  , Img_Bird[0]);
			 setClip(gb);
			}
					  
		
			setClip(gb);		
			if (Role.Role_State == 2)
			{	Start[record_start] = new GM_Start(Role.Role_S_X, Role.Role_S_Y - Map.Map_S_Y);
			Start[record_start].i = 0;
			if ((++record_start) >= Start.length) record_start = 0; }
			
			for (int i = 0; i < Start.length; i++)
			{	if (Start[i] == null) continue;
	
				Start[i].j++;
				// Shift binds tighter than <, so this compares the role's map-relative x with half
				// the screen. Entries only shift once the role is at or past the middle.
				Start[i].Start_S_X += Role.Role_S_X - Map.Map_S_X < SCREEN_W >> 1 ? 0 : Map.Map_V0_X - 2;
				Start[i].drawStart(gb, Img_RoleStart, true, Map.Map_S_Y);
	
				if (-Start[i].Start_S_X > Role.Role_S_X + 40
							) Start[i] = null;
			}
			
				
			// A new Start2 entry is added every frame in every state, so Start2 always holds the
			// most recent Start2.length positions.
			Start2[record_start2] = new GM_Start(Role.Role_S_X, Role.Role_S_Y - Map.Map_S_Y);
			Start2[record_start2].i = 0;
			if ((++record_start2) >= Start2.length) record_start2 = 0;

			for (int i = 0; i < Start2.length; i++)
				if (Start2[i] != null)
				{
					Start2[i].j++;
					Start2[i].Start_S_X += Role.Role_S_X - Map.Map_S_X < SCREEN_W >> 1 ? 0 : Map.Map_V0_X;
	
					
					if (-Start2[i].Start_S_X > Role.Role_S_X) Start2[i] = null;
				}
	
			// Start2 and Spr_Start are indexed by Spr_Dust.length here, so both must be at least
			// that long.
			if (Role.Role_State == 1)
				for (int i = 0; i < Spr_Dust.length; i++)
				{
					if (Start2[i] == null)
						continue;
					
					Spr_Start[i].sprite_setAction(0 , 0
								  , Sprite_dir
								  , is_Cycle_Fram
								  , is_Back_Fram);
					Spr_Dust[i].setDir((byte) 0);
					Spr_Dust[i].drawSprite(gb
									  , Start2[i].Start_S_X - 10
									  , Start2[i].Start_S_Y + Map.Map_S_Y + 4
									  , is_Cycle_Fram
									  , is_Flip_XFram
									  , is_Flip_YFram
									  , Img_Dust);
				}
				
			gb.drawImage(Img_Roost
                     , (e_Map.tileWSize - 6) * e_Map.tileW + Map.Map_S_X - (Img_Roost.getWidth() >> 1) - 7
                     , Map.Map_S_Y + (tile_H[e_Map.tileWSize-6]-1) * e_Map.tileH -5, 0x14);
				
			// Both states 2 and 3, and state 0 after success, take this branch. State 1, or state
			// 0 before success, gets a fixed grey ellipse at the role's feet instead.
			if (Role.Role_State != 1 && (Role.Role_State != 0 || is_Success))
			{	
				
			// shadow under the role while it is above the ground
			if ((Role.Role_State == 2 || Role.Role_State == 3 && !is_Success)
					&& Role.Role_S_Y + Role.Role_S_H
						< tile_H[(Role.Role_S_X-Map.Map_S_X)/e_Map.tileW]*e_Map.tileH
								+ Map.Map_S_Y + 16)
			{
				getMap_ID();
				getMap_ID1((Role.Role_S_X-Map.Map_S_X)/e_Map.tileW);
				
				int index=(Role.Role_S_X-Map.Map_S_X)/e_Map.tileW;
				int i_Map_S_Y=2;
				
				// This value is used only by cases 2 and 5: 4 px for MapImg 1 or 2, otherwise 2
				// px.
				if (e_Map.MapImg==1 || e_Map.MapImg==2)
					i_Map_S_Y=4;
				
				// The shadow y is the ground top plus a per-ID offset, minus 8. For example,
				// tile_H[index]=5, tileH=16 and Map_S_Y=0 give 80+13-8=85 for case 0. Any other
				// Map_ID1 leaves shadow_Y at last frame's value.
				switch(Map_ID1)
				{
				case 0:		shadow_Y=tile_H[index]*e_Map.tileH
									+Map.Map_S_Y+13-8;	break;
				
				case -1:	shadow_Y=tile_H[index]*e_Map.tileH
						+Map.Map_S_Y-8;	break;
							
				case 1:  	shadow_Y=tile_H[index]*e_Map.tileH
						+Map.Map_S_Y+7-8;	break;
						
				case 2:  	shadow_Y=tile_H[index]*e_Map.tileH
						+Map.Map_S_Y+i_Map_S_Y-8;	break;
							
				case 3:		shadow_Y=tile_H[index]*e_Map.tileH
								+Map.Map_S_Y+12-8;	break;
						
				case 4:		shadow_Y=tile_H[index]*e_Map.tileH
								+Map.Map_S_Y+7-8;	break;
				
				case 5:		shadow_Y=tile_H[index]*e_Map.tileH
							+Map.Map_S_Y+i_Map_S_Y-8;	break;
				
				}
				
				// Map_ID 2 and 4 use Img_Shadow[0], and 1 and 3 use Img_Shadow[1]. Any other ID
				// except -1 gets a 30x4 ellipse, and -1 gets no shadow.
				if(Map_ID>=1 && Map_ID<=4)
				{
					
					
				switch(Map_ID)
					{
						case 2: case 4:	gb.drawImage(Img_Shadow[0], Role.Role_S_X - Role.Role_S_W -4
								, shadow_Y, 0x14);       	break;
							
						case 1: case 3: gb.drawImage(Img_Shadow[1], Role.Role_S_X - Role.Role_S_W-4
								, shadow_Y, 0x14);       	break;
					}
				}
				else if(Map_ID!=-1)
				{
					gb.setColor(226,225,219);
					gb.fillArc(Role.Role_S_X - Role.Role_S_W-4,
							shadow_Y,30,4,0,360);
				}
			
			}
			}
			else
			{
				gb.setColor(113,113,110);
				gb.fillArc(Role.Role_S_X - Role.Role_S_W , Role.Role_S_Y
											+ Role.Role_S_H-8,18,8,0,360);
			}
			
			// The effect lasts 6 frames. StartCopy moves by the map speed each frame and is
			// cleared at the end.
			if (is_Role_Up == true)
	        {	++Up_Effect;
		        setClip(gb);
		        Spr_Up.sprite_setAction(0, 0
		                      , Sprite_dir
		                      , is_Cycle_Fram
		                      , is_Back_Fram);
		        Spr_Up.setDir((byte) 0);
		        if(StartCopy!=null)
		        {
			        Spr_Up.drawSprite(gb,StartCopy.Start_S_X
							  , StartCopy.Start_S_Y + Map.Map_S_Y
							  , is_Cycle_Fram
							  , is_Flip_XFram
							  , is_Flip_YFram
							  , Img_Up_E);
					StartCopy.Start_S_X+=Map.Map_V0_X;
		        }
	            setClip(gb);
	            
	            if (Up_Effect >= 6)
	            {	StartCopy=null; Up_Effect=0; is_Role_Up=false; }
	        }
			
		if (is_Success == false)
		{
			// State 3 reuses animation action 1.
			if (Role.Role_State==3)
				Spr.sprite_setAction(1, StartFram, Sprite_dir,is_Cycle_Fram, is_Back_Fram);
			else
				Spr.sprite_setAction(Role.Role_State, StartFram, Sprite_dir,is_Cycle_Fram, is_Back_Fram);
			
			if (is_Step_RUN && Role.Role_State != 0)
				drawWind(gb, Role.Role_S_X-2,Role.Role_S_Y );
			
			Spr.setDir(Sprite_dir);
			// The sprite is drawn 12 px lower unless RMS_6 > 0 and is_BBX is false.
			if (SendMessage.RMS_6 > 0&&!SendMessage.is_BBX)
				Spr.drawSprite(gb, Role.Role_S_X,Role.Role_S_Y
						, is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Role);
			else
				Spr.drawSprite(gb, Role.Role_S_X,Role.Role_S_Y + 12
						, is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Role);
			if (is_Step_RUN && Role.Role_State != 0)
					drawWind(gb, Role.Role_S_X-2,Role.Role_S_Y-4 );
		} else
			{
				drawSuccess(gb, (e_Map.tileWSize - 6) * e_Map.tileW+Map.Map_S_X
										- (Img_Roost.getWidth() >> 1)
										+ 21 + 1
										, Role.Role_S_Y);
			}
		
		
		if(Role.Role_State==3)
		{
			// Elapsed ms since Aotu_timer. It drives the shrinking bar below, which empties over
			// 10 s.
			Role_Auto_num=System.currentTimeMillis()-Aotu_timer;
			setClip(gb);
			 
			Spr_Bird[1].sprite_setAction(1, 0
			              , Sprite_dir
			              , is_Cycle_Fram
			              , is_Back_Fram  );
		  	Spr_Bird[1].setDir((byte) 0);
		  	Spr_Bird[1].drawSprite(gb
				  , Role.Role_S_X
				  , Role.Role_S_Y-30
				  , is_Cycle_Fram
				  , is_Flip_XFram
				  , is_Flip_YFram
				  , Img_Bird[0]);
		 setClip(gb);
		}
		setClip(g);
		// zoom the back buffer in or out around the role
		switch (amplification) {
		// Zooms out from 3/2 to 1 with x fixed at 0, then switches to mode 5 and draws unscaled.
		// For example, with H=320 and role y=200 the y offset goes from -100 at change_BF=0 to -50
		// at change_BF=80.
		case 0:case 1:
			if (change_BF < SCREEN_H / 2) {
				g.drawImage(resizeImage(Img_Buffer
						, (SCREEN_W * 3 / 2) - (SCREEN_W * change_BF) / SCREEN_H
					  	, (SCREEN_H * 3 / 2) - change_BF)
						, 0
						, Role.Role_S_Y - (Role.Role_S_Y * 3 / 2)
								- (change_BF * (Role.Role_S_Y - (Role.Role_S_Y * 3 / 2))) / (SCREEN_H/2)
						, 0x14);

				change_BF_A = change_BF_A + 2 ; change_BF = change_BF + change_BF_A;
				break;
			} else {amplification = 5; change_BF_A = 0; change_BF = 0; g.drawImage(Img_Buffer, 0, 0, 0x14);}
			break;
			
		// While change_BF >= 0 it drops every frame, so the image grows toward 6/5 scale around
		// the role. Once change_BF is negative it is no longer updated and the last zoom holds.
		case 2:if (change_BF >= 0)
				{
					g.drawImage(resizeImage(Img_Buffer
											, (SCREEN_W * 6 / 5) - (SCREEN_W * change_BF) / SCREEN_H
											, (SCREEN_H * 6 / 5) - change_BF)
							, Role.Role_S_X - (Role.Role_S_X * 6 / 5)
									- (change_BF * (Role.Role_S_X - (Role.Role_S_X * 6 / 5))) / (SCREEN_H/5)
							, Role.Role_S_Y - (Role.Role_S_Y * 6 / 5)
									- (change_BF * (Role.Role_S_Y - (Role.Role_S_Y * 6 / 5))) / (SCREEN_H/5)
							, 0x14);
					
					change_BF_A = change_BF_A + 2 ; change_BF = change_BF - change_BF_A;
				} else {
					change_BF_A = 0;
					g.drawImage(resizeImage(Img_Buffer
									, (SCREEN_W * 6 / 5) - (SCREEN_W * change_BF) / SCREEN_H
						  	, (SCREEN_H * 6 / 5) - change_BF)
					, Role.Role_S_X - (Role.Role_S_X * 6 / 5)
							- (change_BF * (Role.Role_S_X - (Role.Role_S_X * 6 / 5))) / (SCREEN_H/5)
					, Role.Role_S_Y - (Role.Role_S_Y * 6 / 5)
							- (change_BF * (Role.Role_S_Y - (Role.Role_S_Y * 6 / 5))) / (SCREEN_H/5)
					, 0x14);	}
			break;
		case 3:if (change_BF >= 0)
				{
					g.drawImage(resizeImage(Img_Buffer
											, (SCREEN_W * 6 / 5) - (SCREEN_W * change_BF) / SCREEN_H
											, (SCREEN_H * 6 / 5) - change_BF)
							, Role.Role_S_X - (Role.Role_S_X * 6 / 5)
									- (change_BF * (Role.Role_S_X - (Role.Role_S_X * 6 / 5))) / (SCREEN_H/5)
							, Role.Role_S_Y - (Role.Role_S_Y * 6 / 5)
									- (change_BF * (Role.Role_S_Y - (Role.Role_S_Y * 6 / 5))) / (SCREEN_H/5)
							, 0x14);
					
					change_BF_A = change_BF_A + 2 ; change_BF = change_BF - change_BF_A;
				} else {
					change_BF_A = 0;
					g.drawImage(resizeImage(Img_Buffer
									, (SCREEN_W * 6 / 5) - (SCREEN_W * change_BF) / SCREEN_H
					  	, (SCREEN_H * 6 / 5) - change_BF)
						, Role.Role_S_X - (Role.Role_S_X * 6 / 5)
						      - (change_BF * (Role.Role_S_X - (Role.Role_S_X * 6 / 5))) / (SCREEN_H/5)
						 , Role.Role_S_Y - (Role.Role_S_Y * 6 / 5)
						      - (change_BF * (Role.Role_S_Y - (Role.Role_S_Y * 6 / 5))) / (SCREEN_H/5)
					, 0x14);	}
			break;
		// This is the same as case 2, but toward 5/4 scale.
		case 4:if (change_BF >= 0)
				{
					g.drawImage(resizeImage(Img_Buffer
											, (SCREEN_W * 5 / 4) - (SCREEN_W * change_BF) / SCREEN_H
											, (SCREEN_H * 5 / 4) - change_BF)
							, Role.Role_S_X - (Role.Role_S_X * 5 / 4)
									- (change_BF * (Role.Role_S_X - (Role.Role_S_X * 5 / 4))) / (SCREEN_H/4)
							, Role.Role_S_Y - (Role.Role_S_Y * 5 / 4)
									- (change_BF * (Role.Role_S_Y - (Role.Role_S_Y * 5 / 4))) / (SCREEN_H/4)
							, 0x14);
					
					change_BF_A = change_BF_A + 2 ; change_BF = change_BF - change_BF_A;
				} else {
					g.drawImage(resizeImage(Img_Buffer
								, (SCREEN_W * 5 / 4) - (SCREEN_W * change_BF) / SCREEN_H
					            , (SCREEN_H * 5 / 4) - change_BF)
				, Role.Role_S_X - (Role.Role_S_X * 5 / 4)
						- (change_BF * (Role.Role_S_X - (Role.Role_S_X * 5 / 4))) / (SCREEN_H/4)
				, Role.Role_S_Y - (Role.Role_S_Y * 5 / 4)
						- (change_BF * (Role.Role_S_Y - (Role.Role_S_Y * 5 / 4))) / (SCREEN_H/4)
				, 0x14);	}
			break;
		// Zooms out from 6/5 to 1 around the role, then switches to mode 5.
		case 6:
			if (change_BF < SCREEN_H / 5) {
				g.drawImage(resizeImage(Img_Buffer
						, (SCREEN_W * 6 / 5) - (SCREEN_W * change_BF) / SCREEN_H
						, (SCREEN_H * 6 / 5) - change_BF)
						, Role.Role_S_X - (Role.Role_S_X * 6 / 5)
								- (change_BF * (Role.Role_S_X - (Role.Role_S_X * 6 / 5))) / (SCREEN_H/5)
						, Role.Role_S_Y - (Role.Role_S_Y * 6 / 5)
								- (change_BF * (Role.Role_S_Y - (Role.Role_S_Y * 6 / 5))) / (SCREEN_H/5)
						, 0x14);

				change_BF_A = change_BF_A + 2 ; change_BF = change_BF + change_BF_A;
				break;
			} else {amplification = 5; change_BF_A = 0; change_BF = 0; g.drawImage(Img_Buffer, 0, 0, 0x14);}
			break;
		
		// Zooms out from 5/4 to 1 around the role, then switches to mode 5.
		case 7:
			if (change_BF < SCREEN_H / 4) {
				g.drawImage(resizeImage(Img_Buffer
						, (SCREEN_W * 5 / 4) - (SCREEN_W * change_BF) / SCREEN_H
						, (SCREEN_H * 5 / 4) - change_BF)
						, Role.Role_S_X - (Role.Role_S_X * 5 / 4)
								- (change_BF * (Role.Role_S_X - (Role.Role_S_X * 5 / 4))) / (SCREEN_H/4)
						, Role.Role_S_Y - (Role.Role_S_Y * 5 / 4)
								- (change_BF * (Role.Role_S_Y - (Role.Role_S_Y * 5/ 4))) / (SCREEN_H/4)
						, 0x14);

				change_BF_A = change_BF_A + 2 ; change_BF = change_BF + change_BF_A;
				break;
			} else {amplification = 5; change_BF_A = 0; change_BF = 0; g.drawImage(Img_Buffer, 0, 0, 0x14);}
			break;
		// No zoom: the buffer is drawn as it is.
		case 5: g.drawImage(Img_Buffer, 0, 0, 0x14);
			break;
		}
		setClip(g);
		
		

		// The marker is placed along the progress bar in proportion to (copy_Last1 - 10) out of
		// tileWSize columns.
		if (copy_Last1 != 0)
			if (Role.Role_State != 4)
				g.drawImage(Img_Role_Dead
								, Img_Life.getWidth() 
					  				+ 50 + 20
					  	            + (Img_Progress.getWidth() - 20)
					  	            	*(copy_Last1 - 10) / e_Map.tileWSize
					  	            + 10 + 5
								, 0
								, 20);
		
		// The icon x is the base plus (bar width - 20) times column / tileWSize. For example, a
		// 120 px bar with column 50 of 200 gives 100*50/200 = 25.
		if(Role.Role_State == 4 && Role_State_boolean1>=40)
			g.drawImage(Img_LoadChicken
								, Img_Life.getWidth()
						            + 50 + 20
						            + (Img_Progress.getWidth() - 20)
						            	*(((SCREEN_W >> 1) - e_Map.tileW*2 - copy_Map_S_X)/e_Map.tileW) / e_Map.tileWSize
								, 10
								, 20);
		else
			g.drawImage(Img_LoadChicken
								, Img_Life.getWidth()
						            + 50 + 20
						            + (Img_Progress.getWidth() - 20)
						            	* ((Role.Role_S_X- Map.Map_S_X) / e_Map.tileW) / e_Map.tileWSize
	                     , 10
		                     	, 20);
		
		g.drawImage(Img_Progress, Img_Life.getWidth() + 50 + 20,6,20);	
		
		setClip(g);
		
		if (Role.Role_State == 3)
			{
			setClip(g);
			g.drawImage(Img_Bird[2]
						, (SCREEN_W - Img_Bird[2].getWidth() >> 1) + 15
						, 50, 20);
			
			g.setClip((SCREEN_W - Img_Bird[2].getWidth() >> 1) + 15
						, 0+58
						, (int)(Img_Bird[1].getWidth() - (Role_Auto_num*Img_Bird[1].getWidth() /10000))
						, Img_Bird[1].getHeight());
			g.drawImage(Img_Bird[1]
						, 0+(SCREEN_W-Img_Bird[1].getWidth() >> 1) + 15
						, 0+58, 20);
			setClip(g);
			}
		
		if (is_Success == false)
			{
			for (int i = 0; i < Start3.length; i++)
				if (Start3[i] == null)
				{	Start3[i] = new GM_Start((task.nextInt()>>>1) % 160 + (SCREEN_W >> 1) - 70  ,
												  (task.nextInt()>>>1) % 40  + (SCREEN_H >> 1) - 60  );
					Start3[i].i = 0;
				} setTimer(Game_timer);

			if(SendMessage.is_BBX)
				g.drawImage(Img_Pause
						, SCREEN_W-Img_Pause.getWidth() - 10
						, 6
						, 0x14
						);
			else {
				g.drawImage(Img_Prop, 2
											, SCREEN_H-Img_Prop.getHeight() - 2
											, 0x14);
				g.drawImage(Img_By,Img_Prop.getWidth()
											, SCREEN_H-Img_By.getHeight() - 2
											, 0x14);
				drawNumber(g, Img_Timer, SendMessage.RMS_2,Img_Prop.getWidth()+Img_By.getWidth() + 2
											,SCREEN_H - Img_Timer.getHeight()-2
											);
				
				try {if (dlbtb == null){
					dlbtb = new Image[3];
					for (int i = 0; i < dlbtb.length; i++)
						dlbtb[i] = Image.createImage("/dlbtb"+i+".png");
				}} catch (Exception e) {}
				// indlb1 advances every second frame. Images 0, 1, 2, 1 then cycle with 2 frames
				// each, and nothing is drawn while indlb1 is still 0. Every frame is placed using
				// dlbtb[0]'s width.
				indlb++; if (indlb % 2 == 0) indlb1++;
				if (indlb1 != 0)
					switch(indlb1 % 4) {
					case 0: g.drawImage(dlbtb[0]
								, SCREEN_W-dlbtb[0].getWidth() -5
								, Img_Shop_Icon.getHeight() + 5 + 10
								, 0); break;
								
					case 1:	g.drawImage(dlbtb[1]
							, SCREEN_W-dlbtb[0].getWidth() -5
							, Img_Shop_Icon.getHeight() + 5 + 10
							, 0); break;
							
					case 2:
							g.drawImage(dlbtb[2]
						, SCREEN_W-dlbtb[0].getWidth() -5
						, Img_Shop_Icon.getHeight() + 5 + 10
						, 0); break;

					case 3:
							g.drawImage(dlbtb[1]
								, SCREEN_W-dlbtb[0].getWidth() -5
								, Img_Shop_Icon.getHeight()+5+10
								, 0); break;}
				g.drawImage(Img_Shop_Icon
								, SCREEN_W - Img_Shop_Icon.getWidth() - 2
								, 2
								, 0x14);
				
				// temp cycles 0..8, so each of guang[0..2] shows for 3 frames. guang needs at
				// least 3 entries.
				temp++; if (temp >= 9) temp = 0;
				g.drawImage(guang[temp/3], 440,-30,17);
				
				g.drawImage(Img_Pause
								, SCREEN_W - Img_Pause.getWidth() - 2
								, SCREEN_H - Img_Pause.getHeight()-2
								, 0x14);
				
				int px=2;
				int py=70;
				int bfx=Img_By.getWidth();
				g.drawImage(Img_Prop11, px, py, 0);
				g.drawImage(Img_By, Img_Prop11.getWidth() + px, 97, 0);
				drawNumber(g, Img_Timer, SendMessage.RMS_4,
						Img_Prop11.getWidth() + px + bfx + 2, 92);
			} }
			else {
				// The success screen is frame-counted. The score is computed once at frame 40, and
				// from frame 81 on the count-up animation runs.
				Success_count++;
				if (Success_count == 40)
				{
					// Difficulty is 1 for levels up to 4, 2 for levels 5 to 11, and 3 for level 12
					// and above.
					LevelsDiff = LevelsDigitalNum <= 4 ? 1 :
								(LevelsDigitalNum < 0x0C ? 2 : 3);
					
					// Time is passed as total seconds: minutes * 60 + seconds.
					end_Num = calculation(Role.Role_UP_Count
									, (int) (Game_E_M_timer * 60 + Game_E_S_timer)
									, Role.Role_Life
									, Role.Role_PROP0
									, Role.Role_PROP1
									, LevelsDiff);

					
					// The best score is stored per map, option and level. LevelsDigitalNum must be
					// at least 1.
					if (end_Num > copy_end_Num[IN_MAP][options][LevelsDigitalNum - 1])
					{
						copy_end_Num[IN_MAP][options][LevelsDigitalNum - 1] = end_Num;
						New_Best = true;
					}
					
					// Star rating: 20000-29999 gives 1, 30000-49999 gives 2, 50000 or more gives
					// 3, otherwise 0.
					if (end_Num >= 20000 && end_Num < 30000) LevelsStartNum = 1;else
					if (end_Num >= 30000 && end_Num < 50000) LevelsStartNum = 2;else
					if (end_Num >= 50000) LevelsStartNum = 3;else
						LevelsStartNum = 0;
				} else if (Success_count > 80)
				{
					// end_Num drains by 870 per frame, and the displayed value below rises as it
					// does. A remainder of 5000 takes 6 frames. Stars and "new best" appear only
					// once it reaches 0.
					if (end_Num != 0)end_Num -= 870;
					if (end_Num <= 0) end_Num = 0;
					g.drawImage(Img_Statistics
									  , SCREEN_W - Img_Statistics.getWidth() >> 1
									      , SCREEN_H - Img_Statistics.getHeight() >> 1
									, 0x14);
					drawNumber(g, Img_LevelsDigital, LevelsDigitalNum
									, (SCREEN_W - Img_Statistics.getWidth() >> 1) +
						(Img_Statistics.getWidth() >> 1) + 30
									, (SCREEN_H - Img_Statistics.getHeight() >> 1) + 10);
					drawScoreNumber(g, Img_Integral, calculation(Role.Role_UP_Count
											, (int) (Game_E_M_timer * 60 + Game_E_S_timer)
											, Role.Role_Life
											, Role.Role_PROP0
											, Role.Role_PROP1
                        , LevelsDiff) - end_Num
                        , (SCREEN_W - Img_Statistics.getWidth() >> 1) +
                        (Img_Statistics.getWidth() >> 1) + 20
                        , (SCREEN_H - Img_Statistics.getHeight() >> 1)
                        + (Img_Statistics.getHeight() >> 1));
					
					if (end_Num == 0)
						drawLevelsStart(g, Img_LevelsStart
                        , LevelsStartNum
                        , (SCREEN_W - Img_Statistics.getWidth() >> 1) + 36
                        , (SCREEN_H - Img_Statistics.getHeight() >> 1) + (Img_Statistics.getHeight() >> 1) - 11
                        , 42 );
					if (New_Best == true && end_Num == 0)
						g.drawImage(Img_NewBest
								,(SCREEN_W - Img_Statistics.getWidth() >> 1) - 8
								,(SCREEN_H - Img_Statistics.getHeight() >> 1) + 6
								, 20);
					drawFire(g);
					
					drawNewBestStart(g);
				}
			}
		
		g.drawImage(Img_Life, 10, 6	,20);

		drawNumber(g, Img_LifeNum
				, Role.Role_Life
				, Img_Life.getWidth() + 15
				, 13
		);           

		drawTimerNumber(g, Img_Timer
                           ,(int) Game_E_M_timer
                           , 10
		, Img_Life.getHeight() + 10);	
		
		g.drawImage(Img_Colon
							, Img_Timer.getWidth() * 2 / 10 + 14
							, Img_Life.getHeight() + 14
							, 20);
		// The seconds digits are drawn to the right of the minutes and the colon.
		drawTimerNumber(g, Img_Timer
                       	,(int) Game_E_S_timer
                       	, +	Img_Timer.getWidth() * 3 / 10 + 10
                       	, Img_Life.getHeight() + 10);

		
		// countdown before the role starts
		if (Role.Role_State == 0 && !is_Success)
		{
			// 3 - elapsed/1000 stays in 1..3 only during the first 3 s, so the countdown shows 3,
			// 2, 1. Within each second: 0-79 ms uses Img_Timer, 80-599 ms uses Img_LifeNum,
			// 600-679 ms uses Img_Timer again, and 680-999 ms shows nothing, which makes the digit
			// pulse.
			Role_timer_num = System.currentTimeMillis()-Role_Life_timer;
			if(3-Role_timer_num/1000 <= 3 && 3-Role_timer_num/1000 >= 1)
			{
				if(Role_timer_num%1000 <80)
					drawNumber(g, Img_Timer, (int)(3-Role_timer_num/1000)
							, (GM_Canvas.SCREEN_W >> 1) + 2 , (GM_Canvas.SCREEN_H >> 1) - 70);
				else if(Role_timer_num%1000>=80 && Role_timer_num%1000<600)
					drawNumber(g, Img_LifeNum, (int)(3-Role_timer_num/1000)
							, GM_Canvas.SCREEN_W >> 1, (GM_Canvas.SCREEN_H >> 1) - 75);
				else if(Role_timer_num%1000>=600 && Role_timer_num%1000<680)
					drawNumber(g, Img_Timer, (int)(3-Role_timer_num/1000)
							, (GM_Canvas.SCREEN_W >> 1) + 2 , (GM_Canvas.SCREEN_H >> 1) - 70);
			}
		}
		if (is_Difficult && Role.Role_State != 0
							&& Role.Role_State != 4 )
		{
			// The banner shows for the first 39 frames after the flag is set.
			DifficultCount+=1;
			if(DifficultCount < 40)
			g.drawImage(Img_Difficult, GM_Canvas.SCREEN_W-Img_Difficult.getWidth() >> 1, 20, Graphics.TOP | Graphics.LEFT);
		}
		
		// Whichever banner counter is larger is updated first. Each banner shows for 30 frames,
		// then its flag stops it from showing again.
		if (LifeCount>PowerCount)
		{
			if (Role.Role_PROP0==1 && !is_drawLife){
				LifeCount++;
				if(LifeCount<=30)
					g.drawImage(Img_Up,(GM_Canvas.SCREEN_W-Img_Up.getWidth() >> 1 ) +10, 65, Graphics.TOP | Graphics.LEFT);
				else 
				{
						LifeCount=0; is_drawLife=true;
				}
			}
			
			if (Role.Role_PROP1==1 && !is_drawPower){
				PowerCount++;
				if(PowerCount<=30)
					g.drawImage(Img_Power,(GM_Canvas.SCREEN_W-Img_Power.getWidth() >> 1 ) +10, 65+10*1, Graphics.TOP | Graphics.LEFT);
				else {
					PowerCount=0; is_drawPower=true;
				}
			}
		} else {
			if (Role.Role_PROP1==1 && !is_drawPower){
				PowerCount++;
				if(PowerCount<=30)
					g.drawImage(Img_Power,(GM_Canvas.SCREEN_W-Img_Power.getWidth() >> 1 ) +10, 65+10*1, Graphics.TOP | Graphics.LEFT);
				else 
				{
					PowerCount=0; is_drawPower=true;
				}
			}
			
			if (Role.Role_PROP0==1 && !is_drawLife){
				LifeCount++;
				if(LifeCount<=30)
					g.drawImage(Img_Up,(GM_Canvas.SCREEN_W-Img_Up.getWidth() >> 1 ) + 10, 65, Graphics.TOP | Graphics.LEFT);
				else 
				{
					LifeCount=0; is_drawLife=true;
				}
			}
		}


		
		// fade the screen with a darkening overlay
		if (Transparent > 0)
		{
			// Drops 10 per frame, and the alpha byte of the black overlay falls with it. For
			// example, 100 becomes 90 and draws 0x7F000000. Values above 180 draw nothing.
			Transparent -= 10;
			
			
	           if (Transparent > 0 && Transparent <= 10 )
	        	fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x0F000000);
	           else if (Transparent > 10 && Transparent <= 20 )
	        	fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x1F000000);
	           else if (Transparent > 20 && Transparent <= 30 )
	        	fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x2F000000);
	           else if (Transparent > 30 && Transparent <= 40 )
	        	fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x3F000000);
	           else if (Transparent > 40 && Transparent <= 50 )
	        	fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x4F000000);
	           else if (Transparent > 50 && Transparent <= 60 )
	        	fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x5F000000);
	           
	           else if (Transparent > 60 && Transparent <= 80 )
	        	fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x6F000000);

	           else if (Transparent > 80 && Transparent <= 100 )
	        	fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x7F000000);
	           else if (Transparent > 100 && Transparent <= 120 )
	        	fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x8F000000);
	           else if (Transparent > 120 && Transparent <= 140 )
	        	fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x9F000000);
	           else if (Transparent > 140 && Transparent <= 160 )
	        	fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0xAF000000);
	           else if (Transparent > 160 && Transparent <= 180 )
	        	fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0xBF000000);
		}
		
		setClip(g);
		
		// Collision is checked after drawing, so its results show up in the next frame.
		collideRoleMap();

    }

	void drawNewBestStart(Graphics g) {
		// Start3 must already hold a GM_Start in every slot before this runs.
		for (int i = 0; i < Start3.length; i++) {
			if (Start3[i].i > 4) {
				// The unsigned shift keeps the value non-negative before %, so x lies between
				// center-70 and center+89. With SCREEN_W=240 that is 50 to 209, and y with
				// SCREEN_H=320 is 100 to 139.
				Start3[i] = new GM_Start((task.nextInt() >>> 1) % 160 + ((SCREEN_W >> 1) - 70),
						(task.nextInt() >>> 1) % 40 + ((SCREEN_H >> 1) - 60));
				Start3[i].i = 0;
			}
		}

		// A star can be hit by several loops in one frame, and each hit adds to j again, so one
		// star may step more than once per call.
		for (int i = New_Num; i < Start3.length; i += 5) {
			Start3[i].j++;
			Start3[i].drawStart1(g, Img_RoleStart, true);
		}
		// For New_Num 4k (k from 1 to 8), this adds k loops at offsets k-1 down to 0, e.g. 12
		// draws offsets 2, 1 and 0.
		switch (New_Num) {
			case 4:
				for (int i = 0; i < Start3.length; i += 5) {
					Start3[i].j++;
					Start3[i].drawStart1(g, Img_RoleStart, true);
				}
				break;
			case 8:
				for (int i = 1; i < Start3.length; i += 5) {
					Start3[i].j++;
					Start3[i].drawStart1(g, Img_RoleStart, true);
				}
				for (int i = 0; i < Start3.length; i += 5) {
					Start3[i].j++;
					Start3[i].drawStart1(g, Img_RoleStart, true);
				}
				break;
			case 12:
				for (int i = 2; i < Start3.length; i += 5) {
					Start3[i].j++;
					Start3[i].drawStart1(g, Img_RoleStart, true);
				}
				for (int i = 1; i < Start3.length; i += 5) {
					Start3[i].j++;
					Start3[i].drawStart1(g, Img_RoleStart, true);
				}
				for (int i = 0; i < Start3.length; i += 5) {
					Start3[i].j++;
					Start3[i].drawStart1(g, Img_RoleStart, true);
				}
				break;
			case 16:
				for (int i = 3; i < Start3.length; i += 5) {
					Start3[i].j++;
					Start3[i].drawStart1(g, Img_RoleStart, true);
				}
				for (int i = 2; i < Start3.length; i += 5) {
					Start3[i].j++;
					Start3[i].drawStart1(g, Img_RoleStart, true);
				}
				for (int i = 1; i < Start3.length; i += 5) {
					Start3[i].j++;
					Start3[i].drawStart1(g, Img_RoleStart, true);
				}
				for (int i = 0; i < Start3.length; i += 5) {
					Start3[i].j++;
					Start3[i].drawStart1(g, Img_RoleStart, true);
				}
				break;
			case 20:
				for (int i = 4; i < Start3.length; i += 5) {
					Start3[i].j++;
					Start3[i].drawStart1(g, Img_RoleStart, true);
				}
				for (int i = 3; i < Start3.length; i += 5) {
					Start3[i].j++;
					Start3[i].drawStart1(g, Img_RoleStart, true);
				}
				for (int i = 2; i < Start3.length; i += 5) {
					Start3[i].j++;
					Start3[i].drawStart1(g, Img_RoleStart, true);
				}
				for (int i = 1; i < Start3.length; i += 5) {
					Start3[i].j++;
					Start3[i].drawStart1(g, Img_RoleStart, true);
				}
				for (int i = 0; i < Start3.length; i += 5) {
					Start3[i].j++;
					Start3[i].drawStart1(g, Img_RoleStart, true);
				}
				break;
			case 24:
				for (int i = 5; i < Start3.length; i += 5) {
					Start3[i].j++;
					Start3[i].drawStart1(g, Img_RoleStart, true);
				}
				for (int i = 4; i < Start3.length; i += 5) {
					Start3[i].j++;
					Start3[i].drawStart1(g, Img_RoleStart, true);
				}
				for (int i = 3; i < Start3.length; i += 5) {
					Start3[i].j++;
					Start3[i].drawStart1(g, Img_RoleStart, true);
				}
				for (int i = 2; i < Start3.length; i += 5) {
					Start3[i].j++;
					Start3[i].drawStart1(g, Img_RoleStart, true);
				}
				for (int i = 1; i < Start3.length; i += 5) {
					Start3[i].j++;
					Start3[i].drawStart1(g, Img_RoleStart, true);
				}
				for (int i = 0; i < Start3.length; i += 5) {
					Start3[i].j++;
					Start3[i].drawStart1(g, Img_RoleStart, true);
				}
				break;
			case 28:
				for (int i = 6; i < Start3.length; i += 5) {
					Start3[i].j++;
					Start3[i].drawStart1(g, Img_RoleStart, true);
				}
				for (int i = 5; i < Start3.length; i += 5) {
					Start3[i].j++;
					Start3[i].drawStart1(g, Img_RoleStart, true);
				}
				for (int i = 4; i < Start3.length; i += 5) {
					Start3[i].j++;
					Start3[i].drawStart1(g, Img_RoleStart, true);
				}
				for (int i = 3; i < Start3.length; i += 5) {
					Start3[i].j++;
					Start3[i].drawStart1(g, Img_RoleStart, true);
				}
				for (int i = 2; i < Start3.length; i += 5) {
					Start3[i].j++;
					Start3[i].drawStart1(g, Img_RoleStart, true);
				}
				for (int i = 1; i < Start3.length; i += 5) {
					Start3[i].j++;
					Start3[i].drawStart1(g, Img_RoleStart, true);
				}
				for (int i = 0; i < Start3.length; i += 5) {
					Start3[i].j++;
					Start3[i].drawStart1(g, Img_RoleStart, true);
				}
				break;
			case 32:
				for (int i = 7; i < Start3.length; i += 5) {
					Start3[i].j++;
					Start3[i].drawStart1(g, Img_RoleStart, true);
				}
				for (int i = 6; i < Start3.length; i += 5) {
					Start3[i].j++;
					Start3[i].drawStart1(g, Img_RoleStart, true);
				}
				for (int i = 5; i < Start3.length; i += 5) {
					Start3[i].j++;
					Start3[i].drawStart1(g, Img_RoleStart, true);
				}
				for (int i = 4; i < Start3.length; i += 5) {
					Start3[i].j++;
					Start3[i].drawStart1(g, Img_RoleStart, true);
				}
				for (int i = 3; i < Start3.length; i += 5) {
					Start3[i].j++;
					Start3[i].drawStart1(g, Img_RoleStart, true);
				}
				for (int i = 2; i < Start3.length; i += 5) {
					Start3[i].j++;
					Start3[i].drawStart1(g, Img_RoleStart, true);
				}
				for (int i = 1; i < Start3.length; i += 5) {
					Start3[i].j++;
					Start3[i].drawStart1(g, Img_RoleStart, true);
				}
				for (int i = 0; i < Start3.length; i += 5) {
					Start3[i].j++;
					Start3[i].drawStart1(g, Img_RoleStart, true);
				}
				break;
			default:
				break;
		}
		// Starts at half of New_Num, e.g. 12 starts at index 6.
		for (int i = New_Num >> 1; i < Start3.length; i += 5) {
			Start3[i].j++;
			Start3[i].drawStart1(g, Img_RoleStart, true);
		}
		// New_Num runs 0, 4, ..., 32 and then back to 0, a cycle of nine frames.
		New_Num += 4;
		if (New_Num > 32) {
			New_Num = 0;
		}
	}


	void drawWind(Graphics g, int X, int Y) {
		// The offsets are redrawn on every call, so the three streaks change length and position
		// each frame.
		Line0 = (task.nextInt() >>> 1) % 30;
		Line1 = (task.nextInt() >>> 1) % 50;
		Line2 = (task.nextInt() >>> 1) % 40;
		Line3 = (task.nextInt() >>> 1) % 3;
		Line4 = (task.nextInt() >>> 1) % 12;
		Line5 = (task.nextInt() >>> 1) % 10;

		int r = 175, g2 = 233, b = 242;
		if (Line3 == 0) {
			r = 175;
			g2 = 233;
			b = 242;
		} else if (Line3 == 1) {
			r = 203;
			g2 = 175;
			b = 242;
		} else if (Line3 == 2) {
			r = 198;
			g2 = 181;
			b = 221;
		} else {
			r = 200;
			g2 = 227;
			b = 243;
		}
		setClip(g);
		g.setColor(242, r, g2);
		// Streaks extend left of X, e.g. X=100, Line5=3, Line0=20 gives a line from 89 to 69.
		g.drawLine(X - 8 - Line5, Y - 4 - Line4, X - 8 - Line0 - Line5, Y - 4 - Line4);
		g.setColor(r, 242, g2);
		g.drawLine(X - 12 - Line5, Y + 6 - Line4, X - 12 - Line1 - Line5, Y + 6 - Line4);
		g.setColor(r, b, g2);
		g.drawLine(X - 12 - Line5, Y + 14 - Line4, X - 12 - Line2 - Line5, Y + 14 - Line4);
	}

	void drawString(Graphics g, String str, int x, int y, int anchor, int c1, int c2) {
		g.setFont(smallFont);
		g.setColor(c1);
		// The four offset copies in c1 form an outline, and c2 is drawn last so it sits on top.
		g.drawString(str, x - 1, y, anchor);
		g.drawString(str, x + 1, y, anchor);
		g.drawString(str, x, y - 1, anchor);
		g.drawString(str, x, y + 1, anchor);
		g.setColor(c2);
		g.drawString(str, x, y, anchor);
	}

	void drawLineString(Graphics g, String info_str, int X, int Y,
			int anchor, int color1, int color2, int gw, Font f, char sc) {
		String[] Str = parseTxt(info_str, gw, f, '\n');
		for (int k = 0; k < Str.length; k++)
			drawString(g, Str[k], X, Y + FONT_H * k, anchor, color1, color2);
	}

	int calculation(
			int UP,
			int TIME,
			int LIFE,//生命
			int PROP0, int PROP1,//道具
			int LEVEL) {//级别
		// Score is (base) * (PROP1 == 1 ? UP + 10 : UP) * 10, where base = (LIFE + 1 - PROP0) * 10
		// + TIME + LEVEL * 5 plus 10 for each flag equal to 1. Example: LIFE=2, PROP0=1, PROP1=0,
		// TIME=30, LEVEL=3, UP=2 gives (20+30+15+10)*2*10 = 1500. Arithmetic is int, so very large
		// inputs wrap.
		int result =
				((PROP0==1)? (PROP1==1) ?
						( ((LIFE+1-(PROP0==1?1:0))*10) + TIME + LEVEL*5 +20 ) :
						( ((LIFE+1-(PROP0==1?1:0))*10) + TIME + LEVEL*5 +10) :
						(PROP1==1) ?
								( ((LIFE+1-(PROP0==1?1:0))*10) + TIME + LEVEL*5 +10 ):
								( ((LIFE+1-(PROP0==1?1:0))*10) + TIME + LEVEL*5 ) )*(PROP1==1?UP+10:UP)*10;
		return result;
	}

	private void drawASK_GUIT_GAME(Graphics g) {
	}

	private void drawASK_BACK_TITLE(Graphics g) {
		// The top edge of the image sits at mid-screen.
		g.drawImage(Img_PAUSE, SCREEN_W>>1,SCREEN_H>>1,Graphics.HCENTER|Graphics.TOP);
		g.setColor(255,255,255);
		drawString(g, "是", 4, SCREEN_H-4 , Graphics.BOTTOM|Graphics.LEFT ,5203825 , 16777215);
		drawString(g, "否", SCREEN_W-4, SCREEN_H-4 , Graphics.BOTTOM|Graphics.RIGHT ,5203825 , 16777215);
	}

	/**
	 * Draws one frame: scene, map, progress bar, items, role and HUD. It also advances
	 * DifficultCount, LifeCount and PowerCount, so each call changes the pop-up timing.
	 */
	private void drawdlb(Graphics g) {
		//覆盖背景图片
		FullScreen(g, 0);
		
		setClip(g);
		// The background is drawn three times, one SCREEN_W apart, so the screen stays covered
		// while backImg_X scrolls up to one screen width either way.
		g.drawImage(Img_Scene, -SCREEN_W+backImg_X, 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage(Img_Scene, backImg_X, 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage(Img_Scene, SCREEN_W+backImg_X, 0, Graphics.TOP | Graphics.LEFT);
		
		/*******	绘制背景层对象	********/
		setClip(g);
		e_Map.drawMap(g, Map.Map_S_X, Map.Map_S_Y, Graphics.TOP | Graphics.LEFT);
		g.drawImage(Img_House, Map.Map_S_X, Map.Map_S_Y+Map_S_Y-Img_House.getHeight()+22, Graphics.TOP | Graphics.LEFT);//小屋
		//Failed
		if (copy_Last1 != 0 && Role.Role_State != 4) {
		g.drawImage(Img_Role_Dead, Img_Life.getWidth()+70+((Img_Progress.getWidth()-20)*(copy_Last1-10))/e_Map.tileWSize+15, 0, Graphics.TOP | Graphics.LEFT);
		}
		//Success
		if (Role.Role_State == 4 && Role_State_boolean1 >= 40) {
		g.drawImage(Img_LoadChicken, Img_Life.getWidth()+70+((Img_Progress.getWidth()-20)*(((SCREEN_W>>1)-(e_Map.tileW*2)-copy_Map_S_X)/e_Map.tileW)/e_Map.tileWSize)
				, 10, Graphics.TOP | Graphics.LEFT);
		}else {
			// The marker maps the role's tile column onto the bar. With a 120 px bar, tileWSize 50
			// and column 25, it sits 100*25/50 = 50 px past the bar's left edge, which is
			// Img_Life's width plus 70.
			g.drawImage(Img_LoadChicken, Img_Life.getWidth()+70+((Img_Progress.getWidth()-20)*((Role.Role_S_X - Map.Map_S_X)/e_Map.tileW)/e_Map.tileWSize)
					, 10, Graphics.TOP | Graphics.LEFT);
		}
		g.drawImage(Img_Progress, Img_Life.getWidth()+70, 6, Graphics.TOP | Graphics.LEFT);
		// A value of -100 means there is no heart to draw.
		if (RandomtaskY != -100) {
			setClip(g);
			Spr_Heart.sprite_setAction(0,0,Sprite_dir,is_Cycle_Fram,is_Back_Fram);
			Spr_Heart.setDir((byte) 0);
			Spr_Heart.drawSprite(g,
					Map.Map_S_X+(Randomtask*e_Map.tileW),
					(RandomtaskY*e_Map.tileH)+Map.Map_S_Y-60,
					is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Heart);//红心
			setClip(g);
		}
		// A value of -100 means there is no bird to draw.
		if (RandomtaskY1 != -100) {
			setClip(g);
			Spr_Bird[0].sprite_setAction(0,0,Sprite_dir,is_Cycle_Fram,is_Back_Fram);
			Spr_Bird[0].setDir((byte) 0);
			Spr_Bird[0].drawSprite(g,
					Map.Map_S_X+(Randomtask1*e_Map.tileW),
					(RandomtaskY1*e_Map.tileH)+Map.Map_S_Y-40,
					is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Bird[0]);//鸟
			setClip(g);
		}
		for (int i = 0; i < Start.length; i++) {
			if (Start[i] != null) {
				Start[i].drawStart(g,Img_RoleStart,false,Map.Map_S_Y);
			}
		}
		if (Role.Role_State == 1) {
			for (int i = 0; i < Spr_Dust.length; i++) {
				if(Start2[i] != null){
					Spr_Start[i].sprite_setAction(0,0,Sprite_dir,is_Cycle_Fram,is_Back_Fram);
					Spr_Dust[i].setDir((byte) 0);
					Spr_Dust[i].drawSprite(g,//尘埃
							Start2[i].Start_S_X-10,
							Start2[i].Start_S_Y+Map.Map_S_Y+4,
							is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Dust);
			}
			}
		}
		
		// State 3 reuses animation action 1.
		if (Role.Role_State == 3) {
			Spr.sprite_setAction(1,StartFram,Sprite_dir,is_Cycle_Fram,is_Back_Fram);
		}else {
			Spr.sprite_setAction(Role.Role_State,StartFram,Sprite_dir,is_Cycle_Fram,is_Back_Fram);
		}	
		
		if (Role.Role_State == 3) {
			setClip(g);
			Spr_Bird[1].sprite_setAction(1,0,Sprite_dir,is_Cycle_Fram,is_Back_Fram);
			Spr_Bird[1].setDir((byte) 0);
			Spr_Bird[1].drawSprite(g,
					Role.Role_S_X,
					Role.Role_S_Y-30,
					is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Bird[0]);//鸟
			setClip(g);
			g.drawImage(Img_Bird[2], ((SCREEN_W-Img_Bird[2].getWidth())>>1)+15, 50, Graphics.TOP | Graphics.LEFT);
			// The clip narrows the bar as Role_Auto_num grows towards 10000. With a 100 px image
			// and Role_Auto_num 2500, 100 - 100*2500/10000 = 75 px stay visible, and at 10000 none
			// do.
			g.setClip(((SCREEN_W-Img_Bird[2].getWidth())>>1)+15, 58, (int) (Img_Bird[1].getWidth()-((Img_Bird[1].getWidth()*Role_Auto_num)/10000)), Img_Bird[1].getHeight());
			g.drawImage(Img_Bird[1], ((SCREEN_W-Img_Bird[1].getWidth())>>1)+15, 58, Graphics.TOP | Graphics.LEFT);
			setClip(g);
		}
		
		// The roost stands at column tileWSize-6, on that column's ground height.
		g.drawImage(Img_Roost, (e_Map.tileWSize-6)*e_Map.tileW+Map.Map_S_X-(Img_Roost.getWidth()/2)-7, Map.Map_S_Y+(tile_H[e_Map.tileWSize-6]-1)*e_Map.tileH-5, Graphics.TOP | Graphics.LEFT);
		
		
		
		if (Role.Role_State == 1 || (Role.Role_State == 0 && !is_Success)) {
			g.setColor(113,113,110);
			g.fillArc(Role.Role_S_X-Role.Role_S_W-4, 
					Role.Role_S_Y+Role.Role_S_H-9,
					25, 8, 0, 360);
		}else {
			if (Role.Role_State == 2 || (Role.Role_State == 3 && !is_Success)) {
				// The shadow is drawn only when the role's feet are more than 8 px above the
				// ground of its current column. The column index must stay inside tile_H.
				if (Role.Role_S_Y + Role.Role_S_H < ((tile_H[(Role.Role_S_X-Map.Map_S_X)/e_Map.tileW]*e_Map.tileH)+Map.Map_S_Y)-8) {
					getMap_ID();
					// A Map_ID of -1 draws no shadow at all.
					if (Map_ID == 1 || Map_ID == 3) {
						g.drawImage(Img_Shadow[1], Role.Role_S_X-Role.Role_S_W-4,shadow_Y, Graphics.TOP | Graphics.LEFT);
					}else if (Map_ID == 2 || Map_ID == 4) {
						g.drawImage(Img_Shadow[0], Role.Role_S_X-Role.Role_S_W-4,shadow_Y, Graphics.TOP | Graphics.LEFT);
					}else if(Map_ID != -1){
					g.setColor(226,225,219);
					g.fillArc(Role.Role_S_X-Role.Role_S_W, 
						Role.Role_S_Y+Role.Role_S_H-8,
						30, 4, 0, 360);
				}
			}
			}
		}
		
		
		if (is_Role_Up) {
			setClip(g);
			Spr_Up.sprite_setAction(0,0,Sprite_dir,is_Cycle_Fram,is_Back_Fram);
			Spr_Up.setDir((byte) 0);
			if (StartCopy != null) {
				Spr_Up.drawSprite(g,
						StartCopy.Start_S_X,
						StartCopy.Start_S_Y+Map.Map_S_Y,
						is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Up_E);//立足点_尘埃
			}
			setClip(g);
		}
		
		Spr.setDir(Sprite_dir);
		Spr.drawSprite(g,
				Role.Role_S_X-2,
				Role.Role_S_Y, 
				is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Role);//Role
		setClip(g);
		
		g.drawImage(Img_Life, 10, 6, Graphics.TOP | Graphics.LEFT);
		drawNumber(g, Img_LifeNum, Role.Role_Life, Img_Life.getWidth()+15, 13);
		
		drawTimerNumber(g, Img_Timer, (int) Game_E_M_timer, 10,
				Img_Life.getHeight()+10 );
		
		// Offsets step in tenths of Img_Timer's width. With a 100 px strip, the colon sits at x 34
		// and the seconds start at x 40.
		g.drawImage(Img_Colon, ((Img_Timer.getWidth()*2)/10)+14, Img_Life.getHeight()+14, Graphics.TOP | Graphics.LEFT);
		
		drawTimerNumber(g, Img_Timer, (int) Game_E_S_timer,((Img_Timer.getWidth()*3)/10)+10,
				Img_Life.getHeight()+10);
		
		// Counts down 3, 2, 1 over the first 3000 ms. In each second, Img_Timer digits show for
		// 0-79 ms and 600-679 ms, Img_LifeNum digits for 80-599 ms, and nothing after 680 ms.
		if (Role.Role_State == 0 && !is_Success && 3 - (Role_timer_num/1000) <= 3 && 3 - (Role_timer_num/1000) >= 1) {
			if (Role_timer_num%1000 < 80) {
				drawNumber(g, Img_Timer, (int) (3 - (Role_timer_num/1000)), (SCREEN_W>>1)+2, (SCREEN_H>>1)-70);
			}else if (Role_timer_num%1000 >= 80 && Role_timer_num%1000 < 600) {
				drawNumber(g, Img_LifeNum, (int) (3 - (Role_timer_num/1000)), SCREEN_W>>1, (SCREEN_H>>1)-75);
			}else if (Role_timer_num%1000 >= 600 && Role_timer_num%1000 < 680) {
				drawNumber(g, Img_Timer, (int) (3 - (Role_timer_num/1000)), (SCREEN_W>>1)+2 , (SCREEN_H>>1)-70);
			}
		}
		
		// The banner shows for the first 39 frames that is_Difficult holds. The count is never
		// reset here.
		if (is_Difficult && Role.Role_State != 0 && Role.Role_State != 4) {
			DifficultCount++;
			if (DifficultCount < 40) {
				g.drawImage(Img_Difficult, (SCREEN_W-Img_Difficult.getWidth())>>1, 20, Graphics.TOP | Graphics.LEFT);
			}
		}
		
		// Whichever pop-up has the higher count is drawn first. Each pop-up shows for 30 frames,
		// then its flag stops it from showing again.
		if (LifeCount > PowerCount) {
			if (Role.Role_PROP0 == 1 && !is_drawLife) {
				LifeCount++;
				if (LifeCount <= 30) {
					g.drawImage(Img_Up, ((SCREEN_W-Img_Up.getWidth())>>1)+10, 65, Graphics.TOP | Graphics.LEFT);//Life
				}else{
					LifeCount = 0;
					is_drawLife = true;
				}
			}
			if (Role.Role_PROP1 == 1 && !is_drawPower) {
				PowerCount++;
				if (PowerCount <= 30) {
					g.drawImage(Img_Power, ((SCREEN_W-Img_Power.getWidth())>>1)+10, 75, Graphics.TOP | Graphics.LEFT);//Time
				}else{
					PowerCount = 0;
					is_drawPower = true;
				}
			}
		}else if (LifeCount <= PowerCount) {
			if (Role.Role_PROP1 == 1 && !is_drawPower) {
				PowerCount++;
				if (PowerCount <= 30) {
					g.drawImage(Img_Power, ((SCREEN_W-Img_Power.getWidth())>>1)+10, 75, Graphics.TOP | Graphics.LEFT);//Time
				}else{
					PowerCount = 0;
					is_drawPower = true;
				}
			}
			if (Role.Role_PROP0 == 1 && !is_drawLife) {
				LifeCount++;
				if (LifeCount <= 30) {
					g.drawImage(Img_Up, ((SCREEN_W-Img_Up.getWidth())>>1)+10, 65, Graphics.TOP | Graphics.LEFT);//Life
				}else{
					LifeCount = 0;
					is_drawLife = true;
				}
			}
		}
		
		int e_y;
		int e_x = 138;
		
		e_y = 160;
		
		//Clip
		if (ClipMenu == 0) {
			e_x = 140;
		}else if (ClipMenu == 1) {
			e_x = 215;
		}else if (ClipMenu == 2) {
			e_x = 295;
		}
		
		// The frame index maps ClipMenu 0→0, 1→2 and 2→1.
		drawClip(g, Img_ClipMenu, e_x, e_y, 5,
				0, (ClipMenu == 0 ? ClipMenu : (ClipMenu==1 ? 2:1)), 0, 0);
		setClip(g);
	}

	/** 暂停画面绘制 */
	private void drawGAME_PAUSE(Graphics g) {

		// Clears to black first, so areas not covered below stay black.
		FullScreen(g, 0x000000);
		
		setClip(g);
		// Three copies at -SCREEN_W, 0 and +SCREEN_W shifted by backImg_X, so scrolling leaves no
		// gap while |backImg_X| <= SCREEN_W.
		g.drawImage(Img_Scene, -SCREEN_W + backImg_X, 0, 20);
		g.drawImage(Img_Scene, 0 + backImg_X, 0, 20);
		g.drawImage(Img_Scene, SCREEN_W + backImg_X, 0, 20);
		
		setClip(g);
		e_Map.drawMap(g, Map.Map_S_X, Map.Map_S_Y, 20);// 绘制地图
		g.drawImage(Img_House, Map.Map_S_X, Map.Map_S_Y + Map_S_Y
				- Img_House.getHeight() + 22, 20);// 文明号
		if (copy_Last1 != 0 && Role.Role_State != 4) {
			// Marker x is the progress start plus (bar width - 20) * column / tileWSize.
			// Multiplying before dividing keeps integer precision, e.g. width 120, column 50,
			// tileWSize 200 gives 100*50/200 = 25.
			g.drawImage(Img_Role_Dead, Img_Life.getWidth()
					+ 70
					+ (Img_Progress.getWidth() - 20) * (copy_Last1 - 10)
					/ e_Map.tileWSize + 15, 0, 20);// 主角进度条
		}
		// ------------------绘制进度条
		if (Role.Role_State == 4 && Role_State_boolean1 >= 40) {
			g.drawImage(Img_LoadChicken, Img_Life.getWidth()
					+ 70
					+ (Img_Progress.getWidth() - 20)
					* (((SCREEN_W >> 1) - e_Map.tileW * 2 - copy_Map_S_X) / e_Map.tileW)
					/ e_Map.tileWSize, 10, 20);// 主角升扬进度条
		} else {
			g.drawImage(Img_LoadChicken, Img_Life.getWidth()
					+ 70
					+ (Img_Progress.getWidth() - 20)
					* ((Role.Role_S_X - Map.Map_S_X) / e_Map.tileW)
					/ e_Map.tileWSize, 10, 20);// 主角通关进度条
		}
		g.drawImage(Img_Progress, Img_Life.getWidth() + 70, 6, 20);// 进度条

		// -------------------绘制心形道具
		if (RandomtaskY != -100) {
			setClip(g);	
			Spr_Heart.sprite_setAction(0, 0, Sprite_dir,
					is_Cycle_Fram, is_Back_Fram);
			Spr_Heart.setDir((byte) 0);
			Spr_Heart.drawSprite(
					g,
					Map.Map_S_X + Randomtask * e_Map.tileW,
					Map.Map_S_Y + RandomtaskY * e_Map.tileH - 60,
					is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Heart);
			setClip(g);
		}

		// ——————————————————绘制鸟（1）
		if (RandomtaskY1 != -100) {
			setClip(g);// 设置图片的位置、大小
			Spr_Bird[0].sprite_setAction(0, 0, Sprite_dir,
					is_Cycle_Fram, is_Back_Fram);
			Spr_Bird[0].setDir((byte) 0);
			Spr_Bird[0].drawSprite(
					g,
					Map.Map_S_X + Randomtask1 * e_Map.tileW,
					Map.Map_S_Y + RandomtaskY1 * e_Map.tileH - 40,
					is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram,
					Img_Bird[0]);
			setClip(g);
		}
		// ----------------绘制开始标记
		for (int i = 0; i < Start.length; i++) {
			if (Start[i] != null)
				Start[i].drawStart(g, Img_RoleStart, false, Map.Map_S_Y);
		}
		if (Role.Role_State == 1) {
			// Start2 and Spr_Start must be at least Spr_Dust.length long.
			for (int i = 0; i < Spr_Dust.length; i++) { // 绘制移动尘烟效果
				if (Start2[i] != null) {
					Spr_Start[i].sprite_setAction(0, 0, Sprite_dir,
							is_Cycle_Fram, is_Back_Fram);
					Spr_Dust[i].setDir((byte) 0);
					Spr_Dust[i].drawSprite(g,
							Start2[i].Start_S_X - 10, Start2[i].Start_S_Y
									+ Map.Map_S_Y + 4, is_Cycle_Fram,
							is_Flip_XFram, is_Flip_YFram, Img_Dust);
				}
			}
		}

		// ----------------设置主角动作
		if (Role.Role_State == 3) {
			// State 3 reuses action 1's frames.
			Spr.sprite_setAction(1, StartFram, Sprite_dir,
					is_Cycle_Fram, is_Back_Fram);
		} else {
			Spr.sprite_setAction(Role.Role_State, StartFram,
					Sprite_dir, is_Cycle_Fram, is_Back_Fram);// 动作
		}
		// ----------------绘制鸟（2）
		if (Role.Role_State == 3) {
			setClip(g);// 设置图片的位置、大小
			Spr_Bird[1].sprite_setAction(1, 0, Sprite_dir,
					is_Cycle_Fram, is_Back_Fram);
			Spr_Bird[1].setDir((byte) 0);
			Spr_Bird[1].drawSprite(g, Role.Role_S_X, Role.Role_S_Y
					- 30, is_Cycle_Fram, is_Flip_XFram,
					is_Flip_YFram, Img_Bird[0]);
			setClip(g);
			g.drawImage(Img_Bird[2],
					(SCREEN_W - Img_Bird[2].getWidth() >> 1) + 15, 50,
					20);
			// The clip width shrinks as Role_Auto_num grows, with 10000 emptying the bar: a 100 px
			// wide Img_Bird[1] at Role_Auto_num 2500 shows 100 - 2500*100/10000 = 75 px.
			g.setClip(
					(SCREEN_W - Img_Bird[2].getWidth() >> 1) + 15,
					58,
					(int) (Img_Bird[1].getWidth() - Role_Auto_num
							* Img_Bird[1].getWidth() / 10000), Img_Bird[1]
							.getHeight());
			g.drawImage(Img_Bird[1],
					(SCREEN_W - Img_Bird[1].getWidth() >> 1) + 15, 58,
					20);
			setClip(g);
		}
		// ----------------绘制文明栖所
		g.drawImage(
				Img_Roost,
				(e_Map.tileWSize - 6) * e_Map.tileW + Map.Map_S_X - (Img_Roost.getWidth() >> 1) - 7,
				Map.Map_S_Y + (tile_H[e_Map.tileWSize - 6] - 1) * e_Map.tileH - 5,
				20);

		// -------------------绘制草地阴影
		if (Role.Role_State == 1
				|| (Role.Role_State == 0 && !is_Success)) {
			g.setColor(0x71716E);
			g.fillArc(Role.Role_S_X - Role.Role_S_W-4, Role.Role_S_Y
					+ Role.Role_S_H - 9, 25, 8, 0, 360);
		}
		else if (Role.Role_State == 2
				|| (Role.Role_State == 3 && !is_Success)) {
			// Shadow only while the role's feet are more than 8 px above the top of the ground in
			// its current column. The role must stay within the map columns for the tile_H index.
			if (Role.Role_S_Y + Role.Role_S_H < Map.Map_S_Y
					+ tile_H[(Role.Role_S_X - Map.Map_S_X)
							/ e_Map.tileW]
					* e_Map.tileH - 8) {
				// Refreshes Map_ID for the ground under the role before it is tested. -1 draws no
				// shadow.
				getMap_ID();// 获取行走地面ID
				if (Map_ID == 0x01 || Map_ID == 0x03) {
					g.drawImage(Img_Shadow[1],	Role.Role_S_X - Role.Role_S_W-4, shadow_Y, 20);
				} else if (Map_ID == 0x02 || Map_ID == 0x04) {
					g.drawImage(Img_Shadow[0],	Role.Role_S_X - Role.Role_S_W-4, shadow_Y, 20);
				} 
				else if(Map_ID != -1){
					g.setColor(0xE2E1DB);
					g.fillArc(Role.Role_S_X - Role.Role_S_W ,Role.Role_S_Y + Role.Role_S_H -8, 30, 4, 0, 360);
				}
			}
		}

		// -------------------绘制升扬效果
		if (is_Role_Up) {
			setClip(g);
			Spr_Up.sprite_setAction(0, 0, Sprite_dir,
					is_Cycle_Fram, is_Back_Fram);
			Spr_Up.setDir((byte) 0);
			if (StartCopy != null) {
				Spr_Up.drawSprite(g, StartCopy.Start_S_X,
						StartCopy.Start_S_Y + Map.Map_S_Y, is_Cycle_Fram,
						is_Flip_XFram, is_Flip_YFram, Img_Up_E);
			}
			setClip(g);
		}

		// -------------------绘制主角动画
		Spr.setDir(Sprite_dir);
		Spr.drawSprite(g, Role.Role_S_X - 2, Role.Role_S_Y,
				 is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Role);// 绘制动作
		setClip(g);
	
		g.drawImage(Img_Life, 10, 6, 20);//生命Icon
		drawNumber(g, Img_LifeNum, Role.Role_Life, 15 + Img_Life.getWidth(),13);// 主角命数	
		drawTimerNumber(g, Img_Timer, (int) Game_E_M_timer, 10, 10 + Img_Life.getHeight());// 当前时程秒
		g.drawImage(Img_Colon, 14 + Img_Timer.getWidth() * 2 / 10, Img_Life.getHeight()+14, 20);//(：)
		drawTimerNumber(g, Img_Timer, (int) Game_E_S_timer, 10 + Img_Timer.getWidth() * 3 / 10, 10 + Img_Life.getHeight());// 当前时程毫秒

		// -----------------绘制倒计时123
		if (Role.Role_State == 0 && !is_Success && 3- Role_timer_num/1000 <= 3 && 3- Role_timer_num/1000 >= 1)	
		{
			// Within each second the digit is drawn from Img_Timer for 0-79 ms and 600-679 ms,
			// from Img_LifeNum for 80-599 ms, and not at all from 680 ms on.
			if (Role_timer_num % 1000 < 80) {
				drawNumber(g, Img_Timer, (int)(3-Role_timer_num/1000),
						(SCREEN_W >> 1) + 2, (SCREEN_H >> 1) - 70);
			}
			else if (Role_timer_num % 1000 >= 80 && Role_timer_num % 1000 < 600) {
				drawNumber(g, Img_LifeNum, (int)(3-Role_timer_num/1000),
						SCREEN_W >> 1, (SCREEN_H >> 1) - 75);
			}
			else if (Role_timer_num % 1000 >= 600 && Role_timer_num % 1000 < 680){
				drawNumber(g, Img_Timer, (int)(3-Role_timer_num/1000),
						(SCREEN_W >> 1) + 2, (SCREEN_H >> 1) - 70);
			}
		}
		
		// -----------------绘制是否为困难
		if(is_Difficult)
		{
			if(Role.Role_State != 0
					&&Role.Role_State != 4){
				// Counts once per paint, so the banner shows for the first 39 paints and the count
				// is not reset here.
				DifficultCount++;
				if(DifficultCount < 40){
					// Subtraction binds before >>, so this centres the image horizontally.
					g.drawImage(Img_Difficult,	SCREEN_W-Img_Difficult.getWidth()>>1, 20, 20);
				}		
			}
		}

		// -----------------绘制加命/加能画面
		if (LifeCount > PowerCount) {
			if (Role.Role_PROP0 == 1 && is_drawLife == false) {
				LifeCount++;
				if (LifeCount <= 30) {
					g.drawImage(Img_Up, (SCREEN_W
							- Img_Up.getWidth() >> 1) + 10, 65, 20);
				} else {
					LifeCount = 0;
					is_drawLife = true;
				}
			}
			if (Role.Role_PROP1 == 1 && is_drawPower == false) {
				PowerCount++;
				if (PowerCount <= 30) {
					g.drawImage(Img_Power, (SCREEN_W
							- Img_Power.getWidth() >> 1) + 10, 75, 20);
				} else {
					PowerCount = 0;
					is_drawPower = true;
				}
			}
		} else {
			if (Role.Role_PROP1 == 1 && is_drawPower == false) {
				PowerCount++;
				if (PowerCount <= 30) {
					g.drawImage(Img_Power, (SCREEN_W
							- Img_Power.getWidth() >> 1) + 10, 75, 20);
				} else {
					PowerCount = 0;
					is_drawPower = true;
				}
			}
			if (Role.Role_PROP0 == 1 && is_drawLife == false) {
				LifeCount++;
				if (LifeCount <= 30) {
					g.drawImage(Img_Up, (SCREEN_W
							- Img_Up.getWidth() >> 1) + 10, 65, 20);
				} else {
					LifeCount = 0;
					is_drawLife = true;
				}
			}
		}
		// -----------------绘制暂停字样
		g.drawImage(Img_PauseText, SCREEN_W - Img_PauseText.getWidth() >> 1,
				SCREEN_H - Img_PauseText.getHeight() >> 1, 20);
		// -----------------暂停游戏菜单（继续游戏、重新开始、返回主菜单）
		int selectX = 138, selectY = 160;
		// A ClipMenu outside 0..2 keeps the default x of 138.
		if (ClipMenu == 0)
			selectX = 140;
		else if (ClipMenu == 1)
			selectX = 215;
		else if (ClipMenu == 2)
			selectX = 295;
		// Frame index maps ClipMenu 0 to 0, 1 to 2 and 2 to 1, using a strip of 5 frames laid side
		// by side.
		drawClip(g, Img_ClipMenu, selectX, selectY, 5, 0,
				(ClipMenu == 0 ? ClipMenu : (ClipMenu == 1 ? 2 : 1)), 0, 0);
		setClip(g);
	}

	/** 剪图加载 */
	void drawClip(Graphics g, Image img, int x, int y, int numx, int numy,
			int NUM, int X, int Y) {
		// Exactly one of numx and numy must be 0; the other is the frame count along that axis.
		// Both zero divides by zero, and both nonzero draws nothing. Example: a 500 px wide image
		// with numx 5 and NUM 2 gets a 100 px clip, and the image is shifted left 200 px so the
		// third frame shows.
		if (numx == 0 || numy == 0) {
			if (numy == 0) {
				g.setClip(x, y, img.getWidth() / numx, img.getHeight());
				g.drawImage(img, x - (img.getWidth() / numx) * NUM + X, y, 20);
			} else if (numx == 0) {
				g.setClip(x, y, img.getWidth(), img.getHeight() / numy);
				g.drawImage(img, x, y - (img.getHeight() / numy) * NUM + Y, 20);
			}
			// Resets the clip so later drawing is not cut to the frame.
			setClip(g);
		}
	}
	/** 通关画面绘制 */
	private void drawGAME_SUCCESS(Graphics g) {
		FullScreen(g, 0x000000);
		g.setColor(0xff0000);
		g.setFont(font);
		// An options value outside 0..2 leaves the message empty.
		String str = "";
		if (options == 0) {
			str = "恭喜您困难模式已通关！";
		} else if (options == 1) {
			str = "恭喜您简单模式已通关！";
		} else if (options == 2) {
			str = "恭喜您普通模式已通关！";
		}
		drawString(g, str, SCREEN_W >> 1, SCREEN_H >> 1, 0x11, 0x000000, -1);
		drawString(g, "确定", 4, SCREEN_H - 4, 0x24, 0x000000, -1);
	}

	/** 通关画面暂停处理 */
	private void drawGAME_SUCCESS_PAUSE(Graphics g) {
	}

	private void drawGAME_FUHO(Graphics g)
	{
		
		//前背景
		 g.drawImage(Img_Scene, 0-SCREEN_W+backImg_X, 0, Graphics.TOP|Graphics.LEFT);
		 g.drawImage(Img_Scene, 0+backImg_X, 0, Graphics.TOP|Graphics.LEFT);
		 g.drawImage(Img_Scene, SCREEN_W+backImg_X, 0, Graphics.TOP|Graphics.LEFT);

		setClip(g);
		e_Map.drawMap(g, Map.Map_S_X, Map.Map_S_Y, Graphics.TOP|Graphics.LEFT);
		
		g.drawImage(Img_House, Map.Map_S_X, Map.Map_S_Y+Map_S_Y-Img_House.getHeight()+22, Graphics.TOP|Graphics.LEFT);
		if(copy_Last1!=0)
		{
			if(!(Role.Role_State==4))
			g.drawImage(Img_Role_Dead, (Img_Life.getWidth()+70+(Img_Progress.getWidth()-20)*(copy_Last1-10)/e_Map.tileWSize)+15, 0, Graphics.TOP|Graphics.LEFT);
		}

		// The marker x is the bar's left edge (Img_Life width + 70, as for Img_Progress) plus the
		// tile column scaled to the bar width less 20. For a bar 120 wide, column 25 of 50 gives
		// 100*25/50 = 50 px. The marker is drawn before Img_Progress, so the bar paints over it.
		if(Role.Role_State==4&&Role_State_boolean1>=40)g.drawImage(Img_LoadChicken, (Img_Life.getWidth()+70+(Img_Progress.getWidth()-20)*(((SCREEN_W>>1)-e_Map.tileW*2-copy_Map_S_X)/e_Map.tileW)/e_Map.tileWSize), 10, Graphics.TOP|Graphics.LEFT);
		else g.drawImage(Img_LoadChicken, Img_Life.getWidth()+70+(Img_Progress.getWidth()-20)*((Role.Role_S_X-Map.Map_S_X)/e_Map.tileW)/e_Map.tileWSize, 10, Graphics.TOP|Graphics.LEFT);
		g.drawImage(Img_Progress, Img_Life.getWidth()+70, 6, Graphics.TOP|Graphics.LEFT);
 
		//随机生成的特效道具一
		if(RandomtaskY!=-100)
		{
			setClip(g);
			Spr_Heart.sprite_setAction(0, 0, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
			Spr_Heart.setDir((byte)0);
			Spr_Heart.drawSprite(g, Map.Map_S_X+Randomtask*e_Map.tileW, Map.Map_S_Y+RandomtaskY*e_Map.tileH-60, is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Heart);
			setClip(g);
		}
		if(RandomtaskY1!=-100)
		{
			setClip(g);
			Spr_Bird[0].sprite_setAction(0, 0, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
			
			Spr_Bird[0].setDir((byte)0);
			Spr_Bird[0].drawSprite(g, Map.Map_S_X+Randomtask1*e_Map.tileW, Map.Map_S_Y+RandomtaskY1*e_Map.tileH-40, is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Bird[0]);
			setClip(g);
		}
		for(int i=0;i<Start.length;i++)
		{
			if(Start[i]!=null)
			{
				Start[i].drawStart(g, Img_RoleStart, false, Map.Map_S_Y);
			}
		}
		
		//ParticalEffect行走灰尘显示
		if(Role.Role_State==1)
		{
			// Start2 and Spr_Start are indexed by this bound too, so they need at least
			// Spr_Dust.length entries.
			for(int i=0;i<Spr_Dust.length;i++)
			{
				if(Start2[i]!=null)
				{	
					Spr_Start[i].sprite_setAction(0, 0, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
					Spr_Dust[i].setDir((byte) 0);
					Spr_Dust[i].drawSprite(g, Start2[i].Start_S_X-10,  Start2[i].Start_S_Y+Map.Map_S_Y+4, is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Dust);
				}
			}
		}
		
		//角色
		if(Role.Role_State==3)Spr.sprite_setAction(1, StartFram, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
		else 
		Spr.sprite_setAction(Role.Role_State, StartFram, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
		
		//在主角身边显示鸟在飞
		if(Role.Role_State==3)
		{
		setClip(g);
		Spr_Bird[1].sprite_setAction(1, 0, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
		Spr_Bird[1].setDir((byte) 0);
			Spr_Bird[1].drawSprite(g, Role.Role_S_X, Role.Role_S_Y-30, is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Bird[0]);
			setClip(g);
			g.drawImage(Img_Bird[2], ((SCREEN_W-Img_Bird[2].getWidth())>>1)+15, 50, Graphics.TOP|Graphics.LEFT);
			// The clip width shrinks as Role_Auto_num grows, so the bar empties from the right.
			// For a 100 px bar, 0 shows 100 px, 5000 shows 50 px and 10000 shows none. The
			// setClip(g) below must follow so later draws are not cut to this strip.
			g.setClip(((SCREEN_W-Img_Bird[2].getWidth())>>1)+15, 50+8, (int) (Img_Bird[1].getWidth()-Role_Auto_num*Img_Bird[1].getWidth()/10000), Img_Bird[1].getHeight());
			g.drawImage(Img_Bird[1], ((SCREEN_W-Img_Bird[1].getWidth())>>1)+15, 50+8, Graphics.TOP|Graphics.LEFT);
			setClip(g);
		}
		
		
		

		
		g.drawImage(Img_Roost, Map.Map_S_X+(e_Map.tileWSize-6)*e_Map.tileW-(Img_Roost.getWidth()>>1)-7, Map.Map_S_Y + (tile_H[e_Map.tileWSize - 6] - 1) * e_Map.tileH-5, Graphics.TOP|Graphics.LEFT);
		//========================判断角色影子显示========================
		if(!(Role.Role_State==1)&&(!(Role.Role_State==0)||is_Success))
 		{
			if((Role.Role_State==2)||((Role.Role_State==3)&&(!is_Success)))
			{
				// The role must be more than 8 px above the ground of its tile column. Role_S_X
				// must lie inside the map, or tile_H is indexed out of range.
				if(Role.Role_S_Y+Role.Role_S_H<Map.Map_S_Y+tile_H[(Role.Role_S_X-Map.Map_S_X)/e_Map.tileW]*e_Map.tileH-8)
				{	
					getMap_ID();
					// A Map_ID of -1 draws no shadow.
					if(Map_ID==1||Map_ID==3)
					{
					       g.drawImage(Img_Shadow[1], Role.Role_S_X-Role.Role_S_W-4, shadow_Y, Graphics.TOP|Graphics.LEFT);
					}
				    else if(Map_ID==2||Map_ID==4)
				       {
					       g.drawImage(Img_Shadow[0], Role.Role_S_X-Role.Role_S_W-4, shadow_Y, Graphics.TOP|Graphics.LEFT);
				       }
					else
				    	 if(Map_ID!=-1)
					   {
					       //画影子
					      g.setColor(226,225,219);
					      g.fillArc(Role.Role_S_X-Role.Role_S_W, Role.Role_S_Y+Role.Role_S_H-8, 30, 4, 0,360);
				       }
				  }
			}
		}
		else 
		{
				
					g.setColor(113,113,110);
					g.fillArc(Role.Role_S_X-Role.Role_S_W-4, Role.Role_S_Y+Role.Role_S_H-9, 25, 8, 0,360);
		}
        
		
		//========================判断角色影子显示========================
		
		//吃食物的角色主状态  
		if(is_Role_Up)
		{
			 setClip(g);
			Spr_Up.sprite_setAction(0, 0, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
			Spr_Up.setDir((byte) 0);
			if(StartCopy!=null)
			{
				Spr_Up.drawSprite(g, StartCopy.Start_S_X, StartCopy.Start_S_Y+Map.Map_S_Y, is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Up_E);
			}
			setClip(g);
        }
		
		// The role is drawn after the shadow and the eating effect, so it sits on top of both.
		Spr.setDir(Sprite_dir);
		Spr.drawSprite(g, Role.Role_S_X-2, Role.Role_S_Y,is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram,Img_Role);
		setClip(g);
		
		
		//游戏中显示生命值.进度条等
		g.drawImage(Img_Life,10, 6, Graphics.TOP|Graphics.LEFT);
		drawNumber(g, Img_LifeNum, Role.Role_Life, Img_Life.getWidth()+15, 13);
	
		drawTimerNumber(g, Img_Timer, (int)Game_E_M_timer, 10, Img_Life.getHeight()+10);
		// These offsets are in tenths of Img_Timer's width. For a 200 px strip, the colon sits at
		// 54 and the seconds at 70.
		g.drawImage(Img_Colon, Img_Timer.getWidth()*2/10+14, Img_Life.getHeight()+14, Graphics.TOP|Graphics.LEFT);
		drawTimerNumber(g, Img_Timer, (int)Game_E_S_timer, Img_Timer.getWidth()*3/10+10, Img_Life.getHeight()+10);
		

		// The countdown reads 3, 2, 1 while Role_timer_num runs from 0 to 2999. Within each
		// second, Img_Timer shows for 0–79 ms, Img_LifeNum for 80–599 ms, Img_Timer again for
		// 600–679 ms and nothing after that, which makes the digit pulse.
		if(Role.Role_State==0&&(!is_Success)&&(3-Role_timer_num/1000<=3)&&3-Role_timer_num/1000>=1)
		{
			if(Role_timer_num%1000<80)
			{
			 drawNumber(g, Img_Timer, (int)(3-Role_timer_num/1000), (SCREEN_W>>1)+2, (SCREEN_H>>1)-70);
			}
			else if(Role_timer_num%1000>=80&&Role_timer_num%1000<600)
			{
			 drawNumber(g, Img_LifeNum, (int)(3-Role_timer_num/1000), SCREEN_W>>1, (SCREEN_H>>1)-75);
			}
			else if(Role_timer_num%1000>=600&&Role_timer_num%1000<680)
			{
			 drawNumber(g, Img_Timer, (int)(3-Role_timer_num/1000), (SCREEN_W>>1)+2, (SCREEN_H>>1)-70);
			}
		}
		
		//显示游戏难度增加提示
		if(is_Difficult)
		{
			// DifficultCount only advances outside states 0 and 4, and the hint shows for its
			// first 39 counts.
			if(Role.Role_State!=0)
				if(Role.Role_State!=4)
				{
			DifficultCount++;
			if(DifficultCount<40)
			   g.drawImage(Img_Difficult, (SCREEN_W-Img_Difficult.getWidth())>>1, 20, Graphics.TOP|Graphics.LEFT);
				}
		}
		
		
		//道具出场显示
		if(LifeCount>PowerCount)
		{
		 if(Role.Role_PROP0==1)
		 {
		 if(!is_drawLife){
			LifeCount++;
			 if(LifeCount<=30)
			 {
				 g.drawImage(Img_Up, ((SCREEN_W-Img_Up.getWidth())>>1)+10, 65, Graphics.TOP|Graphics.LEFT);
			 }
			 else
			  { 
				LifeCount=0;
			  is_drawLife=true;
			  }
		 	}
		 }
		 if(Role.Role_PROP1==1)
		 {
		 if(!is_drawPower){
			PowerCount++;
			 if(PowerCount<=30)
			 {
				 g.drawImage(Img_Power, ((SCREEN_W-Img_Power.getWidth())>>1)+10, 75, Graphics.TOP|Graphics.LEFT);
			 }
			 else
			  { 
				PowerCount=0;
			  is_drawPower=true;
			  }
		 	}
		 }
		}
		else
		{
			 if(Role.Role_PROP1==1)
			 {
			 if(!is_drawPower){
				PowerCount++;
				 if(PowerCount<=30)
				 {
					 g.drawImage(Img_Power, ((SCREEN_W-Img_Power.getWidth())>>1)+10, 75, Graphics.TOP|Graphics.LEFT);
				 }
				 else
				  { 
					PowerCount=0;
				  is_drawPower=true;
				  }
			 	}
			 }
			 if(Role.Role_PROP0==1)
			 {
			 if(!is_drawLife){
				LifeCount++;
				 if(LifeCount<=30)
				 {
					 g.drawImage(Img_Up, ((SCREEN_W-Img_Up.getWidth())>>1)+10, 65, Graphics.TOP|Graphics.LEFT);
				 }
				 else
				  { 
					LifeCount=0;
				  is_drawLife=true;
				  }
			 	}
			 }			
		}
		
		int px=2;
		int py=70;
		 int I_W=Img_By.getWidth();
		g.drawImage(Img_Prop11, px, py, 0);
		g.drawImage(Img_By, px+Img_Prop11.getWidth(), 97, 0);
		
		//number
		drawNumber(g, Img_Timer, SendMessage.RMS_4,  px+Img_Prop11.getWidth()+I_W+2,  92);
		
		
		// The revive prompt is drawn last so it covers the whole frame. IF_STATE must index
		// fuhuotip.
		int F_W = tip.getWidth();
		int F_H = tip.getHeight();
		int x1 = (SCREEN_W - F_W) >> 1;
		int y1 = (SCREEN_H - F_H) >> 1;
		g.drawImage(tip, x1, y1, Graphics.TOP | Graphics.LEFT);
		 F_W = fuhuotip[IF_STATE].getWidth();
		 F_H = fuhuotip[IF_STATE].getHeight();
		  x1 = (SCREEN_W - F_W) >> 1;
		  y1 = (SCREEN_H - F_H) >> 1;
		g.drawImage(fuhuotip[IF_STATE], x1, y1-30, Graphics.TOP | Graphics.LEFT);
	}


	
	
	private void drawGAME_FAIL(Graphics g)
	{
		int F_W = gameover.getWidth();
		int F_H = gameover.getHeight();
		int x1 = (SCREEN_W - F_W) >> 1;
		int y1 = (SCREEN_H - F_H) >> 1;
		g.drawImage(gameover,x1 , y1, Graphics.TOP | Graphics.LEFT);
		
		// The level number is placed just right of the image's centre.
		drawNumber(g, Img_LifeNum, LevelsDigitalNum, (F_W>>1)+x1+25, y1);
		
		
	}

    /*
     * Game canvas that also runs as a Runnable. Game and loading state are kept in static fields, so
     * the values carry over between loads unless they are reset explicitly.
     */

    /**
     * Runs once per frame while loading. Each call adds 10 to LoadNum, and the switch does one
     * loading stage when LoadNum hits 20, 30, 40 or 80. The stages only all run if Img_Load is at
     * least 80 pixels wide, because the state changes as soon as LoadNum reaches that width.
     */
    private void drawGAME_LOADING(Graphics g) {
        int i;

        FullScreen(g, 0);

        // Drops the scene image reference before the larger loads that follow.
        if (Img_Scene != null) {
            Img_Scene = null;
        }
        if (Img_BackGround == null) {
            Img_BackGround = loadImage("/background.png");
        }
        LoadNum += 10;

        switch (LoadNum) {

            case 20:
                clear_Menu();

                // is_Continue is only ever set to true here, never cleared.
                if (!SendMessage.is_BBX) {
                    if (SendMessage.RMS_0 >= SendMessage.MessageNum[0]) {

                        is_Continue = true;
                    }
                } else {

                    is_Continue = true;
                }


                // Keeps the options and level that this load used.
                copyOptions = options;
                copyLevelsDigitalNum = LevelsDigitalNum;
                is_Create = true;
                StartCopy = null;
                Up_Effect = 0;

                break;
            case 30:
                load_Game();
                break;
            case 40:

                AI = new Animation();
                Spr = new Sprite(AI);
                AI_Start = new Animation();

                AI_Dust = new Animation();
                // Each Sprite array shares one Animation across its elements.
                Spr_Dust = new Sprite[3];
                Spr_Bird = new Sprite[2];

                AI_Heart = new Animation();
                Spr_Heart = new Sprite(AI_Heart);
                AI_Bird = new Animation();

                AI_Up = new Animation();
                Spr_Up = new Sprite(AI_Up);


                AI_Fire = new Animation();
                Spr_Fire = new Sprite[3];
                for (i = 0; i < Spr_Fire.length; i++) {
                    Spr_Fire[i] = new Sprite(AI_Fire);
                }

                for (i = 0; i < Spr_Bird.length; i++) {
                    Spr_Bird[i] = new Sprite(AI_Bird);
                }
                for (i = 0; i < Spr_Dust.length; i++) {
                    Spr_Dust[i] = new Sprite(AI_Dust);
                }

                Spr_Start = new Sprite[5];

                start_Y = new int[10];
                start_X = new int[10];
                // These arrays hold references and start empty. record_start* below count from 0
                // again on every load.
                Start = new GM_Start[40];
                Start2 = new GM_Start[6];
                Start3 = new GM_Start[5];
                Start4 = new GM_Start[40];
                record_start = 0;
                record_start1 = 0;
                record_start2 = 0;
                record_start_Y = 0;
                record_start_X = 0;

                for (i = 0; i < Spr_Start.length; i++) {
                    Spr_Start[i] = new Sprite(AI_Start);
                }

                for (i = 0; i < start_Y.length; i++) {
                    start_Y[i] = 0;
                    start_X[i] = 0;

                }

                e_Map = new Map();

                if (options == 0) {
                    // The path is built from the area and the level. For example, IN_MAP 0, level
                    // 3 and options 0 give "/map1/m3". Any other options value makes no LoadMap
                    // call.
                    e_Map.LoadMap("/map" + (IN_MAP + 1) + "/m" + LevelsDigitalNum, "map0");
                } else if (options == 1) {
                    e_Map.LoadMap("/map" + (IN_MAP + 1) + "/z" + LevelsDigitalNum, "map1");
                } else if (options == 2) {
                    e_Map.LoadMap("/map" + (IN_MAP + 1) + "/d" + LevelsDigitalNum, "map2");

                }

                // The chicken1 path also sets GM_Data.V1_X and VT2_Y. The other path leaves them
                // unchanged, so values set on an earlier load remain.
                if (SendMessage.RMS_6 > 0 && !SendMessage.is_BBX) {
                    AI.LoadAnimation("chicken1.dat");

                    GM_Data.V1_X = 21;
                    GM_Data.VT2_Y = -22;

                } else {
                    AI.LoadAnimation("chicken.dat");
                }

                AI_Start.LoadAnimation("start.dat");
                AI_Dust.LoadAnimation("dust.dat");
                AI_Heart.LoadAnimation("heart.dat");
                AI_Bird.LoadAnimation("bird.dat");
                AI_Up.LoadAnimation("up.dat");

                AI_Fire.LoadAnimation("fireworks.dat");

                // One entry per map row.
                is_Step = new boolean[e_Map.tileHSize];
                break;

            case 80:
                // Maps 1000 or more columns wide start with a different set of values for these
                // five fields.
                if (e_Map.tileWSize >= 1000) {
                    Game_S_M_timer = 2;
                    Game_S_S_timer = 15;
                    Game_E_M_timer = 2;
                    Game_E_S_timer = 15;
                    COPY_Game_E_M_timer = 2;
                } else {
                    Game_S_M_timer = 1;
                    Game_S_S_timer = 45;
                    Game_E_M_timer = 1;
                    Game_E_S_timer = 45;
                    COPY_Game_E_M_timer = 1;
                }



                // These arrays are indexed by map column and are rebuilt for each map.
                Map_W = new int[e_Map.tileWSize];
                Map_H = new int[e_Map.tileWSize];
                tile_ID = new short[e_Map.tileWSize];
                copy_tile_ID = new short[e_Map.tileWSize];
                get_tile_ID = new short[e_Map.tileWSize][e_Map.tileHSize];
                tile_H = new int[e_Map.tileWSize];

                // mapID is filled only for MapImg 1..3. Any other value leaves all six at 0, so
                // tile id 0 would match mapID[0].
                mapID = new short[6];
                if (e_Map.MapImg == 1) {
                    for (i = 0; i < mapID.length; i++) {
                        mapID[i] = mapID0[i];
                    }
                } else if (e_Map.MapImg == 2) {
                    for (i = 0; i < mapID.length; i++) {
                        mapID[i] = mapID1[i];
                    }
                } else if (e_Map.MapImg == 3) {
                    for (i = 0; i < mapID.length; i++) {
                        mapID[i] = mapID2[i];
                    }
                }

                Role = new GM_Role(0, 0);
                Map = new GM_Map(0, 0);

                RandomtaskY = -100;
                // The >>> 1 clears the sign bit, so the value stays non-negative before the
                // modulo. The range is from cols to tileWSize - 161 + 2*cols, where cols =
                // SCREEN_W / tileW. For example, 500 columns with 240/16 = 15 gives 15..369. The
                // index stays inside tile_ID only while 2*cols <= 160. A modulus of zero throws
                // ArithmeticException.
                Randomtask = ((task.nextInt() >>> 1) % (e_Map.tileWSize - 160 + SCREEN_W / e_Map.tileW) + SCREEN_W / e_Map.tileW);

                RandomtaskY1 = -100;
                Randomtask1 = ((task.nextInt() >>> 1) % (e_Map.tileWSize - 160 + SCREEN_W / e_Map.tileW) + SCREEN_W / e_Map.tileW);

                copy_Randomtask = Randomtask;
                copy_Randomtask1 = Randomtask1;


                // The top non-passable row of that column. It stays -100 if the whole column is
                // passable.
                for (i = 0; i < e_Map.tileHSize; i++) {
                    if (!e_Map.getTilePassage(0, i, Randomtask)) {
                        RandomtaskY = i;
                        break;
                    }
                }
                for (i = 0; i < e_Map.tileHSize; i++) {
                    if (!e_Map.getTilePassage(0, i, Randomtask1)) {
                        RandomtaskY1 = i;
                        break;
                    }
                }


                // Map_W[i] is i if the column has any non-passable tile, and -1 if it has none.
                for (i = 0; i < e_Map.tileWSize; i++) {
                    Map_W[i] = -1;
                    for (int j = 0; j < e_Map.tileHSize; j++) {
                        if (!e_Map.getTilePassage(0, j, i)) {
                            Map_W[i] = i;
                        }
                    }
                }

                // The first non-passable row from the top. Fully passable columns keep 0 from the
                // new array.
                for (i = 0; i < e_Map.tileWSize; i++) {
                    for (int j = 0; j < e_Map.tileHSize; j++) {
                        if (!e_Map.getTilePassage(0, j, i)) {
                            Map_H[i] = j;
                            break;
                        }
                    }
                }

                for (i = 0; i < e_Map.tileWSize; i++) {
                    for (int j = 0; j < e_Map.tileHSize; j++) {
                        get_tile_ID[i][j] = e_Map.getTitleID(0, j, i);
                    }
                }


                // per column: topmost tile that is one of mapID or an id in 7..13
                for (i = 0; i < e_Map.tileWSize; i++) {
                    for (int j = 0; j < e_Map.tileHSize; j++) {
                        if (get_tile_ID[i][j] == mapID[0]) {
                            tile_ID[i] = mapID[0];
                            tile_H[i] = j;
                            break;
                        } else if (get_tile_ID[i][j] == mapID[1]) {
                            tile_ID[i] = mapID[1];
                            tile_H[i] = j;
                            break;
                        } else if (get_tile_ID[i][j] == mapID[2]) {
                            tile_ID[i] = mapID[2];
                            tile_H[i] = j;
                            break;
                        } else if (get_tile_ID[i][j] == mapID[3]) {
                            tile_ID[i] = mapID[3];
                            tile_H[i] = j;
                            break;
                        } else if (get_tile_ID[i][j] == mapID[4]) {
                            tile_ID[i] = mapID[4];
                            tile_H[i] = j;
                            break;
                        } else if (get_tile_ID[i][j] == mapID[5]) {
                            tile_ID[i] = mapID[5];
                            tile_H[i] = j;
                            break;
                        } else if (get_tile_ID[i][j] == 7 || get_tile_ID[i][j] == 8 || get_tile_ID[i][j] == 9 || get_tile_ID[i][j] == 10 || get_tile_ID[i][j] == 11 || get_tile_ID[i][j] == 12 || get_tile_ID[i][j] == 13) {
                            tile_ID[i] = get_tile_ID[i][j];
                            tile_H[i] = j;
                            break;
                        } else {
                            tile_ID[i] = -1;
                            tile_H[i] = 0;
                        }

                    }
                }

                System.out.println("tile_ID[Randomtask1] = " + tile_ID[Randomtask1]);

                // If the top tile of that column is one of the mapID tiles, RandomtaskY1 is set to
                // -100.
                for (i = 0; i < mapID.length; i++) {
                    if (tile_ID[Randomtask1] == mapID[i]) {
                        RandomtaskY1 = -100;
                    }
                }


                // Scans from the right for the first column whose left neighbour is fully
                // passable. If there is no such column, copy_Last keeps its earlier value.
                for (i = e_Map.tileWSize - 1; i > 0; i--) {
                    if (Map_W[i - 1] == -1) {
                        copy_Last = i;
                        break;
                    }
                }
                System.out.println("copy_Last = " + copy_Last);
                System.out.println("e_Map.tileWSize = " + e_Map.tileWSize);


                Role.Role_S_Y = (tile_H[Role.Role_S_X / e_Map.tileW] * e_Map.tileH) - Role.Role_S_H + Map.Map_S_Y;
                Role.Role_S_Y = SCREEN_H >> 1;

                Role_S_Y = Role.Role_S_Y;
                Role.Role_fact_Y = Role.Role_S_Y;
                // This offsets the map so the ground under the role sits at the role's bottom
                // edge, Role_S_Y + Role_S_H. For example, Role_S_Y 160, tile_H 10, tileH 16 and
                // Role_S_H 32 give 160 - (160 - 32) = 32.
                Map.Map_S_Y = Role_S_Y - ((tile_H[Role.Role_S_X / e_Map.tileW] * e_Map.tileH) - Role.Role_S_H);
                Map_S_Y = (tile_H[Role.Role_S_X / e_Map.tileW] * e_Map.tileH);
                // Without is_BBX, both RandomtaskY values are set to -100.
                if (!SendMessage.is_BBX) {
                    RandomtaskY = -100;
                    RandomtaskY1 = -100;

                }
                System.out.println("" + Randomtask + "," + RandomtaskY);
                System.out.println("" + Randomtask1 + "," + RandomtaskY1);

                Role.Role_State = 0;

                shake_Min = (SCREEN_H >> 1) - 16;
                shake_Max = (SCREEN_H >> 1) + 16;
                shake_Min = SCREEN_H >> 1;
                shake_Max = SCREEN_H >> 1;


                // Per-run flags and counters start from zero for each new map.
                is_copy_Life = false;
                is_Step_UP = false;
                is_Step_UP1 = false;
                is_Step_UP2 = false;
                map_Tile_State = 0;
                map_Tile_Num = 0;
                Map_ID = 0;
                is_Map_Num = false;
                is_auto_run1 = false;
                is_auto_Time = false;
                is_Success = false;
                New_Best = false;
                is_Die = false;
                is_Right = false;
                is_drawLife = false;
                is_drawPower = false;
                is_Back = false;
                is_timer_Life = true;
                SendMessage.is_FLY = false;
                LifeCount = 0;
                PowerCount = 0;
                backImg_X = 0;
                copy_Last1 = 0;

                Role_State_boolean1 = 0;
                Role_State_boolean2 = 0;
                Role_State_boolean3 = 0;
                change_BF_A = 0;
                change_BF = 0;
                amplification = 0;
                Success_count = 0;

                Transparent = 180;
                ClipMenu = 2;

                // Saves only when RMS_5 has reached its MessageNum threshold.
                if (SendMessage.RMS_5 >= SendMessage.MessageNum[5]) {
                    DataSave();
                }
                // get_tile_ID is only needed to build tile_ID and tile_H, so the reference is
                // dropped here.
                get_tile_ID = null;
                break;
            default:
                break;


        }

        g.drawImage(Img_BackGround, 0, 0, Graphics.TOP | Graphics.LEFT);
        // The shift binds looser than the minus, so this is (SCREEN_W - width) >> 1, which centres
        // the image. For example, 240 and 200 give 20.
        g.drawImage(Img_Loading, SCREEN_W - Img_Loading.getWidth() >> 1, SCREEN_H - Img_Loading.getHeight() >> 1,
                Graphics.TOP | Graphics.LEFT);
        g.drawImage(Img_LoadChicken, (SCREEN_W - Img_Loading.getWidth() >> 1) + LoadNum, (SCREEN_H - Img_Loading.getHeight() >> 1) - 20,
                Graphics.TOP | Graphics.LEFT);
        // A clip LoadNum pixels wide shows a growing share of the bar. setClip(g) then resets it
        // before anything else is drawn.
        g.setClip(SCREEN_W - Img_Load.getWidth() >> 1, (SCREEN_H - Img_Loading.getHeight() >> 1) + 2, LoadNum, Img_Load.getHeight());
        g.drawImage(Img_Load, SCREEN_W - Img_Load.getWidth() >> 1, (SCREEN_H - Img_Loading.getHeight() >> 1) + 2,
                Graphics.TOP | Graphics.LEFT);
        setClip(g);
        // LoadNum goes back to 0 so the next loading pass starts its stages again from the first
        // one.
        if (LoadNum >= Img_Load.getWidth()) {
            LoadNum = 0;
            STATE = BREAK_THE_NEXT_STATE;
            if (IS_MUSIC) {
                // Tracks cycle 1..4 by level. For example, level 5 plays track 2.
                playMusic(LevelsDigitalNum % 4 + 1);
            }
        }
    }

	// Each call advances the loading bar by 10 and performs one step of the game setup.
	private void drawGAME_LOADING_RUN(Graphics g) {
		FullScreen(g, 0);
		if (Img_BackGround == null) Img_BackGround = loadImage("/background.png");
		// LoadNum grows by 10 per frame and only exact multiples hit a case, so 50 and 70 are
		// frames with no setup work. Each case runs once only if the bar is at least 80 px wide; a
		// narrower Img_Load ends loading before the later steps.
		LoadNum += 10;
		switch (LoadNum) {
		case 10:
			// The original mode and level are copied before the override below, so they stay
			// available after options and LevelsDigitalNum change.
			copyOptions = options;
			copyLevelsDigitalNum = LevelsDigitalNum;
			if ((SendMessage.RMS_0 == 0) && (copyOptions == 1) && (copyLevelsDigitalNum == 1)) {
				options = 0;
				LevelsDigitalNum = 4;
			}
			is_Create = true;
			this.StartCopy = null;
			Up_Effect = 0;
			break;
		case 20:
			clear_Menu();
			break;
		case 30:
			load_Game();
			break;
		case 40:
			this.AI = new Animation();
			this.Spr = new Sprite(this.AI);
			this.AI_Start = new Animation();
			this.AI_Dust = new Animation();
			this.Spr_Dust = new Sprite[3];
			this.Spr_Bird = new Sprite[2];
			this.AI_Heart = new Animation();
			this.Spr_Heart = new Sprite(this.AI_Heart);
			this.AI_Bird = new Animation();
			this.AI_Up = new Animation();
			this.Spr_Up = new Sprite(this.AI_Up);
			this.AI_Fire = new Animation();
			this.Spr_Fire = new Sprite[3];
			for (int i = 0; i < this.Spr_Fire.length; i++) {
				this.Spr_Fire[i] = new Sprite(this.AI_Fire);
			}
			for (int i = 0; i < this.Spr_Bird.length; i++) {
				this.Spr_Bird[i] = new Sprite(this.AI_Bird);
			}
			for (int i = 0; i < this.Spr_Dust.length; i++) {
				this.Spr_Dust[i] = new Sprite(this.AI_Dust);
			}
			this.Spr_Start = new Sprite[5];
			start_Y = new int[10];
			start_X = new int[10];
			this.Start = new GM_Start[40];
			this.Start2 = new GM_Start[6];
			this.Start3 = new GM_Start[5];
			this.Start4 = new GM_Start[40];
			record_start = 0;
			record_start1 = 0;
			record_start2 = 0;
			record_start_Y = 0;
			record_start_X = 0;
			for (int i = 0; i < this.Spr_Start.length; i++) {
				this.Spr_Start[i] = new Sprite(this.AI_Start);
			}
			for (int i = 0; i < start_Y.length; i++) {
				start_Y[i] = 0;
				start_X[i] = 0;
			}
			// e_Map is replaced only on this path; otherwise the map from the previous load is
			// kept, and the is_Step sizing below needs it non-null.
			if (is_continue) {
				is_continue = false;
				this.e_Map = new Map();
				if (options == 0) this.e_Map.LoadMap("/map" + (IN_MAP + 1) + "/m" + LevelsDigitalNum, "map0");
				else if (options == 1) this.e_Map.LoadMap("/map" + (IN_MAP + 1) + "/z" + LevelsDigitalNum, "map1");
				else if (options == 2) {
					this.e_Map.LoadMap("/map" + (IN_MAP + 1) + "/d" + LevelsDigitalNum, "map2");
				}
			}
			if ((SendMessage.RMS_6 > 0) && (!SendMessage.is_BBX)) {
				this.AI.LoadAnimation("chicken1.dat");
				GM_Data.V1_X = 21;
				GM_Data.VT2_Y = -22;
			} else {
				this.AI.LoadAnimation("chicken.dat");
			}
			this.AI_Start.LoadAnimation("start.dat");
			this.AI_Dust.LoadAnimation("dust.dat");
			this.AI_Heart.LoadAnimation("heart.dat");
			this.AI_Bird.LoadAnimation("bird.dat");
			this.AI_Up.LoadAnimation("up.dat");
			this.AI_Fire.LoadAnimation("fireworks.dat");
			this.is_Step = new boolean[this.e_Map.tileHSize];
			break;
		case 60:
			if (this.e_Map.tileWSize >= 1000) {
				Game_S_M_timer = 2L;
				Game_S_S_timer = 15L;
				Game_E_M_timer = 2L;
				Game_E_S_timer = 15L;
				COPY_Game_E_M_timer = 2L;
			} else {
				Game_S_M_timer = 1L;
				Game_S_S_timer = 45L;
				Game_E_M_timer = 1L;
				Game_E_S_timer = 45L;
				COPY_Game_E_M_timer = 1L;
			}
			Map_W = new int[this.e_Map.tileWSize];
			Map_H = new int[this.e_Map.tileWSize];
			this.tile_ID = new short[this.e_Map.tileWSize];
			this.copy_tile_ID = new short[this.e_Map.tileWSize];

			this.get_tile_ID = new short[this.e_Map.tileWSize][this.e_Map.tileHSize];
			this.tile_H = new int[this.e_Map.tileWSize];
			this.mapID = new short[6];
			for (int i = 0; i < this.mapID.length; i++) {
				// A MapImg outside 1..3 leaves every mapID entry 0.
				if (this.e_Map.MapImg == 1) {
					this.mapID[i] = this.mapID0[i];
				}
				else if (this.e_Map.MapImg == 2) {
					this.mapID[i] = this.mapID1[i];
				}
				else if (this.e_Map.MapImg == 3) {
					this.mapID[i] = this.mapID2[i];
				}
			}
			this.Role = new GM_Role(0, 0);
			this.Map = new GM_Map(0, 0);
			// A continued load reuses the stored columns; otherwise new ones are rolled and saved.
			// The flag is cleared afterwards, so the next load reuses them.
			if (!is_Continue_STATE) {
				Randomtask = copy_Randomtask;
				Randomtask1 = copy_Randomtask1;
			} else {
				RandomtaskY = -100;

				// ">>> 1" makes the value non-negative before the modulo. With tileWSize 1000,
				// SCREEN_W 240 and tileW 24 the offset is 10 and the modulus 850, giving columns
				// 10..859. The modulus must stay positive or this throws.
				Randomtask = (task.nextInt() >>> 1) % (this.e_Map.tileWSize - 160 + SCREEN_W / this.e_Map.tileW) + SCREEN_W / this.e_Map.tileW;

				RandomtaskY1 = -100;

				Randomtask1 = (task.nextInt() >>> 1) % (this.e_Map.tileWSize - 160 + SCREEN_W / this.e_Map.tileW) + SCREEN_W / this.e_Map.tileW;

				copy_Randomtask = Randomtask;
				copy_Randomtask1 = Randomtask1;
			}
			is_Continue_STATE = false;
			// The marker sits on the first non-passable row of its column. On a reused roll the
			// previous Y is kept if the column has no such row.
			for (int i = 0; i < this.e_Map.tileHSize; i++) {
				if (this.e_Map.getTilePassage(0, i, Randomtask))
					continue;
				RandomtaskY = i;
				break;
			}

			for (int i = 0; i < this.e_Map.tileHSize; i++) {
				if (this.e_Map.getTilePassage(0, i, Randomtask1))
					continue;
				RandomtaskY1 = i;
				break;
			}

			// Map_W[i] is i when column i has any non-passable tile, else -1.
			for (int i = 0; i < this.e_Map.tileWSize; i++) {
				Map_W[i] = -1;
				for (int j = 0; j < this.e_Map.tileHSize; j++) {
					if (this.e_Map.getTilePassage(0, j, i))
						continue;
					Map_W[i] = i;
				}
			}

			// Map_H[i] is the topmost non-passable row; it stays 0 when the column has none.
			for (int i = 0; i < this.e_Map.tileWSize; i++) {
				for (int j = 0; j < this.e_Map.tileHSize; j++) {
					if (this.e_Map.getTilePassage(0, j, i))
						continue;
					Map_H[i] = j;
					break;
				}
			}

			for (int i = 0; i < this.e_Map.tileWSize; i++) {
				for (int j = 0; j < this.e_Map.tileHSize; j++) {
					this.get_tile_ID[i][j] = this.e_Map.getTitleID(0, j, i);
				}
			}

			// tile_ID and tile_H record the first row matching a mapID entry or an ID in 7..13. A
			// column with no match ends as -1 and 0.
			for (int i = 0; i < this.e_Map.tileWSize; i++) {
				for (int j = 0; j < this.e_Map.tileHSize; j++) {
					if (this.get_tile_ID[i][j] == this.mapID[0]) {
						this.tile_ID[i] = this.mapID[0];
						this.tile_H[i] = j;
						break;
					} else if (this.get_tile_ID[i][j] == this.mapID[1]) {
						this.tile_ID[i] = this.mapID[1];
						this.tile_H[i] = j;
						break;
					}
					else if (this.get_tile_ID[i][j] == this.mapID[2]) {
						this.tile_ID[i] = this.mapID[2];
						this.tile_H[i] = j;
						break;
					}
					else if (this.get_tile_ID[i][j] == this.mapID[3]) {
						this.tile_ID[i] = this.mapID[3];
						this.tile_H[i] = j;
						break;
					}
					else if (this.get_tile_ID[i][j] == this.mapID[4]) {
						this.tile_ID[i] = this.mapID[4];
						this.tile_H[i] = j;
						break;
					}
					else if (this.get_tile_ID[i][j] == this.mapID[5]) {
						this.tile_ID[i] = this.mapID[5];
						this.tile_H[i] = j;
						break;
					}
					else if ((this.get_tile_ID[i][j] == 7) || (this.get_tile_ID[i][j] == 8) || (this.get_tile_ID[i][j] == 9) || (this.get_tile_ID[i][j] == 10) || (this.get_tile_ID[i][j] == 11) || (this.get_tile_ID[i][j] == 12) || (this.get_tile_ID[i][j] == 13)) {
						this.tile_ID[i] = this.get_tile_ID[i][j];
						this.tile_H[i] = j;
						break;
					}
					this.tile_ID[i] = -1;
					this.tile_H[i] = 0;
				}
			}

			System.out.println("tile_ID[Randomtask1] = " + this.tile_ID[Randomtask1]);
			// A second marker standing on a mapID tile is hidden by moving it to -100.
			for (int i = 0; i < this.mapID.length; i++) {
				if (this.tile_ID[Randomtask1] == this.mapID[i]) RandomtaskY1 = -100;

			}

			// Scans from the right for the first column whose left neighbour is empty. If none is
			// found, copy_Last keeps its old value.
			for (int i = this.e_Map.tileWSize - 1; i > 0; i--) {
				if (Map_W[(i - 1)] == -1) {
					copy_Last = i;
					break;
				}
			}

			break;
		case 80:
			System.out.println("copy_Last = " + copy_Last);
			System.out.println("e_Map.tileWSize = " + this.e_Map.tileWSize);
			this.Role.Role_S_Y = (this.tile_H[(this.Role.Role_S_X / this.e_Map.tileW)] * this.e_Map.tileH - this.Role.Role_S_H + this.Map.Map_S_Y);
			// The role is pinned to mid-screen.
			this.Role.Role_S_Y = (SCREEN_H >> 1);
			Role_S_Y = this.Role.Role_S_Y;
			this.Role.Role_fact_Y = Role_S_Y;
			// The map is then offset so the ground tile under the role's column sits just below
			// the role's height.
			this.Map.Map_S_Y = (Role_S_Y - (this.tile_H[(this.Role.Role_S_X / this.e_Map.tileW)] * this.e_Map.tileH - this.Role.Role_S_H));

			Map_S_Y = (this.tile_H[(this.Role.Role_S_X / this.e_Map.tileW)] * this.e_Map.tileH);
			// Without is_BBX both markers are hidden whatever the rolls gave.
			if (!SendMessage.is_BBX) {
				RandomtaskY = -100;
				RandomtaskY1 = -100;
			}
			System.out.println(Randomtask + "," + RandomtaskY);
			System.out.println(Randomtask1 + "," + RandomtaskY1);
			this.Role.Role_State = 0;
			shake_Min = ((SCREEN_H >> 1) - 16);
			shake_Max = ((SCREEN_H >> 1) + 16);
			shake_Min = (SCREEN_H >> 1);
			shake_Max = (SCREEN_H >> 1);
			is_copy_Life = false;
			is_Step_UP = false;
			is_Step_UP1 = false;
			is_Step_UP2 = false;
			map_Tile_State = 0;
			map_Tile_Num = 0;
			Map_ID = 0;
			is_Map_Num = false;
			is_auto_run1 = false;
			is_auto_Time = false;
			is_Success = false;
			New_Best = false;
			is_Die = false;
			is_Right = false;
			is_drawLife = false;
			is_drawPower = false;
			is_Back = false;
			is_timer_Life = true;
			SendMessage.is_FLY = false;
			LifeCount = 0;
			PowerCount = 0;
			backImg_X = 0;
			copy_Last1 = 0;
			Role_State_boolean1 = 0;
			Role_State_boolean2 = 0;
			Role_State_boolean3 = 0;
			change_BF_A = 0;
			change_BF = 0;
			amplification = 0;
			Success_count = 0;
			copy_Die_I = 0;
			Transparent = 180;
			ClipMenu = 2;
			if (SendMessage.RMS_5 >= SendMessage.MessageNum[5]) {
				DataSave();
			}
			// The full tile grid is only needed to derive tile_ID and tile_H, so it is released
			// here.
			this.get_tile_ID = null;
		}
		g.drawImage(Img_BackGround, 0, 0, 20);
		// "-" binds tighter than ">>", so this is (SCREEN_W - width) / 2. For example, 240 and 200
		// give 20.
		g.drawImage(Img_Loading, SCREEN_W - Img_Loading.getWidth() >> 1, SCREEN_H - Img_Loading.getHeight() >> 1, 20);

		g.drawImage(Img_LoadChicken, (SCREEN_W - Img_Loading.getWidth() >> 1) + LoadNum, (SCREEN_H - Img_Loading.getHeight() >> 1) - 20, 20);

		// The clip width equals LoadNum, so the fill reveals 10 px more each frame.
		g.setClip(SCREEN_W - Img_Load.getWidth() >> 1, (SCREEN_H - Img_Loading.getHeight() >> 1) + 2, LoadNum, Img_Load.getHeight());
		g.drawImage(Img_Load, SCREEN_W - Img_Load.getWidth() >> 1, (SCREEN_H - Img_Loading.getHeight() >> 1) + 2, 20);
		// Restores the full-screen clip so later drawing is not cut to the bar.
		setClip(g);
		// LoadNum is reset so the next loading screen starts empty. The track is LevelsDigitalNum
		// % 4 + 1, which is 1..4 for a non-negative level; track 0 belongs to the menu.
		if (LoadNum >= Img_Load.getWidth()) {
			LoadNum = 0;

			STATE = BREAK_THE_NEXT_STATE;
			if (IS_MUSIC) playMusic(LevelsDigitalNum % 4 + 1);
		}
	}

	/**
	 * The menu loader uses the same bar. It frees the game at 20, re-inits at 30, starts menu
	 * music at 90, then moves to state 9.
	 */
	private void drawGAME_LOADING_MENU(Graphics g) {
		FullScreen(g, 0);
		if (Img_BackGround == null) Img_BackGround = loadImage("/background.png");
		LoadNum += 10;
		switch (LoadNum) {
		case 20:
			clear_Game();
			break;
		case 30:
			init();
			break;
		case 90:
			if (IS_MUSIC) {
				playMusic(0);
			}
			break;
		}
		g.drawImage(Img_BackGround, 0, 0, 20);
		g.drawImage(Img_Loading, SCREEN_W - Img_Loading.getWidth() >> 1, SCREEN_H - Img_Loading.getHeight() >> 1, 20);

		g.drawImage(Img_LoadChicken, (SCREEN_W - Img_Loading.getWidth() >> 1) + LoadNum, (SCREEN_H - Img_Loading.getHeight() >> 1) - 20, 20);

		g.setClip(SCREEN_W - Img_Load.getWidth() >> 1, (SCREEN_H - Img_Loading.getHeight() >> 1) + 2, LoadNum, Img_Load.getHeight());
		g.drawImage(Img_Load, SCREEN_W - Img_Load.getWidth() >> 1, (SCREEN_H - Img_Loading.getHeight() >> 1) + 2, 20);
		setClip(g);
		if (LoadNum >= Img_Load.getWidth()) {
			LoadNum = 0;

			STATE = ST_9_CHOICE_GAME_SCENE;
		}
	}

	/**
	 * This only switches to loading state 23. The destination is applied from BREAK_THE_NEXT_STATE
	 * once the bar fills.
	 */
	void Loading(byte nextState) {
		STATE = ST_23_GAME_LOADING_RUN;
		BREAK_THE_NEXT_STATE = nextState;
	}
	private void drawGAME_MENU(Graphics g) {
		FullScreen(g, 0);

		// The scene image is dropped whenever the menu is shown.
		if (Img_Scene != null) Img_Scene = null;
		if (Img_BackGround == null) Img_BackGround = loadImage("/background.png");
		g.drawImage(Img_BackGround, 0, 0, 20);

		g.drawImage(Img_Back, 2, SCREEN_H - Img_Back.getHeight() - 10, 20);

		// The arrow steps 40 px per entry, matching the string spacing below, so menu must stay
		// within menuString's indices. Anchor 17 is HCENTER|TOP.
		g.drawImage(resizeImage(Img_Arrow, Img_Arrow.getWidth() >> 2, Img_Arrow.getHeight() >> 2), (SCREEN_W >> 1) - 60, (SCREEN_H >> 1) - 80 + menu * 40, 17);

		for (int i = 0; i < menuString.length; i++) {
			g.setFont(font);
			// Each entry is drawn in white one pixel up-left, then in blue on top, which gives a
			// shadow.
			g.setColor(-1);
			g.drawString(menuString[i], (SCREEN_W >> 1) - 1, (SCREEN_H >> 1) - 1 - 80 + i * 40, 17);
			g.setColor(255);
			g.drawString(menuString[i], SCREEN_W >> 1, (SCREEN_H >> 1) - 80 + i * 40, 17);
		}
	}

	private void drawGAME_SMS(Graphics g) {
		FullScreen(g, 0);
		setClip(g);
		g.setFont(smallFont);

		g.setColor(-1);
		// IS_UP 0 shows the list or the sending wait, 1 shows failure and 2 shows success.
		if (SendMessage.IS_UP == 0) {
			if (!SendMessage.send) {
				// The text is clipped above the 30 px bottom bar so lines shifted by demo cannot
				// overwrite the counter.
				g.setClip(0, 0, SCREEN_W, SCREEN_H - 30);
				for (int i = 0; i < SendMessage.pay_S.length; i++) {
					drawString(g, SendMessage.pay_S[i], SCREEN_W >> 1, (FONT_H + 5) * i + 9 + SendMessage.demo, 17, 5203825, -1);
				}

				g.setClip(0, 0, SCREEN_W, SCREEN_H);
				g.drawLine(0, SCREEN_H - 30, SCREEN_W, SCREEN_H - 30);
				g.drawString("已发送 " + SendMessage.MessageNumNow[SendMessage.sms_state] + "/" + SendMessage.MessageNum[SendMessage.sms_state], SCREEN_W >> 1, SCREEN_H - 24, 17);
				g.setColor(-1);
				g.drawString("确定", 4, SCREEN_H - 4, 36);
				g.drawString("返回", SCREEN_W - 4, SCREEN_H - 4, 40);
			} else {
				// TIME is stamped only on the first sending frame, so the 500 ms wait runs from
				// when sending began.
				if (!SendMessage.SETTIME) {
					SendMessage.SETTIME = true;

					SendMessage.TIME = System.currentTimeMillis();
				}

				g.setColor(-1);
				g.drawString("发送中。。。", SCREEN_W >> 1, 20, 17);
				g.drawString("请勿退出游戏，否则将无法正常运行。", SCREEN_W >> 1, 40, 17);

				if (System.currentTimeMillis() - SendMessage.TIME >= 500L) {
					SendMessage.send = false;
					SendMessage.SETTIME = false;
					// While IS_FA is set, IS_UP stays 0 and the list is shown again.
					if (!SendMessage.IS_FA) {
						if (SendMessage.IS_SU) {
							SendMessage.IS_UP = 2;
						}
						else if (SendMessage.IS_SU_ONE) SendMessage.IS_UP = 0;
						else SendMessage.IS_UP = 1;
					}
				}
			}
		}
		else if (SendMessage.IS_UP == 1) {
			FullScreen(g, 0);
			drawString(g, "发送失败", SCREEN_W >> 1, SCREEN_H >> 1, 17, 5203825, -1);

			g.setColor(-1);
			g.drawString("继续", 4, SCREEN_H - 4, 36);
			g.drawString("返回", SCREEN_W - 4, SCREEN_H - 4, 40);
		}
		else if (SendMessage.IS_UP == 2) {
			FullScreen(g, 0);
			drawString(g, "发送成功", SCREEN_W >> 1, SCREEN_H >> 1, 17, 5203825, -1);

			g.setColor(-1);
			g.drawString("确定", 4, SCREEN_H - 4, 36);
		}
	}

	private void drawGAME_PROP(Graphics g) {
		if (payover == null) {
			payover = loadImage("/payover.png");
		}
		if (Img_Shop == null) {
			Img_Shop = loadImage("/shop0.png");
		}
		if (Img_Key == null) {
			Img_Key = loadImage("/menu7.png");
		}
		if (Img_Shop_E == null) {
			Img_Shop_E = loadImage("/shop1.png");
		}

		FullScreen(g, 0x000000);

		setClip(g);
		g.setColor(0xffffff);

		// Runs from 0 to 99 and is reset at the end of the method. E selects highlight frame 1 for
		// two frames out of every four, which gives the blink.
		shop++; // 控制商店时间

		// 当前选中图片ID
		int E = shop % 4 == 0 || shop % 4 == 1 ? 1 : 0/* 闪烁间隔 */;

		g.drawImage(Img_Shop, 0, 0, 20);// 绘制背景
		// 绘制选择框底框
		
		
		try {
			if (dlbtb == null) {
				dlbtb = new Image[3];
				for (int i = 0; i < dlbtb.length; i++) {
					dlbtb[i] = Image
							.createImage("/dlbtb" + i + ".png");
				}
			}
		} catch (Exception e) {
		}

				// indlb1 advances every second frame. Its cycle 0,1,2,1 plays the dlbtb frames
				// back and forth. Nothing is drawn while indlb1 is still 0.
				indlb++;
				if (indlb%2==0) {
					indlb1++;
				}
				if (indlb1 != 0) {
					switch (indlb1 % 4) {
					case 0:
						g.drawImage(dlbtb[0], 0, 0, 0);
						break;
					case 1:
						g.drawImage(dlbtb[1], 0, 0, 0);
						break;
					case 2:
						g.drawImage(dlbtb[2], 0, 0, 0);
						break;
					case 3:					
						g.drawImage(dlbtb[1], 0, 0, 0);
						break;
					default:
						break;
					}
				}

		// 绘制装饰
		drawClip(g, Img_Shop_E, SendMessage.prop * 78 + 8,//78是间距
	63/* Y轴 */, 2/* 个数 */, 0, E, 0, 0);

		int ID = (SCREEN_W - (Img_Key.getWidth() * 2)) / (Img_Shop_E.getWidth() >> 1) - 1;

		// With no direction key held, the description text is rebuilt and the visible window
		// resets to 0..ID. Moving right slides the window so that prop is its last entry. Moving
		// left shifts it by one only when prop falls before ID1.
		if (!RIGHT_ID && !LEFT_ID) {
			pay = parseTxt(
					Str_Pro[SendMessage.prop + 1],
					SCREEN_W - 80,
					font,
					'\n');
			ID1 = 0;
			ID2 = ID;
		} else if (RIGHT_ID && !LEFT_ID) {
			if (SendMessage.prop > ID) {
				ID1 = SendMessage.prop - ID;
				ID2 = SendMessage.prop;
			}
		} else if (!RIGHT_ID && LEFT_ID) {
			if (SendMessage.prop < ID1) {
				ID1--;
				ID2--;
			}
		}
		if (SendMessage.prop == 0 || SendMessage.prop == 4) {
		}
		// Marks an item as bought once its stored count reaches the limit in MessageNum.
		if (SendMessage.RMS_3 >= SendMessage.MessageNum[2])
			g.drawImage(
					payover,
					177,
					Img_Shop_E.getHeight() + 64 - (Img_Shop_E.getHeight() >> 1)
							- 5, 20);
		if (SendMessage.RMS_5 >= SendMessage.MessageNum[4])
			g.drawImage(
					payover,
					335,
					Img_Shop_E.getHeight() + 64 - (Img_Shop_E.getHeight() >> 1)
							- 5, 20);
		if (SendMessage.RMS_6 >= SendMessage.MessageNum[5])
			g.drawImage(
					payover,
					414,
					Img_Shop_E.getHeight() + 64 - (Img_Shop_E.getHeight() >> 1)
							- 5, 20);

		g.setFont(smallFont);

		g.setColor(0xffffff);

		drawPresentation(
				g,
				SCREEN_W,
				65,
				pay,
				SCREEN_W >> 1,
				184,
				3);
		
		setClip(g);
		if (shop == 100) {
			shop = 0;
		}

	}
	
	/**
	 * Restores the full clip after drawing, because drawRegion callers rely on it.
	 */
	public void drawRegion(Graphics g, Image img, int x, int y, int w, int h,int tran, int X, int Y, int an){
		g.drawRegion(img, x, y, w, h, tran, X, Y, an);
		setClip(g);
	}
	  /**
	  * 绘制预演
	  *
	  * @param str 要绘制的字符串数组
	  * @param x   x坐标
	  * @param y   y坐标
	  * @param line 最大显示行数，如果字符串数组长度大于该值则该程序可以进行预演
	  */
	 public void drawPresentation(Graphics g,int SCREEN_W,int SCREEN_H,String[] str, int x, int y, int line) {
	  g.setColor(0xffffff);
	  for (int i = 0; i < str.length; i++) {
	  if (i==0) {
		  g.setColor(12, 255, 1);
	  }
	  else {
		  g.setColor(0xffffff);
	  }
	   drawString(g,str[i], x, (smallFont.getHeight()+5)
	   * i + y+moveLine, 17, 0x896229, 0xFDE801);
	  }
	  presentationMove(str, line - 1);
	  setClip(g);
	 }
	 
	 /**
	  * Scrolls only when there are more than line lines. moveLine drops by 1 each frame. Once the
	  * whole text has passed above, it restarts (line+1) font heights below. drawPresentation
	  * passes line-1, so a value of 3 scrolls anything longer than 2 lines.
	  */
	 public void presentationMove(String[] str, int line) {//移动
	  if (str.length > line) {
	  
	   if (moveLine <= -str.length
	    * (smallFont.getHeight() + 5)) {
	    moveLine = (line + 1) * smallFont.getHeight();
	   }
	   moveLine--;
	  }
	 }
	 
	  /**
	  * 绘制音乐音量设置界面
	  *
	  * @param img1 要显示的图片组
	  * @param img2 背景图片
	  * @param img3 底部图片
	  * @param SCREEN_W 屏幕宽度
	  * @param SCREEN_H 屏幕高度
	  */
	 public void drawPM(Graphics g, Image[] img1,Image img2,Image img3,int SCREEN_W,int SCREEN_H,int vool, Font font) {
	   // Draws nothing until every image has loaded.
	   if (img1 == null || img2 == null || img3==null)return;
	   for (int i = 0; i < img1.length; i++) {// 判断图片是否已经加载完毕
	   if (img1[i] == null)return;
	   }
	   
	   g.setClip(0, 0, SCREEN_W, SCREEN_H);
	   
	   g.setColor(0);
	   g.fillRect(0,0,SCREEN_W,SCREEN_H);
	   g.drawImage(img2,0,0,20);// 绘制默认背景
	   g.drawImage(img1[2], SCREEN_W/2-img1[0].getWidth()/2-15, SCREEN_H/2-img1[0].getHeight()/2-20,Graphics.TOP | Graphics.HCENTER);//显示游戏音乐
	   g.drawImage(img1[0], SCREEN_W/2-img1[0].getWidth()/2+15, SCREEN_H/2-img1[0].getHeight()/2-20,0);
	   // Reveals vool*11 px of the bar, so a volume of 5 shows 55 px.
	   g.setClip(SCREEN_W/2-img1[0].getWidth()/2+15, SCREEN_H/2-img1[1].getHeight()/2-20, vool*11, 45);
	   g.drawImage(img1[1], SCREEN_W/2-img1[0].getWidth()/2+15, SCREEN_H/2-img1[1].getHeight()/2-20,0);
	   g.setClip(0, 0, SCREEN_W, SCREEN_H);
	   g.setFont(font);
	   g.setColor(0);
	   // Drawn first in black one pixel higher, then in colour, to give a shadow.
	   g.drawString("\u8bbe\u7f6e\u97f3\u4e50\u5927\u5c0f", SCREEN_W / 2, SCREEN_H - 150 - 1, 17);
	   g.setColor(0X54FF00);
	   g.drawString("\u8bbe\u7f6e\u97f3\u4e50\u5927\u5c0f", SCREEN_W / 2, SCREEN_H - 150, 17);
	   g.setClip(0, 0, SCREEN_W, SCREEN_H);
	  g.setColor(0);
	  g.drawImage(img3,0,SCREEN_H-img3.getHeight(),20);
	 }
		/**
		 * Bounces the sprite under a gravity of 1 per frame. Each landing counts. Every third
		 * landing launches a jump at -10, respawns the stars and switches to action 2. Other
		 * landings stop the sprite with action 1.
		 */
		void drawSuccess(Graphics g, int x, int y) {
			if (Success_Y >= y) {
				Success_Count++;
				Success_Y = y;
				if (Success_Count >= 3) {
					for (int i = 0; i < Start4.length; i++) {
						Start4[i] = new GM_Start(
								((task.nextInt() >>> 1) % 20 + x) - 10,
								((task.nextInt() >>> 1) % 40)
										+ (SCREEN_H >> 1) - 40);
						Start4[i].i=0;
					}
					Spr.sprite_setAction(2, StartFram, Sprite_dir,
							is_Cycle_Fram, is_Back_Fram);
					Success_Count = 0;
					Success_Y_V0 = -10;
				} else {
					Success_Y_V0 = 0;
					Spr.sprite_setAction(1, StartFram, Sprite_dir,
							is_Cycle_Fram, is_Back_Fram);
				}
			}

			Success_Y_A = 1;
			Success_Y_V0 += Success_Y_A;
			Success_Y += Success_Y_V0;
			// The first half of the stars is drawn before the sprite and the second half after it,
			// so the stars show both behind it and in front of it.
			for (int i = 0; i < Start4.length >> 1; i++) {
				if (Start4[i] != null) {
					Start4[i].j++;
					Start4[i].Start_S_X += (Start4[i].Copy_Start_S_X - x) >> 1;
					Start4[i].Start_S_Y -= (((SCREEN_H >> 1) - Start4[i].Copy_Start_S_Y) >> 2) + 2;
					Start4[i].drawStart1(g, Img_RoleStart, true);
					if(Start4[i].i>4){
						Start4[i].i=0;
					}
				}
			}
			Spr.setDir(Sprite_dir);
			Spr.drawSprite(g, x, Success_Y, is_Cycle_Fram, is_Flip_XFram,
					is_Flip_YFram, Img_Role);
			for (int i = Start4.length >> 1; i < Start4.length; i++) {
				if (Start4[i] != null) {
					Start4[i].j++;
					Start4[i].Start_S_X += (Start4[i].Copy_Start_S_X - x) >> 1;
					Start4[i].Start_S_Y -= (((SCREEN_H >> 1) - Start4[i].Copy_Start_S_Y) >> 2) + 2;
					Start4[i].drawStart1(g, Img_RoleStart, true);
					if(Start4[i].i>4){
						Start4[i].i=0;
					}
				}
			}

		}
		
		void drawFire(Graphics g) {
			Fire_Count[0]++;
			Fire_Count[1]++;
			Fire_Count[2]++;
			// The three fires start on frames 1, 3 and 5, which staggers them.
			if (Fire_Count[1] >= 1) {
				Spr_Fire[0].sprite_setAction(0, StartFram, Sprite_dir,
						is_Cycle_Fram, is_Back_Fram);
				Spr_Fire[0].setDir(Sprite_dir);
				Spr_Fire[0].drawSprite(
						g,
						(SCREEN_W - Img_Statistics.getWidth() >> 1) + 40
								+ 20,
						(SCREEN_H - Img_Statistics.getHeight() >> 1) + 40
								+ 25, is_Cycle_Fram, is_Flip_XFram,
						is_Flip_YFram, Img_Fire);
			}
			if (Fire_Count[0] >= 3) {
				Spr_Fire[1].sprite_setAction(0, StartFram, Sprite_dir,
						is_Cycle_Fram, is_Back_Fram);
				Spr_Fire[1].setDir(Sprite_dir);
				Spr_Fire[1].drawSprite(g, (SCREEN_W - Img_Statistics.getWidth() >> 1)
						+ Img_Statistics.getWidth() - 30 - 25, (SCREEN_H - Img_Statistics
						.getHeight() >> 1)
						+ (Img_Statistics.getHeight() >> 1) - 20,
						is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Fire);
			}
			if (Fire_Count[2] >= 5) {
				Spr_Fire[2].sprite_setAction(0, StartFram, Sprite_dir,
						is_Cycle_Fram, is_Back_Fram);
				Spr_Fire[2].setDir(Sprite_dir);
				Spr_Fire[2].drawSprite(g, (SCREEN_W - Img_Statistics.getWidth() >> 1)
						+ 80 + 25, (SCREEN_H - Img_Statistics.getHeight() >> 1)
						+ Img_Statistics.getHeight() - 40, is_Cycle_Fram,
						is_Flip_XFram, is_Flip_YFram, Img_Fire);
			}
		}
		/**
		 * Pads with zeros to five digits for 0..9999, so 42 shows as 00042 and 1234 as 01234.
		 * Values of 10000 or more, and negative values, get no padding.
		 */
		void drawScoreNumber(Graphics g, Image img, int num, int x, int y) {
			fw = img.getWidth() / 10;
			if (num < 10000 && num >= 1000) {//分数
				drawNumber(g, img, 0, x, y);
				x += fw;
			} else if (num < 10000 && num >= 100) {
				drawNumber(g, img, 0, x, y);
				x += fw;
				drawNumber(g, img, 0, x, y);
				x += fw;
			} else if (num < 100 && num >= 10) {
				drawNumber(g, img, 0, x, y);
				x += fw;
				drawNumber(g, img, 0, x, y);
				x += fw;
				drawNumber(g, img, 0, x, y);
				x += fw;
			} else if (num < 10 && num >= 0) {
				drawNumber(g, img, 0, x, y);
				x += fw;
				drawNumber(g, img, 0, x, y);
				x += fw;
				drawNumber(g, img, 0, x, y);
				x += fw;
				drawNumber(g, img, 0, x, y);
				x += fw;
			}
			buff = Integer.toString(num);
			for (int i = 0; i < buff.length(); i++) {
				// Clips to one glyph cell and shifts the strip left by fw times the digit, so only
				// that glyph shows.
				g.setClip(x, y, fw, img.getHeight());
				if (buff.charAt(i) == '-') {
					g.drawImage(img, x - fw * 10, y, 0);
					x += fw;
				} else {
					ch = buff.charAt(i) - '0';
					g.drawImage(img, x - fw * ch, y, 0);
					x += fw;
				}
			}
			setClip(g);
		}
		
/**
 * Splits txt into lines at each controlChar and before the first char that would push a line past
 * width. The inner loop starts at i=1, so every line holds at least one char and the offset always
 * advances. Two control chars in a row give an empty line. A trailing one adds no empty line, and
 * an empty txt gives an empty array.
 */
private static String[] parseTxt(String txt, int width, Font font,
	   char controlChar) {
	  Vector vector = new Vector();
	  String str = null;
	  int offset = 0;
	  int maxLength = txt.length();
	  while (offset < maxLength) {
	  if (txt.charAt(offset) == controlChar) {
	  vector.addElement("");
	  offset++;
	  continue;
	  }
	  boolean endFlag = false;
	  for (int i = 1; offset + i < maxLength; i++) {
	  if (txt.charAt(offset + i) == controlChar) {
	   str = txt.substring(offset, offset + i);
	   vector.addElement(str);
	   offset += i + 1;
	   endFlag = true;
	   break;
	  }
	  if (font.charsWidth(txt.toCharArray(), offset, i + 1) > width) {
	   str = txt.substring(offset, offset + i);
	   vector.addElement(str);
	   offset += i;
	   endFlag = true;
	   break;
	  }
	  }
	  if (!endFlag) {
	  vector.addElement(txt.substring(offset));
	  break;
	  }
	 }
	 String[] text = new String[vector.size()];
	 for (int i = 0; i < text.length; i++) {
	 text[i] = (String) vector.elementAt(i);
	 }
	
	 return text;
	 }
/**
 * Fills a rectangle with a possibly translucent ARGB colour. A fully opaque alpha uses the plain
 * fill, and an alpha of zero draws nothing. Any other alpha builds a pixel buffer for drawRGB with
 * alpha processing on. Width or height of zero or less returns at once.
 */
public static  void fillRect(Graphics g, int x, int y, int width, int height,
	int ARGBColor) {
if (width <= 0 || height <= 0) {
	return;
}
int TempR = 0x00FFFFFF;
int A = ARGBColor & ~TempR;
if (A == 0xff000000) {
	g.setColor(ARGBColor);
	g.fillRect(x, y, width, height);
} else {
	if (A == 0) {
		return;
	}
	int[] ARGB = new int[width * height];
	ARGB[0] = ARGBColor;
	int TempLen, TempPos = 1;
	// Doubles the filled span with each copy. For 10 pixels the copies are 1, 2, 4 and then 2
	// (clamped to what is left), so it takes log2 steps rather than one per pixel.
	while (TempPos < ARGB.length) { // 填充屏幕
		TempLen = TempPos;
		if (TempPos + TempLen > ARGB.length) {
			TempLen = ARGB.length - TempPos;
		}
		System.arraycopy(ARGB, 0, ARGB, TempPos, TempLen);
		TempPos += TempLen;
	}
	g.drawRGB(ARGB, 0, width, x, y, width, height, true);
	

}
	}

void drawNumber(Graphics g, Image img, int num, int x, int y) {
	buff = Integer.toString(num);
	fw = img.getWidth() / "0123456789".length();
	for (int i = 0; i < buff.length(); i++) {
		g.setClip(x, y, fw, img.getHeight());
		if (buff.charAt(i) == '-') {
			g.drawImage(img, x - fw * "0123456789".length(), y, 0);
			x += fw;
		} else {
			ch = buff.charAt(i) - '0';
			g.drawImage(img, x - fw * ch, y, 0);
			x += fw;
		}
	}
	setClip(g);
}
/**
 * Counts down from T. Seconds left equal Game_S_S_timer minus the elapsed seconds. When that goes
 * negative, a minute is borrowed. For example, with Game_S_S_timer 59 and 60 s elapsed the value
 * is -1, so the minute drops by one and Game_S_S_timer becomes 119, which leaves 59 s.
 * Game_E_M_timer stops at 0. COPY_Game_E_M_timer may go below 0, and from then on the seconds stay
 * at 0.
 */
void setTimer(long T) {//计时
COPY_Game_Pause_timer=System.currentTimeMillis();
Game_S_timer = (System.currentTimeMillis() - T) / 1000;
Game_E_S_timer = Game_S_S_timer - Game_S_timer;
COPY_Game_E_M_timer = Game_E_S_timer < 0 ? COPY_Game_E_M_timer - 1
: COPY_Game_E_M_timer;
Game_E_M_timer = Game_E_S_timer < 0 ? Game_E_M_timer <= 0 ? 0
: Game_E_M_timer - 1 : Game_E_M_timer;
if (Game_E_S_timer < 0) {
Game_S_S_timer = 60 - 1 + Game_S_timer;
}
Game_E_S_timer = Game_E_S_timer < 0 ? COPY_Game_E_M_timer < 0 ? 0
: Game_S_S_timer - Game_S_timer : COPY_Game_E_M_timer < 0 ? 0
: Game_E_S_timer;
}
/**
 * Pads to two digits, so 7 shows as 07.
 */
void drawTimerNumber(Graphics g, Image img, int num, int x, int y) {
fw = img.getWidth() / "0123456789".length();
if (num < 10) {
drawNumber(g, img, 0, x, y);
x += fw;
}
buff = Integer.toString(num);
for (int i = 0; i < buff.length(); i++) {
g.setClip(x, y, fw, img.getHeight());
if (buff.charAt(i) == '-') {
g.drawImage(img, x - fw * "0123456789".length(), y, 0);
x += fw;
} else {
ch = buff.charAt(i) - '0';
g.drawImage(img, x - fw * ch, y, 0);
x += fw;
}
}
setClip(g);
}

/**
 * Edges are inclusive, so rectangles that only touch count as colliding.
 */
boolean collideRect(int x, int y, int w, int h, int X, int Y, int W, int H) {
return (x + w >= X) && (x <= X + W) && (y + h >= Y) && (y <= Y + H);
}
/**
 * Indices 0 and 2 of each box are compared as horizontal extents and 1 and 3 as vertical ones,
 * each offset by its own position.
 */
boolean collideAIRect(int x, int y, int X, int Y, Sprite s, Sprite S) {
return (s.getAttBox(2) + x >= S.getAttBox(0) + X)
&& (s.getAttBox(0) + x <= S.getAttBox(2) + X)
&& (s.getAttBox(3) + y >= S.getAttBox(1) + Y)
&& (s.getAttBox(1) + y <= S.getAttBox(3) + Y);
}
void get_Diffcult(int x) {
   boolean b1 = false;
   for (int i = x; i < tile_ID.length; i++) {
    if (tile_ID[x] == -1) {
     if (tile_ID[i] != -1) {
      x = i;
      break;
     }
    } else if (tile_ID[i] == -1) {
     for (int j = i; j < tile_ID.length; j++) {
      if (tile_ID[j] != -1) {
       x = j;
       b1 = true;
       break;
      }
     }
     if(b1)break;
    }
   }
   for (int i = x; i < tile_ID.length; i++) {
    if (tile_ID[i] == -1) {
     for (int j = i; j < tile_ID.length; j++) {
      copy_tile_ID[j - i] = tile_ID[j];
     }
     break;
    }
   }

   for (int i = 0; i < copy_tile_ID.length; i++) {
    if (copy_tile_ID[i] != -1) {
     for (int j = i; j < copy_tile_ID.length; j++) {
      copy_tile_ID[j - i] = copy_tile_ID[j];
     }
     break;
    }
   }

   // copy_tile_ID is indexed at i-x, so it must be at least tile_ID.length-x long. Any mismatch
   // clears DifficultCount.
   for (int i = x; i < tile_ID.length; i++) {
    if (copy_tile_ID[i - x] == -1) {
     if (tile_ID[i] != -1) {
      is_Difficult = false;
      DifficultCount = 0;
     }
     for (int j = 0; j < copy_tile_ID.length; j++) {
      copy_tile_ID[j] = -1;
     }
     break;
    }
    if (tile_ID[i] == copy_tile_ID[i - x]) {
     is_Difficult = true;
    } else {
     is_Difficult = false;
     DifficultCount = 0;
    }
   }
  }

  //碰撞
  void collideRoleMap() {
    // While paused or after success, no collision or movement runs at all.
    if (IS_PAUSE || is_Success) {
      return;
    }
    
    // The column is (Role_S_X + Role_V0_X - Map_S_X) / tileW; the Math.abs(0) term is always 0.
    // For example, (100 + 18 + 1000) / 16 = 69.
    if((Role.Role_S_X + Role.Role_V0_X - Map.Map_S_X)/ e_Map.tileW + Math.abs(0) / e_Map.tileH >= e_Map.tileWSize - 18&&is_copy_Behind&&!is_Right) {
    	is_Right = true;
    }

    //胜利
    if((Role.Role_S_X + Role.Role_V0_X - Map.Map_S_X)/ e_Map.tileW + Math.abs(0) / e_Map.tileH >= e_Map.tileWSize - 6 && is_copy_Behind&&!is_Success) {
        		Success_Count = 3;
        		is_Success = true;
        		if(SendMessage.RMS_0 == 0){
        			if(LevelsDigitalNum == 1){
        				is_xg = true; 
        				is_jhts = true;
        	    		injh = 0;
        	    		is_siwan = true;
        	    		SendMessage.saveshiwan();
        			}
        		}
        		
                Role.Role_State = 0;
                // The role is snapped onto the ground top of its column, 5 px above it, so the
                // success pose starts standing.
                Role.Role_S_Y = tile_H[(Role.Role_S_X - Map.Map_S_X) / e_Map.tileW] * e_Map.tileH + Map.Map_S_Y - Role.Role_S_H - 5;
                
                Role.Role_fact_Y = Role.Role_S_Y;
                if(SendMessage.RMS_6 >= SendMessage.MessageNum[6]) {
        					Success_Y = Role.Role_S_Y;
        				}else {
        					Success_Y = Role.Role_S_Y + 12;
        				}
                  if (this.is_Step_RUN) {
                    this.is_Step_RUN = false;
                  }
                  

                  // Levels 1 to 4 give difficulty 1, levels 5 to 11 give 2, and 12 and up give 3.
                  if(LevelsDigitalNum <= 4) {
        			            	LevelsDiff = 1;
        		}else if(LevelsDigitalNum < 12){
        				      LevelsDiff = 2;
        		}else{
        						LevelsDiff = 3;
        				 }

                  
                 // The two timer counters are folded into one total, e.g. 2 and 5 give 125.
                 end_Num = calculation(Role.Role_UP_Count,(int) (Game_E_M_timer * 60 + Game_E_S_timer),Role.Role_Life,
        				                 Role.Role_PROP0,Role.Role_PROP1,LevelsDiff);
                
                
                copy_End_Num = end_Num;
                
                // Indices are [IN_MAP][options][level - 1], and LevelsDigitalNum is 1-based. Only
                // a strictly higher score sets New_Best; a tie does not.
                if(end_Num > copy_end_Num[IN_MAP][options][LevelsDigitalNum-1]){
                  copy_end_Num[IN_MAP][options][LevelsDigitalNum - 1] =  end_Num;
                  New_Best = true;
                }
                
                
                // Progression runs options 0, 1, 2 within a map, moving on after level
                // scene_bg.length. After option 2, IN_MAP advances and is capped at 3, so the map
                // arrays need 4 entries. With dome set, the last level of option 0 leaves the copy
                // indices unchanged.
                if(options == 0) {
    	      		if(LevelsDigitalNum == scene_bg.length) {
    	      			if(!dome){
    	      			  copyOptions = 1;
    	      			  copyLevelsDigitalNum = 1;
    	      			}
    	      		}else {
    	      			// This counts up from its own value, so it must equal the level just
    	      			// finished.
    	      			copyLevelsDigitalNum = copyLevelsDigitalNum + 1;
    	      		}
    	      	}else if(options == 1){
    	      		if(LevelsDigitalNum == scene_bg.length) {
    	      			  copyOptions = 2;
    	      			  copyLevelsDigitalNum = 1;
    	      		}else {
    	      		  copyLevelsDigitalNum = copyLevelsDigitalNum + 1;
    	      		}
    	      	}else if(options == 2) {
    	      		if(LevelsDigitalNum == scene_bg.length) {
    	      			copyOptions = 0;
    	      			copyLevelsDigitalNum = 1;
    	      			IN_MAP = IN_MAP + 1;
    	      			if(IN_MAP >= 4) {
    	      				IN_MAP = 3;
    	      			}
    	      			isBackMap = true;
    	      			boolean_maplock[IN_MAP] = true;
    	      		}else {
    	      			copyLevelsDigitalNum = copyLevelsDigitalNum + 1;
    	      		}
    	      	}
                //开启关卡			
  				boolean_lock[IN_MAP][copyOptions][copyLevelsDigitalNum - 1] = true;
                System.out.println("collideRoleMap ------------------->>解锁"+IN_MAP+"/"+copyOptions+"/"+(copyLevelsDigitalNum -1 ));
                		
                	// Progress is written out only when RMS_5 has reached MessageNum[5].
                	if(SendMessage.RMS_5 >= SendMessage.MessageNum[5]){
  						DataSave();
  					}
                	return;
       }

    get_Diffcult((Role.Role_S_X - Map.Map_S_X) / e_Map.tileW);
    
    if (is_Step_RUN == false && is_Step_UP == true) {
      if (is_Step_UP1 == true) {
        Role.Role_V0_X = 18;
        Map.Map_V0_X = -18;
      }
      Role.Role_A_X = 0;
      Map.Map_A_X = 0;
    }
    if (is_Step_RUN) {
      if (Role.Role_State == 1 || Role.Role_State == 3 || Role.Role_State == 2) {
        Role.Role_A_X = 4;
        Map.Map_A_X = -4;
      }
    }
    
    int i; 
    //道具碰撞    
    if(RandomtaskY!=-100){
    // -100 in Randomtask marks the heart as taken. The heart adds a life and sets Role_PROP0,
    // which later feeds calculation.
    if(collideAIRect(Role.Role_S_X, Role.Role_S_Y, Map.Map_S_X +  Randomtask*e_Map.tileW, Map.Map_S_Y + RandomtaskY*e_Map.tileH - 60, this.Spr, this.Spr_Heart)){
      Role.Role_PROP0 = 1; 
      Randomtask = -100;
      Role.Role_Life = Role.Role_Life + 1;
      amplification = 7;
      if(IS_WAV) {
          playWav(0);
      }
    }
    }
    
    if(RandomtaskY1!=-100){
    // The bird starts auto flight (state 3), with vertical motion zeroed and horizontal speed 20.
    if(collideAIRect(Role.Role_S_X, Role.Role_S_Y, Map.Map_S_X +  Randomtask1*e_Map.tileW, Map.Map_S_Y + RandomtaskY1*e_Map.tileH-40, this.Spr,this.Spr_Bird[0])){
    	Role.Role_PROP1 = 1;
	      Role.Role_State = 3;
	      Role.Role_V0_X = 20;
	      Map.Map_V0_X = -20;
	      Role.Role_V0_Y = 0;
	      Role.Role_A_Y = 0;
	      Map.Map_V0_Y = 0;
	      Map.Map_A_Y = 0;
	      Randomtask1 = -100;
	      is_Step_UP = false;
	      amplification = 7;
	      if(IS_WAV) {
	          playWav(1);
	      }
    }
    }
    
    // A stored flight costs one RMS_2 and is saved at once. It cannot start during the start delay
    // (0), flight (3) or death (4). Clearing is_FLY means one request is one use.
    if(SendMessage.RMS_2 >= 1 && (Role.Role_State != 0 
    	&& Role.Role_State != 3 && Role.Role_State != 4)){
    		if(SendMessage.is_FLY){
    			SendMessage.RMS_2 = SendMessage.RMS_2 - 1;
    			SendMessage.DataSave();
    			SendMessage.is_FLY = false;
    			Role.Role_PROP1 = 1;
    		      Role.Role_State = 3;
    		      Role.Role_V0_X = 20;
    		      Map.Map_V0_X = -20;
    		      Role.Role_V0_Y = 0;
    		      Role.Role_A_Y = 0;
    		      Map.Map_V0_Y = 0;
    		      Map.Map_A_Y = 0;
    		      Randomtask1 = -100;
    		      is_Step_UP = false;
    		      amplification = 7;
    		      if(IS_WAV) {
    		          playWav(1);
    		      }
    		}
    }
    
    //碰撞检测后一块
    for (i = 0; i < e_Map.tileHSize; i++) {
      // 判断是否可通过
      if (!e_Map.getTilePassage(0, i, (Role.Role_S_X - Map.Map_S_X) / e_Map.tileW)) {
        // get_Step_Behind falls back to 0 when the current column has no blocked row.
        is_Step_Behind = true;
        get_Step_Behind = i;
        break;
      }else {
    	  get_Step_Behind = 0;
      }
    }
    
    for (i = 0; i < e_Map.tileHSize; i++) {
      // 判断是否可通过	     
      if (!e_Map.getTilePassage(0, i, (Role.Role_S_X - Map.Map_S_X) / e_Map.tileW + 1)) {
        is_Step_Front = true;
        get_Step_Front = i;
        break;
      }
    }
    
    //碰撞检测下一块
    	for (i = 0; i < e_Map.tileHSize; i++) {
    		// 判断是否可通过	   
    		if(!e_Map.getTilePassage(0, i,(Role.Role_S_X + Role.Role_V0_X + Role.Role_A_X - Map.Map_S_X)/ e_Map.tileW)) {
    			// Rows are scanned from the top (0) down, so get_Step is the highest blocked row
    			// in the column the role reaches next frame.
    			is_Step_Now = true;
    			get_Step = i;
    			is_Step[i] = true;
    			break;    			
    		}else {
    			is_Step[i] = false;
    		}
    }
    for(i = 0; i < is_Step.length; i++) {
          if (is_Step[i]) {
      	    is_Step_D = true;
          }
    }
    
    // -100 means no ground ahead; it fails every get_Step > 0 test below.
    if(!is_Step_D) {
  	  get_Step = -100;
        copy_get_Step = 0;
    }
    
    if(Role.Role_State != 4 ) {
         if((Role.Role_S_X - Map.Map_S_X) / e_Map.tileW > copy_Last1) {
       	  	copy_Last1 = 0;
         }
        }
    
    // This is the fall-death line: the role's bottom, measured from Map_S_Y, passes maxTile plus
    // half a screen of rows minus 4. For example, maxTile 10, SCREEN_H 320 and tileH 16 give (10 +
    // 10 - 4) * 16 = 256. It is skipped while copy_get_Step is nonzero, meaning the role has
    // landed.
    if (Role.Role_S_Y + Role.Role_S_H + Role.Role_V0_Y + Role.Role_A_Y > (e_Map.maxTile + (SCREEN_H >> 1)/ e_Map.tileH - 4) * e_Map.tileH + (Map.Map_S_Y)&&copy_get_Step == 0&& Role.Role_State != 4) {
    	      StartCopy = null;
    	      Up_Effect = 0;
            if(!is_Die){   	      
            	is_Die = true;
            	Role.Role_V0_Y = 0;
            	 Map.Map_V0_Y = 0;
            	 // copy_Last1 keeps the furthest column reached at death; the respawn search
            	 // starts from it.
            	 if((Role.Role_S_X - Map.Map_S_X) / e_Map.tileW > copy_Last1) {
            	  copy_Last1 = (Role.Role_S_X - Map.Map_S_X) / e_Map.tileW;
            	 }
            	 System.out.println(copy_Last1);
            }
            	is_Step_UP1 = false;
            	is_Step_UP = false;
            if(is_Step_RUN)
               	is_Step_RUN = false;
            Role.Role_State = 4;
            System.out.println(Role.Role_Life+"<<<Role.Role_Life");
            // With lives left, play switches to STATE 27, and IF_STATE depends on whether RMS_4 is
            // used up.
            if(Role.Role_Life > 0){
            	STATE = ST_27_IF;
             	if(SendMessage.RMS_4 <= 0) {
             		IF_STATE  = 1;
                   	}else {
                   		IF_STATE  = 0;
                   	}
             	backlife = 100;
        			System.out.println("in复活提示");
        			
            }
    } 
    
    
    //状态 0:开始 1:移动 2:跳跃下落 3:自动飞行 4:死亡
    switch (Role.Role_State) {
    // State 0 holds the role for 3000 ms, timed from the first frame in this state.
    case 0:
    	if (!is_timer_Life) {
            is_timer_Life = true;
            Role_Life_timer = System.currentTimeMillis();
        }
        if (System.currentTimeMillis() - Role_Life_timer >= 3000) {
            is_timer_Life = false;
        Role.Role_State = 1;
        Role.Role_V0_Y = 0;
        Map.Map_V0_Y = 0;
        Role.Role_V0_X = GM_Data.V1_X;
        Map.Map_V0_X = -GM_Data.V1_X;      
        Role.Role_A_X = 0;
        Map.Map_A_X = 0;
        Role.Role_A_Y = 0;
        Map.Map_A_Y = 0;
        }
          break;
    case 1:
        disPossState_Test();
        Role.Role_V0_Y = 0;
        Map.Map_V0_Y = 0;
        Role.Role_V0_X = GM_Data.V1_X;
        Map.Map_V0_X = -GM_Data.V1_X;
        Role.Role_A_X = 0;
        Map.Map_A_X = 0;
        Role.Role_A_Y = 0;
        Map.Map_A_Y = 0;
        break;
      case 2:

    	 map_Tile_State = 0;
    	 Map_ID = 0;
    	 is_Map_Num = false;

    	// Step-up happens when the feet would sink more than a tile below the ground top while the
    	// head stays within three rows of get_Step. The map then shifts one tile and a short fall
    	// restarts.
    	if(Role.Role_S_Y + Role.Role_S_H + Role.Role_V0_Y + Role.Role_A_Y > tile_H[(Role.Role_S_X + Role.Role_V0_X + Role.Role_A_X - Map.Map_S_X) / e_Map.tileW] *    e_Map.tileH + (Map.Map_S_Y) + e_Map.tileH
    		    && Role.Role_S_Y + Role.Role_V0_Y + Role.Role_A_Y <= (get_Step +3) * e_Map.tileH + Map.Map_S_Y   && is_copy_Behind == false 
    		    && is_Step_D &&  get_Step > 0) {
    		  Map.Map_S_Y = Map.Map_S_Y -  e_Map.tileH;
    		  Role.Role_fact_Y = Role.Role_fact_Y + e_Map.tileH;
    		  Role.Role_V0_Y = 2;
   	    	   Map.Map_V0_Y = -2;
   	    	   Role.Role_A_Y = 4;
   	    	   Map.Map_A_Y = -4;
   	    	  is_Step_UP = false;
   	    }
    	   
          if (Role.Role_V0_Y <= 0) {
              if (is_Step_UP) {
            	  // Rising ends once V0_Y reaches VT2_Y, where negative is upward. When RMS_3
            	  // reaches MessageNum[3], the limit is 4 further, giving a higher jump.
            	  if(Role.Role_V0_Y <= (SendMessage.RMS_3 >= SendMessage.MessageNum[3] ? 
              		  GM_Data.VT2_Y - 4 : GM_Data.VT2_Y)){
                    Role.Role_A_Y = 4;
                    Map.Map_A_Y = -4;
                    is_Step_UP = false;
            	  }
                  Role.Role_A_Y = 4;
                  Map.Map_A_Y = -4;
              } else {
                  Role.Role_A_Y = 4;
                  Map.Map_A_Y = -4;
            	  } 	  
            
            }else{
            	
            	  if(get_Step > 0){
                      // The break leaves the switch, so the second step-up check after this block
                      // does not run.
                      if (Role.Role_S_Y + Role.Role_S_H > get_Step_Behind * e_Map.tileH + (Map.Map_S_Y)&&is_copy_Behind == false) {
                          Role.Role_A_Y = 4;
                          Map.Map_A_Y = -4;
                          break;
                      }else if (Role.Role_S_Y + Role.Role_S_H + Role.Role_V0_Y + Role.Role_A_Y >= get_Step  * e_Map.tileH + (Map.Map_S_Y)) {
                          copy_get_Step = get_Step;
                          Role.Role_State = 1;
                          Role.Role_V0_Y = 0;
                          Map.Map_V0_Y = 0;
                          Role.Role_V0_X = GM_Data.V1_X;
                          Map.Map_V0_X = -GM_Data.V1_X;
                          Role.Role_A_X = 0;
                          Map.Map_A_X = 0;
                          Role.Role_A_Y = 0;
                          Map.Map_A_Y = 0;    
                          getRoleSide();
                          break;
                      }else {
                    	  Role.Role_A_Y = 4;
                          Map.Map_A_Y = -4;  
                          break;
                      }
            	  	}else{
                	    Role.Role_A_Y = 4;
                        Map.Map_A_Y = -4;
                	}              	    
            }
          
          if(Role.Role_S_Y + Role.Role_S_H + Role.Role_V0_Y + Role.Role_A_Y > tile_H[(Role.Role_S_X + Role.Role_V0_X + Role.Role_A_X - Map.Map_S_X) / e_Map.tileW] *    e_Map.tileH + (Map.Map_S_Y) + e_Map.tileH
  		    && Role.Role_S_Y + Role.Role_V0_Y + Role.Role_A_Y <= (get_Step +3) * e_Map.tileH + Map.Map_S_Y && get_Step > 0 ){
  	    	   Map.Map_S_Y = Map.Map_S_Y -  e_Map.tileH;
  	    	 Role.Role_fact_Y = Role.Role_fact_Y +  e_Map.tileH;
  		    Role.Role_S_X = Role.Role_S_X -  e_Map.tileW;
  		    Role.Role_V0_Y = 2;
 	    	   Map.Map_V0_Y = -2;
 	    	   Role.Role_A_Y = 4;
 	    	   Map.Map_A_Y = -4;
 	    	  is_Step_UP = false;
 	   }
          break;
      case 3:
    	  
        	Role.Role_UP = 0;
        	
        	     		if (!is_auto_Time) {
        					is_auto_Time = true;
        					Aotu_timer = System.currentTimeMillis();
        				}
        				// Auto flight ends after 10000 ms and drops back to jump/fall.
        				if (System.currentTimeMillis() - Aotu_timer >= 10000) {
        					is_auto_Time = false;
        					Role.Role_State = 2;
        				}

  	    //检测
          for(i = (Role.Role_S_X - Map.Map_S_X) / e_Map.tileW ; i < Map_W.length && Map_W[(Role.Role_S_X - Map.Map_S_X) / e_Map.tileW] != -1; i++) {
            if(Map_W[i] == -1) {
      	   copy_map_Y = Map_H[i -1];
      	   	for(int j = i ; j < Map_W.length ; j++) {
      	   		if(Map_W[j] != -1) {
      	   			is_auto_run1 = true;
      	   			copy_next_map_Y = Map_H[j];
      	   			sent_next_now_W = j - i;
      	   			break;
      	   		}
      	   	}
      	   	if(is_auto_run1) {
      	   		is_auto_run1 = false;
      	   		break;
      	   	}
            }
          } 
          disPossState_Test();
          break;
      case 4:
    	            Role.Role_V0_X = 6;
    	        	Map.Map_V0_X = -6;
    	        	Role.Role_A_X = 0;
            	  	Map.Map_A_X = 0;
    	           	Role.Role_A_Y = 1;
    	            Map.Map_A_Y = -1;
            
                // Death plays for 40 frames, or less if the role leaves the screen, which forces
                // the count to 40.
                if(++Role_State_boolean1 >= 40 ) {
              	  
              	if(Role.Role_Life <= 0){
              		
              		is_Die = false;
              		
              		// Both paths go to STATE 18, but this one skips initData.
              		if(SendMessage.RMS_5 >= SendMessage.MessageNum[5]){
                			STATE = ST_18_GAME_FAIL;
                			Role_State_boolean1 = 0;
                      		break;
              		}
              		
              		if(!SendMessage.is_BBX){
                  		GM_Canvas.initData();
                  		is_Continue = false;
              		}
                		STATE = ST_18_GAME_FAIL;
              		System.out.println("死亡");
              		return;
              	}
              	
              	
              	Role_State_boolean2++;
              	  
              	//复活位置
              	  	if(!is_Back){
              	  	Now_Map_S_X = Map.Map_S_X;
              		Now_Map_S_Y = Map.Map_S_Y;
              	
              		// The respawn target is computed only when backlife is 1. The search starts
              		// two screens behind the death column, or one tile in if that would fall below
              		// two screens. For example, copy_Last1 100, tileW 16 and SCREEN_W 240 give
              		// 1600 - 480 = 1120, which is column 70.
              		if(backlife == 1){
              		int copy_Back_I;
              		if(copy_Last1 * e_Map.tileW > SCREEN_W * 2){
              				copy_Back_I = copy_Last1 * e_Map.tileW - SCREEN_W * 2;
              		}else{
              				copy_Back_I = e_Map.tileW;
              			}
              			for(i = copy_Back_I/ e_Map.tileW; i > 0; i--) {
              				if(Map_W[i ] != -1) {
              					for(int j = i; j > 0; j--) {
              						if(Map_W[j] == -1) {
              							is_Back = true;
              							// Map_W values are used as column positions here. The
              							// offset puts column Map_W[j+3] at screen centre minus
              							// three tiles, the same x the role is reset to after
              							// respawn.
              							copy_Map_S_X = -(Map_W[j+3]*e_Map.tileW) + SCREEN_W/2 - e_Map.tileW * 3;
            
              							copy_Map_S_Y = getBackRoleSide(SCREEN_W/2 - e_Map.tileW * 3,copy_Map_S_X,copy_Map_S_Y);
              							
              							break;
              						}else {
              							copy_Map_S_X = -(Map_W[0]*e_Map.tileW);
              					
              							copy_Map_S_Y = getBackRoleSide(SCREEN_W/2 - e_Map.tileW * 3,copy_Map_S_X,copy_Map_S_Y);
              						}
              					    
              					}
              					if(is_Back) {
              	  				    break;
              	  			   }
              				
              				}
              			}
              		}
              	  	}
              	  
              	 	if(Map.Map_S_X +100 < copy_Map_S_X) {
              	 		Map.Map_S_X = Map.Map_S_X + 100;
              	 	}else {
              	 		Map.Map_S_X = copy_Map_S_X;
              	 	}
              
              	 	// The vertical step is scaled to the same 100 px of horizontal travel, so the
              	 	// map moves in a straight line toward the respawn point. For example, a rise
              	 	// of 60 px over 300 px of x gives 60 * 100 / 300 = 20 px per frame.
              	 	if(Map.Map_S_Y + (copy_Map_S_Y- Now_Map_S_Y) * 100 / (copy_Map_S_X - Now_Map_S_X) < copy_Map_S_Y) {  		
              	 		Map.Map_S_Y = Map.Map_S_Y + (copy_Map_S_Y- Now_Map_S_Y) * 100 / (copy_Map_S_X - Now_Map_S_X);
              	 	}else {
              	 		Map.Map_S_Y = copy_Map_S_Y;
              	 	}
              	 						
              	// Respawn completes only when both axes have reached the target. The life is taken
              	// here, not at the moment of death.
              	if(Map.Map_S_Y == copy_Map_S_Y && Map.Map_S_X == copy_Map_S_X) {	
              	//数据初始化
              	is_timer_Life = false;
              	is_Back = false;
              	Role.Role_Life = Role.Role_Life -1;
              	
              	// RMS_1 is spent only when is_BBX is false.
              	if( !SendMessage.is_BBX && SendMessage.RMS_1 >= 1) {
              		SendMessage.RMS_1 = SendMessage.RMS_1 -1;
              		SendMessage.DataSave();
              	}
              	
              	Role_State_boolean1 = 0;
              	Role_State_boolean2 = 0;
              	
              	is_Die = false;
              	Role.Role_State = 0;
              	Role.Role_V0_X = 0;
              	Map.Map_V0_X = 0;
              	Role.Role_A_X = 0;
              	Map.Map_A_X = 0;
              	Role.Role_V0_Y = 0;
              	Role.Role_A_Y = 0;
              	Map.Map_V0_Y = 0;
              	Map.Map_A_Y = 0;
              	Role.Role_S_Y = Role_S_Y;
              	Role.Role_fact_Y = Role_S_Y;
              	Role.Role_S_X = SCREEN_W >> 1;
              	Role.Role_S_X = Role.Role_S_X - e_Map.tileW * 3;
              	map_Tile_State = 0;
              	Map_ID = 0;
              	is_Map_Num = false;
              	change_BF_A = 0;
              	change_BF = 0;
               }   
            }     
                break;
      default:
                break;
      }
   
    // Cleared every frame so the scan above decides it afresh.
    is_Step_D = false;
    
    // Past the last column there is no ground, for either edge. Otherwise is_copy_Behind is false
    // only when both edges sink more than a tile below the ground top.
    if ((Role.Role_S_X - Map.Map_S_X) / e_Map.tileW >= tile_H.length ||(Role.Role_S_X + Role.Role_S_W - Map.Map_S_X) / e_Map.tileW >= tile_H.length){
	  is_copy_Behind = false;
    }else if (Role.Role_S_Y + Role.Role_S_H > 
  		  (tile_H[(Role.Role_S_X - Map.Map_S_X) / e_Map.tileW] * e_Map.tileH) + (Map.Map_S_Y) 
  		  + e_Map.tileH)
  {if(
  		  (
  		  (Role.Role_S_Y + Role.Role_S_H) > (tile_H[(Role.Role_S_X + Role.Role_S_W - Map.Map_S_X) / e_Map.tileW] * e_Map.tileH) + (Map.Map_S_Y) 
  		   + e_Map.tileH
  		  )&&(
		  (Role.Role_S_Y + Role.Role_S_H) > (get_Step * e_Map.tileH) + (Map.Map_S_Y) 
		   - e_Map.tileH
		  )&&(
		  !is_copy_Behind || tile_H[(Role.Role_S_X - Map.Map_S_X) / e_Map.tileW] == 0
		  )){
      is_copy_Behind = false;
    }else{
      is_copy_Behind = true;
    }
  }else{
      is_copy_Behind = true;
  }
    
    if (is_Step_RUN == false && is_Step_UP == true) {
        if (Role.Role_UP == 1) {
          Role.Role_A_Y = -2;
          Map.Map_A_Y = 2;
        } else {
          Role.Role_A_Y = -2;
          Map.Map_A_Y = 2;
        }
        if (is_Step_UP1 == true) {
          Role.Role_State = 2;
          is_Step_UP1 = false;
          Role.Role_V0_X = 18;
          Map.Map_V0_X = -18;
          // A negative V0_Y is upward: -10 starts the jump, and A_Y -2 lifts while the button is
          // held.
          Role.Role_V0_Y = -10;
          Map.Map_V0_Y = 10;
        }
        Role.Role_A_X = 0;
        Map.Map_A_X = 0;
      } else if (is_Step_RUN == true && is_Step_UP == true) {
        if (Role.Role_UP == 1) {
          Role.Role_A_Y = -2;
          Map.Map_A_Y = 2;
        } else {
          Role.Role_A_Y = -2;
          Map.Map_A_Y = 2;
        }
        if (is_Step_UP1 == true) {
          Role.Role_State = 2;
          is_Step_UP1 = false;
          Role.Role_V0_Y = -10;
          Map.Map_V0_Y = 10;
        }
      }
    if(is_Step_RUN){
    	if(Role.Role_State != 0) {
      	  	Role.Role_A_X = 4;
      	  	Map.Map_A_X = -4;
        }
    }

    if (Role.Role_State == 1) {
          	Role.Role_UP = 0;
      }
    if(Role.Role_State != 4){	//调整不同状态的速度
    	Role.setRole_V0_X();
    }
    Map.setMap_V0_X();
    
    Role.setRole_V0_Y();
    Map.setMap_V0_Y();
    
    if(Role.Role_State != 4) {
    	Role.setRole_fact_Y();
    	// Inside (shake_Min, shake_Max), exclusive, the role moves on screen; outside it, the map
    	// scrolls instead.
    	if(Role.Role_fact_Y > shake_Min && Role.Role_fact_Y < shake_Max) {
    		Role.Role_S_Y = Role.Role_fact_Y;
    	}else {
    		Map.setMap_Y();
    	}
    }else {
        // If no solid column lies ahead, copy_Die_I keeps its previous value.
        for(i = (Role.Role_S_X - Map.Map_S_X) / e_Map.tileW ; i < Map_W.length; i++) {
          if(Map_W[i] != -1) {
          	copy_Die_I = i;
          	break;
          }
        }
        if (tile_H[copy_Die_I] * e_Map.tileH + (Map.Map_S_Y) > 0 && Role_State_boolean1 < 40) {
          Map.setMap_Y();
        }
        if(Role.Role_S_Y > SCREEN_H - (Role.Role_S_H * 2)){
        	Role.Role_A_Y = 0;
        	Role.Role_V0_Y = 10;
        }
        if(Role.Role_S_Y <= SCREEN_H + Role.Role_S_H){
        Role.setRole_Y();
        Role.setRole_fact_Y();
        }else {
        	Role_State_boolean1 = 40;
        }
        Role.setRole_V0_X();
      	if(Role.Role_S_X <= SCREEN_W + Role.Role_S_W){
      		 Role.setRole_X();
               Role.Role_C_X = Role.Role_C_X + Role.Role_V0_X;
        }else {
        	Role_State_boolean1 = 40;
        }
    	
    }
 
    
    is_Step_Behind = false;
    
   if ((Role.Role_S_X - Map.Map_S_X) / e_Map.tileW >= copy_Last && is_copy_Behind){
       is_Step_UP2 = true;
   }

    // Within half a screen plus 5 columns of the end, the map stops and the role walks. For
    // example, 200 - 240 / 2 / 16 - 5 = 188.
    if((Role.Role_S_X + Role.Role_V0_X + Role.Role_A_X - Map.Map_S_X) / e_Map.tileW >= e_Map.tileWSize - ((SCREEN_W >> 1) / e_Map.tileW) - 5) {
      Role.setRole_V0_X();
      Role.setRole_X();
      Role.Role_C_X = Role.Role_C_X + (Role.Role_V0_X);
    	}else if (Role.Role_S_X > (SCREEN_W >> 1) - e_Map.tileW * 3 && Role_State_boolean1 < 40) {
      Map.setMap_X();
      Role.Role_C_X = Role.Role_C_X - (Map.Map_V0_X);
    }

    if (Role.Role_S_X <= (SCREEN_W >> 1) - e_Map.tileW * 3) {
      Role.setRole_X();
      Role.Role_C_X = Role.Role_C_X + (Role.Role_V0_X);
    }
}

    /**角色忙搜索障碍物*/
    void disPossState_Test(){    	   	
    	getMap_ID();
    	int A = Role.Role_A_X;

    	if(Role.Role_A_X>0)
    		Role.Role_A_X=0;
    	switch (Map_ID) {
		case 0:					//在平地时		
			if(Role.Role_State==1 ){
				getRoleSide();
			}else
			if(Role.Role_State==3){
				getRoleSide();
				// Map_S_Y and Role_fact_Y always move by the same amount in opposite directions,
				// so the role's real height follows the scrolled map.
				Map.Map_S_Y += 16;
				Role.Role_fact_Y -= 16;
			}
			break;
		case -1:				//在坑时
			if(Role.Role_State==1 ){
				Role.Role_A_Y=4;
				Map.Map_A_Y=-4;
				Role.Role_State=2;
			}else
			if(Role.Role_State==3){
				if(sent_next_now_W!=0){
					// Spreads the height change between copy_map_Y and copy_next_map_Y over
					// sent_next_now_W tiles. The zero check avoids dividing by zero, and without
					// it a fixed 16 px step is used.
					Map.Map_S_Y-=((copy_next_map_Y-copy_map_Y)*e_Map.tileH*(Role.Role_V0_X+Role.Role_A_X))/(sent_next_now_W*e_Map.tileW);
					Role.Role_fact_Y+=((copy_next_map_Y-copy_map_Y)*e_Map.tileH*(Role.Role_V0_X+Role.Role_A_X))/(sent_next_now_W*e_Map.tileW);
				}else{
					Map.Map_S_Y += 16;
					Role.Role_fact_Y -= 16;
				}
			}
			break;		
		case 1:					//斜向上时
			// Vertical step per frame on a slope is roughly tileH/(3*tileW) of the horizontal
			// speed. With tileH=tileW=16 and speed 4: 1280000/(960000-offset) gives 1. The in-tile
			// offset only slightly changes the divisor. The numerator overflows int once
			// tileH*speed passes about 107000.
			Map.Map_S_Y += (e_Map.tileH*2*10000*(Role.Role_V0_X+Role.Role_A_X))/(e_Map.tileW*6*10000 - (Role.Role_S_X-Map.Map_S_X)%e_Map.tileW);
			Role.Role_fact_Y -= (e_Map.tileH*2*10000*(Role.Role_V0_X+Role.Role_A_X))/(e_Map.tileW*6*10000-(Role.Role_S_X-Map.Map_S_X)%e_Map.tileW);
		
			break;					
		case 2:					//向下时
			Map.Map_S_Y -= (e_Map.tileH*2*10000*(Role.Role_V0_X+Role.Role_A_X))/(e_Map.tileW*6*10000 - (Role.Role_S_X-Map.Map_S_X)%e_Map.tileW);
			Role.Role_fact_Y += (e_Map.tileH*2*10000*(Role.Role_V0_X+Role.Role_A_X))/(e_Map.tileW*6*10000-(Role.Role_S_X-Map.Map_S_X)%e_Map.tileW);
			break;
		case 3:					//斜向上2时
			Map.Map_S_Y += (e_Map.tileH*2*10000*(Role.Role_V0_X+Role.Role_A_X))/(e_Map.tileW*6*10000 - (Role.Role_S_X-Map.Map_S_X)%e_Map.tileW);
			Role.Role_fact_Y -= (e_Map.tileH*2*10000*(Role.Role_V0_X+Role.Role_A_X))/(e_Map.tileW*6*10000-(Role.Role_S_X-Map.Map_S_X)%e_Map.tileW);
			break;
		case 4:					//向下2时
			Map.Map_S_Y -= (e_Map.tileH*2*10000*(Role.Role_V0_X+Role.Role_A_X))/(e_Map.tileW*6*10000 - (Role.Role_S_X-Map.Map_S_X)%e_Map.tileW);
			Role.Role_fact_Y += (e_Map.tileH*2*10000*(Role.Role_V0_X+Role.Role_A_X))/(e_Map.tileW*6*10000-(Role.Role_S_X-Map.Map_S_X)%e_Map.tileW);
			
			break;
		}
    	
    	// Outside state 3 the map is nudged a quarter tile per frame (tileH=16 gives 4 px) until
    	// it sits inside a band under the column's surface. The band is 20 px wide and its edges
    	// depend on the tile type.
    	if(Role.Role_State!=3){
    		int changeY=0; 
    		int And =  e_Map.tileH>>2 ;  		
    		getMap_ID1((Role.Role_S_X- Map.Map_S_X)/e_Map.tileW);
    		switch (Map_ID1) {
			case 0:
				if(Map.Map_S_Y<=  Role_S_Y -tile_H[(Role.Role_S_X- Map.Map_S_X)/e_Map.tileW]*e_Map.tileH-8)	{
					Map.Map_S_Y += And;
					Role.Role_fact_Y-=And;	
				}else if(Map.Map_S_Y>= Role_S_Y -tile_H[(Role.Role_S_X- Map.Map_S_X)/e_Map.tileW]*e_Map.tileH+12+changeY){
					Map.Map_S_Y-=And;
					Role.Role_fact_Y+=And;
				}
				break;	
			case 1:
				if(Map.Map_S_Y<=  Role_S_Y -tile_H[(Role.Role_S_X- Map.Map_S_X)/e_Map.tileW]*e_Map.tileH+0)	{
					Map.Map_S_Y += And;
					Role.Role_fact_Y-=And;	
				}else if(Map.Map_S_Y>= Role_S_Y -tile_H[(Role.Role_S_X- Map.Map_S_X)/e_Map.tileW]*e_Map.tileH+20+changeY){
					Map.Map_S_Y-=And;
					Role.Role_fact_Y+=And;
				}
				break;						
			case 2:
				if(Map.Map_S_Y<=  Role_S_Y -tile_H[(Role.Role_S_X- Map.Map_S_X)/e_Map.tileW]*e_Map.tileH+8)	{
					Map.Map_S_Y += And;
					Role.Role_fact_Y-=And;	
				}else if(Map.Map_S_Y>= Role_S_Y -tile_H[(Role.Role_S_X- Map.Map_S_X)/e_Map.tileW]*e_Map.tileH+28+changeY){
					Map.Map_S_Y-=And;
					Role.Role_fact_Y+=And;
				}
				break;
			case 3:
				if(Map.Map_S_Y<=  Role_S_Y -tile_H[(Role.Role_S_X- Map.Map_S_X)/e_Map.tileW]*e_Map.tileH-8)	{
					Map.Map_S_Y += And;
					Role.Role_fact_Y-=And;	
				}else if(Map.Map_S_Y>= Role_S_Y -tile_H[(Role.Role_S_X- Map.Map_S_X)/e_Map.tileW]*e_Map.tileH+12+changeY){
					Map.Map_S_Y-=And;
					Role.Role_fact_Y+=And;
				}
				break;	
			case 4:
				if(Map.Map_S_Y<=  Role_S_Y -tile_H[(Role.Role_S_X- Map.Map_S_X)/e_Map.tileW]*e_Map.tileH+0)	{
					Map.Map_S_Y += And;
					Role.Role_fact_Y-=And;	
				}else if(Map.Map_S_Y>= Role_S_Y -tile_H[(Role.Role_S_X- Map.Map_S_X)/e_Map.tileW]*e_Map.tileH+20+changeY){
					Map.Map_S_Y-=And;
					Role.Role_fact_Y+=And;
				}
				break;						
			case 5:
				if(Map.Map_S_Y<=  Role_S_Y -tile_H[(Role.Role_S_X- Map.Map_S_X)/e_Map.tileW]*e_Map.tileH+8)	{
					Map.Map_S_Y += And;
					Role.Role_fact_Y-=And;	
				}else if(Map.Map_S_Y>= Role_S_Y -tile_H[(Role.Role_S_X- Map.Map_S_X)/e_Map.tileW]*e_Map.tileH+28+changeY){
					Map.Map_S_Y-=And;
					Role.Role_fact_Y+=And;
				}
				break;
			}
        }
    	Map_ID = 0;
    	Role.Role_A_X=A;
    }
    /**获取该点类型信息*/
    void getMap_ID(){
    	int S_x = (Role.Role_S_X- Map.Map_S_X )/e_Map.tileW;
 	    // Both columns are read with offsets up to +2, so the role must stay at least three
 	    // columns inside the right edge of tile_ID, and Role_S_X must not be less than Map_S_X.
 	    int V0_x = (Role.Role_S_X+Role.Role_A_X+Role.Role_V0_X-Map.Map_S_X)/e_Map.tileW;
    	// Rules are tested in order and the first match wins. Slopes are recognised from the
    	// sequence of the current and next two tile ids against mapID[0..2] or mapID[3..5]. A tile
    	// id of -1 means a pit, and any other tile counts as flat.
    	if((tile_ID[S_x]==mapID[0] && tile_ID[S_x+1]==mapID[1] &&tile_ID[S_x+2]==mapID[2] )
    	 ||(tile_ID[S_x]==mapID[1] && tile_ID[S_x+1]==mapID[2] &&tile_ID[S_x+1]!=mapID[1])
    	 ||(tile_ID[S_x]==mapID[2] && tile_ID[S_x+1]!=mapID[1] &&tile_ID[S_x+2]!=mapID[0]&&( tile_ID[V0_x]==mapID[2]||tile_ID[S_x+1]==mapID[3]||tile_ID[S_x+1]==mapID[4]||tile_ID[S_x+1]==mapID[5]||tile_ID[S_x+1]==mapID[0]) )  ){
    		Map_ID =1;				//斜向上时
    	}else if((tile_ID[S_x]==mapID[2]&&tile_ID[S_x+1]==mapID[1] && tile_ID[S_x+2]==mapID[0])
    	 || (tile_ID[S_x]==mapID[1] && tile_ID[S_x+1]==mapID[0] && tile_ID[S_x+1]!=mapID[1] )
    	 || (tile_ID[S_x]==mapID[0] && (tile_ID[S_x+1]!=mapID[1] && tile_ID[S_x+2] !=mapID[2])&&(tile_ID[V0_x]==mapID[0]||tile_ID[S_x+1]==mapID[3]||tile_ID[S_x+1]==mapID[4]||tile_ID[S_x+1]==mapID[5]||tile_ID[S_x+1]==mapID[2]))){
    		Map_ID =2;				//向下时 
    	}else if(tile_ID[S_x]==mapID[3] && tile_ID[S_x+1]==mapID[4] && tile_ID[S_x+2]==mapID[5]
     	|| (tile_ID[S_x]==mapID[4] && tile_ID[S_x+1]==mapID[5] && tile_ID[S_x+1]!=mapID[4] )
     	|| (tile_ID[S_x]==mapID[5] && (tile_ID[S_x+1]!=mapID[4]&&tile_ID[S_x+2] !=mapID[3])&&(tile_ID[V0_x]==mapID[5]||tile_ID[S_x+1]==mapID[0]||tile_ID[S_x+1]==mapID[1]||tile_ID[S_x+1]==mapID[2]||tile_ID[S_x+1]==mapID[3]) )  ){
    		Map_ID =3;				//斜向上2时
    	}else if((tile_ID[S_x]==mapID[5]&&tile_ID[S_x+1]==mapID[4] && tile_ID[S_x+2]==mapID[3])
    	 ||(tile_ID[S_x]==mapID[4] && tile_ID[S_x+1]==mapID[3] &&tile_ID[S_x+1]!=mapID[4])
    	 || (tile_ID[S_x]==mapID[3] && (tile_ID[S_x+1]!=mapID[4] && tile_ID[S_x+2] !=mapID[5])&&(tile_ID[V0_x]==mapID[3]||tile_ID[S_x+1]==mapID[0]||tile_ID[S_x+1]==mapID[1]||tile_ID[S_x+1]==mapID[2]||tile_ID[S_x+1]==mapID[5]))
    	 ){
    		Map_ID =4;				//向下2时
    		
    	}else if(tile_ID[S_x]==-1 ){
			Map_ID = -1;
		}else {
			Map_ID =0;
		} 				//0平地时	
    	
    }

    
    /** 获取x在一格中所处的四分之一段(1~4) */
    int getRoleSide_X(int x,int w){
    	// Java's % keeps the sign of x, so a negative x returns 0. With w=16 the quarters are 0-3,
    	// 4-7, 8-11 and 12-15, and x=37 gives 5, which is quarter 2.
    	if(x%w>=0 && x%w<(w>>2)){
    		return 1;			//第一部分
    	}else if(x%w>=(w>>2)&&x%w <(w>>1)){
    		return 2;			//第二部分
    	}else if(x%w>=(w>>1)&&x%w <((w>>1)+(w>>2))){
    		return 3;			//第三部分
    	}else if(x%w>=((w>>1)+(w>>2))&&x%w <w){
    		return 4;			//第四部分
    	}
    	return 0;
    }
    
    /**角色冲浪*/
    void getRoleSide(){
    	
    	int x = Role.Role_S_X+Role.Role_V0_X+Role.Role_A_X-Map.Map_S_X;
    	int w = e_Map.tileW;
    	int h = e_Map.tileH;
    	int i = x/w;
    	 // m is the column two base-speed steps ahead, ignoring acceleration. It is used below to
    	 // tell whether the role stays on the same tile type.
    	 int m = (Role.Role_S_X+Role.Role_V0_X*2-Map.Map_S_X)/w;
    	int j = -1;
    	if(e_Map.MapImg==1||e_Map.MapImg==2){
    		j=1;
    	} 
    	
    	getMap_ID1(i);
    	switch (Map_ID1) {
		case -1:
			// Example: Role_S_Y=200, tile_H=2, h=16 and Role_S_H=20 give 200-(32-20)=188. Case 0
			// then subtracts 10 and the quarter, so quarter 2 gives 176.
			Map.Map_S_Y = Role_S_Y-(tile_H[i]*h-Role.Role_S_H);
			break;
		case 0:
			Map.Map_S_Y = Role_S_Y-(tile_H[i]*h-Role.Role_S_H)-10-getRoleSide_X(x,w);
			
			break;
		case 1:
			Map.Map_S_Y = Role_S_Y-(tile_H[i]*h-Role.Role_S_H)-4-getRoleSide_X(x,w);
			
			break;
		case 2:
			Map.Map_S_Y = Role_S_Y-(tile_H[i]*h-Role.Role_S_H)-j-getRoleSide_X(x,w);
			break;
		case 3:
			Map.Map_S_Y = Role_S_Y-(tile_H[i]*h-Role.Role_S_H)-10-getRoleSide_X(x,w);
			break;
		case 4:			
			Map.Map_S_Y = Role_S_Y-(tile_H[i]*h-Role.Role_S_H)-4-getRoleSide_X(x,w);
			break;			
		case 5:
			Map.Map_S_Y =Role_S_Y-( tile_H[i]*h-Role.Role_S_H)-j-getRoleSide_X(x,w);
			break;
		case -2:
			// 在坑里时向左找最近一格有高度的地面
			for(int s=i;s>0;s--){
				if(tile_H [s]!=0){
					i=s;
					break;							
				}
			}
			getMap_ID1(i);			
			switch (Map_ID1) {
			case -1:
			    Map.Map_S_Y = Role_S_Y-(tile_H[i]*h-Role.Role_S_H);
			    break;
			case 0:
			    Map.Map_S_Y = Role_S_Y-(tile_H[i]*h-Role.Role_S_H)-10-getRoleSide_X(x,w);
			    
			    break;
			case 1:
			    Map.Map_S_Y = Role_S_Y-(tile_H[i]*h-Role.Role_S_H)-4-getRoleSide_X(x,w);
			    
			    break;
			case 2:
				Map.Map_S_Y = Role_S_Y-(tile_H[i]*h-Role.Role_S_H)-j-getRoleSide_X(x,w);
				break;
			case 3:
			    Map.Map_S_Y = Role_S_Y-(tile_H[i]*h-Role.Role_S_H)-10-getRoleSide_X(x,w);
				break;
			case 4:			
				Map.Map_S_Y = Role_S_Y-(tile_H[i]*h-Role.Role_S_H)-4-getRoleSide_X(x,w);
				break;			
			case 5:
				Map.Map_S_Y =Role_S_Y-( tile_H[i]*h-Role.Role_S_H)-j-getRoleSide_X(x,w);
			    break;
			}
			break;
		}
    	
    	if(Role.Role_State==2 ||Role.Role_State==0){
    		if(tile_ID[i]==mapID[0] && tile_ID[m]==mapID[0]){
    			Map.Map_S_Y -= 3;    		
    		}else
    			if(tile_ID[i]==mapID[1] && tile_ID[m]==mapID[1]){
    			Map.Map_S_Y -= 2;
    		}else
    			if(tile_ID[i]==mapID[2] && tile_ID[m]==mapID[2]){
    			Map.Map_S_Y -=1;
    		}else
    			if(tile_ID[i]==mapID[3] && tile_ID[m]==mapID[3]){
    			Map.Map_S_Y -= 3;
    		}else
    			if(tile_ID[i]==mapID[4] && tile_ID[m]==mapID[4]){
    			Map.Map_S_Y -= 2;
    		}else
    			if(tile_ID[i]==mapID[5] && tile_ID[m]==mapID[5]){
    			Map.Map_S_Y -= 1;
    		}
    	}
		// Map_S_Y is set from Role_S_Y first, then the role's own Y values are reset to it, so the
		// role stays fixed on screen while the map moves.
		Role.Role_S_Y =Role_S_Y;
		Role.Role_fact_Y = Role_S_Y;
    }
    
    void getMap_ID1(int i){
		// Unlike getBackMap_ID, a tile of -1 gives -2 here and an unknown tile gives -1. If mapID
		// holds duplicates, the lower index wins.
		if(tile_ID[i]==mapID[0]){
			Map_ID1 = 0;
		}else if(tile_ID[i]==mapID[1]){
			Map_ID1 = 1;
		}else if(tile_ID[i]==mapID[2]){
			Map_ID1 = 2;
		}else if(tile_ID[i]==mapID[3]){
			Map_ID1 = 3;
		}else if(tile_ID[i]==mapID[4]){
			Map_ID1 = 4;
		}else if(tile_ID[i]==mapID[5]){
			Map_ID1 = 5;
		}else if(tile_ID[i]==-1){
			Map_ID1 = -2;
		}else{
			Map_ID1 = -1;
		}
		
	}
    
    
    
    /**保证一个点不被浪吞没*/
    int getBackRoleSide(int x,int startX,int y){
    	getBackMap_ID(x,startX);
        int i = (x-startX)/e_Map.tileW;
        int j = -2;
        if(e_Map.MapImg==1||e_Map.MapImg==2){
    		j=0;
    	}
        // getBackMap_ID only produces -1 to 5, so the incoming y is always replaced.
        switch (Map_ID1) {
		case -1:
            y=Role_S_Y-(tile_H[i]*e_Map.tileH-Role.Role_S_H);
            break;
		case 0:
			y=Role_S_Y-(tile_H[i]*e_Map.tileH-Role.Role_S_H)-13+2;
			break;
		case 1:
			y=Role_S_Y-(tile_H[i]*e_Map.tileH-Role.Role_S_H)-5;
			
			break;
		case 2:
			y=Role_S_Y-(tile_H[i]*e_Map.tileH-Role.Role_S_H)-j;			
			break;
		case 3:
			y=Role_S_Y-(tile_H[i]*e_Map.tileH-Role.Role_S_H)-10+0;
			break;
		case 4:			
			y=Role_S_Y-(tile_H[i]*e_Map.tileH-Role.Role_S_H)-5;
			break;
		case 5:
			y=Role_S_Y-(tile_H[i]*e_Map.tileH-Role.Role_S_H)-j;
			break;
		}
		
		if(tile_ID[i]==mapID[0]){
			y -= 2;
		}else
			if(tile_ID[i]==mapID[1]){
			y -= 1;
		}else
			if(tile_ID[i]==mapID[2]){
			y +=0;
		}else
			if(tile_ID[i]==mapID[3]){
			y -= 2;
		}else
			if(tile_ID[i]==mapID[4]){
			y -= 1;
		}else
			if(tile_ID[i]==mapID[5]){
			y +=0;
		}		
		return y;    	
    }
    void getBackMap_ID(int x,int startX){
        int i = (x-startX)/e_Map.tileW;
		if(tile_ID[i]==mapID[0]){
			Map_ID1 = 0;
		}else if(tile_ID[i]==mapID[1]){
			Map_ID1 = 1;
		}else if(tile_ID[i]==mapID[2]){
			Map_ID1 = 2;
		}else if(tile_ID[i]==mapID[3]){
			Map_ID1 = 3;
		}else if(tile_ID[i]==mapID[4]){
			Map_ID1 = 4;
		}else if(tile_ID[i]==mapID[5]){
			Map_ID1 = 5;
		}else{
			Map_ID1 = -1;
		}
    }
    
    /**按固定间距横向绘制num个图像*/
    void drawLevelsStart(Graphics g,Image img,int num,int x,int y,int distance){
    	for(int i=0;i<num;i++){
    		// 20 is Graphics.TOP|Graphics.LEFT. A num of zero or less draws nothing.
    		g.drawImage(img,i*distance +x, y,20);
    	}
    }
    
    public static int[] getPixels(Image src) {
	    int w = src.getWidth();
	    int h = src.getHeight();
	    int[] pixels = new int[w * h];
	    src.getRGB(pixels, 0, w, 0, 0, w, h);
	    return pixels;
	}
	public static Image drawPixels(int[] pixels, int w, int h) {
	    return Image.createRGBImage(pixels, w, h, true);
	}
	
	 /**
    * @描述:改变图片透明度
    * @参数:@param img
    * @参数:@param transparent
    * @参数:@return
    * @返回值:Image
    */
    public static Image effect_transparent(Image img, int transparent)
    {
	   // An out-of-range value returns the same image unchanged. Otherwise a new image is built
	   // with every pixel's alpha replaced, which discards its old transparency.
	   if (transparent < 0 || transparent > 255)
	   {
	       return img;
	   }
	//图像长宽
	int srcW = img.getWidth();
	int srcH = img.getHeight();
	//设定绘制图形的数组
	int pixThis[] = getPixels(img);
	// 修改图形的透明度
	int len = pixThis.length;
	for (int Apix = 0; Apix < len; Apix++)
	{
	   //保留rgb值，透明度设为transparent
	   pixThis[Apix] = transparent << 24 | pixThis[Apix] & 0xffffff;
	}
	//将数组绘制成图形
	img = drawPixels(pixThis, srcW, srcH);
	return img;
    }

    public static Image resizeImage(Image src, int destW, int destH) {
	    int srcW = src.getWidth();
	    int srcH = src.getHeight();
	    int[] destPixels = new int[destW * destH];
	    int[] srcPixels = new int[srcW * srcH];
	    src.getRGB(srcPixels, 0, srcW, 0, 0, srcW, srcH);
	    
	    for (int i = 0; i < destH; i++) {
		    for (int j = 0; j < destW; j++) {
			    // Nearest-neighbour sampling: with srcW=100 and destW=50, destination column 10
			    // reads source column 20.
			    int a = j * srcW / destW;
			    int b = i * srcH / destH;
			    destPixels[i * destW + j] = srcPixels[b * srcW + a];  
		    }
		    
	    }
	    return Image.createRGBImage(destPixels, destW, destH, true);
	}


    //文件加载处理函数，按当前状态加载相应资源
    public void load_Res() {
	switch (STATE) {
	}
    }

    //文件释放处理函数，按当前状态释放相应资源
    public void clear_Res() {
	switch (STATE) {
	}
    }


    //释放内存函数
    public void ReleasedObject() {
	// The is_Create check makes repeated calls do nothing. The static arrays are shared by every
	// instance, so clearing them affects all canvases.
	if (is_Create) {
	    is_Create = false;
	    //释放各个对象的引用
	    AI=null;
	    Spr=null;
	    AI_Start=null;
	    AI_Dust=null;
	    Spr_Dust=null;
	    Spr_Start=null;
	    start_Y=null;
	    start_X=null;
		Start = null;
		Start1 = null;
		Start2 = null;
		Start3 = null;
		// e_Map is kept when STATE is 9.
		if(STATE!=ST_9_CHOICE_GAME_SCENE)
		e_Map=null;
		is_Step=null;
		Map_W=null;
		Map_H=null;
		tile_ID=null;
		get_tile_ID=null;
		tile_H=null;
		mapID=null;
		
		
		Role=null;
		Map=null;
	}
    }

    //内存创建函数
    public void createObject() {
	AI = new Animation();
	Spr = new Sprite(AI);
	AI_Start = new Animation();
	AI_Dust = new Animation();
	Spr_Dust=new Sprite[3];
	Spr_Start=new Sprite[5];
	start_Y=new int[10];
	start_X=new int[10];
	Start = new GM_Start[40];
	Start1 = new GM_Start[12];
	Start2 = new GM_Start[6];
	e_Map=new Map();
	// The arrays are sized from e_Map, so e_Map must be created first.
	is_Step=new boolean[e_Map.tileHSize];
    Map_W=new int[e_Map.tileWSize];
    Map_H=new int[e_Map.tileWSize];
    tile_ID = new short[e_Map.tileWSize];
    get_tile_ID = new short[e_Map.tileWSize][e_Map.tileHSize];
    tile_H = new int[e_Map.tileWSize];
    mapID= new short[6];
    
    Role=new GM_Role(7,0);
    Map=new GM_Map(0,0);
	
    }

	public void run() {
		try {
			while (is_run) {
				if (is_break)
					break;
				// The map key flag lasts for one tick unless STATE is 8.
				if (GM_Canvas.STATE != ST_8_CHOICE_GAME_MAP) {
					GM_Canvas.is_map_KEY = false;
				}
				if (CGvisible)
					cg.tick();
				else {
					KeyPreEvent();
					clear_Res();
					load_Res();
				}
				// Checked again so nothing is repainted after a tick that asked the loop to stop.
				if (is_break)
					break;
				repaint();
				// Waits for paint to finish so the next tick does not change state during drawing.
				serviceRepaints();
				try {
					Thread.sleep(run_Timer);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			GM_MIDlet.canvas.is_run = false;
			GM_MIDlet.midlet.notifyDestroyed();
			GM_MIDlet.midlet = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void startApp() {
	}

	public static Image createImage(String path) {
		Image image = null;
			try {
				// Paths are resolved from the resource root. Null is returned if loading fails.
				image = Image.createImage("/" + path);
			} catch (Exception e) {
				e.printStackTrace();
			}
		return image;
	}

	/**
	 * Loads the images of an animation and reads its modules, frames,
	 * boxes and actions from the given resource.
	 * 
	 * @param ani
	 *            the animation to fill
	 * @param path
	 *            resource path of the animation data
	 */
	public void LoadAnimation(Animation ani, String path) {
		if (ani.imagePath != null) {
			ani.images = new Image[ani.imagePath.length];
			for (int i = 0; i < ani.imagePath.length; i++) {
				ani.images[i] = createImage(ani.imagePath[i]);
			}
		}
		DataInputStream dis = null;
		try {
			dis = new DataInputStream(DeviceManager.device
					.getResourceAsStream("/" + path));
		} catch (Exception e3) {
			e3.printStackTrace();
		}
		try {
			ani.dataType = dis.readByte();
			ani.flag0 = dis.readByte();
			ani.flag1 = dis.readByte();
			short mn = dis.readShort();
			// Each module takes 5 shorts: source x, source y, width, height and image index, as
			// drawFrame reads them. Width and height are bytes when dataType is 1 and shorts when
			// it is 2; any other dataType leaves them 0. For example, 3 modules give 15 entries.
			ani.mod = new short[mn * 5];
			for (int i = 0; i < ani.mod.length; i += 5) {
				ani.mod[i] = dis.readShort();
				ani.mod[i + 1] = dis.readShort();
				if (ani.dataType == 1) {
					ani.mod[i + 2] = dis.readByte();
					ani.mod[i + 3] = dis.readByte();
				} else if (ani.dataType == 2) {
					ani.mod[i + 2] = dis.readShort();
					ani.mod[i + 3] = dis.readShort();
				}
				ani.mod[i + 4] = dis.readByte();
			}
			// The frame count is a signed byte, so at most 127 frames.
			mn = dis.readByte();
			ani.fra = new short[mn][];
			// flag0 decides which boxes exist: 1 reads attBox only, 2 colBox only, 3 both in that
			// order. Any other value reads no boxes, and initBoxL then finds them null.
			switch (ani.flag0) {
			case 1:
				ani.attBox = new short[mn][];
				ani.aBoxL = new short[mn][];
				break;
			case 2:
				ani.colBox = new short[mn][];
				ani.cBoxL = new short[mn][];
				break;
			case 3:
				ani.attBox = new short[mn][];
				ani.colBox = new short[mn][];
				ani.aBoxL = new short[mn][];
				ani.cBoxL = new short[mn][];
				break;
			}

			for (int i = 0; i < mn; i++) {
				switch (ani.flag0) {
				case 1:
					ani.attBox[i] = new short[4];
					ani.aBoxL[i] = new short[4];
					for (int ii = 0; ii < 4; ii++) {
						if (ani.dataType == 1) {
							ani.attBox[i][ii] = dis.readByte();
						} else if (ani.dataType == 2) {
							ani.attBox[i][ii] = dis.readShort();
						}
					}
					break;

				case 2:
					ani.colBox[i] = new short[4];
					ani.cBoxL[i] = new short[4];
					for (int ii = 0; ii < 4; ii++) {
						if (ani.dataType == 1) {
							ani.colBox[i][ii] = dis.readByte();
						} else if (ani.dataType == 2) {
							ani.colBox[i][ii] = dis.readShort();
						}
					}
					break;

				case 3:
					ani.attBox[i] = new short[4];
					ani.aBoxL[i] = new short[4];
					for (int ii = 0; ii < 4; ii++) {
						if (ani.dataType == 1) {
							ani.attBox[i][ii] = dis.readByte();
						} else if (ani.dataType == 2) {
							ani.attBox[i][ii] = dis.readShort();
						}
					}
					ani.colBox[i] = new short[4];
					ani.cBoxL[i] = new short[4];
					for (int ii = 0; ii < 4; ii++) {
						if (ani.dataType == 1) {
							ani.colBox[i][ii] = dis.readByte();
						} else if (ani.dataType == 2) {
							ani.colBox[i][ii] = dis.readShort();
						}
					}
					break;
				}
				short sn = dis.readByte();
				// Each frame piece takes 4 shorts: x offset, y offset, transform and module index.
				// The module index is always read as a short.
				ani.fra[i] = new short[sn * 4];

				for (int ii = 0; ii < ani.fra[i].length; ii += 4) {
					if (ani.dataType == 1) {
						ani.fra[i][ii] = dis.readByte();
						ani.fra[i][ii + 1] = dis.readByte();
					} else if (ani.dataType == 2) {
						ani.fra[i][ii] = dis.readShort();
						ani.fra[i][ii + 1] = dis.readShort();
					}

					ani.fra[i][ii + 2] = dis.readByte();
					ani.fra[i][ii + 3] = dis.readShort();
				}

			}
			// This must run after the frame loop, because it derives the mirrored boxes from
			// attBox and colBox.
			initBoxL(ani);

			short sn = dis.readByte();
			ani.act = new short[sn][];
			for (int i = 0; i < sn; i++) {
				short cn = dis.readByte();
				// Each action step is a pair of delay and frame index, so 3 steps give 6 entries.
				ani.act[i] = new short[cn * 2];
				for (int j = 0; j < ani.act[i].length; j += 2) {
					ani.act[i][j] = dis.readByte();
					ani.act[i][j + 1] = dis.readByte();
				}
			}

			dis.close();
		} catch (IOException ex) {
		}
	}

	/**
	 * Builds the boxes for the flipped sprite. Entries 0 and 2 swap and are negated, and entries 1
	 * and 3 are copied. For example, {2, 0, 10, 5} becomes {-10, 0, -2, 5}.
	 */
	public static void initBoxL(Animation a) {
		if (a.aBoxL != null) {
			for (int i = 0; i < a.aBoxL.length; i++) {
				for (int j = 0; j < a.aBoxL[i].length; j++) {
					if (j == 0 || j == 2) {
						if (j == 0) {
							a.aBoxL[i][0] = (short) -a.attBox[i][2];
						} else {
							a.aBoxL[i][2] = (short) -a.attBox[i][0];
						}

					} else {
						a.aBoxL[i][j] = a.attBox[i][j];
					}
				}
			}
		}
		if (a.cBoxL != null) {
			for (int i = 0; i < a.cBoxL.length; i++) {
				for (int j = 0; j < a.cBoxL[i].length; j++) {
					if (j == 0 || j == 2) {
						if (j == 0) {
							a.cBoxL[i][0] = (short) -a.colBox[i][2];
						} else {
							a.cBoxL[i][2] = (short) -a.colBox[i][0];
						}

					} else {
						a.cBoxL[i][j] = a.colBox[i][j];
					}
				}
			}
		}
	}

	public void drawAction(Graphics g, Sprite s, boolean play, int X, int Y,
			int anchor, boolean is_xh) {
		boolean filpX = false;
		boolean filpY = false;
		if (s.tranType == 0) {
			filpX = false;
			filpY = false;
		} else if (s.tranType == 1) {
			filpX = true;
		} else if (s.tranType == 2) {
			filpY = true;
		}

		short fIndex = (short) (s.ani.act[s.state].length >> 1);
		if (s.state >= s.ani.act.length) {
		} else {
			if (s.frameIndex < fIndex) {
				// The frame advances once delayID reaches delay. With delay 3 and delayID at 1, it
				// moves on at the third draw.
				s.delay = (byte) s.ani.act[s.state][s.frameIndex << 1];
				drawFrame(g, s.ani, s.ani.act[s.state][(s.frameIndex << 1) + 1],
						X, Y, filpX, filpY, anchor);
				if (s.delayID < s.delay) {
					s.delayID++;
				} else {
					s.delayID = 1;
					// a non-looping action stays on its last frame once it is over
					boolean is_cf = true;
					if (is_xh) {
						is_cf = true;
					} else {
						if (s.isActionOver) {
							is_cf = false;
						} else {
							is_cf = true;
						}
					}
					if (play && is_cf) {
						s.frameIndex++;
					}
				}
			}
			if (s.frameIndex == (fIndex - 1)) {
				s.isActionOver = true;
			}
			// a looping action starts over from the first frame once its last one has shown
			if (is_xh && s.frameIndex == fIndex) {
				s.frameIndex = 0;
			}
		}

	}

	public void drawFrame(Graphics g, Animation a, short frameID, int x, int y,
			boolean filpX, boolean filpY, int anchor) {
		short[] mod = a.mod;
		short[] frame = a.fra[frameID];
		for (int i = 0; i < frame.length; i += 4) {
			// The module index counts modules, so it is scaled by 5 to reach that module's first
			// entry in mod.
			short mIndex = (short) (frame[i + 3] * 5);
			byte tranType = (byte) frame[i + 2];
			short modX = frame[i], modY = frame[i + 1];
			if (filpX) {
				if (tranType == 0)
					tranType = 2;
				else if (tranType == 1) {
					tranType = 0;
				} else if (tranType == 2)
					tranType = 1;
				else if (tranType == 3)
					tranType = 3;
				// Mirrors the piece about the anchor. An offset of 4 with width 10 covered 4..14
				// and now covers -14..-4.
				modX = (short) -(mod[mIndex + 2] + modX);
			} else if (filpY) {
				if (tranType == 0)
					tranType = 1;
				else if (tranType == 1)
					tranType = 0;
				else if (tranType == 2)
					tranType = 3;
				else if (tranType == 3)
					tranType = 2;
				modY = (short) -(mod[mIndex + 3] + modY);
			}

			// only draw modules that overlap the 480x320 screen
			if (((x + modX + mod[mIndex + 2]) >= 0)
					&& ((y + modY + mod[mIndex + 3]) >= 0)
					&& (x + modX) < 480
					&& (y + modY) < 320) {
				drawSprite(g, a.images[mod[mIndex + 4]], mod[mIndex],
						mod[mIndex + 1], mod[mIndex + 2],
						mod[mIndex + 3], x + modX, y + modY, tranType,
						anchor);
			}
		}

	}

	public void drawSprite(Graphics g, Image image, short sx, short sy,
			short w, short h, int dx, int dy, byte tran, int anchor) {
		// convert the animation's transform code to the one drawRegion takes
		if (tran == 0)
			tran = 0;
		else if (tran == 1)
			tran = 2;
		else if (tran == 2)
			tran = 1;
		else if (tran == 3)
			tran = 3;
		else if (tran == 4 || tran == 11)
			tran = 5;
		else if (tran == 5 || tran == 10)
			tran = 6;
		else if (tran == 6 || tran == 9)
			tran = 7;
		else if (tran == 7 || tran == 8)
			tran = 4;
		drawRegion(g, image, sx, sy, w, h, tran, dx, dy, anchor);
	}
}
