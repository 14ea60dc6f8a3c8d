package com.galritra.jjpk;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public class GM_Canvas extends Canvas implements Runnable {
	public static boolean is_Touch;
	public static long COPY_Game_Pause_timer;
	
	public static MenuItem upLoadItem;
	public static int LevelsDigitalNum;
	public static int copyLevelsDigitalNum;
	public static boolean is_map_KEY;
	public static int copy_map_options;
	public static int mapAnd;
	public static int copymapAnd;
	public static int ClipMenu;
	
	public static byte STATE;
	public static byte BREAK_THE_NEXT_STATE;
	public static boolean IS_PAUSE;
	public static int SCREEN_W;
	public static int SCREEN_H;
	public static int demo;
	public static int copy_demo;
	public static boolean is_choice_Map;
	public static int options;
	public static int copyOptions;
	public static int copy_ID;
	public static int Success_count;
	public static int copy_End_Num;
	public static boolean is_auto_Time;
	public static long Role_Auto_num;
	public static long Aotu_timer;
	public static long Role_Life_timer;

	public static boolean is_jhts;
	public static boolean[] boolean_maplock;
	public static boolean is_xg;

	public static int smsID;
	public static String[] str = new String[8];
	public static String[] str1 = new String[8];

	public static int get_KEY;
	public static boolean is_Step_RUN;
	public static boolean is_Step_UP;

	public static boolean is_Continue;
	static public boolean IS_MUSIC = true;

	public static int PX = -1;
	public static int PY = -1;
	public static int J2ME = 10;
	public static int ANDROID = 20;
	
	public static long Role_timer_num;

	public static long Game_timer;
	public Image img_gm;
	public Image img_qx;
	public Image jhjx;
	public boolean is_dlb;
	QYHelp qyhelp;
	Sprite spt1; 
	Sprite spt2;
	Sprite spt3;
	boolean CGvisible = false;
	int injh = 0;
	
	protected void pointerPressed(int x, int y) {
		if (is_dlb) {
			if (x > 177 && x < 304 && y > 187 && y < 236) {
				System.out.println("大礼包购买");
				goToBuy(7);
			} else if (x > 400 && x < 434 && y > 30 && y < 63) {
				if (STATE == 28) {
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
					STATE = 12;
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
			case 8: {
				if (SendMessage.is_BBX || !is_Continue || !SendMessage.is_Data) {
					// There are four 205x135 boxes, with inclusive edges, that pick map 0 to 3.
					// They span x 35 to 240 and 255 to 460, and y 8 to 143 and 160 to 295.
					if (is_TouchWH(x, 35, 205, y, 8, 135) && is_choice_Map) {
						options = 0;
						is_choice_Map = false;
						get_KEY = -5;
					} else if (is_TouchWH(x, 255, 205, y, 8, 135)
							&& is_choice_Map) {
						options = 1;
						is_choice_Map = false;
						get_KEY = -5;
					} else if (is_TouchWH(x, 35, 205, y, 160, 135)
							&& is_choice_Map) {
						options = 2;
						is_choice_Map = false;
						get_KEY = -5;
					} else if (is_TouchWH(x, 255, 205, y, 160, 135)
							&& is_choice_Map) {
						options = 3;
						is_choice_Map = false;
						get_KEY = -5;
					} else if (is_Touch(x, (SCREEN_W >> 1) - 100,
							(SCREEN_W >> 1) + 100, y, 90, SCREEN_H - 30)
							&& is_choice_Map) {

						is_choice_Map = false;
						get_KEY = -5;
					}
				}
			}
				break;
			case 12: {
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
		case 8: {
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
						STATE = 9;
					} else {
						is_map_KEY = true;
					}
				}
			}
		}
			break;
		case 12: {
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
		case 5:
		case 6: {
			if (PX == -1) {
				PX = x;
			}
			if (PY == -1) {
				PY = y;
			}
			demo = copy_demo + y - PY;
		}
			break;
		case 8: {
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
				BREAK_THE_NEXT_STATE = 1;
				STATE = 19;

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
}
