package com.galritra.jjpk;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 *
 * 主游戏类---执行游戏
 */


public class GM_Canvas extends Canvas implements Runnable
{
    
    public static Image Img_Music,Img_Back;
    public static Image Img_Title,Img_BackGround,Img_Role;//主角
    public static Image Img_Scene,Img_Scene1;
    public static int SCREEN_W,SCREEN_H;
    public static Image[] Img_Map,Img_Tip,Img_Difficulty,guang,Img_Tips;//地图，箭头
    public static Image Img_LoadChicken,Img_Life,Img_LifeNum,Img_Timer,Img_Shop_Icon,Img_Prop,Img_Prop11,Img_By,Img_PAUSE,Img_Pause,Img_Colon,Img_Progress,Img_Integral;//道具
    public static Image Img_GameScene,Img_Arrow,Img_LevelsDigital,Img_LevelsStart,Img_House;//关卡场景关卡数字
    public static int Map_S_Y;//游戏地图Y坐标
    public int indlb=0;
    public int indlb1=0;
    public Image[] dlbtb;
    public boolean is_break;
    public static boolean IS_MUSIC=true;//播放音乐开关
    public static boolean IS_WAV=true;//播放音效开关
    public static String str[]=new String[8];
    public static int scene_bg[]; //每个地图对应的游戏背景场景
    public static int options;//游戏菜单选择项
    public static boolean is_map_KEY;//按键判断
    public static int IN_MAP;//游戏中对应的地图
    public static int temp;
    public static long Game_E_M_timer,Game_E_S_timer;//记录游戏中的时间
    public static int LevelsDigitalNum;//记录游戏关卡数
    public static int LevelsStartNum;//记录游戏关卡数星星数
    public static int StartFram;//开始
    public static byte Sprite_dir;
    public static boolean is_choice_Map;//选择地图
    public static boolean boolean_maplock[];//每个地图锁判断 
    public static boolean boolean_lock[][][];//针对每一关的锁
    public static String helpString[];//帮助
    public static int run_tip1;//Tip1
    public static int run_tip2;//Tip2
    public static boolean is_Cycle_Fram;//精灵循环
    public static boolean is_Flip_XFram;//精灵在X轴上翻转
    public static boolean is_Flip_YFram;//精灵在Y轴上翻转
    public static boolean is_Back_Fram;//精灵倒播
    public static boolean is_Continue;//是否继续游戏
    //每个地图每个难度下每一关的得分记录
    public static int[][][] copy_end_Num;
    GM_Role Role;//游戏角色
    Map e_Map;
    GM_Map Map;
    Sprite Spr;
    public static final Font font;
    public static final Font smallFont;
    public static final int FONT_H;
    /**
     * Img_Music is read as four bands, each a quarter of its height. The left 130 px hold the
     * labels and the rest holds the on/off states: band 0 is music off, band 1 music on, band 2
     * sound off and band 3 sound on.
     */
    private void drawSET_MUSIC(Graphics g)
    {
        FullScreen(g, -1);
        if(Img_BackGround==null )
        {
            Img_BackGround= 
                    GM_Canvas.loadImage("/background.png");//初始化背景图
        }
        if(Img_Back==null)
        {
            Img_Back= GM_Canvas.loadImage("/back.png");//初始化返回菜单按钮
        } 
        // Numeric anchors in this class are MIDP Graphics sums: 20 is LEFT|TOP (4|16), 17 is
        // HCENTER|TOP, 36 is LEFT|BOTTOM and 40 is RIGHT|BOTTOM.
        g.setClip(0, 0, SCREEN_W, SCREEN_H);
        g.drawImage(Img_BackGround, 0, 0,Graphics.LEFT|Graphics.TOP);  
        g.drawRegion(Img_Music, 0, 0, 130,Img_Music.getHeight()>>2, 0,
                (GM_Canvas.SCREEN_W-Img_Music.getWidth())>>1, 40, 20);
        g.drawRegion(Img_Music, 0, (Img_Music.getHeight()>>1)+1, 130, Img_Music.getHeight()>>2,
                0,(GM_Canvas.SCREEN_W-Img_Music.getWidth())>>1, (Img_Music.getHeight()>>1)+40, 20);
        //音乐处理
        if(IS_MUSIC)
        {
            // Only the right part of the band is copied, so the label column from the calls above
            // stays untouched.
            g.drawRegion(Img_Music, 130, (Img_Music.getHeight()>>2)+1, 
                    Img_Music.getWidth()-130, Img_Music.getHeight()>>2, 0,
                    ((GM_Canvas.SCREEN_W-Img_Music.getWidth())>>1)+130, 40, 20); 
        }
        else
        {
            g.drawRegion(Img_Music, 130, 0, Img_Music.getWidth()-130, Img_Music.getHeight()>>2, 0,
                    ((GM_Canvas.SCREEN_W-Img_Music.getWidth())>>1)+130, 40, 20);
        }
        //音效处理
        if(IS_WAV)
        {
            g.drawRegion(Img_Music, 130, ((Img_Music.getHeight()>>2)*3)+1, 
                    Img_Music.getWidth()-130, Img_Music.getHeight()>>2, 0,
                    ((GM_Canvas.SCREEN_W-Img_Music.getWidth())>>1)+130, (Img_Music.getHeight()>>1)+40, 20);
        }
        else
        {
            g.drawRegion(Img_Music, 130, (Img_Music.getHeight()>>1)+1, Img_Music.getWidth()-130, Img_Music.getHeight()>>2, 0,
                    ((GM_Canvas.SCREEN_W-Img_Music.getWidth())>>1)+130, (Img_Music.getHeight()>>1)+40, 20);
        }
        // Each clip plus a whole-image draw shifted up one band repaints the label column from the
        // next band down. With a 200 px image, bands are 50 px, the image lands at y=-10, and the
        // clip at y 41..90 shows image rows 51..100.
        g.setClip(((GM_Canvas.SCREEN_W-Img_Music.getWidth())>>1), 41, 130, Img_Music.getHeight()>>2);
        
        g.drawImage(Img_Music, (GM_Canvas.SCREEN_W-Img_Music.getWidth())>>1, 40-(Img_Music.getHeight()>>2),
                Graphics.LEFT|Graphics.TOP);
        
        // Same offset as above, but the clip sits two bands lower, so image rows from 3*h/4+1 show
        // over the second label.
        g.setClip(((GM_Canvas.SCREEN_W-Img_Music.getWidth())>>1), (Img_Music.getHeight()>>1)+40+1, 130, Img_Music.getHeight()>>2);
        
        g.drawImage(Img_Music, (GM_Canvas.SCREEN_W-Img_Music.getWidth())>>1,
                40-(Img_Music.getHeight()>>2), Graphics.LEFT|Graphics.TOP);
        
        g.setClip(0, 0, SCREEN_W, SCREEN_H);
        g.drawImage(Img_Back, 2,SCREEN_H - Img_Back.getHeight()-10, Graphics.LEFT|Graphics.TOP);
        
    }

    /**
     * helpString is indexed options-2, except that options 5 maps to 2. The index stays within
     * 0..2 only for options 2 to 5, so helpString needs at least three entries.
     */
    private void drawGUIT_GAME(Graphics g)
    {
    	int i=2;
        FullScreen(g, -1);
        if(Img_Title!=null)
        {
            // Dropping the title reference lets the image be reclaimed once nothing else holds it.
            Img_Title=null;
        }
        if(Img_BackGround==null)
        {
            Img_BackGround=
            GM_Canvas.loadImage("/background.png");//初始化背景图
        }
        g.drawImage(Img_BackGround, 0, 0, 20);
        GM_Canvas.fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0xbf000000);//背景颜色
        //显示游戏帮助
        g.setColor(0x000000);
        g.setFont(font);
        // This black copy sits one pixel up and left of the coloured text drawn next, so it shows
        // as an edge behind it.
        g.drawString(helpString[(options==5)?2:(options-2)],
                (SCREEN_W>>1)-1,(SCREEN_H>>1)-40-1, 17);
        g.setColor(0x00ffff);
        drawString(g,helpString[(options!=5)?(options-2):i],(SCREEN_W>>1),
                (SCREEN_H>>1)-40, 17,0x00000000,0xffffffff);
        g.setColor(0xffffffff);
        drawString(g,"是", 4,SCREEN_H-4, 36,0x4f6771,0xffffffff);
        drawString(g,"否", SCREEN_W-4,SCREEN_H-4, 40,0x4f6771,0xffffffff);
    } 
    /**
     * Because the background and back button are nulled here, every screen that uses them checks
     * for null and reloads them on its next draw.
     */
    private void drawURL_EXIT(Graphics g)
    {
        //把背景引用释放掉,节约手机内存
        if(Img_BackGround!=null)
        {
            Img_BackGround=null;
        }
        if(Img_Back!=null)
        {
            Img_Back=null;
        }
        //显示退出提示字符
        g.setColor(0x00000000);
        g.fillRect(0, 0, SCREEN_W, SCREEN_H);
        g.setColor(0x00ffffff);
        String SC_str4[]=GM_Canvas.parseTxt(SendMessage.str_Exit, 
            SCREEN_W,smallFont,'\n');
        g.setFont(smallFont);
        // Lines start 20 px above the screen centre and step by FONT_H+5 each.
        for (int i = 0; i < SC_str4.length; i++)
        {
            g.drawString(SC_str4[i], (SCREEN_W>>1), 
                ((SCREEN_H>>1)-20)+(FONT_H+5)*i, 17);
        }
        g.drawString("访问", 4,SCREEN_H-4, 36);
        g.drawString("退出", SCREEN_W-4,SCREEN_H-4, 40);
    }
    private void drawPHONE(Graphics g)
    {
        // While is_break is true nothing is drawn, and the previous frame stays as it was.
        if(is_break==false)
        {
            if(Img_PAUSE==null)
            {
                FullScreen(g, 0x00000000);
                g.setFont(smallFont);
                g.setColor(0xffffffff);
                g.drawString("游戏暂停",SCREEN_W>>1,SCREEN_H>>1,17); 
                g.drawString("返回", SCREEN_W-4,SCREEN_H-4, 40);
            }
            else
            {
                GM_Canvas.fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x8F000000);
                g.drawImage(Img_PAUSE,(SCREEN_W-Img_PAUSE.getWidth())>>
                        1,(SCREEN_H-Img_PAUSE.getHeight())>>1,Graphics.LEFT|Graphics.TOP);
            } 
        }
    } 
    private void drawCHOICE_GAME_MAP(Graphics g)
    {
        FullScreen(g, 0x00000000);
        if(Img_Back==null)
        {
            Img_Back=GM_Canvas.loadImage("/back.png");//初始化返回菜单按钮
        } 
        int x,y,fx,disx,disy;
        x=fx=30;y=5;    
        disx=5; disy=10;    
        // The map grid shows when there is nothing to overwrite. Otherwise the screen asks whether
        // to overwrite the existing save.
        if(SendMessage.is_BBX||is_Continue==false||SendMessage.is_Data==false)
        {
            g.drawImage(Img_Map[4], 0, 0, Graphics.LEFT|Graphics.TOP);
            
            // Img_Map[4] is the background and Img_Map[5] the lock, so the loop covers every entry
            // except the last two. The hard-coded 4 and 5 match this only when the array has six
            // entries.
            for (int i = 0; i < Img_Map.length-2; i++)
            {
                if(is_choice_Map==true)
                {
                    // The selected map is drawn 2 px lower. In every case the lock is drawn 2 px
                    // above the map's top, so it moves with the map.
                    if(i==options)
                    {
                        g.drawImage(Img_Map[i], x, y+2, 0);
                    }
                    else
                    {
                        g.drawImage(Img_Map[i], x, y, 0);
                    }
                }
                else 
                {
                    g.drawImage(Img_Map[i], x, y, 0);
                }
                //是否可以进入
                if(boolean_maplock[i])
                {
                    // A true boolean_maplock entry means the map is open, and the lock image is
                    // drawn only when it is false. Each open map clears is_map_KEY, and nothing
                    // here sets it back to true.
                    GM_Canvas.is_map_KEY=false;
                }
                else
                {
                    if(is_choice_Map==true)
                    {
                        if(i==options)
                        {
                            g.drawImage(Img_Map[5], (x+80), y, 0);//5为锁
                        }
                        else
                         {
                             g.drawImage(Img_Map[5], (x+80), y-2, 0);
                         }
                    }
                    else
                    {
                        g.drawImage(Img_Map[5], (x+80), y-2, 0);
                        }
                }
                x+=Img_Map[i].getWidth()+disx;
                // Two maps per row: after index 1, y moves down one map height plus disy and x
                // returns to fx.
                if(i==1)
                {
                    y+=Img_Map[i].getHeight()+disy; x=fx;
                }
            }
            //返回到主菜单
                g.drawImage(Img_Back, 0,SCREEN_H - Img_Back.getHeight()+10,Graphics.LEFT|Graphics.TOP);
            }
        else
        {
                FullScreen(g, 0x00);
                g.setFont(smallFont);
                g.setColor(0xffffffff);
                int x0=0xffffffff;
                int x1=0xffffffff;
                drawString(g,"已经拥有存档，",SCREEN_W>>1,((SCREEN_H>>1)-FONT_H), 17,
                        0x4f6771,x0);
                drawString(g,"是否覆盖，重新开始？",SCREEN_W>>1,SCREEN_H>>1, 17,
                        0x4f6771,x0);
                drawString(g,"是", 4,SCREEN_H-4, 36,0x4f6771,x1);//是
                drawString(g,"否", SCREEN_W-4,SCREEN_H-4, 40,0x4f6771,x1);//否
        }
    }
    /**
     * options is the difficulty index here, and LevelsDigitalNum is 1-based, so it must be at
     * least 1. Stars come from the stored score: below 20000 gives 0, 20000-29999 gives 1,
     * 30000-49999 gives 2 and 50000 or more gives 3. For example, 35000 gives 2 stars.
     */
    private void drawCHOICE_GAME_SCENE(Graphics g)
    {
        FullScreen(g, 0);
        if(Img_BackGround==null)
        {
            Img_BackGround=GM_Canvas.loadImage("/background.png");//初始化背景图
        }
        if(Img_Back==null)
        {
            Img_Back=GM_Canvas.loadImage("/back.png");//初始化返回菜单按钮
        }
        //星星数判断
                if(copy_end_Num[IN_MAP][options][LevelsDigitalNum-1]>=20000&&
                        copy_end_Num[IN_MAP][options][LevelsDigitalNum-1]<30000)
                {
                    LevelsStartNum=1;
                }
                else if(copy_end_Num[IN_MAP][options][LevelsDigitalNum-1]>=30000&&
                        copy_end_Num[IN_MAP][options][LevelsDigitalNum-1]<50000)
                {
                    LevelsStartNum=2;
                } 
                else if(copy_end_Num[IN_MAP][options][LevelsDigitalNum-1]>=50000)
                {
                    LevelsStartNum=3;  
                }
                else
                {
                    LevelsStartNum=0;
                }
        g.drawImage(Img_BackGround, 0, 0, 20);
        //关卡场景边框
        g.drawImage(Img_GameScene, (SCREEN_W-Img_GameScene.getWidth())>>1, 
                ((SCREEN_W-Img_GameScene.getHeight())>>1)-100,  20);
        //关卡数  LevelsDigitalNum
        drawNumber(g,Img_LevelsDigital,LevelsDigitalNum, 
            ((SCREEN_W-Img_GameScene.getWidth())>>1)+160,
            ((SCREEN_H-Img_GameScene.getHeight())>>1)-11);
        //积分显示
        drawScoreNumber(g, Img_Integral,
              copy_end_Num[IN_MAP][options][LevelsDigitalNum-1],
                  (SCREEN_W>>1)+5, ((SCREEN_H-Img_GameScene.getHeight())>>1)+
                  160+10);
        //星星数显示 LevelsStartNum
        drawLevelsStart(g, Img_LevelsStart, LevelsStartNum,
             ((SCREEN_W-Img_GameScene.getWidth())>>1)+20,((SCREEN_H-
        Img_GameScene.getHeight())>>1)+160,42);
        //返回菜单
        g.drawImage(Img_Back, 2, SCREEN_H-Img_Back.getHeight()-10,20);
        //箭头
        g.drawImage(Img_Arrow, SCREEN_W-Img_Arrow.getWidth()-20, 
                ((SCREEN_H-Img_Arrow.getHeight())>>1)-20, 20);
        //左侧箭头水平镜像绘制
        g.drawRegion(Img_Arrow, 0, 0, Img_Arrow.getWidth(), Img_Arrow.getHeight(),
                2, 20, ((SCREEN_H-Img_Arrow.getHeight())>>1)-20, 20);
        if(boolean_maplock[IN_MAP]&&boolean_lock
                [IN_MAP][options][LevelsDigitalNum-1])
        {
            // The preview is loaded only once and kept. When IN_MAP changes it must be set back to
            // null, or the old map's picture stays. With scene_bg[IN_MAP] = 2 the path is
            // "/scene12.png".
            if(Img_Scene1==null)
            {
                Img_Scene1=GM_Canvas.loadImage("/scene1"+scene_bg[IN_MAP]+".png");
            }
            g.drawImage(Img_Scene1, (SCREEN_W>>1)-82, (SCREEN_H>>1)-64, 20);
            g.setColor(0);
            g.drawRect((SCREEN_W>>1)-82,(SCREEN_H>>1)-64,
                    160,80);
        }
        setClip(g);
        g.drawImage(Img_Difficulty[options],
                GM_Canvas.SCREEN_W-Img_Difficulty[GM_Canvas.options].getWidth()-20,
                GM_Canvas.SCREEN_H-Img_Difficulty[GM_Canvas.options].getHeight()-5, 20);
    }
    private void drawGAME_TIP(Graphics g)
    {
        // Cached the same way. With scene_bg[IN_MAP] = 2 this loads "/scene2.png".
        if(Img_Scene==null)
        {
            Img_Scene=
                GM_Canvas.loadImage("/scene"+GM_Canvas.scene_bg[GM_Canvas.IN_MAP]+".png");//所选大地图对应游戏背景
        }
        FullScreen(g, 0);
        g.setColor(0xff0000);
        g.setFont(font);
        g.drawImage(Img_Scene, 0, 0, 20);
        e_Map.drawMap(g, Map.Map_S_X, Map.Map_S_Y, 20);
        g.drawImage(Img_House, Map.Map_S_X,
                    Map.Map_S_Y+GM_Canvas.Map_S_Y-Img_House.getHeight()+22, 20);
        setClip(g);
        g.setColor(0x71,0x71,0x6e); //阴影颜色
        g.fillArc(Role.Role_S_X - Role.Role_S_W, Role.Role_S_Y
                        + Role.Role_S_H - 8, 18, 8, 0, 360); //阴影
        Spr.sprite_setAction(Role.Role_State,
                GM_Canvas.StartFram,Sprite_dir,is_Cycle_Fram,is_Back_Fram);
        Spr.setDir(Sprite_dir);
        if(SendMessage.RMS_6>0&&SendMessage.is_BBX==false)
        {
            Spr.drawSprite(g,Role.Role_S_X,Role.Role_S_Y,is_Cycle_Fram,is_Flip_XFram,is_Flip_YFram, Img_Role);
        }
        else
        {
            Spr.drawSprite(g,Role.Role_S_X,
                    Role.Role_S_Y+12,is_Cycle_Fram,is_Flip_XFram,is_Flip_YFram, Img_Role);
        }
        // The tile column is multiplied before the division by tileWSize, or the fraction would
        // truncate to 0. With a progress bar 120 px wide, column 25 and tileWSize 100, the marker
        // sits 100*25/100 = 25 px along.
        g.drawImage(Img_LoadChicken,Img_Life.getWidth()+70+
                (Img_Progress.getWidth()-20)*((Role.Role_S_X-Map.Map_S_X)/e_Map.tileW)/
                e_Map.tileWSize, 10, 20);
        g.drawImage(Img_Progress,Img_Life.getWidth()+70,6, 20);
        if(SendMessage.is_BBX==false)
        {
            //绘制道具图标
            g.drawImage(Img_Prop, 2, SCREEN_H-Img_Prop.getHeight()-2, 20);
        
        g.drawImage(Img_By,Img_Prop.getWidth(), SCREEN_H-Img_By.getHeight()-2, 20);
                drawNumber(g, GM_Canvas.Img_Timer,SendMessage.RMS_2,
                    Img_Prop.getWidth()+Img_By.getWidth()+2,
                    SCREEN_H-Img_Timer.getHeight()-2);
        //绘制商城--Shop
        try 
        {
              // dlbtb is assigned before its images load, so loading is tried only once. A load
              // exception is dropped silently.
              if(dlbtb==null)
               {
                dlbtb=new Image[3];
                for(int i=0;i<dlbtb.length;i++)
                {
                    dlbtb[i]=Image.createImage("/dlbtb"+i+".png");
                }
               }
             } 
        catch (Exception e) 
            {
                   
            }
        // indlb advances every frame and indlb1 every second frame. Frames then cycle 0,1,2,1,
        // each shown for two frames, and nothing is drawn while indlb1 is still 0.
        indlb++;
        if(indlb%2==0)
        {
            indlb1++;
        }
        if(indlb1!=0)
        {
        
        switch (indlb1%4) {
		case 0:
             g.drawImage(dlbtb[0],GM_Canvas.SCREEN_W-dlbtb[0].getWidth()-5,Img_Shop_Icon.getHeight()+5+10, 0);
			break;
        case 1:g.drawImage(dlbtb[1],GM_Canvas.SCREEN_W-dlbtb[0].getWidth()-5,Img_Shop_Icon.getHeight()+5+10, 0);
			break;
        case 2:g.drawImage(dlbtb[2],GM_Canvas.SCREEN_W-dlbtb[0].getWidth()-5,Img_Shop_Icon.getHeight()+5+10, 0);
			break;
        case 3:g.drawImage(dlbtb[1], GM_Canvas.SCREEN_W-dlbtb[0].getWidth()-5,Img_Shop_Icon.getHeight()+5+10, 0);
			break;
		default:
			break;
		}
    }    
        g.drawImage(Img_Shop_Icon,GM_Canvas.SCREEN_W-
                Img_Shop_Icon.getWidth()-2,2, 20);
        // temp cycles 0..8, so guang[temp/3] shows entries 0, 1 and 2 for three frames each. guang
        // needs at least three images.
        temp++;
        if(temp >= 9 )
        {
            temp=0;
        }
        g.drawImage(guang[temp/3], 440, -30, Graphics.HCENTER
                |Graphics.TOP);
        //绘制游戏暂停按钮
        g.drawImage(Img_Pause,GM_Canvas.SCREEN_W-
                Img_Pause.getWidth()-2,GM_Canvas.SCREEN_H-
                Img_Pause.getHeight()-2, 20);
            //绘制第二个道具图标及数量
            int px=2;
            int py=70;
            int I_W=Img_By.getWidth();
            g.drawImage(Img_Prop11,px,py, 0);
            g.drawImage(Img_By,px+Img_Prop11.getWidth(),97, 0);
            drawNumber(g, GM_Canvas.Img_Timer,SendMessage.RMS_4,
                px+Img_Prop11.getWidth()+I_W+2,92);
        }
        else
        {
            g.drawImage(Img_Pause,GM_Canvas.SCREEN_W-
                Img_Pause.getWidth()-10,6, 20);
        }
        //生命值
        g.drawImage(Img_Life, 10, 6, 20);
        drawNumber(g, Img_LifeNum,
                                    Role.Role_Life,Img_Life.getWidth()+15, 13); 
        //时间
        drawTimerNumber(g, Img_Timer,
            (int)GM_Canvas.Game_E_M_timer, 10,Img_Life.getHeight()+10);
        
        // The colon goes two tenths of the timer strip's width past the minutes, and the seconds
        // start at three tenths.
        g.drawImage(Img_Colon,Img_Timer.getWidth()*2/10+14
            ,Img_Life.getHeight()+14, 20);
        drawTimerNumber(g, Img_Timer,
            (int)GM_Canvas.Game_E_S_timer,Img_Timer.getWidth()*3/10+10
            ,Img_Life.getHeight()+10);
         
        //绘制游戏提示
        //屏幕做灰色处理
        GM_Canvas.fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0xbf000000);
        // Tip 0 is chosen when level run_tip1 is unlocked on any of the three difficulties.
        // Otherwise tip 1 is chosen when run_tip2 is unlocked on any of them, and tip 2 in all
        // other cases. The first test that matches wins.
        if((boolean_lock[IN_MAP][0][run_tip1] ||
                 boolean_lock[IN_MAP][1][run_tip1] ||
                 boolean_lock[IN_MAP][2][run_tip1]))
        {
        	
            drawTip(0,g);
            
        }
        else if((boolean_lock[IN_MAP][0][run_tip2] ||
                 boolean_lock[IN_MAP][1][run_tip2] ||
                 boolean_lock[IN_MAP][2][run_tip2])&&
              !(boolean_lock[IN_MAP][0][run_tip1] ||
                 boolean_lock[IN_MAP][1][run_tip1] ||
                 boolean_lock[IN_MAP][2][run_tip1]))
        {
        	
            drawTip(1,g);
            
        }
        else
        {
        	
            drawTip(2,g);
            
        }
    }
    
    
    
    /**
     * This draws the same layout as drawTip(0).
     */
    public void drawHelpTip(Graphics g)
    {
    	g.drawImage(
                Img_Tip[5],
        (SCREEN_W>>1)-Img_Tip[5].getWidth()+40,
        (SCREEN_H>>1)-Img_Tip[5].getHeight(),20);//标1a
        g.drawImage(
            Img_Tip[2],SCREEN_W-Img_Tip[2].getWidth()>>1,
            					((SCREEN_H-Img_Tip[2].getHeight())>>1)+20, 20);//标2a
        //第二层
        g.drawImage(Img_Tip[1],(SCREEN_W>>1)+Img_Tip[1].getWidth(),
        (SCREEN_H>>1)-Img_Tip[5].getHeight()+
             (Img_Tip[5].getHeight()-Img_Tip[1].getHeight()),20);//标3a
        //提示
        g.drawImage(Img_Tips[2], SCREEN_W-Img_Tips[2].getWidth()>>1, SCREEN_H-Img_Tips[2].getHeight()-10, 20);
    }
    
    
    public void drawTip(int index,Graphics g)
    {
        if(index==0)
        {
        	 
             //第一层
             g.drawImage(
                    Img_Tip[5],
            (SCREEN_W>>1)-Img_Tip[5].getWidth()+40,
            (SCREEN_H>>1)-Img_Tip[5].getHeight(),20);//标1
            // Shift binds more loosely than minus, so SCREEN_W-w>>1 means (SCREEN_W-w)>>1, which
            // centres the image horizontally.
            g.drawImage(
                Img_Tip[2],SCREEN_W-Img_Tip[2].getWidth()>>1,
                    ((SCREEN_H-Img_Tip[2].getHeight())>>1)+20, 20);//标2
            //第二层
            g.drawImage(Img_Tip[1],(SCREEN_W>>1)+Img_Tip[1].getWidth(),
            (SCREEN_H>>1)-Img_Tip[5].getHeight()+
                 (Img_Tip[5].getHeight()-Img_Tip[1].getHeight()),20);//标3
            
            g.drawImage(Img_Tips[2], SCREEN_W-Img_Tips[2].getWidth()>>1, SCREEN_H-Img_Tips[2].getHeight()-10, 20);
        }
        else if(index==1)
        {
            g.drawImage(Img_Tip[4],SCREEN_W-Img_Tip[4].getWidth()>>1,40, 20);//标
            
            g.drawImage(
            Img_Tip[3],(SCREEN_W>>1)-Img_Tip[3].getWidth()-60,
            ((SCREEN_H>>1)+20), 20);//标第一
            g.drawImage(
                Img_Tip[0],(SCREEN_W>>1)-10,
            (SCREEN_H>>1), 20);//标第二
            
            g.drawImage(
                Img_Tip[1],(SCREEN_W>>1)+Img_Tip[0].getWidth()+10,
            (SCREEN_H>>1)+45, 20);//标第三
            
            g.drawImage(Img_Tips[1], SCREEN_W-Img_Tips[1].getWidth()>>1, SCREEN_H-Img_Tips[1].getHeight()-10, 20);
        }
        else 
        {
            g.drawImage(
                    Img_Tip[0],(SCREEN_W>>1)-Img_Tip[0].getWidth()-20,
            (SCREEN_H>>1)-Img_Tip[0].getHeight(),20);//标第一
            
            g.drawImage(
            Img_Tip[1],(SCREEN_W>>1)+40,
            (SCREEN_H>>1)-Img_Tip[0].getHeight()+45, 20);//标第二
            
            // (SCREEN_H-h>>1) also parses as (SCREEN_H-h)>>1, so the 20 px is added after the
            // image is centred vertically.
            g.drawImage(
                Img_Tip[2],SCREEN_W-Img_Tip[2].getWidth()>>1,
            (SCREEN_H-Img_Tip[2].getHeight()>>1)+20, 20);//标第三
            
            g.drawImage(Img_Tips[0], SCREEN_W-Img_Tips[0].getWidth()>>1, SCREEN_H-Img_Tips[0].getHeight()-10, 20);
        }
    }
    
}
