package com.galritra.jjpk;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class GM_Canvas extends Canvas implements Runnable {

    public static long Aotu_timer;
    public static byte BREAK_COPY_STATE; // 返回游戏时要恢复的状态
    public static byte BREAK_THE_NEXT_STATE;
    public static byte COPY_STATE;
    public static long Game_Role_timer;
    public static long Game_timer; // todo:游戏的总时间
    public static int IN_MAP; // 进入地图
    public static boolean IS_PAUSE; // todo:是否暂停
    public static Image Img_MapFloor; // 选择世界的基层图片
    public static Image Img_Scene1; // 选择世界的游戏场景
    public static boolean LEFT_ID;
    public static int LevelsDiff; // todo:关卡难度系数
    public static boolean New_Best; // todo:判断是否新纪录的判定
    public static byte PEN_STATE;
    public static boolean RIGHT_ID;
    public static long Role_Auto_num;
    public static long Role_Life_timer;
    public static int Role_State_boolean2;
    public static long Role_timer_num;
    public static int SCREEN_W; // todo:获得屏幕的宽度确保画图居中
    public static byte STATE; // todo:整个游戏的状态
    public static int Success_count;
    public static int Up_Effect;
    public static int copyOptions;
    public static int copy_End_Num;
    public static int copy_ID;
    public static int copy_map_options;
    public static int copy_options;
    public static int copymapAnd;
    public static int count_map;
    public static int demo; // todo:用来移动画面
    public static int end_Num; // 关卡结束取得的分数
    public static int get_KEY; // 获得按键信息
    public static boolean is_Continue;
    public static boolean is_Role_Up;
    public static boolean is_Step_RUN; // 人物抬奔跑
    public static boolean is_Step_UP;
    public static boolean is_Step_UP1;
    public static boolean is_Step_UP2;
    public static boolean is_Success; // 游戏结束成功
    public static boolean is_auto_Time;
    public static boolean is_continue; // 在主界面按继续
    public static boolean is_copy_Behind;
    public static boolean is_drawPower;
    public static boolean is_fm;
    public static boolean is_jhts;
    public static boolean is_map_KEY;
    public static boolean is_siwan;
    public static String[] lst_string;
    public static int mapAnd;
    public static int menu; // 菜单选择标记
    public static int options;
    public static String[] pay;
    public static int set_vool;
    public static int show; // 商城闪动变量
    public static MenuItem soundItem; // todo:菜单，用于设置背景开关的显示
    public static Image[] sounds; // 音乐和音效的控制图标
    public static boolean IS_MUSIC = true; // todo:音乐开关
    public static boolean IS_WAV = true; // todo:音效开关
    public static byte IF_STATE = 0;
    public static int[] scene_bg; // 世界的背景
    public static long Game_E_M_timer; // 分
    public static long Game_E_S_timer; // 秒
    public static long COPY_Game_Pause_timer; // 游戏中的暂停的时间判断
    public static int LevelsDigitalNum; // todo:关卡数字
    public static int LevelsStartNum; // todo:小星星总数
    public static int ClipMenu;
    public static String[] TXT_HELP; // 帮助
    public static boolean[] boolean_maplock;
    public static boolean[][][] boolean_lock; // 开锁
    public static int run_tip1; // 控制人动作选择跟随的变量(攻击)
    public static int run_tip2; // 控制人动作选择跟随的变量(奔跑)
    public static int len;
    public static final Font font;
    public static int[][][] copy_end_Num;
    GM_Map Map; //todo:地图类引用地址
    GM_Role Role; //todo:人物类引用地址
    GM_Start StartCopy;
    boolean isBackMap;
    public boolean is_dlb;
    QYHelp qyhelp;
    boolean CGvisible = false;
    public int backlife = 100;
    int injh = 0;
    public int moveLine = 0;
    public boolean is_break;

    /**
     * Handles the key held in get_KEY according to STATE. While is_dlb or is_jhts is set nothing
     * runs and get_KEY is not cleared. While paused only -5 resumes, and while CGvisible every key
     * is dropped. Codes 49 to 56 are Canvas.KEY_NUM1 to KEY_NUM8; each screen groups the negative
     * codes with them.
     */
    protected void KeyPreEvent() {
        if (!is_dlb && !is_jhts) {
            if (IS_PAUSE) {
                if (get_KEY == -5) {
                    // Timers are shifted only when PEN_STATE is 12; in any other case -5 just
                    // resumes music and clears IS_PAUSE.
                    if (PEN_STATE == 12) {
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
                case 0:
                    get_KEY = 0;
                    break;
                // 主菜单
                case 1:
                    switch (get_KEY) {
                    case -6:
                    case -5:
                    case 53:
                        switch (options) {
                        case 0:
                            if (!SendMessage.is_BBX) {
                                if (SendMessage.RMS_0 >= SendMessage.MessageNum[0]) {
                                    count_map = Img_MapFloor.getHeight();
                                    options = 0;
                                    copy_map_options = options;
                                    STATE = 8;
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
                                    STATE = 8;
                                }
                            } else {
                                count_map = Img_MapFloor.getHeight();
                                options = 0;
                                copy_map_options = options;
                                STATE = 8;
                            }
                            break;
                        case 1:
                            is_continue = true;
                            STATE = 3;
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
                            STATE = 5;
                            break;
                        case 4:
                            lst_string = parseTxt(TXT_HELP[1], (SCREEN_W >> 1),
                                    font, '\n');
                            qyhelp.setIndex(2);
                            STATE = 6;
                            break;
                        case 5:
                            STATE = 7;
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
                    case -4:
                    case -2:
                    case 50:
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
                    case -3:
                    case -1:
                    case 56:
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
                case 2:
                    get_KEY = 0;
                    break;
                case 3:
                    get_KEY = 0;
                    break;
                // 设置
                case 4:
                    switch (get_KEY) {
                    case -7:
                    case -5:
                    case 53:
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
                    case -6:
                        STATE = 1;
                        // Back on the main menu, the cursor goes to 1 only when RMS_5 has reached
                        // MessageNum[5] and is_Continue is set; otherwise it goes to 0. The same
                        // rule is repeated on every return below.
                        if (SendMessage.RMS_5 >= SendMessage.MessageNum[5] && is_Continue) {
                            options = 1;
                        } else {
                            options = 0;
                        }
                        break;
                    case -2:
                    case 8:
                        // set_vool has two rows, so both direction keys just flip it between 0 and
                        // 1.
                        set_vool = 1 - set_vool;
                        break;
                    case -1:
                    case 2:
                        set_vool = 1 - set_vool;
                        break;
                    }
                    get_KEY = 0;
                    break;
                // 帮助信息
                case 5:
                    if (get_KEY == -6) {
                        STATE = 1;
                        if (SendMessage.RMS_5 >= SendMessage.MessageNum[5] && is_Continue) {
                            options = 1;
                        } else {
                            options = 0;
                        }
                        // Of the two text screens, only help (5) also resets BREAK_COPY_STATE to
                        // 0.
                        BREAK_COPY_STATE = 0;
                        demo = 0;
                        get_KEY = 0;
                    } else if (get_KEY == -2 || get_KEY == 56) {
                        demo -= 10;
                    } else if (get_KEY == -1 || get_KEY == 50) {
                        demo += 10;
                    }
                    break;
                case 6:
                    if (get_KEY == -6) {
                        STATE = 1;
                        if (SendMessage.RMS_5 >= SendMessage.MessageNum[5] && is_Continue) {
                            options = 1;
                        } else {
                            options = 0;
                        }
                        demo = 0;
                        get_KEY = 0;
                    } else if (get_KEY == -2 || get_KEY == 56) {
                        demo -= 10;
                    } else if (get_KEY == -1 || get_KEY == 50) {
                        demo += 10;
                    }
                    break;
                case 7:
                    switch (get_KEY) {
                    case -7:
                        STATE = 1;
                        if (SendMessage.RMS_5 >= SendMessage.MessageNum[5] && is_Continue) {
                            options = 1;
                        } else {
                            options = 0;
                        }
                        System.out.println(STATE);
                        break;
                    case -6:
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
                                STATE = 25;
                            } else {
                                is_break = true;
                            }
                        }
                        break;
                    }
                    get_KEY = 0;
                    break;
                // 选择地图界面
                case 8:
                    switch (get_KEY) {
                    case -7:
                    case -5:
                    case 53:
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
                            STATE = 1;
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
                                STATE = 9;
                            } else {
                                is_map_KEY = true; // 判断跳转锁定的选择
                            }
                        }
                        break;
                    case -6:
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
                            STATE = 1;
                        }
                        break;
                    case -4:
                    case -2:
                    case 50:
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
                    case -3:
                    case -1:
                    case 56:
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
                case 9:
                    switch (get_KEY) {
                    case -7:
                    case -2:
                    case 56:
                        // Rows run 0 to 2, and any row change returns to level 1.
                        options += 1;
                        options = (options == 3) ? 0 : options;
                        LevelsDigitalNum = 1; // 回归停留在这一关
                        break;
                    case -6:
                        count_map = Img_MapFloor.getHeight();
                        options = 0;
                        copy_map_options = options;
                        STATE = 8;
                        SendMessage.is_Data=false;
                        break;
                    case -5:
                    case 53:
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
                            BREAK_THE_NEXT_STATE = 10;
                            STATE = 19;
                        }
                        break;
                    case -4:
                    case 54:
                        LevelsDigitalNum += 1;
                        // LevelsDigitalNum runs 1 to scene_bg.length and wraps both ways, e.g.
                        // with length 4 going from 4 to 1.
                        LevelsDigitalNum = (LevelsDigitalNum == scene_bg.length + 1) ? 1
                                : LevelsDigitalNum;
                        break;
                    case -3:
                    case 52:
                        LevelsDigitalNum -= 1;
                        LevelsDigitalNum = (LevelsDigitalNum == 0) ? scene_bg.length
                                : LevelsDigitalNum;
                        break;
                    case -1:
                    case 50:
                        options -= 1;
                        options = (options == -1) ? 2 : options;
                        LevelsDigitalNum = 1; // 回归停留在这一关
                        break;
                    }

                    get_KEY = 0;
                    break;
                case 10:
                    switch (get_KEY) {
                    case -7:
                        if (!is_Success) {
                            if (!SendMessage.is_BBX) {
                                moveLine = 0;
                                // The shop is offered only before success and without is_BBX.
                                // BREAK_COPY_STATE lets its -7 come back to this screen.
                                BREAK_COPY_STATE = STATE; // 保存游戏中的状态
                                STATE = 22;
                            }
                        }
                        break;
                    case -6:
                    case -5:
                    case 53:
                        STATE = 11;
                        break;
                    }
                    get_KEY = 0;
                    break;
                case 11:
                    switch (get_KEY) {
                    case -7:
                        if (!is_Success) {
                            if (!SendMessage.is_BBX) {
                                moveLine = 0;
                                BREAK_COPY_STATE = STATE; // 保存游戏中的状态
                                STATE = 22;
                            }
                        }
                        break;
                    case -6:
                    case -5:
                    case 53:
                        // Both clocks start on this press; resuming from any pause later shifts
                        // Game_timer forward.
                        Game_timer = System.currentTimeMillis(); // 记录游戏开始的时间
                        // 生命的开始时间
                        Game_Role_timer = System.currentTimeMillis();
                        Role.Role_State = 1;
                        STATE = 12;
                        break;
                    }
                    get_KEY = 0;
                    break;

                // 游戏中的操作切换
                case 12:
                    switch (get_KEY) {
                    case -7:
                        // Without is_BBX, -7 opens the shop (22) and saves this state for its
                        // exit. With is_BBX, the same key opens in-game menu 15, as -6 does
                        // without is_BBX.
                        if (!is_Success && !SendMessage.is_BBX) {
                            moveLine = 0;
                            BREAK_COPY_STATE = STATE; // 保存游戏中的状态
                            STATE = 22;
                        } else if (!is_Success && SendMessage.is_BBX) {
                            System.out.println(Role_Auto_num);
                            ClipMenu = 0;
                            STATE = 15;
                            if (IS_MUSIC) {
                                stopMusic();
                            }
                        }
                        break;
                    case -6:
                        if (!is_Success) {
                            if (!SendMessage.is_BBX) {
                                System.out.println(Role_Auto_num);
                                ClipMenu = 0;
                                STATE = 15;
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
                                STATE = 24;
                                break;
                            case 1:
                                Loading((byte) 11);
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
                                    BREAK_THE_NEXT_STATE = 10;
                                } else if (SendMessage.RMS_0 != 0) {
                                    BREAK_THE_NEXT_STATE = 11;
                                }

                                LevelsDigitalNum += 1;
                                System.out.println("下一关........：" + LevelsDigitalNum);

                                // Reaching len ends the row. STATE becomes 16 instead of 19,
                                // options moves to the next row (0 to 1, 1 to 2, 2 back to 0) and
                                // the level restarts at 1.
                                STATE = (LevelsDigitalNum == len) ? (byte) 16
                                        : (byte) 19;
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
                    case -5:
                    case 53:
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
                                    STATE = 24;
                                    break;
                                case 1:
                                    System.out.println("下一个游戏");
                                    Loading((byte) 11);
                                    break;
                                case 2:
                                    Role_State_boolean2 = 0;
                                    LevelsDigitalNum += 1;
                                    if (!boolean_lock[IN_MAP][0][15]
                                            && !boolean_lock[IN_MAP][1][15]
                                            && !boolean_lock[IN_MAP][2][15]) {
                                        BREAK_THE_NEXT_STATE = 10;
                                    } else {
                                        BREAK_THE_NEXT_STATE = 11;
                                    }
                                    System.out.println("这里");
                                    STATE = (LevelsDigitalNum == 19) ? (byte) 16
                                            : (byte) 19;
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
                    case -4:
                    case 54:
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
                    case -3:
                        if (is_Success && Success_count > 80) {
                            ClipMenu -= 1;
                            ClipMenu = (ClipMenu == -1) ? 3 : ClipMenu;
                        }
                        break;

                    case -1:
                    case 50:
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
                    case 49:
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
                case 13:
                    get_KEY = 0;
                    break;
                case 14:
                    switch (get_KEY) {
                    case -7:
                        // -7 returns to whatever state was saved in BREAK_COPY_STATE before coming
                        // here.
                        STATE = BREAK_COPY_STATE;
                        break;
                    case -6:
                    case -5:
                    case 53:
                        STATE = 24;
                        break;
                    }
                    get_KEY = 0;
                    break;
                // 游戏中返回菜单
                case 15:
                    switch (get_KEY) {
                    case -6:
                    case -5:
                    case 53:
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
                            STATE = 12;
                            if (IS_MUSIC) {
                                playMusic(copy_ID);
                            }
                            break;
                        case 1:
                            Loading((byte) 11);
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
                            STATE = 24;
                            break;
                        }
                        break;

                    case -4:
                    case 54:
                        // This menu has three items, 0 to 2, where the result menu has four.
                        ClipMenu += 1;
                        ClipMenu = (ClipMenu == 3) ? 0 : ClipMenu;

                        break;

                    case -3:
                    case 52:
                        ClipMenu -= 1;
                        ClipMenu = (ClipMenu == -1) ? 2 : ClipMenu;
                        break;
                    }
                    get_KEY = 0;
                    break;

                case 16:
                    switch (get_KEY) {
                    case -6:
                    case -5:
                    case 53:
                        // With isBackMap the player lands on map select with the cursor on the map
                        // just played; otherwise on state 24.
                        if (isBackMap) {
                            SendMessage.is_Data=false;
                            STATE = 8;
                            options = IN_MAP;
                        }else{
                            STATE = 24;
                        }
                        break;
                    }
                    get_KEY = 0;
                    break;
                case 17:
                    get_KEY = 0;
                    break;
                case 18:
                    switch (get_KEY) {
                    case -6:
                    case -5:
                    case 53:
                        System.out.println("state 22");
                        STATE = 24;
                        break;
                    }
                    get_KEY = 0;
                    break;
                case 19:
                    get_KEY = 0;
                    break;
                case 20:
                    switch (get_KEY) {
                    case -7:
                        menu = 0;
                        STATE = COPY_STATE;
                        break;
                    case -6:
                    case -5:
                    case 53:
                        BREAK_COPY_STATE = STATE;
                        // copy_options keeps the cursor from before, since options is overwritten
                        // for help and settings.
                        copy_options = options;
                        int nextState;
                        if (menu == 0) {
                            nextState = COPY_STATE;
                        } else if (menu == 1) {
                            nextState = 5;
                        } else if (menu == 2) {
                            nextState = 4;
                        } else {
                            nextState = 14;
                        }
                        STATE = (byte) nextState;
                        if (menu == 1) {
                            options = 3;
                        } else if (menu == 2) {
                            options = 4;
                        }
                        // COPY_STATE takes the newly chosen screen, so -7 or item 0 on a later
                        // visit reopens it.
                        COPY_STATE = STATE;
                        break;
                    case -4:
                    case -2:
                    case 50:
                        menu++;
                        // Items wrap 0 to 3: 0 reopens COPY_STATE, 1 help, 2 settings and 3 state
                        // 14.
                        menu = (menu > 3) ? 0 : menu;
                        break;
                    case -3:
                    case -1:
                    case 56:
                        menu--;
                        menu = (menu < 0) ? 3 : menu;
                        break;
                    }
                    get_KEY = 0;
                    break;
                case 21:
                    switch (get_KEY) {
                    case -7:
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
                    case -6:
                    case -5:
                    case 53:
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
                    case -4:
                    case -2:
                    case 50:
                        // The scroll keys here leave get_KEY as it is; only -7 and the confirm
                        // keys clear it.
                        SendMessage.demo += 3;
                        break;
                    case -3:
                    case -1:
                    case 56:
                        SendMessage.demo -= 3;
                        break;
                    }
                    break;
                // 商城
                case 22:
                    switch (get_KEY) {
                    case -7:
                        // When the shop was opened with is_fm, -7 goes back to the main menu
                        // without touching any game timer.
                        if (is_fm) {
                            STATE = 1;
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
                    case -6:
                    case -5:
                    case 53:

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

                    case -4:
                    case -2:
                    case 50:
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

                    case -3:
                    case -1:
                    case 56:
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
                case 25:
                    if (get_KEY == -7) {
                        is_break = true;
                    } else if (get_KEY == -6) {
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
                case 26:
                    if (get_KEY == -7) {
                        // -7 returns to PEN_STATE and restarts music when IS_MUSIC is on.
                        STATE = PEN_STATE;
                        if (IS_MUSIC) {
                            playMusic(copy_ID);
                        }
                    }
                    get_KEY = 0;
                    break;
                // 原地复活或进入商城
                case 27:
                    if (get_KEY == -6) {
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
                            STATE=12;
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
                            STATE = 22;
                        }
                    }else if (get_KEY == -7) {
                        backlife=100;
                        STATE = 12;
                    }

                    get_KEY = 0;

                    break;
                }
            }
        }
    }

}
