package com.galritra.jjpk;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GM_Canvas extends Canvas implements Runnable
{
	public static int SCREEN_W;					//屏幕宽度
	public static int SCREEN_H;					//屏幕高度
	
	/**
	 * Indexed by map column and measured in tile rows; it is multiplied by tileH to get pixels.
	 */
	public static int[] tile_H;				//每列最高点的Y坐标值
	
	public static int Map_S_Y;					//初始地图Y轴坐标
	
	public static int ClipMenu=0;	//游戏菜单选项：0:继续游戏 1:重新开始 2:返回主菜单
	public static int copy_Last1;		//备份角色倒下后地图的偏移量
	public static boolean is_Success;	//通关判断标记量
	public static int options;			//通关类型:0:困难，1：简单 2：普通
	
	/** 游戏字体 */
	public static final Font font = Font.getFont(Font.FACE_PROPORTIONAL,
			Font.STYLE_PLAIN, Font.SIZE_LARGE);
	
	/** 地面Tile ID */
	public static short Map_ID;				//Tile体ID
	//------------------每个关卡资源
	public static Image Img_Scene;			//背景	
	public static Image Img_Roost;			//站立所
	public static Image Img_Shadow[];		//草地阴影
	public static int shadow_Y;			//阴影Y坐标
	//------------------难度变换
	public static Image Img_Difficult;		//难度变换画面
	public static int DifficultCount;		//难度画面显示时程
	public static boolean is_Difficult;	//难度Difficult判断量
	
	// ----------------------鸟资源
	public static Image[] Img_Bird; // 鸟资源图片
	Sprite[] Spr_Bird; // 鸟动画
	public static int backImg_X; // 背景左右滚动量
	public static long Role_Auto_num; // 鸟嘴合上主角经验值
	public static int Randomtask1, RandomtaskY1; // 鸟生成随机X/Y轴坐标	
	// ---------------------文明号资源
	public static Image Img_House; // 文明号图片
	// ---------------------道具资源
	public static int RandomtaskY, Randomtask; // 道具随机生成位置
	Sprite[] Spr_Start; // 开始掉落图片
	public static Image Img_RoleStart; // 开始掉落图片
	public static Image Img_Heart; // 心形道具图片
	Sprite Spr_Heart; // 心形道具
	public static Image Img_Up, Img_Up_E; // 箭头Up
	public static Image Img_Life, Img_Power; // 生命/能量图片
	public static Image Img_LifeNum;
	public static int LifeCount, PowerCount; // 提示画面显示时程
	public static boolean is_drawLife, is_drawPower; // 加命/加能量判断标记
	Sprite Spr_Up;
	// ---------------------其他资源
	public static Image Img_Timer; // 时间图片
	public static Image Img_Colon; // 冒号
	public static int copy_Map_S_X; // 主角死亡摄像机坐标
	// ---------------------尘烟资源
	public static Image Img_Dust; // 尘烟图片
	Sprite[] Spr_Dust; // 尘烟动画
	public static int StartFram; // 角色节画量
	// ---------------------主角属性
	public static Image Img_Role, Img_Role_Dead; // 主角图片
	public static byte Sprite_dir; // 主角方向量
	public static boolean is_Cycle_Fram; // 主角动画节画量不循环标记
	public static boolean is_Flip_XFram; // 主角动画节画量X水平镜像标记
	public static boolean is_Flip_YFram; // 主角动画节画量Y水平镜像标记
	public static boolean is_Back_Fram; // 主角动画禁止返回标记
	public static long Role_timer_num; // 主角动作一次执行
	public static int Role_State_boolean1; // 主角倒下判断量
	public static boolean is_Role_Up; // 升扬配方判断量
	// ---------------------进度条属性
	public static Image Img_LoadChicken; // 小鸡已走过的进度条图片
	public static Image Img_Progress; // 进度条图片
	public static long Game_E_M_timer, Game_E_S_timer; // 时间毫秒、秒
	// ---------------------暂停画面
	public static Image Img_PauseText; // 文字图片
	public static Image Img_ClipMenu; // 菜单选择框图片

	//************************************************************************************
	
	GM_Start Start[]; //开始标记
	GM_Start Start2[]; //结束标记
	GM_Start StartCopy;
	GM_Map Map;
	
	/**
	 * Tile
	 */
	Map e_Map;

	/**
	 * 主角
	 */
	GM_Role Role;

	/**
	 * 主角动画
	 */
	Sprite Spr;

	/** 暂停画面绘制 */
	private void drawGAME_PAUSE(Graphics g) {

		// Clears to black first, so areas not covered below stay black.
		FullScreen(g, 0x000000);
		
		setClip(g);
		// Three copies at -SCREEN_W, 0 and +SCREEN_W shifted by backImg_X, so scrolling leaves no
		// gap while |backImg_X| <= SCREEN_W.
		g.drawImage(Img_Scene, -SCREEN_W + backImg_X, 0, 20);
		g.drawImage(Img_Scene, 0 + backImg_X, 0, 20);
		g.drawImage(Img_Scene, SCREEN_W + backImg_X, 0, 20);
		
		setClip(g);
		e_Map.drawMap(g, Map.Map_S_X, Map.Map_S_Y, 20);// 绘制地图
		g.drawImage(Img_House, Map.Map_S_X, Map.Map_S_Y + Map_S_Y
				- Img_House.getHeight() + 22, 20);// 文明号
		if (copy_Last1 != 0 && Role.Role_State != 4) {
			// Marker x is the progress start plus (bar width - 20) * column / tileWSize.
			// Multiplying before dividing keeps integer precision, e.g. width 120, column 50,
			// tileWSize 200 gives 100*50/200 = 25.
			g.drawImage(Img_Role_Dead, Img_Life.getWidth()
					+ 70
					+ (Img_Progress.getWidth() - 20) * (copy_Last1 - 10)
					/ e_Map.tileWSize + 15, 0, 20);// 主角进度条
		}
		// ------------------绘制进度条
		if (Role.Role_State == 4 && Role_State_boolean1 >= 40) {
			g.drawImage(Img_LoadChicken, Img_Life.getWidth()
					+ 70
					+ (Img_Progress.getWidth() - 20)
					* (((SCREEN_W >> 1) - e_Map.tileW * 2 - copy_Map_S_X) / e_Map.tileW)
					/ e_Map.tileWSize, 10, 20);// 主角升扬进度条
		} else {
			g.drawImage(Img_LoadChicken, Img_Life.getWidth()
					+ 70
					+ (Img_Progress.getWidth() - 20)
					* ((Role.Role_S_X - Map.Map_S_X) / e_Map.tileW)
					/ e_Map.tileWSize, 10, 20);// 主角通关进度条
		}
		g.drawImage(Img_Progress, Img_Life.getWidth() + 70, 6, 20);// 进度条

		// -------------------绘制心形道具
		if (RandomtaskY != -100) {
			setClip(g);	
			Spr_Heart.sprite_setAction(0, 0, Sprite_dir,
					is_Cycle_Fram, is_Back_Fram);
			Spr_Heart.setDir((byte) 0);
			Spr_Heart.drawSprite(
					g,
					Map.Map_S_X + Randomtask * e_Map.tileW,
					Map.Map_S_Y + RandomtaskY * e_Map.tileH - 60,
					is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Heart);
			setClip(g);
		}

		// ——————————————————绘制鸟（1）
		if (RandomtaskY1 != -100) {
			setClip(g);// 设置图片的位置、大小
			Spr_Bird[0].sprite_setAction(0, 0, Sprite_dir,
					is_Cycle_Fram, is_Back_Fram);
			Spr_Bird[0].setDir((byte) 0);
			Spr_Bird[0].drawSprite(
					g,
					Map.Map_S_X + Randomtask1 * e_Map.tileW,
					Map.Map_S_Y + RandomtaskY1 * e_Map.tileH - 40,
					is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram,
					Img_Bird[0]);
			setClip(g);
		}
		// ----------------绘制开始标记
		for (int i = 0; i < Start.length; i++) {
			if (Start[i] != null)
				Start[i].drawStart(g, Img_RoleStart, false, Map.Map_S_Y);
		}
		if (Role.Role_State == 1) {
			// Start2 and Spr_Start must be at least Spr_Dust.length long.
			for (int i = 0; i < Spr_Dust.length; i++) { // 绘制移动尘烟效果
				if (Start2[i] != null) {
					Spr_Start[i].sprite_setAction(0, 0, Sprite_dir,
							is_Cycle_Fram, is_Back_Fram);
					Spr_Dust[i].setDir((byte) 0);
					Spr_Dust[i].drawSprite(g,
							Start2[i].Start_S_X - 10, Start2[i].Start_S_Y
									+ Map.Map_S_Y + 4, is_Cycle_Fram,
							is_Flip_XFram, is_Flip_YFram, Img_Dust);
				}
			}
		}

		// ----------------设置主角动作
		if (Role.Role_State == 3) {
			// State 3 reuses action 1's frames.
			Spr.sprite_setAction(1, StartFram, Sprite_dir,
					is_Cycle_Fram, is_Back_Fram);
		} else {
			Spr.sprite_setAction(Role.Role_State, StartFram,
					Sprite_dir, is_Cycle_Fram, is_Back_Fram);// 动作
		}
		// ----------------绘制鸟（2）
		if (Role.Role_State == 3) {
			setClip(g);// 设置图片的位置、大小
			Spr_Bird[1].sprite_setAction(1, 0, Sprite_dir,
					is_Cycle_Fram, is_Back_Fram);
			Spr_Bird[1].setDir((byte) 0);
			Spr_Bird[1].drawSprite(g, Role.Role_S_X, Role.Role_S_Y
					- 30, is_Cycle_Fram, is_Flip_XFram,
					is_Flip_YFram, Img_Bird[0]);
			setClip(g);
			g.drawImage(Img_Bird[2],
					(SCREEN_W - Img_Bird[2].getWidth() >> 1) + 15, 50,
					20);
			// The clip width shrinks as Role_Auto_num grows, with 10000 emptying the bar: a 100 px
			// wide Img_Bird[1] at Role_Auto_num 2500 shows 100 - 2500*100/10000 = 75 px.
			g.setClip(
					(SCREEN_W - Img_Bird[2].getWidth() >> 1) + 15,
					58,
					(int) (Img_Bird[1].getWidth() - Role_Auto_num
							* Img_Bird[1].getWidth() / 10000), Img_Bird[1]
							.getHeight());
			g.drawImage(Img_Bird[1],
					(SCREEN_W - Img_Bird[1].getWidth() >> 1) + 15, 58,
					20);
			setClip(g);
		}
		// ----------------绘制文明栖所
		g.drawImage(
				Img_Roost,
				(e_Map.tileWSize - 6) * e_Map.tileW + Map.Map_S_X - (Img_Roost.getWidth() >> 1) - 7,
				Map.Map_S_Y + (tile_H[e_Map.tileWSize - 6] - 1) * e_Map.tileH - 5,
				20);

		// -------------------绘制草地阴影
		if (Role.Role_State == 1
				|| (Role.Role_State == 0 && !is_Success)) {
			g.setColor(0x71716E);
			g.fillArc(Role.Role_S_X - Role.Role_S_W-4, Role.Role_S_Y
					+ Role.Role_S_H - 9, 25, 8, 0, 360);
		}
		else if (Role.Role_State == 2
				|| (Role.Role_State == 3 && !is_Success)) {
			// Shadow only while the role's feet are more than 8 px above the top of the ground in
			// its current column. The role must stay within the map columns for the tile_H index.
			if (Role.Role_S_Y + Role.Role_S_H < Map.Map_S_Y
					+ tile_H[(Role.Role_S_X - Map.Map_S_X)
							/ e_Map.tileW]
					* e_Map.tileH - 8) {
				// Refreshes Map_ID for the ground under the role before it is tested. -1 draws no
				// shadow.
				getMap_ID();// 获取行走地面ID
				if (Map_ID == 0x01 || Map_ID == 0x03) {
					g.drawImage(Img_Shadow[1],	Role.Role_S_X - Role.Role_S_W-4, shadow_Y, 20);
				} else if (Map_ID == 0x02 || Map_ID == 0x04) {
					g.drawImage(Img_Shadow[0],	Role.Role_S_X - Role.Role_S_W-4, shadow_Y, 20);
				} 
				else if(Map_ID != -1){
					g.setColor(0xE2E1DB);
					g.fillArc(Role.Role_S_X - Role.Role_S_W ,Role.Role_S_Y + Role.Role_S_H -8, 30, 4, 0, 360);
				}
			}
		}

		// -------------------绘制升扬效果
		if (is_Role_Up) {
			setClip(g);
			Spr_Up.sprite_setAction(0, 0, Sprite_dir,
					is_Cycle_Fram, is_Back_Fram);
			Spr_Up.setDir((byte) 0);
			if (StartCopy != null) {
				Spr_Up.drawSprite(g, StartCopy.Start_S_X,
						StartCopy.Start_S_Y + Map.Map_S_Y, is_Cycle_Fram,
						is_Flip_XFram, is_Flip_YFram, Img_Up_E);
			}
			setClip(g);
		}

		// -------------------绘制主角动画
		Spr.setDir(Sprite_dir);
		Spr.drawSprite(g, Role.Role_S_X - 2, Role.Role_S_Y,
				 is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Role);// 绘制动作
		setClip(g);
	
		g.drawImage(Img_Life, 10, 6, 20);//生命Icon
		drawNumber(g, Img_LifeNum, Role.Role_Life, 15 + Img_Life.getWidth(),13);// 主角命数	
		drawTimerNumber(g, Img_Timer, (int) Game_E_M_timer, 10, 10 + Img_Life.getHeight());// 当前时程秒
		g.drawImage(Img_Colon, 14 + Img_Timer.getWidth() * 2 / 10, Img_Life.getHeight()+14, 20);//(：)
		drawTimerNumber(g, Img_Timer, (int) Game_E_S_timer, 10 + Img_Timer.getWidth() * 3 / 10, 10 + Img_Life.getHeight());// 当前时程毫秒

		// -----------------绘制倒计时123
		if (Role.Role_State == 0 && !is_Success && 3- Role_timer_num/1000 <= 3 && 3- Role_timer_num/1000 >= 1)	
		{
			// Within each second the digit is drawn from Img_Timer for 0-79 ms and 600-679 ms,
			// from Img_LifeNum for 80-599 ms, and not at all from 680 ms on.
			if (Role_timer_num % 1000 < 80) {
				drawNumber(g, Img_Timer, (int)(3-Role_timer_num/1000),
						(SCREEN_W >> 1) + 2, (SCREEN_H >> 1) - 70);
			}
			else if (Role_timer_num % 1000 >= 80 && Role_timer_num % 1000 < 600) {
				drawNumber(g, Img_LifeNum, (int)(3-Role_timer_num/1000),
						SCREEN_W >> 1, (SCREEN_H >> 1) - 75);
			}
			else if (Role_timer_num % 1000 >= 600 && Role_timer_num % 1000 < 680){
				drawNumber(g, Img_Timer, (int)(3-Role_timer_num/1000),
						(SCREEN_W >> 1) + 2, (SCREEN_H >> 1) - 70);
			}
		}
		
		// -----------------绘制是否为困难
		if(is_Difficult)
		{
			if(Role.Role_State != 0
					&&Role.Role_State != 4){
				// Counts once per paint, so the banner shows for the first 39 paints and the count
				// is not reset here.
				DifficultCount++;
				if(DifficultCount < 40){
					// Subtraction binds before >>, so this centres the image horizontally.
					g.drawImage(Img_Difficult,	SCREEN_W-Img_Difficult.getWidth()>>1, 20, 20);
				}		
			}
		}

		// -----------------绘制加命/加能画面
		if (LifeCount > PowerCount) {
			if (Role.Role_PROP0 == 1 && is_drawLife == false) {
				LifeCount++;
				if (LifeCount <= 30) {
					g.drawImage(Img_Up, (SCREEN_W
							- Img_Up.getWidth() >> 1) + 10, 65, 20);
				} else {
					LifeCount = 0;
					is_drawLife = true;
				}
			}
			if (Role.Role_PROP1 == 1 && is_drawPower == false) {
				PowerCount++;
				if (PowerCount <= 30) {
					g.drawImage(Img_Power, (SCREEN_W
							- Img_Power.getWidth() >> 1) + 10, 75, 20);
				} else {
					PowerCount = 0;
					is_drawPower = true;
				}
			}
		} else {
			if (Role.Role_PROP1 == 1 && is_drawPower == false) {
				PowerCount++;
				if (PowerCount <= 30) {
					g.drawImage(Img_Power, (SCREEN_W
							- Img_Power.getWidth() >> 1) + 10, 75, 20);
				} else {
					PowerCount = 0;
					is_drawPower = true;
				}
			}
			if (Role.Role_PROP0 == 1 && is_drawLife == false) {
				LifeCount++;
				if (LifeCount <= 30) {
					g.drawImage(Img_Up, (SCREEN_W
							- Img_Up.getWidth() >> 1) + 10, 65, 20);
				} else {
					LifeCount = 0;
					is_drawLife = true;
				}
			}
		}
		// -----------------绘制暂停字样
		g.drawImage(Img_PauseText, SCREEN_W - Img_PauseText.getWidth() >> 1,
				SCREEN_H - Img_PauseText.getHeight() >> 1, 20);
		// -----------------暂停游戏菜单（继续游戏、重新开始、返回主菜单）
		int selectX = 138, selectY = 160;
		// A ClipMenu outside 0..2 keeps the default x of 138.
		if (ClipMenu == 0)
			selectX = 140;
		else if (ClipMenu == 1)
			selectX = 215;
		else if (ClipMenu == 2)
			selectX = 295;
		// Frame index maps ClipMenu 0 to 0, 1 to 2 and 2 to 1, using a strip of 5 frames laid side
		// by side.
		drawClip(g, Img_ClipMenu, selectX, selectY, 5, 0,
				(ClipMenu == 0 ? ClipMenu : (ClipMenu == 1 ? 2 : 1)), 0, 0);
		setClip(g);
	}

	/** 剪图加载 */
	void drawClip(Graphics g, Image img, int x, int y, int numx, int numy,
			int NUM, int X, int Y) {
		// Exactly one of numx and numy must be 0; the other is the frame count along that axis.
		// Both zero divides by zero, and both nonzero draws nothing. Example: a 500 px wide image
		// with numx 5 and NUM 2 gets a 100 px clip, and the image is shifted left 200 px so the
		// third frame shows.
		if (numx == 0 || numy == 0) {
			if (numy == 0) {
				g.setClip(x, y, img.getWidth() / numx, img.getHeight());
				g.drawImage(img, x - (img.getWidth() / numx) * NUM + X, y, 20);
			} else if (numx == 0) {
				g.setClip(x, y, img.getWidth(), img.getHeight() / numy);
				g.drawImage(img, x, y - (img.getHeight() / numy) * NUM + Y, 20);
			}
			// Resets the clip so later drawing is not cut to the frame.
			setClip(g);
		}
	}
	/** 通关画面绘制 */
	private void drawGAME_SUCCESS(Graphics g) {
		FullScreen(g, 0x000000);
		g.setColor(0xff0000);
		g.setFont(font);
		// An options value outside 0..2 leaves the message empty.
		String str = "";
		if (options == 0) {
			str = "恭喜您困难模式已通关！";
		} else if (options == 1) {
			str = "恭喜您简单模式已通关！";
		} else if (options == 2) {
			str = "恭喜您普通模式已通关！";
		}
		drawString(g, str, SCREEN_W >> 1, SCREEN_H >> 1, 0x11, 0x000000, -1);
		drawString(g, "确定", 4, SCREEN_H - 4, 0x24, 0x000000, -1);
	}

	/** 通关画面暂停处理 */
	private void drawGAME_SUCCESS_PAUSE(Graphics g) {
	}
}
