/*
 * Draws a tabbed help screen and handles pointer input for it. Each tab shows either a picture
 * with a cycling sequence of caption images, or a block of wrapped text that can be scrolled.
 * Picture tabs come first (indices below img_help.length), and text tabs follow, reading
 * str_help[index - img_help.length]. Selecting a tab through setIndex or a pointer press resets
 * the caption cycle, and for a text tab it also re-wraps the text with parseTxt, which zeroes the
 * scroll offsets. Press, drag and release change smsMove1 and the scroll thumb tiaoY, and each
 * draw call reads those fields.
 */
package com.galritra.jjpk;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class QYHelp {
	/**
	 * Font.getFont(FACE_PROPORTIONAL, STYLE_PLAIN, SIZE_SMALL); its height is the line pitch used
	 * for text scrolling and clipping.
	 */
	static Font smallFont=Font.getFont(0x40, 0, 8);
	static Font bigFont=Font.getFont(0x40,0,0);
	
	
	/**
	 * Y position of the scroll thumb. It is set to tiaoY1 when a text tab is selected and kept
	 * between tiaoY1 and tiaoY2 while dragging.
	 */
	public int tiaoY;
	public int tiaoX=457;
	public int tiaoY1=68;
	public int tiaoY2=236;
	int WIDTH,HEIGHT;
	/**
	 * Gap in pixels between tab buttons. The constructor's jg parameter goes to timeJG, not here.
	 */
	int jg=8;
	int tempX=13;
	int tempY=54;
	int fontLength=10;
	int imgX=124;
	int imgY=45;
	/**
	 * Counts draw calls on a picture tab; the caption steps whenever add is a multiple of timeJG.
	 */
	int add;
	
	/**
	 * Set only when a drag hits the bottom limit, so the thumb is pinned to tiaoY2 for that drag
	 * step.
	 */
	boolean tempB;
	
	/**
	 * oldY is the pointer y at press, smsMove1 is the current text offset (0 or negative), and
	 * smsMove2 is the offset when the drag began.
	 */
	int oldY;
	int smsMove1;
	int smsMove2;
	boolean is_pointer;
	/**
	 * Wrapped lines of the current text tab; null until a text tab has been selected.
	 */
	String[] lst_string;
	
	
	/**
	 * Loads the three frame images (file names depend on is_heng) and the thumb image, then sets
	 * the layout for the chosen orientation.
	 */
	public QYHelp(boolean is_heng,int width,int height,String[] menu,Image[] img_help,String[] str_help,Image[] img_helpStr,int[][] indexXY,int[] menuSize,int jg){
		this.WIDTH=width;
		this.HEIGHT=height;
		this.is_heng=is_heng;
		this.menu=menu;
		this.img_help=img_help;
		this.str_help=str_help;
		this.img_helpStr=img_helpStr;
		this.indexXY=indexXY;
		this.menuSize=menuSize;
		this.timeJG=jg;
		img_kuang=new Image[3];
		for (int i = 0; i < img_kuang.length; i++) {
			try {
				if(is_heng)
					img_kuang[i]=Image.createImage("/kuang"+i+".png");
				else
					img_kuang[i]=Image.createImage("/kuang"+i+"_shu.png");
				img_tiao=Image.createImage("/tiao.png");
			} catch (Exception e) {
			}
		}
		if(is_heng){
			fontLength=10;
			tempX=13;
			tempY=60;
			imgX=124;
			imgY=51;	
			tiaoX=457;
			tiaoY1=68;
			tiaoY2=236;
		}
		else{
			// Centres the row of tab buttons: (WIDTH - n*tabW - (n-1)*jg) / 2. For example, with
			// WIDTH 320, four 60 px tabs and a gap of 8: (320-240-24)>>1 = 28.
			tempX=(WIDTH-img_kuang[1].getWidth()*menu.length-this.jg*(menu.length-1))>>1;
			tempY=13;
			imgX=45;
			imgY=124;
			fontLength=19;
			tiaoX=261;
			tiaoY1=148;
			tiaoY2=416;
		}
	}
	/**
	 * Number of draw calls per caption frame. It must be nonzero, or the modulo in drawing throws
	 * ArithmeticException.
	 */
	int timeJG;
	
	int index;
	int helpIndex;
	String[] menu;
	Image[]	img_help;
	String[] str_help;
	Image[] img_helpStr;
	int[][] indexXY;
	/**
	 * Caption count for each picture tab. img_helpStr and indexXY hold all tabs' captions one
	 * after another in tab order.
	 */
	int[] menuSize;
	
	Image[] img_kuang;
	Image img_tiao;
	
	
	/**
	 * Returns the index of the current tab's first caption in the flat caption arrays. For
	 * example, with menuSize {3,2,4} and index 2, the sum is 5, so that tab uses captions 5 to 8.
	 */
	public int getMenuSize(){
		int temp=0;
		for (int i = 0; i < index; i++) {
			temp+=menuSize[i];
		}
		return temp;
	}
	boolean is_heng;
	public void drawHelp(Graphics g){
		if(is_heng)
			drawHelpHeng(g);
		else
			drawHelpShu(g);
	}
	/**
	 * Lays tab buttons side by side and writes each label one character per row, going down the
	 * button.
	 */
	public void drawHelpShu(Graphics g){
		g.drawImage(img_kuang[0], 0, 0, 20);
		g.setFont(bigFont);
		g.setColor(0xffffff);
		for (int i = 0; i < menu.length; i++) {
			if(index==i)
				g.drawImage(img_kuang[2], tempX+(img_kuang[1].getWidth()+jg)*i, tempY, 20);
			else
				g.drawImage(img_kuang[1], tempX+(img_kuang[1].getWidth()+jg)*i, tempY, 20);
			for (int j = 0; j < menu[i].length(); j++) {
				g.drawString(menu[i].charAt(j)+"", tempX+6+(img_kuang[1].getWidth()+jg)*i, tempY+4+bigFont.getHeight()*j, 20);
			}
		}
		if(index<img_help.length){
			g.drawImage(img_help[index], imgX, imgY, 20);
			// Draws the caption at its own [x,y] from indexXY. Anchor 0 is treated as TOP|LEFT.
			g.drawImage(img_helpStr[helpIndex+getMenuSize()], indexXY[helpIndex+getMenuSize()][0], indexXY[helpIndex+getMenuSize()][1],0);
			
			add++;
			// With timeJG 10, helpIndex steps on draws 10, 20, 30 and so on, and wraps to 0 after
			// the tab's last caption.
			if(add%timeJG==0){
				helpIndex++;
				if(helpIndex>menuSize[index]-1)
					helpIndex=0;
			}
		}
		else{	
			g.setFont(smallFont);
			// drawAbout clips to the text window, so the clip is restored to the full screen
			// before the thumb is drawn outside that window.
			drawAbout(g, imgX+4, imgY+5, fontLength, lst_string);
			g.setClip(0, 0, WIDTH, HEIGHT);
			// The thumb appears only when there are more lines than the fontLength visible rows.
			if(lst_string.length>fontLength)
			   g.drawImage(img_tiao, tiaoX, tiaoY, 20);
		}
	}
	/**
	 * Stacks tab buttons vertically and draws each label whole, 4 px inside its button.
	 */
	public void drawHelpHeng(Graphics g){
		g.drawImage(img_kuang[0], 0, 0, 20);
		g.setFont(bigFont);
		g.setColor(0xffffff);
		for (int i = 0; i < menu.length; i++) {
			if(index==i)
				g.drawImage(img_kuang[2], tempX, tempY+(img_kuang[1].getHeight()+jg)*i, 20);
			else
				g.drawImage(img_kuang[1], tempX, tempY+(img_kuang[1].getHeight()+jg)*i, 20);
			g.drawString(menu[i], tempX+4, tempY+(img_kuang[1].getHeight()+jg)*i+4, 20);
		}
		if(index<img_help.length){
			g.drawImage(img_help[index], imgX, imgY, 20);
			g.drawImage(img_helpStr[helpIndex+getMenuSize()], indexXY[helpIndex+getMenuSize()][0], indexXY[helpIndex+getMenuSize()][1],0);
			
			add++;
			if(add%timeJG==0){
				helpIndex++;
				if(helpIndex>menuSize[index]-1)
					helpIndex=0;
			}
		}
		else{	
			g.setFont(smallFont);
			drawAbout(g, imgX+4, imgY+5, fontLength, lst_string);
			g.setClip(0, 0, WIDTH, HEIGHT);
			if(lst_string.length>fontLength)
			   g.drawImage(img_tiao, tiaoX, tiaoY, 20);
		}
	}
	/**
	 * Selects tab i. Text tabs are wrapped again at 325 px (210 px in portrait), which also resets
	 * scrolling and puts the thumb at the top.
	 */
	public void setIndex(int i){
		if (i>=img_help.length) {
			lst_string=parseTxt(str_help[i-img_help.length],is_heng?325:210,smallFont,'\n');
			tiaoY=tiaoY1;
		}
		// Every tab change restarts the caption cycle from its first image.
		add=0;
		helpIndex=0;
		index=i;
	}
	/**
	 * Hit-tests each tab. A press on the tab already selected returns without any change. If no
	 * tab is hit, a press inside the picture area starts a text drag, provided the text is longer
	 * than the window. That area check reads img_help[0], so at least one picture must exist.
	 */
	public void pointerPressed(int x, int y){
		for (int i = 0; i < menu.length; i++) {
			if(is_heng){
				if(getPointer(x, y, tempX, tempY+(img_kuang[1].getHeight()+jg)*i, img_kuang[1].getWidth(), img_kuang[1].getHeight())){
					if(i!=index){
						if (i>=img_help.length) {
							lst_string=parseTxt(str_help[i-img_help.length],325,smallFont,'\n');
							tiaoY=tiaoY1;
						}
						add=0;
						helpIndex=0;
						index=i;
					}
					return;
				}
			}else{
				if(getPointer(x, y, tempX+(img_kuang[1].getWidth()+jg)*i, tempY, img_kuang[1].getWidth(), img_kuang[1].getHeight())){
					if(i!=index){
						if (i>=img_help.length) {
							
							if(is_heng)
								lst_string=parseTxt(str_help[i-img_help.length],325,smallFont,'\n');
							else
								lst_string=parseTxt(str_help[i-img_help.length],210,smallFont,'\n');
							
							
							tiaoY=tiaoY1;
						}
						add=0;
						helpIndex=0;
						index=i;
					}
					return;
				}
			}
		}
		if (lst_string!=null&&lst_string.length>fontLength) {
			if(lst_string!=null&&getPointer(x, y, imgX, imgY, img_help[0].getWidth(), img_help[0].getHeight())){
				is_pointer=true;
				// The drag is relative: pointerDragged adds (y - oldY) to the offset that was
				// current when the press started.
				oldY=y;
				smsMove2=smsMove1;
			}
		}
		
	}
	public void pointerDragged(int x, int y){
		if (is_pointer) {
			// Dragging up makes the offset more negative, which scrolls the text up. The offset is
			// clamped to [-(lines-fontLength)*lineHeight, 0].
			smsMove1=smsMove2-(oldY-y);
			if (smsMove1>0) {
				smsMove1=0;
			}
			else if (-smsMove1>(lst_string.length-fontLength)*smallFont.getHeight()) {
				smsMove1=-(lst_string.length-fontLength)*smallFont.getHeight();
				tempB=true;
			}
			float temp=(lst_string.length-fontLength)*smallFont.getHeight();
			// The thumb moves in proportion to the scroll. With 15 lines, fontLength 10 and a 16
			// px line, the range is 80. An offset of -40 with tiaoY1 68 and tiaoY2 236 gives 68 +
			// 168/80*40 = 152.
			tiaoY=tiaoY1+(int)((tiaoY2-tiaoY1)/temp*Math.abs(smsMove1));
			if(tempB)
				tiaoY=tiaoY2;
			tempB=false;
		}
	}
	public void pointerReleased(int x, int y){
		is_pointer=false;
	}
	public void drawAbout(Graphics g, int x,int y,int length,String[] str){
		// The clip is fontLength rows high from the window top. All lines are drawn shifted by
		// smsMove1, and those outside the window are clipped away.
		g.setClip(x, y, WIDTH, smallFont.getHeight()*length);
		for (int i = 0; i < str.length; i++) {
			g.drawString(str[i], x, smallFont.getHeight()*i+y+smsMove1, 20);
		}
	}
	public boolean getPointer(int x,int y,int x2,int y2,int w2,int h2){
		// Edges are inclusive, so the hit area is w2+1 by h2+1 pixels.
		if(x>=x2&&x<=x2+w2&&y>=y2&&y<=y2+h2)
			return true;
		return false;
	}
	/**
	 * Wraps text greedily into lines no wider than width, and resets both scroll offsets to 0.
	 * Each newline ends a line, a newline at the start of a line gives an empty line, and a
	 * trailing newline adds nothing. For example, "ab\ncd" gives "ab" and "cd".
	 */
	private String[] parseTxt(String text, int width, Font font, char newLine)
	{
		smsMove1 = 0;
	    smsMove2=0;
	    Vector vector = new Vector();
	    int offset = 0;
	    int maxLength = text.length();
	    while (offset < maxLength) {
	      if (text.charAt(offset) == newLine) {
	        vector.addElement("");
	        offset++;
	        continue;
	      }
	      boolean endFlag = false;
	      // Because i starts at 1, every line holds at least one character, even when that one
	      // character is wider than width.
	      for (int i = 1; offset + i < maxLength; i++) {
	        if (text.charAt(offset + i) == newLine) {
	          vector.addElement(text.substring(offset, offset + i));
	          offset += i + 1;
	          endFlag = true;
	          break;
	        } else if (font.charsWidth(text.toCharArray(), offset, i+1) > width) {
	          vector.addElement(text.substring(offset, offset + i));
	          offset += i;
	          endFlag = true;
	          break;
	        }
	      }
	      if (!endFlag) {
	        vector.addElement(text.substring(offset));
	        break;
	      }
	    }
	    int size = vector.size();
	    String[] txt = new String[size];
	    for (int i = 0; i < size; i++) {
	      txt[i] = (String)vector.elementAt(i);
	    }
	    return txt;
	  }
}
