package com.galritra.jjpk;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GM_Canvas extends Canvas implements Runnable{

	public static byte IF_STATE=0;
	
	
	
	
	public static short Map_ID;
	public static int Map_S_Y;
	
	GM_Role Role;
	GM_Map Map;
	


	public static byte Sprite_dir;
	public static boolean is_Success;
		
	public static Image tip;
	public static Image[] fuhuotip;
	
	public static int SCREEN_W;
	public static int SCREEN_H;
	
	Map e_Map;
	public static int copy_Map_S_X;
	GM_Start []Start;
	GM_Start []Start2;
	GM_Start StartCopy;

	public static boolean is_Role_Up;

	public static Image []Img_Shadow;
	public static int []tile_H;
	public static int shadow_Y;

	public static boolean is_drawLife;


	public static boolean is_drawPower;

	public static int LifeCount;
	public static int PowerCount;

	public static int Role_State_boolean1;

	public static int copy_Last1;


	public static Image Img_Scene;
	public static Image Img_House;
	public static Image gameover;
   
	public static int backImg_X;
	
	public static long Game_E_M_timer;
	public static long Game_E_S_timer;
	public static int LevelsDigitalNum;


	public static int DifficultCount;
	public static boolean is_Difficult;

	public static boolean is_Cycle_Fram;
	public static boolean is_Flip_XFram,is_Flip_YFram;
	public static boolean is_Back_Fram;
	public static int Randomtask,RandomtaskY;
	public static int Randomtask1,RandomtaskY1;
	public static int StartFram;
	Sprite Spr_Heart;
	Sprite Spr_Up;
	Sprite Spr;
	Sprite[] Spr_Start;
	public static Image Img_LifeNum;
	public static Image Img_LoadChicken;
	public static Image Img_Colon;
	public static Image Img_Roost;
	public static Image Img_Role;
	public static Image Img_Role_Dead;

	public static Image Img_RoleStart;
	
	public static Image Img_Life;
	public static Image Img_Progress;
	public static Image Img_Timer;
	public static Image Img_Heart;

	public static Image Img_Difficult;
	public static Image Img_Up;
	public static Image Img_Power;
	
	
	
	public static Image[] Img_Bird;
	
	Sprite[] Spr_Bird;
	public static Image Img_Up_E;

	public static Image Img_Dust;
	Sprite[] Spr_Dust;
	
	public static Image Img_Prop11;
	public static Image Img_By;

	public static long Role_timer_num;
	public static long Role_Auto_num;
	

	
	private void drawGAME_FUHO(Graphics g)
	{
		
		//前背景
		 g.drawImage(Img_Scene, 0-SCREEN_W+backImg_X, 0, Graphics.TOP|Graphics.LEFT);
		 g.drawImage(Img_Scene, 0+backImg_X, 0, Graphics.TOP|Graphics.LEFT);
		 g.drawImage(Img_Scene, SCREEN_W+backImg_X, 0, Graphics.TOP|Graphics.LEFT);

		setClip(g);
		e_Map.drawMap(g, Map.Map_S_X, Map.Map_S_Y, Graphics.TOP|Graphics.LEFT);
		
		g.drawImage(Img_House, Map.Map_S_X, Map.Map_S_Y+Map_S_Y-Img_House.getHeight()+22, Graphics.TOP|Graphics.LEFT);
		if(copy_Last1!=0)
		{
			if(!(Role.Role_State==4))
			g.drawImage(Img_Role_Dead, (Img_Life.getWidth()+70+(Img_Progress.getWidth()-20)*(copy_Last1-10)/e_Map.tileWSize)+15, 0, Graphics.TOP|Graphics.LEFT);
		}

		// The marker x is the bar's left edge (Img_Life width + 70, as for Img_Progress) plus the
		// tile column scaled to the bar width less 20. For a bar 120 wide, column 25 of 50 gives
		// 100*25/50 = 50 px. The marker is drawn before Img_Progress, so the bar paints over it.
		if(Role.Role_State==4&&Role_State_boolean1>=40)g.drawImage(Img_LoadChicken, (Img_Life.getWidth()+70+(Img_Progress.getWidth()-20)*(((SCREEN_W>>1)-e_Map.tileW*2-copy_Map_S_X)/e_Map.tileW)/e_Map.tileWSize), 10, Graphics.TOP|Graphics.LEFT);
		else g.drawImage(Img_LoadChicken, Img_Life.getWidth()+70+(Img_Progress.getWidth()-20)*((Role.Role_S_X-Map.Map_S_X)/e_Map.tileW)/e_Map.tileWSize, 10, Graphics.TOP|Graphics.LEFT);
		g.drawImage(Img_Progress, Img_Life.getWidth()+70, 6, Graphics.TOP|Graphics.LEFT);
 
		//随机生成的特效道具一
		if(RandomtaskY!=-100)
		{
			setClip(g);
			Spr_Heart.sprite_setAction(0, 0, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
			Spr_Heart.setDir((byte)0);
			Spr_Heart.drawSprite(g, Map.Map_S_X+Randomtask*e_Map.tileW, Map.Map_S_Y+RandomtaskY*e_Map.tileH-60, is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Heart);
			setClip(g);
		}
		if(RandomtaskY1!=-100)
		{
			setClip(g);
			Spr_Bird[0].sprite_setAction(0, 0, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
			
			Spr_Bird[0].setDir((byte)0);
			Spr_Bird[0].drawSprite(g, Map.Map_S_X+Randomtask1*e_Map.tileW, Map.Map_S_Y+RandomtaskY1*e_Map.tileH-40, is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Bird[0]);
			setClip(g);
		}
		for(int i=0;i<Start.length;i++)
		{
			if(Start[i]!=null)
			{
				Start[i].drawStart(g, Img_RoleStart, false, Map.Map_S_Y);
			}
		}
		
		//ParticalEffect行走灰尘显示
		if(Role.Role_State==1)
		{
			// Start2 and Spr_Start are indexed by this bound too, so they need at least
			// Spr_Dust.length entries.
			for(int i=0;i<Spr_Dust.length;i++)
			{
				if(Start2[i]!=null)
				{	
					Spr_Start[i].sprite_setAction(0, 0, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
					Spr_Dust[i].setDir((byte) 0);
					Spr_Dust[i].drawSprite(g, Start2[i].Start_S_X-10,  Start2[i].Start_S_Y+Map.Map_S_Y+4, is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Dust);
				}
			}
		}
		
		//角色
		if(Role.Role_State==3)Spr.sprite_setAction(1, StartFram, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
		else 
		Spr.sprite_setAction(Role.Role_State, StartFram, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
		
		//在主角身边显示鸟在飞
		if(Role.Role_State==3)
		{
		setClip(g);
		Spr_Bird[1].sprite_setAction(1, 0, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
		Spr_Bird[1].setDir((byte) 0);
			Spr_Bird[1].drawSprite(g, Role.Role_S_X, Role.Role_S_Y-30, is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Bird[0]);
			setClip(g);
			g.drawImage(Img_Bird[2], ((SCREEN_W-Img_Bird[2].getWidth())>>1)+15, 50, Graphics.TOP|Graphics.LEFT);
			// The clip width shrinks as Role_Auto_num grows, so the bar empties from the right.
			// For a 100 px bar, 0 shows 100 px, 5000 shows 50 px and 10000 shows none. The
			// setClip(g) below must follow so later draws are not cut to this strip.
			g.setClip(((SCREEN_W-Img_Bird[2].getWidth())>>1)+15, 50+8, (int) (Img_Bird[1].getWidth()-Role_Auto_num*Img_Bird[1].getWidth()/10000), Img_Bird[1].getHeight());
			g.drawImage(Img_Bird[1], ((SCREEN_W-Img_Bird[1].getWidth())>>1)+15, 50+8, Graphics.TOP|Graphics.LEFT);
			setClip(g);
		}
		
		
		

		
		g.drawImage(Img_Roost, Map.Map_S_X+(e_Map.tileWSize-6)*e_Map.tileW-(Img_Roost.getWidth()>>1)-7, Map.Map_S_Y + (tile_H[e_Map.tileWSize - 6] - 1) * e_Map.tileH-5, Graphics.TOP|Graphics.LEFT);
		//========================判断角色影子显示========================
		if(!(Role.Role_State==1)&&(!(Role.Role_State==0)||is_Success))
 		{
			if((Role.Role_State==2)||((Role.Role_State==3)&&(!is_Success)))
			{
				// The role must be more than 8 px above the ground of its tile column. Role_S_X
				// must lie inside the map, or tile_H is indexed out of range.
				if(Role.Role_S_Y+Role.Role_S_H<Map.Map_S_Y+tile_H[(Role.Role_S_X-Map.Map_S_X)/e_Map.tileW]*e_Map.tileH-8)
				{	
					getMap_ID();
					// A Map_ID of -1 draws no shadow.
					if(Map_ID==1||Map_ID==3)
					{
					       g.drawImage(Img_Shadow[1], Role.Role_S_X-Role.Role_S_W-4, shadow_Y, Graphics.TOP|Graphics.LEFT);
					}
				    else if(Map_ID==2||Map_ID==4)
				       {
					       g.drawImage(Img_Shadow[0], Role.Role_S_X-Role.Role_S_W-4, shadow_Y, Graphics.TOP|Graphics.LEFT);
				       }
					else
				    	 if(Map_ID!=-1)
					   {
					       //画影子
					      g.setColor(226,225,219);
					      g.fillArc(Role.Role_S_X-Role.Role_S_W, Role.Role_S_Y+Role.Role_S_H-8, 30, 4, 0,360);
				       }
				  }
			}
		}
		else 
		{
				
					g.setColor(113,113,110);
					g.fillArc(Role.Role_S_X-Role.Role_S_W-4, Role.Role_S_Y+Role.Role_S_H-9, 25, 8, 0,360);
		}
        
		
		//========================判断角色影子显示========================
		
		//吃食物的角色主状态  
		if(is_Role_Up)
		{
			 setClip(g);
			Spr_Up.sprite_setAction(0, 0, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
			Spr_Up.setDir((byte) 0);
			if(StartCopy!=null)
			{
				Spr_Up.drawSprite(g, StartCopy.Start_S_X, StartCopy.Start_S_Y+Map.Map_S_Y, is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Up_E);
			}
			setClip(g);
        }
		
		// The role is drawn after the shadow and the eating effect, so it sits on top of both.
		Spr.setDir(Sprite_dir);
		Spr.drawSprite(g, Role.Role_S_X-2, Role.Role_S_Y,is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram,Img_Role);
		setClip(g);
		
		
		//游戏中显示生命值.进度条等
		g.drawImage(Img_Life,10, 6, Graphics.TOP|Graphics.LEFT);
		drawNumber(g, Img_LifeNum, Role.Role_Life, Img_Life.getWidth()+15, 13);
	
		drawTimerNumber(g, Img_Timer, (int)Game_E_M_timer, 10, Img_Life.getHeight()+10);
		// These offsets are in tenths of Img_Timer's width. For a 200 px strip, the colon sits at
		// 54 and the seconds at 70.
		g.drawImage(Img_Colon, Img_Timer.getWidth()*2/10+14, Img_Life.getHeight()+14, Graphics.TOP|Graphics.LEFT);
		drawTimerNumber(g, Img_Timer, (int)Game_E_S_timer, Img_Timer.getWidth()*3/10+10, Img_Life.getHeight()+10);
		

		// The countdown reads 3, 2, 1 while Role_timer_num runs from 0 to 2999. Within each
		// second, Img_Timer shows for 0–79 ms, Img_LifeNum for 80–599 ms, Img_Timer again for
		// 600–679 ms and nothing after that, which makes the digit pulse.
		if(Role.Role_State==0&&(!is_Success)&&(3-Role_timer_num/1000<=3)&&3-Role_timer_num/1000>=1)
		{
			if(Role_timer_num%1000<80)
			{
			 drawNumber(g, Img_Timer, (int)(3-Role_timer_num/1000), (SCREEN_W>>1)+2, (SCREEN_H>>1)-70);
			}
			else if(Role_timer_num%1000>=80&&Role_timer_num%1000<600)
			{
			 drawNumber(g, Img_LifeNum, (int)(3-Role_timer_num/1000), SCREEN_W>>1, (SCREEN_H>>1)-75);
			}
			else if(Role_timer_num%1000>=600&&Role_timer_num%1000<680)
			{
			 drawNumber(g, Img_Timer, (int)(3-Role_timer_num/1000), (SCREEN_W>>1)+2, (SCREEN_H>>1)-70);
			}
		}
		
		//显示游戏难度增加提示
		if(is_Difficult)
		{
			// DifficultCount only advances outside states 0 and 4, and the hint shows for its
			// first 39 counts.
			if(Role.Role_State!=0)
				if(Role.Role_State!=4)
				{
			DifficultCount++;
			if(DifficultCount<40)
			   g.drawImage(Img_Difficult, (SCREEN_W-Img_Difficult.getWidth())>>1, 20, Graphics.TOP|Graphics.LEFT);
				}
		}
		
		
		//道具出场显示
		if(LifeCount>PowerCount)
		{
		 if(Role.Role_PROP0==1)
		 {
		 if(!is_drawLife){
			LifeCount++;
			 if(LifeCount<=30)
			 {
				 g.drawImage(Img_Up, ((SCREEN_W-Img_Up.getWidth())>>1)+10, 65, Graphics.TOP|Graphics.LEFT);
			 }
			 else
			  { 
				LifeCount=0;
			  is_drawLife=true;
			  }
		 	}
		 }
		 if(Role.Role_PROP1==1)
		 {
		 if(!is_drawPower){
			PowerCount++;
			 if(PowerCount<=30)
			 {
				 g.drawImage(Img_Power, ((SCREEN_W-Img_Power.getWidth())>>1)+10, 75, Graphics.TOP|Graphics.LEFT);
			 }
			 else
			  { 
				PowerCount=0;
			  is_drawPower=true;
			  }
		 	}
		 }
		}
		else
		{
			 if(Role.Role_PROP1==1)
			 {
			 if(!is_drawPower){
				PowerCount++;
				 if(PowerCount<=30)
				 {
					 g.drawImage(Img_Power, ((SCREEN_W-Img_Power.getWidth())>>1)+10, 75, Graphics.TOP|Graphics.LEFT);
				 }
				 else
				  { 
					PowerCount=0;
				  is_drawPower=true;
				  }
			 	}
			 }
			 if(Role.Role_PROP0==1)
			 {
			 if(!is_drawLife){
				LifeCount++;
				 if(LifeCount<=30)
				 {
					 g.drawImage(Img_Up, ((SCREEN_W-Img_Up.getWidth())>>1)+10, 65, Graphics.TOP|Graphics.LEFT);
				 }
				 else
				  { 
					LifeCount=0;
				  is_drawLife=true;
				  }
			 	}
			 }			
		}
		
		int px=2;
		int py=70;
		 int I_W=Img_By.getWidth();
		g.drawImage(Img_Prop11, px, py, 0);
		g.drawImage(Img_By, px+Img_Prop11.getWidth(), 97, 0);
		
		//number
		drawNumber(g, Img_Timer, SendMessage.RMS_4,  px+Img_Prop11.getWidth()+I_W+2,  92);
		
		
		// The revive prompt is drawn last so it covers the whole frame. IF_STATE must index
		// fuhuotip.
		int F_W = tip.getWidth();
		int F_H = tip.getHeight();
		int x1 = (SCREEN_W - F_W) >> 1;
		int y1 = (SCREEN_H - F_H) >> 1;
		g.drawImage(tip, x1, y1, Graphics.TOP | Graphics.LEFT);
		 F_W = fuhuotip[IF_STATE].getWidth();
		 F_H = fuhuotip[IF_STATE].getHeight();
		  x1 = (SCREEN_W - F_W) >> 1;
		  y1 = (SCREEN_H - F_H) >> 1;
		g.drawImage(fuhuotip[IF_STATE], x1, y1-30, Graphics.TOP | Graphics.LEFT);
	}


	
	
	private void drawGAME_FAIL(Graphics g)
	{
		int F_W = gameover.getWidth();
		int F_H = gameover.getHeight();
		int x1 = (SCREEN_W - F_W) >> 1;
		int y1 = (SCREEN_H - F_H) >> 1;
		g.drawImage(gameover,x1 , y1, Graphics.TOP | Graphics.LEFT);
		
		// The level number is placed just right of the image's centre.
		drawNumber(g, Img_LifeNum, LevelsDigitalNum, (F_W>>1)+x1+25, y1);
		
		
	}



}
