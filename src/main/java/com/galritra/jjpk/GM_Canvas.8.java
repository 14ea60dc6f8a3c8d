package com.galritra.jjpk;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.meteoroid.plugin.vd.DefaultVirtualDevice;

/*
 * 游戏画面
 */
public class GM_Canvas extends Canvas implements Runnable {

	//fill the datas in the begin states
	public static int copyOptions;
	public static int copyLevelsDigitalNum;
	public static boolean[] boolean_maplock;
	public static boolean[][][] boolean_lock;//地图锁，关卡锁
	public static int[][][] copy_end_Num;

	public static int SCREEN_W;
	public static int SCREEN_H;
	public static final Font font;
	public static final int FONT_H;
	public static byte STATE;
	public static int options;
	public static int LevelsDigitalNum;//the levelsdigtalnum
	public static int IN_MAP;
	public static Image Img_Menu[];
	public static Image Img_Back;
	public static Image Img_BackGround;
	public static Image Img_Title;
	public static Image Img_TitleArrow;
	public static Image Img_Scene1;
	
	public static MenuItem rankItem;
	public static MenuItem soundItem;
	public static MenuItem helpItem;
	public static MenuItem startItem;
	public static MenuItem fmscItem;
	public static MenuItem continueItem;
	public static Image Img_NewGame;
	
    public static int temp;
	public static Image Img_CG[];	
	public static boolean IS_PAUSE;

	public static boolean is_Continue = false;
	public static boolean is_Continue_STATE = false;
	public static boolean is_jhts = false;
	public static Image[] guang;
	
	public static Image Img_con;
	public static int[] scene_bg;//the different bg for different mapes
	
	public static String[] helpString;

	public Image[] dlbtb;
	public Image img_gm;
	public Image img_qx;
	public int indlb;
	public int indlb1;
	public boolean is_dlb;
	public Image jhjx;
	public Image lingqu;
	Sprite spt1;
	Sprite spt2;
	Sprite spt3;
	public Image tc;
	public Image tuichu;
	int injh = 0;
	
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
	CG cg;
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


	boolean CGvisible = false;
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
			case 0:
				if ((SendMessage.RMS_5 >= (SendMessage.MessageNum[5])) && is_Continue) {
					options = 1;
				} else {
					options = 0;
				}				
				STATE = 1;
				break;
			case 1:		
				drawTITLE_MENU(g);
				break;
			case 2:

				drawSTART_GAME(g);
				break;

			case 3:

				drawCONTINUE_GAME(g);
				break;
			case 4:

				drawSET_MUSIC(g);
				break;
			case 5:
				drawHELP_OR_ABOUT(g);
				break;
			case 6:
				drawHELP_OR_ABOUT(g);
				break;
			case 7:

				drawGUIT_GAME(g);
				break;
			case 8:

				drawCHOICE_GAME_MAP(g);
				break;
			case 9:

				drawCHOICE_GAME_SCENE(g);
				break;
			case 10:

				drawGAME_TIP(g);
				break;
			case 11:

				drawGAME_RUN(g);
				break;
			case 12:

				drawPLAYER_START_GAME(g);
				break;
			case 13:

				drawASK_GUIT_GAME(g);
				break;
			case 14:

				drawASK_BACK_TITLE(g);
				break;
			case 15:

				drawGAME_PAUSE(g);
				break;
			case 16:

				drawGAME_SUCCESS(g);
				break;
			case 17:

				drawGAME_SUCCESS_PAUSE(g);
				break;
			case 18:

				drawGAME_FAIL(g);
				break;
			case 19:
				System.out.println("加载");
				drawGAME_LOADING(g);
				break;
			case 20:

				drawGAME_MENU(g);
				break;
			case 21:

				drawGAME_SMS(g);
				break;
			case 22:

				drawGAME_PROP(g);
				break;

			case 23:

				drawGAME_LOADING_RUN(g);
				break;
			case 24:

				drawGAME_LOADING_MENU(g);
				break;
			case 25:

				drawURL_EXIT(g);
				break;
			case 26:

				drawPHONE(g);
				break;
			case 27:

				drawGAME_FUHO(g);
				break;
			case 28:
									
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
private int CGY0 = -160;//鸟Y坐标
   private int CGY1 = 151;//鸟Y坐标
   private int CGX1 = 31;//鸟X坐标
	private int CGY2 = 0;//上下运动方向
	private int CGY3 = 1;//下落速度 
	private int CG = 0;//计数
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
			Loading((byte) 11);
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
	QYHelp qyhelp;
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

	
}
