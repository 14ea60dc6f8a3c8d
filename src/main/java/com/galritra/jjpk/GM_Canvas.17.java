package com.galritra.jjpk;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Game canvas that also runs as a Runnable. Game and loading state are kept in static fields, so
 * the values carry over between loads unless they are reset explicitly.
 */
public class GM_Canvas extends Canvas implements Runnable {
    public static short Map_ID;
    public static int change_BF;
    public static int change_BF_A;
    public static int[] Map_W;
    public static int[] Map_H;
    public static int Map_S_Y;
    public static final short mapID0[];
    public static final short mapID1[];
    public static final short mapID2[];

    short[] mapID;
    public static int amplification;
    public static boolean is_Map_Num;
    public static boolean is_Step_UP;


    public static boolean is_Step_UP1;
    public static boolean is_Step_UP2;
    public static boolean is_drawLife;
    public static boolean is_drawPower;
    public static boolean is_Back;
    public static byte BREAK_THE_NEXT_STATE;
    public static int map_Tile_State;
    public static int Role_State_boolean1;
    public static int Role_State_boolean2;
    public static int Role_State_boolean3;
    public static int options;
    public static int copyOptions;
    public static int LevelsDigitalNum;
    public static int copyLevelsDigitalNum;
    public static int IN_MAP;
    public static byte STATE;
    public static int SCREEN_W;
    public static int SCREEN_H;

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

    GM_Map Map;
    GM_Role Role;

    GM_Start Start[];
    GM_Start Start2[];
    GM_Start Start3[];
    GM_Start Start4[];
    GM_Start StartCopy;

    Map e_Map;
    Random task = new Random();

    Sprite Spr;
    Animation AI;

    Sprite[] Spr_Dust;
    Animation AI_Dust;

    Sprite[] Spr_Start;
    Animation AI_Start;

    Sprite Spr_Up;
    Animation AI_Up;

    Sprite Spr_Heart;
    Animation AI_Heart;

    Sprite[] Spr_Fire;
    Animation AI_Fire;

    Sprite[] Spr_Bird;
    Animation AI_Bird;

    public static int Transparent;
    public static int ClipMenu;

    public static Image Img_BackGround;
    public static Image Img_Scene;
    public static Image Img_Loading;
    public static Image Img_LoadChicken;

    public static Image Img_Load;

    public static int LoadNum;

    public static int LifeCount;
    public static int PowerCount;
    public static boolean is_timer_Life;
    public static short[] copy_tile_ID;

    public static short[][] get_tile_ID;
    public static short[] tile_ID;
    public static int[] tile_H;

    public static int RandomtaskY;
    public static int Randomtask;
    public static int RandomtaskY1;
    public static int Randomtask1;

    public static int copy_Randomtask;
    public static int copy_Randomtask1;

    public static int Role_S_Y;

    public static int copy_Last;
    public static int copy_Last1;

    public static int record_start;
    public static int record_start1;
    public static int record_start2;
    public static int record_start_X;
    public static int record_start_Y;

    public static boolean is_Create;
    public static boolean is_Continue;

    public static int[] start_Y;
    public static int[] start_X;
    public static boolean is_Success;
    public static boolean is_auto_Time;
    public static boolean is_auto_run1;
    public static boolean New_Best;
    public static boolean[] is_Step;

    public static boolean is_Die;
    public static boolean is_Right;
    public static int Up_Effect;

    public static int Success_count;

    public static boolean is_copy_Life;
    public static int map_Tile_Num;

    public static int backImg_X;

    public static int shake_Min;
    public static int shake_Max;

    public static long Game_S_M_timer;
    public static long Game_S_S_timer;
    public static long Game_E_M_timer;
    public static long Game_E_S_timer;
    public static long COPY_Game_E_M_timer;

    public static boolean IS_MUSIC = true;
}
