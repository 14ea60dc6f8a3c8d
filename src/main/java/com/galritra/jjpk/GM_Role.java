/*
 * Tracks a role's position, velocity, acceleration and state flags, and draws it as a small
 * rectangle. The setRole_V0 methods change velocity. The position methods add the current velocity
 * to the screen position, to a separate fact Y value, or to the horizontal counter Role_C_X.
 */
package com.galritra.jjpk;

import javax.microedition.lcdui.Graphics;

public class GM_Role {
	public int Role_S_X;
	public int Role_S_Y;
	public int Role_S_W;
	public int Role_S_H;
	public int Role_V0_X;
	public int Role_V0_Y;
	public int Role_A_X;
	public int Role_A_Y;
	
	public int	Role_fact_Y;
	public int Role_VT_X;
	public int Role_State;
	public int Role_C_X;
	public int Role_UP;
	public int Role_UP_Count;
	public int  Role_C_V0;
	public int	Role_Life;
	public final int Role_state_0 = 0;
	public final int Role_state_1 = 1;
	public final int Role_state_2 = 2;
	public final int Role_state_3 = 3;
	public final int Role_state_4 = 4;
	
	public int Role_State_1_State;
	public final int Role_State_1_State_0 = 0;
	public final int Role_State_1_State_1 = 1;
	public final int Role_State_1_State_2 = 2;
	public int Role_State_2_State;
	public int Role_PROP0;
	public int Role_PROP1;
	public GM_Role(int V0,int VT)
	{
		Role_V0_X = V0;
		Role_VT_X = VT;
		// Starting life is one more than SendMessage.RMS_1.
		Role_Life = SendMessage.RMS_1+1;
		Role_S_X = 144;
		// Starts 30 pixels below the vertical centre of the screen.
		Role_S_Y = (GM_Canvas.SCREEN_H>>1)+30;
		Role_S_W = 2<<3;
		Role_S_H = 2<<3;
	}
	public int getRole_X()
	{
		return  Role_S_X;
	}
	public int getRole_Y()
	{
		return  Role_S_Y;
	}
	public void setRole_X()
	{
		Role_S_X += Role_V0_X; 
	}
	public void setRole_Y()
	{
		Role_S_Y += Role_V0_Y; 
	}
	public void setRole_fact_Y()
	{
		Role_fact_Y += Role_V0_Y; 
	}
	public void setRole_V0_Y()
	{
		Role_V0_Y += Role_A_Y; 
	}
	public void setRole_V0_X()
	{
		// Horizontal acceleration is added only while the speed is below 22.
		if(Role_V0_X < 22)
		Role_V0_X += Role_A_X; 
	}
	public void setC_Map_Role_X()
	{
		Role_C_X += Role_V0_X;
	}
	public void drawRole(Graphics g)
	{
		g.setColor(16711680);
		// Draws one velocity step ahead of the stored position.
		g.fillRect(Role_S_X+Role_V0_X, Role_S_Y+Role_V0_Y, 10, 10);
	}
}
