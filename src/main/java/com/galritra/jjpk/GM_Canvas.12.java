package com.galritra.jjpk;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Game canvas. Nearly all state is static, so it is shared by every instance and carries over from
 * one frame to the next. Anchors 0x14 and 20 both equal Graphics.TOP | Graphics.LEFT, and 17
 * equals TOP | HCENTER.
 */
public class GM_Canvas extends Canvas implements Runnable{
    public static int Role_State_boolean1;
    public static long Role_Life_timer;
    public static Image[] Img_Shadow;
	public static final Font font;
	public static int StartFram;
	public static byte Sprite_dir;
	public static boolean is_Cycle_Fram;
	public static boolean is_Flip_XFram;
	public static boolean is_Flip_YFram;
	public static boolean is_Back_Fram;
	public static int DifficultCount;
	public static boolean is_Difficult;
	public static int LevelsDigitalNum;
	public static int LevelsStartNum;
	public static boolean New_Best;
	public static int end_Num;
	public static int Success_count;
	public static int LevelsDiff;
	public static int[][][] copy_end_Num;
	public static long Role_timer_num;
	public static int record_start2;
	public int indlb,indlb1;
	public Image dlbtb[];
	public static long Game_E_M_timer;
	public static long Game_E_S_timer;
	public static boolean is_Role_Up;
	public static int Up_Effect;
	public static boolean is_Success;
	public static int SCREEN_W;
	public static int SCREEN_H;
	Random task = new Random();
	public static Graphics gb;
	public static boolean is_Step_RUN;
	public static long Game_timer;
	public static long Aotu_timer;
	public static long Role_Auto_num;
	public static int change_BF_A;
	public static int change_BF;
	public static int copy_Last1;
	public static int copy_Map_S_X;
	public static int Map_S_Y;
	public static int Transparent;
	public static short Map_ID;
	public static short Map_ID1;
	public static int amplification;
	public static int options;
	public static int record_start;
	public static Image Img_Shop_Icon;
	public static Image Img_NewBest;
	public static Image[] guang;
	public static int temp;
	GM_Start[] Start;
	GM_Start[] Start2;
	GM_Start[] Start3;
	GM_Start StartCopy;
	public static int IN_MAP;
	
	public static int[] scene_bg;
	public static int[] tile_H;
	public static int Randomtask;
	public static int RandomtaskY;
	public static int Randomtask1;
	public static int RandomtaskY1;
	public static int backImg_X;
	public static boolean is_drawPower,is_drawLife;
	public static int PowerCount,LifeCount;
	
	public static Image Img_Prop;
	public static Image Img_By;
	public static Image Img_Timer;
	public static Image Img_Life;
	public static Image Img_Pause;
	public static Image Img_Prop11;
	public static Image Img_Roost;
	public static Image Img_LevelsDigital;
	public static Image Img_LevelsStart;
	public static Image Img_LifeNum;
	public static Image Img_LoadChicken;
	public static Image Img_Progress;
	public static Image Img_Power;
	public static Image Img_House;
	public static Image Img_Dust;
	public static Image Img_Heart;
	public static Image Img_Up_E, Img_Up;
	public static Image Img_Role_Dead;
	public static Image Img_Difficult;
	public static Image Img_Integral;
	public static Image Img_Statistics;
	public static Image Img_RoleStart;
	public static Image Img_Role;
	public static Image Img_Buffer;
	public static Image Img_Scene;
	public static Image Img_Colon;
	public static Image[] Img_Bird;
	
	GM_Map Map;
	GM_Role Role;
	Sprite Spr_Heart, Spr_Up, Spr;
	Sprite[] Spr_Bird;
	Sprite[] Spr_Dust;
	Sprite[] Spr_Start;
	Map e_Map;
	public static int shadow_Y;
	/**
	 * Draws one frame of the play screen. The scene goes to gb first, then Img_Buffer is drawn to
	 * g with the current zoom, and the HUD is drawn on g last so the zoom does not scale it.
	 */
	public void drawPLAYER_START_GAME1(Graphics g)
    {
		// Loaded once and cached. When IN_MAP changes, Img_Scene must be set back to null or the
		// old background stays.
		if (Img_Scene == null)
			Img_Scene = loadImage("/scene"+scene_bg[IN_MAP]+".png");

		FullScreen(g, 0);
		g.setColor(0xffffff); g.setFont(font); setClip(gb);

		// The background is drawn three times, at -W, 0 and +W, so any offset in [-W, W] fills the
		// screen. For example, with W=240 and backImg_X=-100 the copies land at -340, -100 and
		// 140.
		if (backImg_X < -SCREEN_W) backImg_X = 0;
		else if (backImg_X > SCREEN_W) backImg_X = 0;
		gb.drawImage(Img_Scene, 0-SCREEN_W+backImg_X, 0, 0x14);
		gb.drawImage(Img_Scene, backImg_X, 0, 0x14);
		gb.drawImage(Img_Scene, SCREEN_W+backImg_X, 0, 0x14);
		setClip(gb);

		e_Map.drawMap(gb, Map.Map_S_X, Map.Map_S_Y, 0x14);

		gb.drawImage(Img_House, Map.Map_S_X, (Map.Map_S_Y+Map_S_Y-Img_House.getHeight())+22, 0x14);
		
		// The background drifts left by 3 per frame once the role passes mid-screen minus three
		// tiles. When Role_State_boolean1 >= 40 it also gains 6, so the net change is +3.
		if(Role.Role_S_X>(SCREEN_W>>1)-e_Map.tileW*3 && !is_Success)
			backImg_X -= 3;
		if(Role_State_boolean1>=40)
			backImg_X += 6;
		
			if(RandomtaskY!=-100){
				setClip(gb);
				Spr_Heart.sprite_setAction(0, 0
			              , Sprite_dir
			              , is_Cycle_Fram
			              , is_Back_Fram  );
			  	Spr_Heart.setDir((byte) 0);
			  	Spr_Heart.drawSprite(gb
					  , Randomtask*e_Map.tileW+Map.Map_S_X
					  , RandomtaskY*e_Map.tileH+Map.Map_S_Y-60
					  , is_Cycle_Fram
					  , is_Flip_XFram
					  , is_Flip_YFram
					  , Img_Heart);
			 setClip(gb);
			}
			if(RandomtaskY1!=-100){
				setClip(gb);
				 
				Spr_Bird[0].sprite_setAction(0, 0
				              , Sprite_dir
				              , is_Cycle_Fram
				              , is_Back_Fram  );
			  	Spr_Bird[0].setDir((byte) 0);
			  	Spr_Bird[0].drawSprite(gb
					  , Randomtask1*e_Map.tileW+Map.Map_S_X
					  , RandomtaskY1*e_Map.tileH+Map.Map_S_Y-40
					  , is_Cycle_Fram
					  , is_Flip_XFram
					  , is_Flip_YFram
					  , Img_Bird[0]);
			 setClip(gb);
			}
					  
		
			setClip(gb);		
			if (Role.Role_State == 2)
			{	Start[record_start] = new GM_Start(Role.Role_S_X, Role.Role_S_Y - Map.Map_S_Y);
			Start[record_start].i = 0;
			if ((++record_start) >= Start.length) record_start = 0; }
			
			for (int i = 0; i < Start.length; i++)
			{	if (Start[i] == null) continue;
	
				Start[i].j++;
				// Shift binds tighter than <, so this compares the role's map-relative x with half
				// the screen. Entries only shift once the role is at or past the middle.
				Start[i].Start_S_X += Role.Role_S_X - Map.Map_S_X < SCREEN_W >> 1 ? 0 : Map.Map_V0_X - 2;
				Start[i].drawStart(gb, Img_RoleStart, true, Map.Map_S_Y);
	
				if (-Start[i].Start_S_X > Role.Role_S_X + 40
							) Start[i] = null;
			}
			
				
			// A new Start2 entry is added every frame in every state, so Start2 always holds the
			// most recent Start2.length positions.
			Start2[record_start2] = new GM_Start(Role.Role_S_X, Role.Role_S_Y - Map.Map_S_Y);
			Start2[record_start2].i = 0;
			if ((++record_start2) >= Start2.length) record_start2 = 0;

			for (int i = 0; i < Start2.length; i++)
				if (Start2[i] != null)
				{
					Start2[i].j++;
					Start2[i].Start_S_X += Role.Role_S_X - Map.Map_S_X < SCREEN_W >> 1 ? 0 : Map.Map_V0_X;
	
					
					if (-Start2[i].Start_S_X > Role.Role_S_X) Start2[i] = null;
				}
	
			// Start2 and Spr_Start are indexed by Spr_Dust.length here, so both must be at least
			// that long.
			if (Role.Role_State == 1)
				for (int i = 0; i < Spr_Dust.length; i++)
				{
					if (Start2[i] == null)
						continue;
					
					Spr_Start[i].sprite_setAction(0 , 0
								  , Sprite_dir
								  , is_Cycle_Fram
								  , is_Back_Fram);
					Spr_Dust[i].setDir((byte) 0);
					Spr_Dust[i].drawSprite(gb
									  , Start2[i].Start_S_X - 10
									  , Start2[i].Start_S_Y + Map.Map_S_Y + 4
									  , is_Cycle_Fram
									  , is_Flip_XFram
									  , is_Flip_YFram
									  , Img_Dust);
				}
				
			gb.drawImage(Img_Roost
                     , (e_Map.tileWSize - 6) * e_Map.tileW + Map.Map_S_X - (Img_Roost.getWidth() >> 1) - 7
                     , Map.Map_S_Y + (tile_H[e_Map.tileWSize-6]-1) * e_Map.tileH -5, 0x14);
				
			// Both states 2 and 3, and state 0 after success, take this branch. State 1, or state
			// 0 before success, gets a fixed grey ellipse at the role's feet instead.
			if (Role.Role_State != 1 && (Role.Role_State != 0 || is_Success))
			{	
				
			// shadow under the role while it is above the ground
			if ((Role.Role_State == 2 || Role.Role_State == 3 && !is_Success)
					&& Role.Role_S_Y + Role.Role_S_H
						< tile_H[(Role.Role_S_X-Map.Map_S_X)/e_Map.tileW]*e_Map.tileH
								+ Map.Map_S_Y + 16)
			{
				getMap_ID();
				getMap_ID1((Role.Role_S_X-Map.Map_S_X)/e_Map.tileW);
				
				int index=(Role.Role_S_X-Map.Map_S_X)/e_Map.tileW;
				int i_Map_S_Y=2;
				
				// This value is used only by cases 2 and 5: 4 px for MapImg 1 or 2, otherwise 2
				// px.
				if (e_Map.MapImg==1 || e_Map.MapImg==2)
					i_Map_S_Y=4;
				
				// The shadow y is the ground top plus a per-ID offset, minus 8. For example,
				// tile_H[index]=5, tileH=16 and Map_S_Y=0 give 80+13-8=85 for case 0. Any other
				// Map_ID1 leaves shadow_Y at last frame's value.
				switch(Map_ID1)
				{
				case 0:		shadow_Y=tile_H[index]*e_Map.tileH
									+Map.Map_S_Y+13-8;	break;
				
				case -1:	shadow_Y=tile_H[index]*e_Map.tileH
						+Map.Map_S_Y-8;	break;
							
				case 1:  	shadow_Y=tile_H[index]*e_Map.tileH
						+Map.Map_S_Y+7-8;	break;
						
				case 2:  	shadow_Y=tile_H[index]*e_Map.tileH
						+Map.Map_S_Y+i_Map_S_Y-8;	break;
							
				case 3:		shadow_Y=tile_H[index]*e_Map.tileH
								+Map.Map_S_Y+12-8;	break;
						
				case 4:		shadow_Y=tile_H[index]*e_Map.tileH
								+Map.Map_S_Y+7-8;	break;
				
				case 5:		shadow_Y=tile_H[index]*e_Map.tileH
							+Map.Map_S_Y+i_Map_S_Y-8;	break;
				
				}
				
				// Map_ID 2 and 4 use Img_Shadow[0], and 1 and 3 use Img_Shadow[1]. Any other ID
				// except -1 gets a 30x4 ellipse, and -1 gets no shadow.
				if(Map_ID>=1 && Map_ID<=4)
				{
					
					
				switch(Map_ID)
					{
						case 2: case 4:	gb.drawImage(Img_Shadow[0], Role.Role_S_X - Role.Role_S_W -4
								, shadow_Y, 0x14);       	break;
							
						case 1: case 3: gb.drawImage(Img_Shadow[1], Role.Role_S_X - Role.Role_S_W-4
								, shadow_Y, 0x14);       	break;
					}
				}
				else if(Map_ID!=-1)
				{
					gb.setColor(226,225,219);
					gb.fillArc(Role.Role_S_X - Role.Role_S_W-4,
							shadow_Y,30,4,0,360);
				}
			
			}
			}
			else
			{
				gb.setColor(113,113,110);
				gb.fillArc(Role.Role_S_X - Role.Role_S_W , Role.Role_S_Y
											+ Role.Role_S_H-8,18,8,0,360);
			}
			
			// The effect lasts 6 frames. StartCopy moves by the map speed each frame and is
			// cleared at the end.
			if (is_Role_Up == true)
	        {	++Up_Effect;
		        setClip(gb);
		        Spr_Up.sprite_setAction(0, 0
		                      , Sprite_dir
		                      , is_Cycle_Fram
		                      , is_Back_Fram);
		        Spr_Up.setDir((byte) 0);
		        if(StartCopy!=null)
		        {
			        Spr_Up.drawSprite(gb,StartCopy.Start_S_X
							  , StartCopy.Start_S_Y + Map.Map_S_Y
							  , is_Cycle_Fram
							  , is_Flip_XFram
							  , is_Flip_YFram
							  , Img_Up_E);
					StartCopy.Start_S_X+=Map.Map_V0_X;
		        }
	            setClip(gb);
	            
	            if (Up_Effect >= 6)
	            {	StartCopy=null; Up_Effect=0; is_Role_Up=false; }
	        }
			
		if (is_Success == false)
		{
			// State 3 reuses animation action 1.
			if (Role.Role_State==3)
				Spr.sprite_setAction(1, StartFram, Sprite_dir,is_Cycle_Fram, is_Back_Fram);
			else
				Spr.sprite_setAction(Role.Role_State, StartFram, Sprite_dir,is_Cycle_Fram, is_Back_Fram);
			
			if (is_Step_RUN && Role.Role_State != 0)
				drawWind(gb, Role.Role_S_X-2,Role.Role_S_Y );
			
			Spr.setDir(Sprite_dir);
			// The sprite is drawn 12 px lower unless RMS_6 > 0 and is_BBX is false.
			if (SendMessage.RMS_6 > 0&&!SendMessage.is_BBX)
				Spr.drawSprite(g, Role.Role_S_X,Role.Role_S_Y
						, is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Role);
			else
				Spr.drawSprite(g, Role.Role_S_X,Role.Role_S_Y + 12
						, is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Role);
			if (is_Step_RUN && Role.Role_State != 0)
					drawWind(gb, Role.Role_S_X-2,Role.Role_S_Y-4 );
		} else
			{
				drawSuccess(gb, (e_Map.tileWSize - 6) * e_Map.tileW+Map.Map_S_X
										- (Img_Roost.getWidth() >> 1)
										+ 21 + 1
										, Role.Role_S_Y);
			}
		
		
		if(Role.Role_State==3)
		{
			// Elapsed ms since Aotu_timer. It drives the shrinking bar below, which empties over
			// 10 s.
			Role_Auto_num=System.currentTimeMillis()-Aotu_timer;
			setClip(gb);
			 
			Spr_Bird[1].sprite_setAction(1, 0
			              , Sprite_dir
			              , is_Cycle_Fram
			              , is_Back_Fram  );
		  	Spr_Bird[1].setDir((byte) 0);
		  	Spr_Bird[1].drawSprite(gb
				  , Role.Role_S_X
				  , Role.Role_S_Y-30
				  , is_Cycle_Fram
				  , is_Flip_XFram
				  , is_Flip_YFram
				  , Img_Bird[0]);
		 setClip(gb);
		}
		setClip(g);
		// zoom the back buffer in or out around the role
		switch (amplification) {
		// Zooms out from 3/2 to 1 with x fixed at 0, then switches to mode 5 and draws unscaled.
		// For example, with H=320 and role y=200 the y offset goes from -100 at change_BF=0 to -50
		// at change_BF=80.
		case 0:case 1:
			if (change_BF < SCREEN_H / 2) {
				g.drawImage(resizeImage(Img_Buffer
						, (SCREEN_W * 3 / 2) - (SCREEN_W * change_BF) / SCREEN_H
					  	, (SCREEN_H * 3 / 2) - change_BF)
						, 0
						, Role.Role_S_Y - (Role.Role_S_Y * 3 / 2)
								- (change_BF * (Role.Role_S_Y - (Role.Role_S_Y * 3 / 2))) / (SCREEN_H/2)
						, 0x14);

				change_BF_A = change_BF_A + 2 ; change_BF = change_BF + change_BF_A;
				break;
			} else {amplification = 5; change_BF_A = 0; change_BF = 0; g.drawImage(Img_Buffer, 0, 0, 0x14);}
			break;
			
		// While change_BF >= 0 it drops every frame, so the image grows toward 6/5 scale around
		// the role. Once change_BF is negative it is no longer updated and the last zoom holds.
		case 2:if (change_BF >= 0)
				{
					g.drawImage(resizeImage(Img_Buffer
											, (SCREEN_W * 6 / 5) - (SCREEN_W * change_BF) / SCREEN_H
											, (SCREEN_H * 6 / 5) - change_BF)
							, Role.Role_S_X - (Role.Role_S_X * 6 / 5)
									- (change_BF * (Role.Role_S_X - (Role.Role_S_X * 6 / 5))) / (SCREEN_H/5)
							, Role.Role_S_Y - (Role.Role_S_Y * 6 / 5)
									- (change_BF * (Role.Role_S_Y - (Role.Role_S_Y * 6 / 5))) / (SCREEN_H/5)
							, 0x14);
					
					change_BF_A = change_BF_A + 2 ; change_BF = change_BF - change_BF_A;
				} else {
					change_BF_A = 0;
					g.drawImage(resizeImage(Img_Buffer
									, (SCREEN_W * 6 / 5) - (SCREEN_W * change_BF) / SCREEN_H
						  	, (SCREEN_H * 6 / 5) - change_BF)
					, Role.Role_S_X - (Role.Role_S_X * 6 / 5)
							- (change_BF * (Role.Role_S_X - (Role.Role_S_X * 6 / 5))) / (SCREEN_H/5)
					, Role.Role_S_Y - (Role.Role_S_Y * 6 / 5)
							- (change_BF * (Role.Role_S_Y - (Role.Role_S_Y * 6 / 5))) / (SCREEN_H/5)
					, 0x14);	}
			break;
		case 3:if (change_BF >= 0)
				{
					g.drawImage(resizeImage(Img_Buffer
											, (SCREEN_W * 6 / 5) - (SCREEN_W * change_BF) / SCREEN_H
											, (SCREEN_H * 6 / 5) - change_BF)
							, Role.Role_S_X - (Role.Role_S_X * 6 / 5)
									- (change_BF * (Role.Role_S_X - (Role.Role_S_X * 6 / 5))) / (SCREEN_H/5)
							, Role.Role_S_Y - (Role.Role_S_Y * 6 / 5)
									- (change_BF * (Role.Role_S_Y - (Role.Role_S_Y * 6 / 5))) / (SCREEN_H/5)
							, 0x14);
					
					change_BF_A = change_BF_A + 2 ; change_BF = change_BF - change_BF_A;
				} else {
					change_BF_A = 0;
					g.drawImage(resizeImage(Img_Buffer
									, (SCREEN_W * 6 / 5) - (SCREEN_W * change_BF) / SCREEN_H
					  	, (SCREEN_H * 6 / 5) - change_BF)
						, Role.Role_S_X - (Role.Role_S_X * 6 / 5)
						      - (change_BF * (Role.Role_S_X - (Role.Role_S_X * 6 / 5))) / (SCREEN_H/5)
						 , Role.Role_S_Y - (Role.Role_S_Y * 6 / 5)
						      - (change_BF * (Role.Role_S_Y - (Role.Role_S_Y * 6 / 5))) / (SCREEN_H/5)
					, 0x14);	}
			break;
		// This is the same as case 2, but toward 5/4 scale.
		case 4:if (change_BF >= 0)
				{
					g.drawImage(resizeImage(Img_Buffer
											, (SCREEN_W * 5 / 4) - (SCREEN_W * change_BF) / SCREEN_H
											, (SCREEN_H * 5 / 4) - change_BF)
							, Role.Role_S_X - (Role.Role_S_X * 5 / 4)
									- (change_BF * (Role.Role_S_X - (Role.Role_S_X * 5 / 4))) / (SCREEN_H/4)
							, Role.Role_S_Y - (Role.Role_S_Y * 5 / 4)
									- (change_BF * (Role.Role_S_Y - (Role.Role_S_Y * 5 / 4))) / (SCREEN_H/4)
							, 0x14);
					
					change_BF_A = change_BF_A + 2 ; change_BF = change_BF - change_BF_A;
				} else {
					g.drawImage(resizeImage(Img_Buffer
								, (SCREEN_W * 5 / 4) - (SCREEN_W * change_BF) / SCREEN_H
					            , (SCREEN_H * 5 / 4) - change_BF)
				, Role.Role_S_X - (Role.Role_S_X * 5 / 4)
						- (change_BF * (Role.Role_S_X - (Role.Role_S_X * 5 / 4))) / (SCREEN_H/4)
				, Role.Role_S_Y - (Role.Role_S_Y * 5 / 4)
						- (change_BF * (Role.Role_S_Y - (Role.Role_S_Y * 5 / 4))) / (SCREEN_H/4)
				, 0x14);	}
			break;
		// Zooms out from 6/5 to 1 around the role, then switches to mode 5.
		case 6:
			if (change_BF < SCREEN_H / 5) {
				g.drawImage(resizeImage(Img_Buffer
						, (SCREEN_W * 6 / 5) - (SCREEN_W * change_BF) / SCREEN_H
						, (SCREEN_H * 6 / 5) - change_BF)
						, Role.Role_S_X - (Role.Role_S_X * 6 / 5)
								- (change_BF * (Role.Role_S_X - (Role.Role_S_X * 6 / 5))) / (SCREEN_H/5)
						, Role.Role_S_Y - (Role.Role_S_Y * 6 / 5)
								- (change_BF * (Role.Role_S_Y - (Role.Role_S_Y * 6 / 5))) / (SCREEN_H/5)
						, 0x14);

				change_BF_A = change_BF_A + 2 ; change_BF = change_BF + change_BF_A;
				break;
			} else {amplification = 5; change_BF_A = 0; change_BF = 0; g.drawImage(Img_Buffer, 0, 0, 0x14);}
			break;
		
		// Zooms out from 5/4 to 1 around the role, then switches to mode 5.
		case 7:
			if (change_BF < SCREEN_H / 4) {
				g.drawImage(resizeImage(Img_Buffer
						, (SCREEN_W * 5 / 4) - (SCREEN_W * change_BF) / SCREEN_H
						, (SCREEN_H * 5 / 4) - change_BF)
						, Role.Role_S_X - (Role.Role_S_X * 5 / 4)
								- (change_BF * (Role.Role_S_X - (Role.Role_S_X * 5 / 4))) / (SCREEN_H/4)
						, Role.Role_S_Y - (Role.Role_S_Y * 5 / 4)
								- (change_BF * (Role.Role_S_Y - (Role.Role_S_Y * 5/ 4))) / (SCREEN_H/4)
						, 0x14);

				change_BF_A = change_BF_A + 2 ; change_BF = change_BF + change_BF_A;
				break;
			} else {amplification = 5; change_BF_A = 0; change_BF = 0; g.drawImage(Img_Buffer, 0, 0, 0x14);}
			break;
		}
		setClip(g);
		
		

		// The marker is placed along the progress bar in proportion to (copy_Last1 - 10) out of
		// tileWSize columns.
		if (copy_Last1 != 0)
			if (Role.Role_State != 4)
				g.drawImage(Img_Role_Dead
								, Img_Life.getWidth() 
					  				+ 50 + 20
					  	            + (Img_Progress.getWidth() - 20)
					  	            	*(copy_Last1 - 10) / e_Map.tileWSize
					  	            + 10 + 5
								, 0
								, 20);
		
		// The icon x is the base plus (bar width - 20) times column / tileWSize. For example, a
		// 120 px bar with column 50 of 200 gives 100*50/200 = 25.
		if(Role.Role_State == 4 && Role_State_boolean1>=40)
			g.drawImage(Img_LoadChicken
								, Img_Life.getWidth()
						            + 50 + 20
						            + (Img_Progress.getWidth() - 20)
						            	*(((SCREEN_W >> 1) - e_Map.tileW*2 - copy_Map_S_X)/e_Map.tileW) / e_Map.tileWSize
								, 10
								, 20);
		else
			g.drawImage(Img_LoadChicken
								, Img_Life.getWidth()
						            + 50 + 20
						            + (Img_Progress.getWidth() - 20)
						            	* ((Role.Role_S_X- Map.Map_S_X) / e_Map.tileW) / e_Map.tileWSize
	                     , 10
		                     	, 20);
		
		g.drawImage(Img_Progress, Img_Life.getWidth() + 50 + 20,6,20);	
		
		setClip(g);
		
		if (Role.Role_State == 3)
			{
			setClip(g);
			g.drawImage(Img_Bird[2]
						, (SCREEN_W - Img_Bird[2].getWidth() >> 1) + 15
						, 50, 20);
			
			g.setClip((SCREEN_W - Img_Bird[2].getWidth() >> 1) + 15
						, 0+58
						, (int)(Img_Bird[1].getWidth() - (Role_Auto_num*Img_Bird[1].getWidth() /10000))
						, Img_Bird[1].getHeight());
			g.drawImage(Img_Bird[1]
						, 0+(SCREEN_W-Img_Bird[1].getWidth() >> 1) + 15
						, 0+58, 20);
			setClip(g);
			}
		
		if (is_Success == false)
			{
			for (int i = 0; i < Start3.length; i++)
				if (Start3[i] == null)
				{	Start3[i] = new GM_Start((task.nextInt()>>>1) % 160 + (SCREEN_W >> 1) - 70  ,
												  (task.nextInt()>>>1) % 40  + (SCREEN_H >> 1) - 60  );
					Start3[i].i = 0;
				} setTimer(Game_timer);

			if(SendMessage.is_BBX)
				g.drawImage(Img_Pause
						, SCREEN_W-Img_Pause.getWidth() - 10
						, 6
						, 0x14
						);
			else {
				g.drawImage(Img_Prop, 2
											, SCREEN_H-Img_Prop.getHeight() - 2
											, 0x14);
				g.drawImage(Img_By,Img_Prop.getWidth()
											, SCREEN_H-Img_By.getHeight() - 2
											, 0x14);
				drawNumber(g, Img_Timer, SendMessage.RMS_2,Img_Prop.getWidth()+Img_By.getWidth() + 2
											,SCREEN_H - Img_Timer.getHeight()-2
											);
				
				try {if (dlbtb == null){
					dlbtb = new Image[3];
					for (int i = 0; i < dlbtb.length; i++)
						dlbtb[i] = Image.createImage("/dlbtb"+i+".png");
				}} catch (Exception e) {}
				// indlb1 advances every second frame. Images 0, 1, 2, 1 then cycle with 2 frames
				// each, and nothing is drawn while indlb1 is still 0. Every frame is placed using
				// dlbtb[0]'s width.
				indlb++; if (indlb % 2 == 0) indlb1++;
				if (indlb1 != 0)
					switch(indlb1 % 4) {
					case 0: g.drawImage(dlbtb[0]
								, SCREEN_W-dlbtb[0].getWidth() -5
								, Img_Shop_Icon.getHeight() + 5 + 10
								, 0); break;
								
					case 1:	g.drawImage(dlbtb[1]
							, SCREEN_W-dlbtb[0].getWidth() -5
							, Img_Shop_Icon.getHeight() + 5 + 10
							, 0); break;
							
					case 2:
							g.drawImage(dlbtb[2]
						, SCREEN_W-dlbtb[0].getWidth() -5
						, Img_Shop_Icon.getHeight() + 5 + 10
						, 0); break;

					case 3:
							g.drawImage(dlbtb[1]
								, SCREEN_W-dlbtb[0].getWidth() -5
								, Img_Shop_Icon.getHeight()+5+10
								, 0); break;}
				g.drawImage(Img_Shop_Icon
								, SCREEN_W - Img_Shop_Icon.getWidth() - 2
								, 2
								, 0x14);
				
				// temp cycles 0..8, so each of guang[0..2] shows for 3 frames. guang needs at
				// least 3 entries.
				temp++; if (temp >= 9) temp = 0;
				g.drawImage(guang[temp/3], 440,-30,17);
				
				g.drawImage(Img_Pause
								, SCREEN_W - Img_Pause.getWidth() - 2
								, SCREEN_H - Img_Pause.getHeight()-2
								, 0x14);
				
				int px=2;
				int py=70;
				int bfx=Img_By.getWidth();
				g.drawImage(Img_Prop11, px, py, 0);
				g.drawImage(Img_By, Img_Prop11.getWidth() + px, 97, 0);
				drawNumber(g, Img_Timer, SendMessage.RMS_4,
						Img_Prop11.getWidth() + px + bfx + 2, 92);
			} }
			else {
				// The success screen is frame-counted. The score is computed once at frame 40, and
				// from frame 81 on the count-up animation runs.
				Success_count++;
				if (Success_count == 40)
				{
					// Difficulty is 1 for levels up to 4, 2 for levels 5 to 11, and 3 for level 12
					// and above.
					LevelsDiff = LevelsDigitalNum <= 4 ? 1 :
								(LevelsDigitalNum < 0x0C ? 2 : 3);
					
					// Time is passed as total seconds: minutes * 60 + seconds.
					end_Num = calculation(Role.Role_UP_Count
									, (int) (Game_E_M_timer * 0x3C + Game_E_S_timer)
									, Role.Role_Life
									, Role.Role_PROP0
									, Role.Role_PROP1
									, LevelsDiff);

					
					// The best score is stored per map, option and level. LevelsDigitalNum must be
					// at least 1.
					if (end_Num > copy_end_Num[IN_MAP][options][LevelsDigitalNum - 1])
					{
						copy_end_Num[IN_MAP][options][LevelsDigitalNum - 1] = end_Num;
						New_Best = true;
					}
					
					// Star rating: 20000-29999 gives 1, 30000-49999 gives 2, 50000 or more gives
					// 3, otherwise 0.
					if (end_Num >= 20000 && end_Num < 30000) LevelsStartNum = 1;else
					if (end_Num >= 30000 && end_Num < 50000) LevelsStartNum = 2;else
					if (end_Num >= 50000) LevelsStartNum = 3;else
						LevelsStartNum = 0;
				} else if (Success_count > 80)
				{
					// end_Num drains by 870 per frame, and the displayed value below rises as it
					// does. A remainder of 5000 takes 6 frames. Stars and "new best" appear only
					// once it reaches 0.
					if (end_Num != 0)end_Num -= 870;
					if (end_Num <= 0) end_Num = 0;
					g.drawImage(Img_Statistics
									  , SCREEN_W - Img_Statistics.getWidth() >> 1
									      , SCREEN_H - Img_Statistics.getHeight() >> 1
									, 0x14);
					drawNumber(g, Img_LevelsDigital, LevelsDigitalNum
									, (SCREEN_W - Img_Statistics.getWidth() >> 1) +
						(Img_Statistics.getWidth() >> 1) + 30
									, (SCREEN_H - Img_Statistics.getHeight() >> 1) + 10);
					drawScoreNumber(g, Img_Integral, calculation(Role.Role_UP_Count
											, (int) (Game_E_M_timer * 0x3C + Game_E_S_timer)
											, Role.Role_Life
											, Role.Role_PROP0
											, Role.Role_PROP1
                        , LevelsStartNum) - end_Num
                        , (SCREEN_W - Img_Statistics.getWidth() >> 1) +
                        (Img_Statistics.getWidth() >> 1) + 20
                        , (SCREEN_H - Img_Statistics.getHeight() >> 1)
                        + (Img_Statistics.getHeight() >> 1));
					
					if (end_Num == 0)
						drawLevelsStart(g, Img_LevelsStart
                        , LevelsStartNum
                        , (SCREEN_W - Img_Statistics.getWidth() >> 1) + 36
                        , (SCREEN_H - Img_Statistics.getHeight() >> 1) + (Img_Statistics.getHeight() >> 1) - 11
                        , 42 );
					if (New_Best == true && end_Num == 0)
						g.drawImage(Img_NewBest
								,(SCREEN_W - Img_Statistics.getWidth() >> 1) - 8
								,(SCREEN_H - Img_Statistics.getHeight() >> 1) + 6
								, 20);
					drawFire(g);
					
					drawNewBestStart(g);
				}
			}
		
		g.drawImage(Img_Life, 10, 6	,20);

		drawNumber(g, Img_LifeNum
				, Role.Role_Life
				, Img_Life.getWidth() + 15
				, 13
		);           

		drawTimerNumber(g, Img_Timer
                           ,(int) Game_E_M_timer
                           , 10
		, Img_Life.getHeight() + 10);	
		
		g.drawImage(Img_Colon
							, Img_Timer.getWidth() * 2 / 10 + 14
							, Img_Life.getHeight() + 14
							, 20);
		// The seconds digits are drawn to the right of the minutes and the colon.
		drawTimerNumber(g, Img_Timer
                       	,(int) Game_E_S_timer
                       	, +	Img_Timer.getWidth() * 3 / 10 + 10
                       	, Img_Life.getHeight() + 10);

		
		// countdown before the role starts
		if (Role.Role_State == 0 && !is_Success)
		{
			// 3 - elapsed/1000 stays in 1..3 only during the first 3 s, so the countdown shows 3,
			// 2, 1. Within each second: 0-79 ms uses Img_Timer, 80-599 ms uses Img_LifeNum,
			// 600-679 ms uses Img_Timer again, and 680-999 ms shows nothing, which makes the digit
			// pulse.
			Role_timer_num = System.currentTimeMillis()-Role_Life_timer;
			if(3-Role_timer_num/1000 <= 3 && 3-Role_timer_num/1000 >= 1)
			{
				if(Role_timer_num%1000 <80)
					drawNumber(g, Img_Timer, (int)(3-Role_timer_num/1000)
							, (GM_Canvas.SCREEN_W >> 1) + 2 , (GM_Canvas.SCREEN_H >> 1) - 70);
				else if(Role_timer_num%1000>=80 && Role_timer_num%1000<600)
					drawNumber(g, Img_LifeNum, (int)(3-Role_timer_num/1000)
							, GM_Canvas.SCREEN_W >> 1, (GM_Canvas.SCREEN_H >> 1) - 75);
				else if(Role_timer_num%1000>=600 && Role_timer_num%1000<680)
					drawNumber(g, Img_Timer, (int)(3-Role_timer_num/1000)
							, (GM_Canvas.SCREEN_W >> 1) + 2 , (GM_Canvas.SCREEN_H >> 1) - 70);
			}
		}
		if (is_Difficult && Role.Role_State != 0
							&& Role.Role_State != 4 )
		{
			// The banner shows for the first 39 frames after the flag is set.
			DifficultCount+=1;
			if(DifficultCount < 40)
			g.drawImage(Img_Difficult, GM_Canvas.SCREEN_W-Img_Difficult.getWidth() >> 1, 20, Graphics.TOP | Graphics.LEFT);
		}
		
		// Whichever banner counter is larger is updated first. Each banner shows for 30 frames,
		// then its flag stops it from showing again.
		if (LifeCount>PowerCount)
		{
			if (Role.Role_PROP0==1 && !is_drawLife){
				LifeCount++;
				if(LifeCount<=30)
					g.drawImage(Img_Up,(GM_Canvas.SCREEN_W-Img_Up.getWidth() >> 1 ) +10, 65, Graphics.TOP | Graphics.LEFT);
				else 
				{
						LifeCount=0; is_drawLife=true;
				}
			}
			
			if (Role.Role_PROP1==1 && !is_drawPower){
				PowerCount++;
				if(PowerCount<=30)
					g.drawImage(Img_Power,(GM_Canvas.SCREEN_W-Img_Power.getWidth() >> 1 ) +10, 65+10*1, Graphics.TOP | Graphics.LEFT);
				else {
					PowerCount=0; is_drawPower=true;
				}
			}
		} else {
			if (Role.Role_PROP1==1 && !is_drawPower){
				PowerCount++;
				if(PowerCount<=30)
					g.drawImage(Img_Power,(GM_Canvas.SCREEN_W-Img_Power.getWidth() >> 1 ) +10, 65+10*1, Graphics.TOP | Graphics.LEFT);
				else 
				{
					PowerCount=0; is_drawPower=true;
				}
			}
			
			if (Role.Role_PROP0==1 && !is_drawLife){
				LifeCount++;
				if(LifeCount<=30)
					g.drawImage(Img_Up,(GM_Canvas.SCREEN_W-Img_Up.getWidth() >> 1 ) + 10, 65, Graphics.TOP | Graphics.LEFT);
				else 
				{
					LifeCount=0; is_drawLife=true;
				}
			}
		}


		
		// fade the screen with a darkening overlay
		if (Transparent > 0)
		{
			// Drops 10 per frame, and the alpha byte of the black overlay falls with it. For
			// example, 100 becomes 90 and draws 0x7F000000. Values above 180 draw nothing.
			Transparent -= 10;
			
			
	           if (Transparent > 0 && Transparent <= 10 )
	        	fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x0F000000);
	           else if (Transparent > 10 && Transparent <= 20 )
	        	fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x1F000000);
	           else if (Transparent > 20 && Transparent <= 30 )
	        	fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x2F000000);
	           else if (Transparent > 30 && Transparent <= 40 )
	        	fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x3F000000);
	           else if (Transparent > 40 && Transparent <= 50 )
	        	fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x4F000000);
	           else if (Transparent > 50 && Transparent <= 60 )
	        	fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x5F000000);
	           
	           else if (Transparent > 60 && Transparent <= 80 )
	        	fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x6F000000);

	           else if (Transparent > 80 && Transparent <= 100 )
	        	fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x7F000000);
	           else if (Transparent > 100 && Transparent <= 120 )
	        	fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x8F000000);
	           else if (Transparent > 120 && Transparent <= 140 )
	        	fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x9F000000);
	           else if (Transparent > 140 && Transparent <= 160 )
	        	fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0xAF000000);
	           else if (Transparent > 160 && Transparent <= 180 )
	        	fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0xBF000000);
		}
		
		setClip(g);
		
		// Collision is checked after drawing, so its results show up in the next frame.
		collideRoleMap();

    }

}
