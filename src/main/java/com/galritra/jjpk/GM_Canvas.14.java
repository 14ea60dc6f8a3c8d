package com.galritra.jjpk;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GM_Canvas extends Canvas implements Runnable {		
	
	Sprite Spr,Spr_Heart;
	Sprite[] Spr_Bird,Spr_Start,Spr_Dust;
	public static Image Img_Scene,Img_Role,Img_Role_Dead,Img_Roost,Img_Heart,Img_House,Img_Power,Img_Up,Img_Up_E;
	public static Image Img_Timer,Img_ClipMenu,Img_LoadChicken,Img_LifeNum,Img_Life,Img_Colon;
	public static Image Img_Progress,Img_Difficult,Img_Dust,Img_RoleStart;
	public static boolean is_Difficult,is_Role_Up,is_Back_Fram,is_Cycle_Fram,is_Flip_XFram,is_Flip_YFram;
	
	public static short Map_ID;
	public static int Map_S_Y,ClipMenu;
	public static boolean is_Success;
	public static long Role_timer_num,Role_Auto_num;
	public static int shadow_Y,Randomtask,RandomtaskY,Randomtask1,RandomtaskY1;
	public static int Role_State_boolean1,copy_Map_S_X,LifeCount,PowerCount;
	public static int DifficultCount,backImg_X;
	public static byte Sprite_dir;
	public static int SCREEN_H,SCREEN_W,StartFram;
	GM_Start StartCopy;
	GM_Role Role;
	GM_Map Map;
	GM_Start[] Start,Start2;
	public static boolean is_drawLife,is_drawPower;
	public static int copy_Last1;
	public static Image[] Img_Shadow;
	public static Image[] Img_Bird;
	Map e_Map;
	Sprite Spr_Up;
	public static int[] tile_H;
	public static long Game_E_M_timer,Game_E_S_timer;
	/**
	 * Draws one frame: scene, map, progress bar, items, role and HUD. It also advances
	 * DifficultCount, LifeCount and PowerCount, so each call changes the pop-up timing.
	 */
	private void drawdlb(Graphics g) {
		//覆盖背景图片
		FullScreen(g, 0);
		
		setClip(g);
		// The background is drawn three times, one SCREEN_W apart, so the screen stays covered
		// while backImg_X scrolls up to one screen width either way.
		g.drawImage(Img_Scene, -SCREEN_W+backImg_X, 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage(Img_Scene, backImg_X, 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage(Img_Scene, SCREEN_W+backImg_X, 0, Graphics.TOP | Graphics.LEFT);
		
		/*******	绘制背景层对象	********/
		setClip(g);
		e_Map.drawMap(g, Map.Map_S_X, Map.Map_S_Y, Graphics.TOP | Graphics.LEFT);
		g.drawImage(Img_House, Map.Map_S_X, Map.Map_S_Y+Map_S_Y-Img_House.getHeight()+22, Graphics.TOP | Graphics.LEFT);//小屋
		//Failed
		if (copy_Last1 != 0 && Role.Role_State != 4) {
		g.drawImage(Img_Role_Dead, Img_Life.getWidth()+70+((Img_Progress.getWidth()-20)*(copy_Last1-10))/e_Map.tileWSize+15, 0, Graphics.TOP | Graphics.LEFT);
		}
		//Success
		if (Role.Role_State == 4 && Role_State_boolean1 >= 40) {
		g.drawImage(Img_LoadChicken, Img_Life.getWidth()+70+((Img_Progress.getWidth()-20)*(((SCREEN_W>>1)-(e_Map.tileW*2)-copy_Map_S_X)/e_Map.tileW)/e_Map.tileWSize)
				, 10, Graphics.TOP | Graphics.LEFT);
		}else {
			// The marker maps the role's tile column onto the bar. With a 120 px bar, tileWSize 50
			// and column 25, it sits 100*25/50 = 50 px past the bar's left edge, which is
			// Img_Life's width plus 70.
			g.drawImage(Img_LoadChicken, Img_Life.getWidth()+70+((Img_Progress.getWidth()-20)*((Role.Role_S_X - Map.Map_S_X)/e_Map.tileW)/e_Map.tileWSize)
					, 10, Graphics.TOP | Graphics.LEFT);
		}
		g.drawImage(Img_Progress, Img_Life.getWidth()+70, 6, Graphics.TOP | Graphics.LEFT);
		// A value of -100 means there is no heart to draw.
		if (RandomtaskY != -100) {
			setClip(g);
			Spr_Heart.sprite_setAction(0,0,Sprite_dir,is_Cycle_Fram,is_Back_Fram);
			Spr_Heart.setDir((byte) 0);
			Spr_Heart.drawSprite(g,
					Map.Map_S_X+(Randomtask*e_Map.tileW),
					(RandomtaskY*e_Map.tileH)+Map.Map_S_Y-60,
					is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Heart);//红心
			setClip(g);
		}
		// A value of -100 means there is no bird to draw.
		if (RandomtaskY1 != -100) {
			setClip(g);
			Spr_Bird[0].sprite_setAction(0,0,Sprite_dir,is_Cycle_Fram,is_Back_Fram);
			Spr_Bird[0].setDir((byte) 0);
			Spr_Bird[0].drawSprite(g,
					Map.Map_S_X+(Randomtask1*e_Map.tileW),
					(RandomtaskY1*e_Map.tileH)+Map.Map_S_Y-40,
					is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Bird[0]);//鸟
			setClip(g);
		}
		for (int i = 0; i < Start.length; i++) {
			if (Start[i] != null) {
				Start[i].drawStart(g,Img_RoleStart,false,Map.Map_S_Y);
			}
		}
		if (Role.Role_State == 1) {
			for (int i = 0; i < Spr_Dust.length; i++) {
				if(Start2[i] != null){
					Spr_Start[i].sprite_setAction(0,0,Sprite_dir,is_Cycle_Fram,is_Back_Fram);
					Spr_Dust[i].setDir((byte) 0);
					Spr_Dust[i].drawSprite(g,//尘埃
							Start2[i].Start_S_X-10,
							Start2[i].Start_S_Y+Map.Map_S_Y+4,
							is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Dust);
			}
			}
		}
		
		// State 3 reuses animation action 1.
		if (Role.Role_State == 3) {
			Spr.sprite_setAction(1,StartFram,Sprite_dir,is_Cycle_Fram,is_Back_Fram);
		}else {
			Spr.sprite_setAction(Role.Role_State,StartFram,Sprite_dir,is_Cycle_Fram,is_Back_Fram);
		}	
		
		if (Role.Role_State == 3) {
			setClip(g);
			Spr_Bird[1].sprite_setAction(1,0,Sprite_dir,is_Cycle_Fram,is_Back_Fram);
			Spr_Bird[1].setDir((byte) 0);
			Spr_Bird[1].drawSprite(g,
					Role.Role_S_X,
					Role.Role_S_Y-30,
					is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Bird[0]);//鸟
			setClip(g);
			g.drawImage(Img_Bird[2], ((SCREEN_W-Img_Bird[2].getWidth())>>1)+15, 50, Graphics.TOP | Graphics.LEFT);
			// The clip narrows the bar as Role_Auto_num grows towards 10000. With a 100 px image
			// and Role_Auto_num 2500, 100 - 100*2500/10000 = 75 px stay visible, and at 10000 none
			// do.
			g.setClip(((SCREEN_W-Img_Bird[2].getWidth())>>1)+15, 58, (int) (Img_Bird[1].getWidth()-((Img_Bird[1].getWidth()*Role_Auto_num)/10000)), Img_Bird[1].getHeight());
			g.drawImage(Img_Bird[1], ((SCREEN_W-Img_Bird[1].getWidth())>>1)+15, 58, Graphics.TOP | Graphics.LEFT);
			setClip(g);
		}
		
		// The roost stands at column tileWSize-6, on that column's ground height.
		g.drawImage(Img_Roost, (e_Map.tileWSize-6)*e_Map.tileW+Map.Map_S_X-(Img_Roost.getWidth()/2)-7, Map.Map_S_Y+(tile_H[e_Map.tileWSize-6]-1)*e_Map.tileH-5, Graphics.TOP | Graphics.LEFT);
		
		
		
		if (Role.Role_State == 1 || (Role.Role_State == 0 && !is_Success)) {
			g.setColor(113,113,110);
			g.fillArc(Role.Role_S_X-Role.Role_S_W-4, 
					Role.Role_S_Y+Role.Role_S_H-9,
					25, 8, 0, 360);
		}else {
			if (Role.Role_State == 2 || (Role.Role_State == 3 && !is_Success)) {
				// The shadow is drawn only when the role's feet are more than 8 px above the
				// ground of its current column. The column index must stay inside tile_H.
				if (Role.Role_S_Y + Role.Role_S_H < ((tile_H[(Role.Role_S_X-Map.Map_S_X)/e_Map.tileW]*e_Map.tileH)+Map.Map_S_Y)-8) {
					getMap_ID();
					// A Map_ID of -1 draws no shadow at all.
					if (Map_ID == 1 || Map_ID == 3) {
						g.drawImage(Img_Shadow[1], Role.Role_S_X-Role.Role_S_W-4,shadow_Y, Graphics.TOP | Graphics.LEFT);
					}else if (Map_ID == 2 || Map_ID == 4) {
						g.drawImage(Img_Shadow[0], Role.Role_S_X-Role.Role_S_W-4,shadow_Y, Graphics.TOP | Graphics.LEFT);
					}else if(Map_ID != -1){
					g.setColor(226,225,219);
					g.fillArc(Role.Role_S_X-Role.Role_S_W, 
						Role.Role_S_Y+Role.Role_S_H-8,
						30, 4, 0, 360);
				}
			}
			}
		}
		
		
		if (is_Role_Up) {
			setClip(g);
			Spr_Up.sprite_setAction(0,0,Sprite_dir,is_Cycle_Fram,is_Back_Fram);
			Spr_Up.setDir((byte) 0);
			if (StartCopy != null) {
				Spr_Up.drawSprite(g,
						StartCopy.Start_S_X,
						StartCopy.Start_S_Y+Map.Map_S_Y,
						is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Up_E);//立足点_尘埃
			}
			setClip(g);
		}
		
		Spr.setDir(Sprite_dir);
		Spr.drawSprite(g,
				Role.Role_S_X-2,
				Role.Role_S_Y, 
				is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Role);//Role
		setClip(g);
		
		g.drawImage(Img_Life, 10, 6, Graphics.TOP | Graphics.LEFT);
		drawNumber(g, Img_LifeNum, Role.Role_Life, Img_Life.getWidth()+15, 13);
		
		drawTimerNumber(g, Img_Timer, (int) Game_E_M_timer, 10,
				Img_Life.getHeight()+10 );
		
		// Offsets step in tenths of Img_Timer's width. With a 100 px strip, the colon sits at x 34
		// and the seconds start at x 40.
		g.drawImage(Img_Colon, ((Img_Timer.getWidth()*2)/10)+14, Img_Life.getHeight()+14, Graphics.TOP | Graphics.LEFT);
		
		drawTimerNumber(g, Img_Timer, (int) Game_E_S_timer,((Img_Timer.getWidth()*3)/10)+10,
				Img_Life.getHeight()+10);
		
		// Counts down 3, 2, 1 over the first 3000 ms. In each second, Img_Timer digits show for
		// 0-79 ms and 600-679 ms, Img_LifeNum digits for 80-599 ms, and nothing after 680 ms.
		if (Role.Role_State == 0 && !is_Success && 3 - (Role_timer_num/1000) <= 3 && 3 - (Role_timer_num/1000) >= 1) {
			if (Role_timer_num%1000 < 80) {
				drawNumber(g, Img_Timer, (int) (3 - (Role_timer_num/1000)), (SCREEN_W>>1)+2, (SCREEN_H>>1)-70);
			}else if (Role_timer_num%1000 >= 80 && Role_timer_num%1000 < 600) {
				drawNumber(g, Img_LifeNum, (int) (3 - (Role_timer_num/1000)), SCREEN_W>>1, (SCREEN_H>>1)-75);
			}else if (Role_timer_num%1000 >= 600 && Role_timer_num%1000 < 680) {
				drawNumber(g, Img_Timer, (int) (3 - (Role_timer_num/1000)), (SCREEN_W>>1)+2 , (SCREEN_H>>1)-70);
			}
		}
		
		// The banner shows for the first 39 frames that is_Difficult holds. The count is never
		// reset here.
		if (is_Difficult && Role.Role_State != 0 && Role.Role_State != 4) {
			DifficultCount++;
			if (DifficultCount < 40) {
				g.drawImage(Img_Difficult, (SCREEN_W-Img_Difficult.getWidth())>>1, 20, Graphics.TOP | Graphics.LEFT);
			}
		}
		
		// Whichever pop-up has the higher count is drawn first. Each pop-up shows for 30 frames,
		// then its flag stops it from showing again.
		if (LifeCount > PowerCount) {
			if (Role.Role_PROP0 == 1 && !is_drawLife) {
				LifeCount++;
				if (LifeCount <= 30) {
					g.drawImage(Img_Up, ((SCREEN_W-Img_Up.getWidth())>>1)+10, 65, Graphics.TOP | Graphics.LEFT);//Life
				}else{
					LifeCount = 0;
					is_drawLife = true;
				}
			}
			if (Role.Role_PROP1 == 1 && !is_drawPower) {
				PowerCount++;
				if (PowerCount <= 30) {
					g.drawImage(Img_Power, ((SCREEN_W-Img_Power.getWidth())>>1)+10, 75, Graphics.TOP | Graphics.LEFT);//Time
				}else{
					PowerCount = 0;
					is_drawPower = true;
				}
			}
		}else if (LifeCount <= PowerCount) {
			if (Role.Role_PROP1 == 1 && !is_drawPower) {
				PowerCount++;
				if (PowerCount <= 30) {
					g.drawImage(Img_Power, ((SCREEN_W-Img_Power.getWidth())>>1)+10, 75, Graphics.TOP | Graphics.LEFT);//Time
				}else{
					PowerCount = 0;
					is_drawPower = true;
				}
			}
			if (Role.Role_PROP0 == 1 && !is_drawLife) {
				LifeCount++;
				if (LifeCount <= 30) {
					g.drawImage(Img_Up, ((SCREEN_W-Img_Up.getWidth())>>1)+10, 65, Graphics.TOP | Graphics.LEFT);//Life
				}else{
					LifeCount = 0;
					is_drawLife = true;
				}
			}
		}
		
		int e_y;
		int e_x = 138;
		
		e_y = 160;
		
		//Clip
		if (ClipMenu == 0) {
			e_x = 140;
		}else if (ClipMenu == 1) {
			e_x = 215;
		}else if (ClipMenu == 2) {
			e_x = 295;
		}
		
		// The frame index maps ClipMenu 0→0, 1→2 and 2→1.
		drawClip(g, Img_ClipMenu, e_x, e_y, 5,
				0, (ClipMenu == 0 ? ClipMenu : (ClipMenu==1 ? 2:1)), 0, 0);
		setClip(g);
	}
}
