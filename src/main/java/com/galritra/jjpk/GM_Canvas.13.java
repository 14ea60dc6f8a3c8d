package com.galritra.jjpk;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GM_Canvas
		extends Canvas
		implements Runnable {


	public static int SCREEN_W, SCREEN_H;

	public static final Font smallFont = Font.
			getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);

	public static final int FONT_H = smallFont.getHeight();

	public int Line0, Line1, Line2, Line3, Line4, Line5;

	GM_Start[] Start3;

	Random task = new Random();

	public static Image Img_RoleStart, Img_PAUSE;

	public static int New_Num;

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

}
