package com.galritra.jjpk;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GM_Canvas extends Canvas implements Runnable {
	  public static int SCREEN_W;
	  public static int SCREEN_H;
	  public static int LoadNum = 0;
	  public static byte BREAK_THE_NEXT_STATE;
	  public static byte STATE;
	  public static boolean IS_MUSIC = true;
	  public static int options;
	  public static int copyOptions;
	  public static int LevelsDigitalNum;
	  public static int copyLevelsDigitalNum;
	  public static String[] menuString;
	  public static final Font font;
	  public static final Font smallFont;
	  public static final int FONT_H;
	  GM_Start[] Start4;
	  GM_Start[] Start3;
	  GM_Start[] Start2;
	  GM_Start[] Start;
	  GM_Start StartCopy;
	  Sprite[] Spr_Start;
	  Animation AI_Start;
	  Sprite Spr_Dust[];
	  Animation AI_Dust;
	  Sprite Spr_Fire[];
	  Animation AI_Fire;
	  Sprite Spr_Bird[];
	  Animation AI_Bird;
	  Sprite Spr_Heart;
	  GM_Map Map;
	  Map e_Map;
	  GM_Role Role;
	  Sprite Spr;
	  Animation AI;
	  Sprite Spr_Up;
	  Animation AI_Heart;
	  Animation AI_Up;
	  short mapID[];
	  public static final short mapID0[];
	  public static final short mapID1[];
	  public static final short mapID2[];
	  public static long Game_S_M_timer;
	  public static long Game_S_S_timer;
	  public static long Game_E_M_timer;
	  public static long Game_E_S_timer;
	  public static long COPY_Game_E_M_timer;
	  public static boolean is_Step[];
	  public static boolean New_Best;
	  public static boolean is_Die;
	  public static boolean is_Right;
	  public static boolean is_continue;
	  public static boolean is_Back;
	  public static boolean is_drawLife;
	  public static boolean is_drawPower;
	  public static boolean is_Step_UP;
	  public static int Role_S_Y;
	  public static int change_BF_A;
	  public static int change_BF;
	  public static int map_Tile_State;
	  public static boolean is_Map_Num;
	  public static boolean is_auto_run1;
	  public static boolean is_auto_Time;
	  public static int copy_Last;
	  public static int copy_Last1;
	  public static int map_Tile_Num;
	  public static int record_start_X;
	  public static int record_start_Y;
	  public static int PowerCount;
	  public static int LifeCount;
	  public static int record_start;
	  public static int record_start1;
	  public static int record_start2;
	  public static int Role_State_boolean1;
	  public static int Role_State_boolean2;
	  public static int Role_State_boolean3;
	  public static boolean is_Step_UP1;
	  public static boolean is_Success;
	  public static int Success_count;
	  public static int Map_S_Y;
	  public static int Randomtask;
	  public static int RandomtaskY;
	  public static int Randomtask1;
	  public static int RandomtaskY1;
	  public static short copy_tile_ID[];
	  public static short tile_ID[];
	  public static short get_tile_ID[][];
	  public static int tile_H[];
	  public static int copy_Randomtask;
	  public static int copy_Randomtask1;
	  public static short Map_ID;
	  public static boolean is_copy_Life;
	  public static int Up_Effect;
	  public static int Map_W[];
	  public static int Map_H[];
	  public static int shake_Min;
	  public static int shake_Max;
	  public static boolean is_Step_UP2;
	  public static boolean is_timer_Life;
	  public static boolean is_Create;
	  public static int IN_MAP;
	  public static int backImg_X;
	  public static Image Img_Back;
	  public static Image Img_Arrow;
	  public static Image Img_BackGround;
	  public static Image Img_LoadChicken;
	  public static Image Img_Load;
	  public static Image Img_Loading;
	  public static int amplification;
	  public static boolean is_Continue_STATE;
	  public static int Transparent;
	  public static Image Img_Scene;
	  public static int copy_Die_I;
	  public static int ClipMenu;
	  public static int[] start_X;
	  public static int[] start_Y;
	  Random task = new Random();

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

			STATE = 9;
		}
	}

	/**
	 * This only switches to loading state 23. The destination is applied from BREAK_THE_NEXT_STATE
	 * once the bar fills.
	 */
	void Loading(byte nextState) {
		STATE = 23;
		BREAK_THE_NEXT_STATE = nextState;
	}

	public static int menu;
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
}
