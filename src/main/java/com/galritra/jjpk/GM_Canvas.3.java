package com.galritra.jjpk;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/*
 * Static image and menu resources, the loaders that fill them for the title
 * screens and the game, the teardown that releases them, and the record-store
 * save and load of game progress.
 */
public class GM_Canvas extends Canvas implements Runnable {
	/** 声音 */
	public static boolean IS_MUSIC = true;
	public static MenuItem startItem;
	public static MenuItem helpItem;
	public static MenuItem soundItem;
	public static MenuItem fmscItem;
	public static MenuItem gdyxItem;
	public static MenuItem continueItem;
	public static MenuItem upLoadItem;
	public static MenuItem moreItem;
	public static MenuItem rankItem;
	
	
	/** 音乐菜单项图片*/
	public static Image[] sounds;
	public static Image Img_con;
	
	public static Image[] guang;
	/** 上传分数*/
	public static Image[] uploading;
	/** 屏幕宽高 */
	public static int SCREEN_W;
	public static int SCREEN_H;
	/** 游戏开始界面 */
	public static Image Img_Title;
	/** 结算界面 */
	public static Image Img_Integral;
	/** 暂停菜单 */
	public static Image Img_Pause;
	public static Image Img_PAUSE;
	/** 主菜单 */
	public static Image[] Img_Menu;
	/** 失败 */
	public static Image gameover;	
	/** 道具 */
	public static Image Img_Prop;
	public static Image Img_Prop11;
	
	public static Image Img_By;	
	/** house */
	public static Image Img_House;
	/** 生命值 */
	public static Image Img_Life;
	/** 进度条 */
	public static Image Img_Progress;
	/** 计时器 */
	public static Image Img_Timer;
	public static Image Img_Music;
	public static Image[] Img_CG;
	/** 计时器冒号 */
	public static Image Img_Colon;
	public static Image Img_Shop_Icon;
	public static Image Img_Load;
	public static Image Img_Loading;
	public static Image Img_LoadChicken;
	public static Image Img_LevelsStart;
	
	public static Image Img_LevelsDigital;
	public static Image Img_Key;
	/** 地板 */
	public static Image Img_MapFloor;
	/**关卡图贴面 */
	public static Image Img_MapName;
	public static Image[] Img_Tip;
	public static Image[] Img_Map;
	public static Image Img_Scene;
	/** 暂停菜单源字体 */
	public static Image Img_PauseText;
	public static Image Img_Statistics;
	/** 面板插图 */
	public static Image Img_ClipMenu;
	public static Image[] Img_Shadow;
	public static Image Img_Up;
	public static Image Img_Power;
	public static Image Img_Difficulty[];
	public static Image Img_TitleArrow;
	public static Image Img_Difficult;
	public static Image Img_Roost;
	public static Image Img_NewBest;
	/** 提示框图片 */
	public static Image tip;
	public static Image[] fuhuotip;
	public static Image[] Img_Tips;
	public static Image Img_LifeNum;
	public static Image payover;
	public static Image[] Img_Bird;
	/** 游戏主场景 */
	public static Image Img_GameScene;
	/** 主角 */
	public static Image Img_Role;
	public static Image Img_RoleStart;
	public static Image Img_Arrow;
	public static Image Img_Role_Dead;
	public static Image Img_Run;
	public static Image Img_NewGame;
	/** 上升气柱 */
	public static Image Img_Up_E;
	/** 爱心图 */
	public static Image Img_Heart;
	public static Image Img_Dust;
	public static Image Img_Shop;
	public static Image Img_Shop_E;
	public static Image Img_Fire;
	public static boolean is_Continue = false;
	public static boolean dome = false;
	public static Image Img_Domeover;
	/** 声明地图选关*/
	public static int copyLevelsDigitalNum;
	public static int copy_Randomtask;
	public static int copy_Randomtask1;
	/** 各项设置 */
	public static int copyOptions;
	/**地图锁*/
	public static boolean[] boolean_maplock;
	/**关卡锁*/
	public static boolean[][][] boolean_lock;
	/** 通关计分 */
	public static int[][][] copy_end_Num;
	
	public static String[] TXT_HELP;
	
	Image [] help;
	
	Image [] img_help;
	
	int [] menuSize = {7,2,2};
	int [][] indexXY = {};
	QYHelp qyhelp;
	/**
	 * 主界面资源加载
	 */
	void init(){
		if (Img_PAUSE == null) Img_PAUSE = loadImage("/pausetxt.png");		
		if (Img_Title == null) Img_Title = loadImage("/cover.png");
		if (gameover == null) gameover = loadImage("/fail.png");
		if (tip == null) {
			tip = loadImage("if.png");
			fuhuotip = new Image[2];
			fuhuotip[0] = loadImage("");
			fuhuotip[1] = loadImage("");
		}
		if (Img_Map == null) {
			Img_Map = new Image[6];
			for(int i =0; i <5; i++){
				Img_Map[i] = loadImage("/choicemap"+i+".png");
			}	
			Img_Map[5] = loadImage("/choicelock.png");
		}
		if (Img_CG == null) {	
			int n = 9; 
			if (GM_Canvas.dome) {
				n = 10;
			}
			Img_CG = new Image[n];
			for (int i =0; i < Img_CG.length; i++) {
				if (Img_CG[i]==null) {
					if(i>=5){
						Img_CG[i] = loadImage(""+ (i-5)+".png");
					}else{
						Img_CG[i] = loadImage(""+i+".png");
					}
				}
			}
		}
		if (!SendMessage.is_BBX) {
			if (Img_NewGame == null) Img_NewGame = loadImage("/newgame.png");
		}
		for(int i = 0; i < Img_Menu.length; i++){
			if (Img_Menu[i] == null) Img_Menu[i] = loadImage("/menu" + (i+1 )+ ".png");
		}
		if(Img_TitleArrow ==null){
				Img_TitleArrow = loadImage("/menu7.png");
		}	
		if (Img_MapFloor == null) Img_MapFloor = loadImage("/mapfloor.png");
		if (sounds == null) {
			sounds = new Image[2];
			sounds[0] = loadImage("/soundon.png");
			sounds[1] = loadImage("/soundoff.png");
			int x = 0;
			int y = SCREEN_H - sounds[0].getHeight();
			if(IS_MUSIC){
				soundItem = new MenuItem(sounds[0],x,y);
			}else{
				soundItem = new MenuItem(sounds[1],x,y);
			}
			x += soundItem.getWidth();
			helpItem = new MenuItem("/help.png",x,y);
			gdyxItem = new MenuItem("",x,y);
			x += gdyxItem.getWidth();
			fmscItem = new MenuItem("",x,y);
			x = 325;
			y = 210;
			startItem = new MenuItem("/startgame.png",x,y);
			x = 340;
			y = 155;
			moreItem = new MenuItem("/more.png",x,y);
			x = 305;
			y = 270;
			continueItem = new MenuItem("/continue.png",x,y);
			x = 5;
			y = 5;
			Img_con = loadImage("/continue1.png");
			rankItem = new MenuItem("/ranking.png",x,y);
			guang = new Image[3];
			uploading = new Image[3];
			for(int i = 0; i < guang.length; i++){
				guang[i] = loadImage("" +(i+1)+ ".png");
				uploading[i] = loadImage("/uploading" +(i+1)+ ".png");
			}
			upLoadItem = new MenuItem(uploading[0], x, y);
		}
		if (Img_Music == null) Img_Music = loadImage("/music.png");
		if (Img_MapName == null) Img_MapName = loadImage("/mapname.png");
		if (Img_GameScene == null) Img_GameScene = loadImage("/gamescene.png");
		if (Img_LevelsDigital == null) Img_LevelsDigital = loadImage("/levelsdigital.png");
		if (Img_LevelsStart == null) Img_LevelsStart = loadImage("/levelsstart.png");
		if (Img_Arrow == null) Img_Arrow = loadImage("/arrow.png");
		if (Img_Difficulty == null) {
			Img_Difficulty = new Image[3];
			
			for(int i = 0; i <Img_Difficulty.length; i++){
				Img_Difficulty[i] = loadImage("/difficulty" + i + ".png");
			}	
		}
		if ( Img_Integral == null) Img_Integral = loadImage("/integral.png");
		if (Img_Loading == null) Img_Loading = loadImage("/loading.png");
    	if (Img_Load == null) Img_Load = loadImage("/load.png");
    	if (Img_LoadChicken == null) Img_LoadChicken = loadImage("/loadchicken.png");		
    	String[] strMenu = new String[]{"","","",""};
    	if (qyhelp == null) {
    		help = new Image[1];
    		for(int i = 0; i < 1; i++){
				try {
					help[i] = Image.createImage("/help"+i+".png");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
    		img_help = new Image[7];
			try {
				for(int i = 0; i <img_help.length; i++){
					img_help[i] = Image.createImage("/help0_"+i+".png");
				} 
			} catch (Exception e) {
				e.printStackTrace();
			}
    		qyhelp= new QYHelp (true, SCREEN_W, SCREEN_H, strMenu, help, TXT_HELP, img_help, indexXY, menuSize,25);
    	}	
    	
	}
	void clear_Menu(){
	}
	
	/**
	 * 游戏场景资源加载
	 */
	void load_Game(){
		if (dome){
			if (Img_Domeover==null) Img_Domeover = loadImage("/domeover.png");
		}
		if (Img_Shadow == null) {
			Img_Shadow = new Image[2];
			for(int i =0; i <Img_Shadow.length; i++){
				if (Img_Shadow[i]==null) Img_Shadow[i] = loadImage("/shadow"+i+".png");
			} 
		}
		if (Img_Tip == null) {
			Img_Tip = new Image[6];
			for(int i =0; i <Img_Tip.length; i++){
				if (Img_Tip[i]==null) Img_Tip[i] = loadImage(""+i+".png");
			} 
		}
		if (Img_Tips == null) {
			Img_Tips = new Image[3];
			for (int i = 0; i <Img_Tips.length; i++) {
				Img_Tips[i] = loadImage("/tips"+i+".png");
			}
		}
		if (Img_Pause == null) Img_Pause = loadImage("/pause.png");
		if (Img_Prop == null) Img_Prop = loadImage("/prop.png");
		if (Img_Prop11 == null) Img_Prop11 = loadImage("/prop11.png");
		if (Img_By == null) Img_By = loadImage("/by.png");
		if (Img_Shop_Icon == null) Img_Shop_Icon = loadImage("/shop2.png");		
		if(Img_Life == null) Img_Life = loadImage("/life.png");			
		if(Img_Progress == null) Img_Progress = loadImage("/progress.png");
		if(Img_Timer == null) Img_Timer = loadImage("/timenum.png");
		if(Img_LifeNum == null) Img_LifeNum = loadImage("/lifenum.png");
		if(Img_Colon == null) Img_Colon = loadImage("/colon.png");
		if(Img_House == null) Img_House = loadImage("/house.png");
		if (Img_LevelsDigital == null) Img_LevelsDigital = loadImage("/levelsdigital.png");
		if (Img_LevelsStart == null) Img_LevelsStart = loadImage("/levelsstart.png");
		if (Img_Shop_E == null) Img_Shop_E = loadImage("/shop1.png");
		if (payover == null) payover = loadImage("/payover.png");
		if (Img_Key == null) Img_Key = loadImage("/menu7.png");
		if (Img_PauseText == null) Img_PauseText = loadImage("/pausetext.png");
		if (Img_Statistics == null) Img_Statistics = loadImage("/statistics.png");
		if (Img_ClipMenu == null) Img_ClipMenu = loadImage("/clipmenu.png");
		if (Img_Up == null) Img_Up = loadImage("/up.png");
		if (Img_Power == null) Img_Power = loadImage("/power.png");
		if (Img_Difficult == null) Img_Difficult = loadImage("/difficult.png");
		if (Img_Roost == null) Img_Roost = loadImage("/roost.png");
		if (Img_NewBest == null) Img_NewBest = loadImage("/newbest.png");
		if (Img_Integral == null) Img_Integral = loadImage("/integral.png");
    	if (Img_LoadChicken == null) Img_LoadChicken = loadImage("/loadchicken.png");
    	if (Img_Role_Dead == null) Img_Role_Dead = loadImage("/copyside.png");
    	if (Img_LevelsStart == null) Img_LevelsStart = loadImage("/levelsstart.png");
    	if (Img_Run == null) Img_Run = loadImage("/run.png");
    	if (Img_Role == null) {
    		if(SendMessage.RMS_6 >0 && !SendMessage.is_BBX){
    			Img_Role = loadImage("/chicken1.png");
    		}else {
    			Img_Role = loadImage("/chicken.png");
			}
		}
    	if (Img_Dust == null) Img_Dust = loadImage("/dust.png");
    	if (Img_Heart == null) Img_Heart = loadImage("/heart.png");
    	if (Img_Up_E == null) Img_Up_E = loadImage("/upeffect.png");
    	if (Img_Fire == null) Img_Fire = loadImage("/fire.png");
    	if (Img_RoleStart == null) Img_RoleStart = loadImage("/start.png"); 
    	if (Img_Bird == null) {
			Img_Bird = new Image[3];
			for (int i = 0; i < Img_Bird.length; i++) {
				if (Img_Bird[i]==null) Img_Bird[i] = loadImage("/bird"+i+".png");
			}
		} 
	}
	
	void clear_Game(){
		ReleasedObject();
		if (Img_Bird != null) Img_Bird = null;
		if (Img_Shop != null) Img_Shop = null;
		if (Img_Shop_E != null) Img_Shop_E = null;
		if (Img_Key != null) Img_Key = null;
		if (Img_Tip != null) Img_Tip = null;
		if (Img_Tips != null) Img_Tips = null;
		if (Img_Role != null) Img_Role = null;
		if (Img_RoleStart != null) Img_RoleStart = null;
		if (Img_Shadow != null) Img_Shadow = null;
		if (Img_Role_Dead != null) Img_Role_Dead = null;
		if (Img_Pause != null) Img_Pause = null;
		if (Img_Prop != null) Img_Prop = null;
		if (Img_By != null) Img_By = null;
		if (Img_Shop_Icon != null) Img_Shop_Icon = null;		
		if(Img_Life != null) Img_Life = null;			
		if(Img_Progress != null) Img_Progress = null;
		if(Img_Timer != null) Img_Timer = null;
		if (Img_Tips != null) Img_Tips = null;
		if (Img_PauseText != null) Img_PauseText = null;
		if (Img_Statistics != null) Img_Statistics = null;
		if (Img_ClipMenu != null) Img_ClipMenu = null;
		if (Img_House != null) Img_House = null;
		if (Img_Up != null) Img_Up = null;
		if (Img_Power != null) Img_Power = null;
		if (Img_Difficult != null) Img_Difficult = null;
		if (Img_Roost != null) Img_Roost = null;
		if (Img_NewBest != null) Img_NewBest = null;
		if(Img_LifeNum != null) Img_LifeNum = null;
		if(Img_Colon != null) Img_Colon = null;
		if (Img_Bird != null) Img_Bird = null;
		if (Img_Heart != null) Img_Heart = null;
		if (Img_Up_E != null) Img_Up_E = null;
		if (Img_Fire != null) Img_Fire = null;
		if (Img_Run != null) Img_Run = null;
		if (Img_Dust != null) Img_Dust = null;
		if (Img_Scene != null) Img_Scene = null;
	}

	
	public final static boolean isEmulator() { 
		boolean rtn = false; 
		if (!rtn) {
	        try { 
	            if (Class.forName(new String(new byte[]{})) != null) { 
	                rtn = true; 
	            } 
			} catch (ClassNotFoundException ex) {} 
		}
		if (!rtn) {
	        try { 
	            if (Class.forName(new String(new byte[]{})) != null) { 
	                rtn = true; 
	            } 
			} catch (ClassNotFoundException ex) {} 
		}
        if (!rtn && Runtime.getRuntime().totalMemory() == 8000000) {
        	rtn = true; 
		} 
        return rtn; 
	}
	/**
	 * 存储函数
	 */
	public void DataSave(){
		RecordStore record = null;
		try {
			record = RecordStore.openRecordStore("", true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream DOS = new DataOutputStream(baos);
			
			DOS.writeInt(copyOptions);
			DOS.writeInt(copyLevelsDigitalNum);
			DOS.writeInt(copy_Randomtask);
			DOS.writeInt(copy_Randomtask1);

			for (int z = 0; z < copy_end_Num.length; z++) {
				for (int i = 0; i < copy_end_Num[z].length; i++) {
					for (int j = 0; j < copy_end_Num[z][i].length; j++) {
						DOS.writeInt(copy_end_Num[z][i][j]);
					}
				}
			}
			for (int i = 0; i < boolean_maplock.length; i++) {
				DOS.writeBoolean(boolean_maplock[i]);
			}
			for (int z = 0; z < boolean_lock.length; z++) {
				for (int i = 0; i < boolean_lock[z].length; i++) {
					for (int j = 0; j < boolean_lock[z][i].length; j++) {
						DOS.writeBoolean(boolean_lock[z][i][j]);
						System.out.println(z+"/"+i+"/"+j+" --DataSave>>>"+boolean_lock[z][i][j]);
					}
				}
			}
			DOS.writeBoolean(is_Continue);
			
			byte[] data = baos.toByteArray();
			System.out.println("data.length = "+data.length);
			if(record.getNumRecords() < 1){
				record.addRecord(data, 0, data.length);
			}else{
				record.setRecord(1, data, 0, data.length);
			}
			record.closeRecordStore();
		} catch (Exception e) {
			if(record != null){
				try {
					record.closeRecordStore();
				} catch (Exception e2) {
					
				}
			}
		}
	}
	/**
	 * 读档函数
	 */
	public void DataLoad(){
		RecordStore record = null;
		try {
			record = RecordStore.openRecordStore("", false);
			if(record == null){
				throw new Exception();
			}
			if(record.getNumRecords()<1){
				throw new Exception();
			}
			byte[] data = record.getRecord(1);
			ByteArrayInputStream bis = new ByteArrayInputStream(data);
			DataInputStream DIS = new DataInputStream(bis);
			
			copyOptions = DIS.readInt();
			copyLevelsDigitalNum = DIS.readInt();
			copy_Randomtask = DIS.readInt();
			copy_Randomtask1 = DIS.readInt();
			System.out.println("copyOptions=======================" + copyOptions);
			System.out.println("copyLevelsDigitalNum=======================" + copyLevelsDigitalNum);
			System.out.println("copy_Randomtask=======================" + copy_Randomtask);
			System.out.println("copy_Randomtask1=======================" + copy_Randomtask1);
			for (int z = 0; z < copy_end_Num.length; z++) {
				for (int i = 0; i < copy_end_Num[z].length; i++) {
					for (int j = 0; j < copy_end_Num[z][i].length; j++) {
						copy_end_Num[z][i][j]=DIS.readInt();
					}
				}
			}
			for (int i = 0; i < boolean_maplock.length; i++) {
				boolean_maplock[i] = DIS.readBoolean();
			}
			for (int z = 0; z < boolean_lock.length; z++) {
				for (int i = 0; i < boolean_lock[z].length; i++) {
					for (int j = 0; j < boolean_lock[z][i].length; j++) {
						boolean_lock[z][i][j]=DIS.readBoolean();
						System.out.println(z+"/"+i+"/"+j+" --DataLoad>>>"+boolean_lock[z][i][j]);
					}
				}
			}
			is_Continue = DIS.readBoolean();
			record.closeRecordStore();
		} catch (Exception e) {
			if(record != null){
				try {
					record.closeRecordStore();
					
				} catch (Exception e2) {}
			}
		
			DataSave();
		}
	}
}
