/*
 * Keeps a map's position, velocity and acceleration, steps them forward on request, and paints the
 * map as a filled rectangle with small marker blocks every 200 pixels.
 */
package com.galritra.jjpk;

import javax.microedition.lcdui.Graphics;

public class GM_Map {

	public int Map_S_X;
	public int Map_S_Y;
	public int Map_S_W;
	public int Map_S_H;
	public int Map_V0_X;
	public int Map_V0_Y;
	public int Map_A_X;
	public int Map_A_Y;
	public GM_Map(int W,int H)
	{
		Map_S_X = 0;
		Map_S_Y = 0;
		Map_S_W = W;
		Map_S_H = H; 
		Map_V0_X = -7;
		Map_V0_Y = 0;
	}
	public int getMap_X()
	{
		return Map_S_X;
	}
	public int getMap_Y()
	{
		return Map_S_Y;
	}
	public void setMap_X()
	{
		Map_S_X += Map_V0_X; 
	}
	public void setMap_Y()
	{
		Map_S_Y += Map_V0_Y; 
	}
	public void setMap_V0_X()
	{
		// Acceleration is applied only while the horizontal velocity is above -22.
		if(Map_V0_X > -22)
			Map_V0_X += Map_A_X; 
	}
	public void setMap_V0_Y()
	{
		Map_V0_Y += Map_A_Y; 
	}
	public void drawMap(Graphics g)
	{
		g.setColor(0);
		g.fillRect(Map_S_X, Map_S_Y,Map_S_W,
			   Map_S_H);
		for(int i = Map_S_X;i<Map_S_W;i+=200)
		{
			g.setColor(-1);
			g.fillRect(i, Map_S_Y, 10, 20); 
		}
	}
}
