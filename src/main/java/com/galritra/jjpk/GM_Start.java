/*
 * Plays a short effect through the canvas's Spr_Start sprites, drawing sprite i at the stored
 * position plus a random jitter and moving i on until it passes 4. It also keeps position,
 * velocity and acceleration that the setRole methods step forward. Both draw methods share the
 * counters i and j.
 */
package com.galritra.jjpk;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GM_Start {
	public int Start_S_X;
	public int Start_S_Y;

	public int Copy_Start_S_X;
	public int Copy_Start_S_Y;
	public int X;
	public int Y;
	public int Start_A_X;
	public int Start_A_Y;

	public int Start_V0_X;
	public int Start_V0_Y;
	public int Start_VT_X;
 
	public int	Start_State;
	public final int Start_state_0 = 0;
	public final int Start_state_1 = 1;
	public final int Start_state_2 = 2;
	public final int Start_state_3 = 3;
	public final int Start_state_4 = 4;
	
	public int Start_State_1_State;
	public final int Start_State_1_State_0 = 0;
	public final int Start_State_1_State_1 = 1;
	public final int Start_State_1_State_2 = 2;
	Random task = new Random();
	
	public GM_Start(int X,int Y) {
		Start_S_X = X;
		Start_S_Y = Y;
		Copy_Start_S_X = X;
		Copy_Start_S_Y = Y;
	}
	public int getRole_X()
	{
		return  Start_S_X;
	}
	public int getRole_Y()
	{
		return  Start_S_Y;
	}
	public void setRole_X()
	{
		Start_S_X += Start_V0_X; 
	}
	public void setRole_Y()
	{
		Start_S_Y += Start_V0_Y; 
	}
	public void setRole_V0_Y()
	{
		// Caps the downward speed at 16 before adding acceleration.
		if(Start_V0_Y > 16)
			Start_V0_Y = 16;
		Start_V0_Y += Start_A_Y; 
	}
	public void setRole_V0_X()
	{
		if(Start_V0_X <= 10)
			Start_V0_X += Start_A_X; 
	}
	/**
	 * Index into Spr_Start. Both draw methods stop drawing once it passes 4.
	 */
	int i = 0;
	/**
	 * Tested against 4, 6 and 3 to pace when the jitter changes and when the frame moves on.
	 */
	int j = 1;
	void drawStart(Graphics g , Image img , boolean bool , int m) {
		 if(i > 4)
			 {j = 1 ; 
			 }
		else
		{	
          if(j%4 == 0)
          	if(bool){
              	// The unsigned shift makes the random value non-negative, so X and Y each fall in
              	// -10..9.
              	X = ((task.nextInt()>>>1)%20)-10; 
              	Y = ((task.nextInt()>>>1)%20)-10; 
              	}
       	  // With i at most 4 here, the second argument always evaluates to 0.
       	  GM_MIDlet.canvas.Spr_Start[i].sprite_setAction(i , 4-i>0?0:4-i , 
			GM_Canvas.Sprite_dir , GM_Canvas.is_Cycle_Fram , GM_Canvas.is_Back_Fram) ;
       	  GM_MIDlet.canvas.Spr_Start[i].setDir(GM_Canvas.Sprite_dir) ;
       	  g.setColor(-1);
       	  // m shifts the drawn y position on top of the jitter.
       	  GM_MIDlet.canvas.Spr_Start[i].drawSprite(g, 
			  Start_S_X +X, Start_S_Y+Y+m , 
      							GM_Canvas.is_Cycle_Fram , GM_Canvas.is_Flip_XFram  ,
									GM_Canvas.is_Flip_YFram , GM_Canvas.Img_RoleStart) ;
       	  // The sprite index moves on only when j is a multiple of 6 and bool is set.
       	  if(j%6 == 0)
       		  if(bool)i++;
			}
	}
	void drawStart1(Graphics g , Image img , boolean bool) {
		  if(i > 4)
			 {j = 1 ; 
			 }
		else
		{
		if(j%12 == 0) {}
			
       	  GM_MIDlet.canvas.Spr_Start[i].sprite_setAction(i , 4-i>0?0:4-i , 
			GM_Canvas.Sprite_dir , GM_Canvas.is_Cycle_Fram , GM_Canvas.is_Back_Fram) ;
       	  GM_MIDlet.canvas.Spr_Start[i].setDir(GM_Canvas.Sprite_dir) ;
       	  g.setColor(-1);
       	  // Reuses the last jitter left in X and Y, without drawing new random values.
       	  GM_MIDlet.canvas.Spr_Start[i].drawSprite(g, Start_S_X + X, Start_S_Y + Y, GM_Canvas.is_Cycle_Fram , GM_Canvas.is_Flip_XFram  ,
									GM_Canvas.is_Flip_YFram , GM_Canvas.Img_RoleStart) ;
       	  // Steps on every multiple of 3, more often than drawStart.
       	  if(j%3 == 0)
       		  if(bool)i++;
			}
	} 
 
}
