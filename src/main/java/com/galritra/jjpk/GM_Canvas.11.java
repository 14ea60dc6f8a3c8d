package com.galritra.jjpk;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GM_Canvas extends Canvas implements Runnable {

	public static long Aotu_timer;
	public static int DifficultCount;
	public static long Game_timer;
	/** 地图编号 */
	public static int IN_MAP;
	public static boolean IS_PAUSE;
	public static Image[] Img_Bird;
	public static Image Img_By;
	public static Image Img_ClipMenu;
	public static Image Img_Colon;
	public static Image Img_Difficult;
	public static Image Img_Dust;
	public static Image Img_Heart;
	public static Image Img_House;
	public static Image Img_Integral;
	public static Image Img_LevelsDigital;
	public static Image Img_LevelsStart;
	public static Image Img_Life;
	public static Image Img_LifeNum;
	public static Image Img_LoadChicken;
	public static Image Img_NewBest;
	public static Image Img_Pause;
	public static Image Img_Power;
	public static Image Img_Progress;
	public static Image Img_Prop;
	public static Image Img_Prop11;
	public static Image Img_Role;
	public static Image Img_RoleStart;
	public static Image Img_Role_Dead;
	public static Image Img_Roost;
	public static Image Img_Scene;
	public static Image[] Img_Shadow;
	public static Image Img_Shop_Icon;
	public static Image Img_Statistics;
	public static Image Img_Timer;
	public static Image Img_Up;
	public static Image Img_Up_E;
	public static Image Img_domeover;
	public static int LevelsDiff;
	public static int LifeCount;
	public static short Map_ID;
	public static int Map_S_Y;
	public static boolean New_Best;
	public static int PowerCount;
	public static int Randomtask;
	public static int Randomtask1;
	public static int RandomtaskY;
	public static int RandomtaskY1;
	public static long Role_Auto_num;
	public static long Role_Life_timer;
	public static int Role_State_boolean1;
	public static long Role_timer_num;
	public static int SCREEN_H;
	public static int SCREEN_W;
	public static int Success_count;
	public static int Transparent;
	public static int Up_Effect;
	public static int backImg_X;
	public static int copy_End_Num;
	public static int copy_Last1;
	public static int copy_Map_S_X;
	public static int end_Num;
	public static Image[] guang;
	public static boolean is_Difficult;
	public static boolean is_Role_Up;
	public static boolean is_Step_RUN;
	public static boolean is_Success;
	public static boolean is_drawLife;
	public static boolean is_drawPower;
	public static int options;
	public static int record_start;
	public static int record_start2;
	public static int shadow_Y;
	public static int[] tile_H;
	public static MenuItem upLoadItem;
	public static Image[] uploading;
	public static int[] scene_bg;
	public static int temp;
	public static long Game_E_M_timer;
	public static long Game_E_S_timer;
	public static short Map_ID1;
	public static int LevelsDigitalNum;
	public static int LevelsStartNum;
	public static int StartFram;
	public static int ClipMenu;
	public static byte Sprite_dir;
	public static boolean is_Cycle_Fram;
	public static boolean is_Flip_XFram;
	public static boolean is_Flip_YFram;
	public static boolean is_Back_Fram;
	public static final Font font;
	public static int[][][] copy_end_Num;
	GM_Map Map;
	GM_Role Role;
	Sprite Spr;
	Sprite[] Spr_Bird;
	Sprite[] Spr_Dust;
	Sprite Spr_Heart;
	Sprite[] Spr_Start;
	Sprite Spr_Up;
	GM_Start[] Start;
	GM_Start[] Start2;
	GM_Start[] Start3;
	GM_Start StartCopy;
	public Image[] dlbtb;
	Map e_Map;
	public int indlb;
	public int indlb1;
	Random task = new Random();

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
					* ((int) copy_Last1 - 10) / (int) e_Map.tileWSize + 15, 0,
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
						((int) e_Map.tileWSize - 6)
								* (int) e_Map.tileW
								+ Map.Map_S_X
								- (Img_Roost.getWidth() >> 1) - 7,
						Map.Map_S_Y + (tile_H[(int) e_Map.tileWSize - 6] - 1)
								* (int) e_Map.tileH - 5, g.TOP | g.LEFT);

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
				int sh = (short) 2;
				if (e_Map.MapImg == 1
						|| e_Map.MapImg == 2) {
					sh = (short) 4;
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
			drawSuccess(g, ((int) e_Map.tileWSize - 6) * (int) e_Map.tileW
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

}
