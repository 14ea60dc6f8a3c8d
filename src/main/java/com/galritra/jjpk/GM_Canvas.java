package com.galritra.jjpk;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Nearly all fields are static and shared by every instance. Images and state held in them stay
 * reachable until the fields are set to null, even after a canvas is dropped.
 */
public class GM_Canvas extends Canvas implements Runnable {

    Sprite spt1;
    Sprite spt2;
    Sprite spt3;

    public static long run_Timer;

    public static Graphics ccg;

    public static boolean IS_PAUSE = false;

    /**
     * A static final boolean is a compile-time constant, so javac copies its value into every
     * class that reads it. After changing it, rebuild all of those classes, not just this file.
     */
    public static final boolean IS_DEMO = false;//是否为Demo版本ture表示Demo false表示完整版

    public static final int PHONE = 10;//电话

    public static long Game_S_M_timer;
    public static long Game_S_S_timer;
    public static long Game_E_M_timer;
    public static long Game_E_S_timer;
    public static long COPY_Game_E_M_timer;
    public static long COPY_Game_Pause_timer;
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

    public static int[][][] copy_end_Num;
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
    public static int[] scene_bg;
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
    public static int run_tip1 = 0;
    public static int run_tip2 = 0;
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
    public static short Map_ID1 = 0;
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
    public static byte PEN_STATE = 0;

    /**
     * indexXY holds seven {x, y} pairs, the same count as menuSize[0].
     */
    int[] menuSize = {7, 2, 2};
    int[][] indexXY = {{128, 80}, {128, 100}, {128, 135}, {128, 205}, {219, 82}, {373, 84}, {373, 205}};

    public static boolean is_Create = false;
    public static int LevelsDiff = 0; //游戏中的难度等级
    public static String[] lst_string;

    public static int map_Tile_Num; //地图背景图片编号序列
    public static String[] titleString;
    public static String[] menuString;
    public static String[] helpString;
    public static String[] mapString;
    public static String[] maplockString;
    public static Image Img_Back;

    GM_Map Map;
    GM_Role Role;
    public static int ClipMenu;
    public static boolean[] boolean_maplock;
    public static boolean[][][] boolean_lock;
    public static int Success_Y;
    public static int Success_Y_A;
    public static int Success_Y_V0;
    public static int Success_count;
    public static int len = 0;

    public static int Success_Count = 0;

    public static int[] Fire_Count;
    //商店需要用到的道具信息
    public static int[] ItemNum;

    GM_Start StartCopy;

    public static boolean is_Map_Num;
    public static short[][] get_tile_ID;

    public static int copy_Die_I = 0;
    public static int copy_get_Step = 0;
    short[] mapID;
    /**
     * mapID0 to mapID2 are blank finals, so each must be assigned once in a static initializer.
     * The final only fixes the array reference; the array elements can still be changed.
     */
    public static final short[] mapID0;
    public static final short[] mapID1;
    public static final short[] mapID2;
    public static boolean is_Step_D = false;

    public static boolean is_Step_UP1 = false;
    public static boolean is_Step_UP2 = false;
    public static int shadow_Y = 0;
    public static String[] TXT_HELP;
    public static String TXT_FALSE;
    public static int[] start_X1;

    public static int copy_End_Num;
    public static int[] vool;//音量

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
    /**
     * font, smallFont and titleFont are blank finals too. Each needs the same single assignment in
     * a static initializer.
     */
    public static final Font font;
    public static final Font smallFont;
    /**
     * FONT_H and FONT_W are blank finals. A static initializer must assign each exactly once, or
     * the class will not compile.
     */
    public static final int FONT_H; //字体所占矩形区域的高度,px
    public static final int FONT_W; //字体所占矩形区域的宽度
    public static final Font titleFont;
    public static boolean[] is_Step;
    public static int copy_Die_J = 0;
    public static boolean is_Cycle_Fram = false; //是否循环帧动画
    public static boolean is_Flip_XFram = false; //x方向是否翻转动画
    public static boolean is_Flip_YFram = false; //y方向是否翻转动画
    public static boolean is_Back_Fram = false; //时候逆序播放动画
    public static int LevelsDigitalNum;
    public static int copyLevelsDigitalNum;
    public static int LevelsStartNum;
    public static int menu = 0;

    public static Image Img_Buffer;
    public static Image Img_Arrow; //创建箭头
    public static int StartFram = 0;
    /**
     * The same rule applies to StartFram0 to StartFram4: one assignment each in a static
     * initializer, with the elements still writable.
     */
    public static final int[] StartFram0;
    public static final int[] StartFram1;
    public static final int[] StartFram2;
    public static final int[] StartFram3;
    public static final int[] StartFram4;

    public static int Role_state;//角色状态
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

    public static int[] price;

    public static boolean is_Success = false;
    public static int copy_Last1 = 0;
    public static int copy_Last = 0;
    public static int amplification;

}
