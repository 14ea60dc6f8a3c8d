package com.galritra.jjpk;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GM_Canvas extends Canvas implements Runnable {

// 变量定义
	public static String[] pay;
	public static String[] str = new String[8];
	public static int shop = 0;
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
	
	public int moveLine = 0;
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
	 
	 public static boolean is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram,is_Back_Fram;// 是否循环放完一组Fram动画
		GM_Start[] Start4;
		public static byte Sprite_dir;
		public static int StartFram;
		public static final Font font;
		public static final Font smallFont;
		public static int Success_Y, Success_Y_V0, Success_Y_A, Success_Count;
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

		
		public static int[] Fire_Count;
		Sprite Spr_Fire[],Spr;
		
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
		
		//数字
		String buff;
		public static Image Img_Shop;
		public static Image Img_Role,Img_RoleStart;
		public static short tile_ID[], copy_tile_ID[];
		public static int DifficultCount;
		public static boolean is_Difficult;
		public static Image Img_Shop_E;
		int ch;// 数字显示的相应字符
		public static int SCREEN_W, SCREEN_H;
		int fw;// 字体宽度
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
		
static public Image payover;//已经购买
		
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
public  static  int ARGB[];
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

		// 计时
public static long Game_S_timer, Game_E_S_timer, Game_S_S_timer,Game_E_M_timer;
public static long COPY_Game_E_M_timer,COPY_Game_Pause_timer;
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
public static Image Img_Key, Img_Fire,Img_Statistics;
	
public static int ID1, ID2;
	public static boolean LEFT_ID, RIGHT_ID;
	
	Random task = new Random();
	
	public  int indlb,indlb1; 
	public  Image dlbtb[];
}
