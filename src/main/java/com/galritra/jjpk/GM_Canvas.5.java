package com.galritra.jjpk;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

public class GM_Canvas extends Canvas implements Runnable {

	public static int SCREEN_W, SCREEN_H;
	public static byte STATE;
	public static int get_KEY;
	public static int options;
	public static boolean is_Touch;
	public static boolean IS_PAUSE;
	public static boolean IS_MUSIC = true;
	public static boolean IS_WAV = true;
	public static int copy_ID;
	public static int set_vool;
	public static boolean is_Continue, is_choice_Map, is_fm, is_Success;
	public static int IN_MAP;
	public static int Map_S_Y, Role_S_Y;
	public static int Up_Effect;
	public static int ClipMenu;
	public static String[] pay;

	public static int Success_count, end_Num;
	 public static int show;

	public static int J2ME = 10;
	
	public static boolean is_Step_RUN, is_Step_UP, is_Step_UP2, is_Step_UP1;


	public  int moveLine = 0;
	public static boolean is_Role_Up, is_auto_Time;
	public static long Aotu_timer;
	public static MenuItem startItem, gdyxItem, soundItem,
			helpItem, moreItem, fmscItem, continueItem,rankItem;

	public static final Font font;
	
	public boolean is_dlb;
	

	public static boolean boolean_lock[][][];

	public static int run_tip1, run_tip2;

	public static boolean RIGHT_ID, LEFT_ID;

	GM_Map Map;
	GM_Role Role;
	GM_Start StartCopy;
	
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
				case 0:
					get_KEY = -5;
					is_Touch = true;
					break;
				case 1:
					// This runs before the item tests, so it can clear is_Continue before
					// continueItem is checked below.
					if (!SendMessage.is_BBX && SendMessage.RMS_5 < SendMessage.MessageNum[5]) {
						initData();
						is_Continue = false;
					}
					
					if (startItem.test(x, y)) {
						options = 0;
						get_KEY = -5;
					} else if (soundItem.test(x, y)) {
						options = 2;
						get_KEY = -5;
					} else if (helpItem.test(x, y)) {
						options = 3;
						get_KEY = -5;
					} else if (gdyxItem.test(x, y)) {
						System.out.println("更多游戏");
					} else if (fmscItem.test(x, y)) {
						is_fm = true;
						STATE = 22;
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
						get_KEY = -5;
					}
					is_Touch = true;
					break;
				case 2:
					
					is_Touch = true;
					break;
				case 3:

					is_Touch = true;
					break;
				case 4:
					if (is_Touch(x, 0, 90, y, SCREEN_H - 90, SCREEN_H)) {
						get_KEY = -6;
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
				case 5:
					if (is_Touch(x, 0, 50, y, 0, 50)) {
						get_KEY = -6;
					}
					is_Touch = true;
					break;
				case 6:
					if (is_Touch(x, 0, 50, y, 0, 50)) {
						get_KEY = -6;
					}
					is_Touch = true;
					break;
				case 7:
					if (is_Touch(x, 0, 90, y, SCREEN_H - 90, SCREEN_H)) {
						get_KEY = -6;
					} else if (is_Touch(x, SCREEN_W - 90, SCREEN_W, y, SCREEN_H
							- 90, SCREEN_H)) {
						get_KEY = -7;
					}

					is_Touch = true;
					break;
				case 8:
					
					// The layout depends on these three flags. With all three set, only the two
					// bottom corners respond.
					if (!SendMessage.is_BBX && is_Continue && SendMessage.is_Data) {
						if (is_Touch(x, 0, 90, y, SCREEN_H - 90, SCREEN_H)) {
							get_KEY = -6;
						} else if (is_Touch(x, SCREEN_W - 90, SCREEN_W, y, SCREEN_H
								- 90, SCREEN_H)) {
							get_KEY = -7;
						}
					} else {
					
					if (is_Touch(x, 0, 85, y, SCREEN_H - 57, SCREEN_H)) {
						get_KEY = -6;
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
				case 9:
					if (is_Touch(x, 0, 90, y, SCREEN_H - 90, SCREEN_H)) {
						get_KEY = -6;
					} else if (is_Touch(x, SCREEN_W - 90, SCREEN_W, y, SCREEN_H
							- 90, SCREEN_H)) {
						get_KEY = -7;
					} else if (is_Touch(x, 0, 70, y, (SCREEN_H >> 1)-60, (SCREEN_H >> 1)+20)) {
						get_KEY = -3;
					} else if (is_Touch(x,  SCREEN_W - 70, SCREEN_W, y,(SCREEN_H >> 1)-60, (SCREEN_H >> 1)+20)) {
						get_KEY = -4;
					} else if (is_Touch(x, (SCREEN_W >> 1)-110,
							 (SCREEN_W >> 1)+110,
							 y,
						 (SCREEN_H >> 1)-75,
							 (SCREEN_H >> 1)+30)) {
						get_KEY = -5;
					}
					
					is_Touch = true;
					break;
				case 10:
					// get_KEY is set before the hit test, and that test's result is discarded. Any
					// tap in this state sends -6.
					get_KEY = -6;
					is_Touch(x, 0, 90, y, SCREEN_H - 90, SCREEN_H);
					is_Touch = true;
					break;
				case 11:
					// Same as state 10: any tap sends -6.
					get_KEY = -6;
					is_Touch(x, 0, 90, y, SCREEN_H - 90, SCREEN_H);
					is_Touch = true;
					break;
				case 12:
	
					if (is_Success) {
						// While Success_count is 80 or less, any tap sends -6. The break leaves
						// the switch at once, so is_Touch is not set on this path.
						if (Success_count <= 80) {
							get_KEY = -6;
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
								get_KEY = -6;
							} else if (is_Touch(x, (SCREEN_W >> 1) - 60,
									(SCREEN_W >> 1) + 10,
									y,
									(SCREEN_H >> 1) + 30,
									(SCREEN_H >> 1) + 90)) {
								ClipMenu = 1;
								get_KEY = -6;
							} else if (is_Touch(x, (SCREEN_W >> 1) + 20,
									(SCREEN_W >> 1) + 70,
									y,
									(SCREEN_H >> 1) + 30,
									(SCREEN_H >> 1) + 90)) {
								ClipMenu = 2;
								get_KEY = -6;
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
							get_KEY = -7;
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
							STATE = 28;
						}
						else	 if (is_Touch(x,  SCREEN_W-90, SCREEN_W, y,0,90)) {
							get_KEY = -7;
						}else  if (is_Touch(x,  SCREEN_W-40, SCREEN_W, y,SCREEN_H-40,SCREEN_H)) {
							get_KEY = -6;
							System.out.println("ddddddddddddeeee");
						}else  if (is_Touch(x,  0, 50, y,SCREEN_H-50,SCREEN_H)) {
							// 49 is the MIDP key code for '1' (Canvas.KEY_NUM1).
							get_KEY = 49;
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
				case 13:
					is_Touch = true;
					break;
				case 14:
					if (is_Touch(x, 0, 90, y, SCREEN_H - 90, SCREEN_H)) {
						get_KEY = -6;
					}else  if (is_Touch(x,  SCREEN_W-90, SCREEN_W, y, SCREEN_H-90, SCREEN_H)) {
						get_KEY = -7;
					}
					is_Touch = true;
					break;
				case 15:
					if (is_Touch(x,(SCREEN_W >> 1) - 130, (SCREEN_W >> 1) - 50, y, (SCREEN_H >> 1) - 20, (SCREEN_H >> 1) + 50)) {
						ClipMenu = 0;
						get_KEY = -6;
					} else if (is_Touch(x, (SCREEN_W >> 1) - 40, (SCREEN_W >> 1) + 40,y, (SCREEN_H >> 1) - 20, (SCREEN_H >> 1) + 50)) {
						ClipMenu = 1;
						get_KEY = -6;
					} else if (is_Touch(x, (SCREEN_W >> 1) + 50, (SCREEN_W>> 1) + 130,  y, (SCREEN_H >> 1) - 20,(SCREEN_H >> 1) + 50)) {
						ClipMenu = 2;
						get_KEY = -6;
					}
					
					is_Touch = true;
					break;
				case 16:
					if (is_Touch(x, 0, 90, y, SCREEN_H - 90, SCREEN_H)) {
						get_KEY = -6;
					}
					is_Touch = true;
					break;
				case 17:
					is_Touch = true;
					break;
				case 18:

					// The second and third boxes overlap at x 295..310. The earlier branch wins
					// there.
					if(is_Touch(x,170,200,
							 y,
							152,193)){
						Loading((byte)11);
					}else if(is_Touch(x,250,310,
							 y,
							152,193)){
						System.out.println("关卡选择");						
						// When RMS_0 is 0, entry [0][1][0] is cleared before STATE changes to 24.
						if (SendMessage.RMS_0 == 0) {
							boolean_lock[0][1][0] = false;	
						}
			
						STATE = 24;
	
					}else if(is_Touch(x,295,350,
							 y,
							147,225)){
						goToRanking();
					}
					break;
				case 19:
					is_Touch = true;
					break;
				case 20:
					is_Touch = true;
					break;
				case 21:
					if (is_Touch(x, 0, 90, y, SCREEN_H - 90, SCREEN_H)) {
						get_KEY = -6;
					}else  if (is_Touch(x,  SCREEN_W-90, SCREEN_W, y, SCREEN_H-90, SCREEN_H)) {
						get_KEY = -7;
					}
					is_Touch = true;
					break;
				case 22:
					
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
							get_KEY = -6;
						} else if (is_Touch(x, SCREEN_W - 90, SCREEN_W, y, SCREEN_H
								- 90, SCREEN_H)) {
							get_KEY = -7;
						}
					}
					is_Touch = true;
					break;
				case 23:
					is_Touch = true;
					break;
				case 24:
					 is_Touch = true;
					 break;
				case 25:
						if (is_Touch(x, 0, 90, y, SCREEN_H - 90, SCREEN_H)) {
							get_KEY = -6;
						}else  if (is_Touch(x,  SCREEN_W-90, SCREEN_W, y, SCREEN_H-90, SCREEN_H)) {
							get_KEY = -7;
						}
						is_Touch = true;
						break;
				case 26:
					if (is_Touch(x, 0, 90, y, SCREEN_H - 90, SCREEN_H)) {
						get_KEY = -6;
					}else  if (is_Touch(x,  SCREEN_W-90, SCREEN_W, y, SCREEN_H-90, SCREEN_H)) {
						get_KEY = -7;
					}
					is_Touch = true;
					break;
				case 27:

					// Fixed coordinates, not scaled to the screen size. This state does not set
					// is_Touch.
					if (is_Touch(x, 130,270-56,
							 y,181, 218 )) {
						get_KEY = -6;
					}
					else if (is_Touch(x, 266,347,
							 y,182, 217 )) {
						get_KEY = -7;
					}
					break;
			}

		}
	}
}
