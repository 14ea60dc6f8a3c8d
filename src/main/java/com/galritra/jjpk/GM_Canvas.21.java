package com.galritra.jjpk;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GM_Canvas extends Canvas implements Runnable{

    Animation AI;
	Sprite Spr;
	Animation AI_Start;
	Animation AI_Dust;
	Sprite[] Spr_Dust;
	Sprite[] Spr_Start;
	public static int[] start_Y;
	public static int[] start_X;
	GM_Start[] Start;
    GM_Start[] Start1;
    GM_Start[] Start2;
    GM_Start[] Start3;
	Map e_Map;
	public static boolean[] is_Step;
    public static int[] Map_W;
    public static int[] Map_H;
    public static short[] tile_ID;
    public static short[][] get_tile_ID;
    public static int[] tile_H;
    short[] mapID;
    
    GM_Role Role;
    GM_Map Map;
    public static short Map_ID;
    public static short Map_ID1;
    public static int Role_S_Y;
    public static int sent_next_now_W;
    public static int copy_map_Y;
    public static int copy_next_map_Y;

    public static byte STATE;
    public static boolean is_Create;
    
    /**角色忙搜索障碍物*/
    void disPossState_Test(){    	   	
    	getMap_ID();
    	int A = Role.Role_A_X;

    	if(Role.Role_A_X>0)
    		Role.Role_A_X=0;
    	switch (Map_ID) {
		case 0:					//在平地时		
			if(Role.Role_State==1 ){
				getRoleSide();
			}else
			if(Role.Role_State==3){
				getRoleSide();
				// Map_S_Y and Role_fact_Y always move by the same amount in opposite directions,
				// so the role's real height follows the scrolled map.
				Map.Map_S_Y += 16;
				Role.Role_fact_Y -= 16;
			}
			break;
		case -1:				//在坑时
			if(Role.Role_State==1 ){
				Role.Role_A_Y=4;
				Map.Map_A_Y=-4;
				Role.Role_State=2;
			}else
			if(Role.Role_State==3){
				if(sent_next_now_W!=0){
					// Spreads the height change between copy_map_Y and copy_next_map_Y over
					// sent_next_now_W tiles. The zero check avoids dividing by zero, and without
					// it a fixed 16 px step is used.
					Map.Map_S_Y-=((copy_next_map_Y-copy_map_Y)*e_Map.tileH*(Role.Role_V0_X+Role.Role_A_X))/(sent_next_now_W*e_Map.tileW);
					Role.Role_fact_Y+=((copy_next_map_Y-copy_map_Y)*e_Map.tileH*(Role.Role_V0_X+Role.Role_A_X))/(sent_next_now_W*e_Map.tileW);
				}else{
					Map.Map_S_Y += 16;
					Role.Role_fact_Y -= 16;
				}
			}
			break;		
		case 1:					//斜向上时
			// Vertical step per frame on a slope is roughly tileH/(3*tileW) of the horizontal
			// speed. With tileH=tileW=16 and speed 4: 1280000/(960000-offset) gives 1. The in-tile
			// offset only slightly changes the divisor. The numerator overflows int once
			// tileH*speed passes about 107000.
			Map.Map_S_Y += (e_Map.tileH*2*10000*(Role.Role_V0_X+Role.Role_A_X))/(e_Map.tileW*6*10000 - (Role.Role_S_X-Map.Map_S_X)%e_Map.tileW);
			Role.Role_fact_Y -= (e_Map.tileH*2*10000*(Role.Role_V0_X+Role.Role_A_X))/(e_Map.tileW*6*10000-(Role.Role_S_X-Map.Map_S_X)%e_Map.tileW);
		
			break;					
		case 2:					//向下时
			Map.Map_S_Y -= (e_Map.tileH*2*10000*(Role.Role_V0_X+Role.Role_A_X))/(e_Map.tileW*6*10000 - (Role.Role_S_X-Map.Map_S_X)%e_Map.tileW);
			Role.Role_fact_Y += (e_Map.tileH*2*10000*(Role.Role_V0_X+Role.Role_A_X))/(e_Map.tileW*6*10000-(Role.Role_S_X-Map.Map_S_X)%e_Map.tileW);
			break;
		case 3:					//斜向上2时
			Map.Map_S_Y += (e_Map.tileH*2*10000*(Role.Role_V0_X+Role.Role_A_X))/(e_Map.tileW*6*10000 - (Role.Role_S_X-Map.Map_S_X)%e_Map.tileW);
			Role.Role_fact_Y -= (e_Map.tileH*2*10000*(Role.Role_V0_X+Role.Role_A_X))/(e_Map.tileW*6*10000-(Role.Role_S_X-Map.Map_S_X)%e_Map.tileW);
			break;
		case 4:					//向下2时
			Map.Map_S_Y -= (e_Map.tileH*2*10000*(Role.Role_V0_X+Role.Role_A_X))/(e_Map.tileW*6*10000 - (Role.Role_S_X-Map.Map_S_X)%e_Map.tileW);
			Role.Role_fact_Y += (e_Map.tileH*2*10000*(Role.Role_V0_X+Role.Role_A_X))/(e_Map.tileW*6*10000-(Role.Role_S_X-Map.Map_S_X)%e_Map.tileW);
			
			break;
		}
    	
    	// Outside state 3 the map is nudged a quarter tile per frame (tileH=16 gives 4 px) until
    	// it sits inside a band under the column's surface. The band is 20 px wide and its edges
    	// depend on the tile type.
    	if(Role.Role_State!=3){
    		int changeY=0; 
    		int And =  e_Map.tileH>>2 ;  		
    		getMap_ID1((Role.Role_S_X- Map.Map_S_X)/e_Map.tileW);
    		switch (Map_ID1) {
			case 0:
				if(Map.Map_S_Y<=  Role_S_Y -tile_H[(Role.Role_S_X- Map.Map_S_X)/e_Map.tileW]*e_Map.tileH-8)	{
					Map.Map_S_Y += And;
					Role.Role_fact_Y-=And;	
				}else if(Map.Map_S_Y>= Role_S_Y -tile_H[(Role.Role_S_X- Map.Map_S_X)/e_Map.tileW]*e_Map.tileH+12+changeY){
					Map.Map_S_Y-=And;
					Role.Role_fact_Y+=And;
				}
				break;	
			case 1:
				if(Map.Map_S_Y<=  Role_S_Y -tile_H[(Role.Role_S_X- Map.Map_S_X)/e_Map.tileW]*e_Map.tileH+0)	{
					Map.Map_S_Y += And;
					Role.Role_fact_Y-=And;	
				}else if(Map.Map_S_Y>= Role_S_Y -tile_H[(Role.Role_S_X- Map.Map_S_X)/e_Map.tileW]*e_Map.tileH+20+changeY){
					Map.Map_S_Y-=And;
					Role.Role_fact_Y+=And;
				}
				break;						
			case 2:
				if(Map.Map_S_Y<=  Role_S_Y -tile_H[(Role.Role_S_X- Map.Map_S_X)/e_Map.tileW]*e_Map.tileH+8)	{
					Map.Map_S_Y += And;
					Role.Role_fact_Y-=And;	
				}else if(Map.Map_S_Y>= Role_S_Y -tile_H[(Role.Role_S_X- Map.Map_S_X)/e_Map.tileW]*e_Map.tileH+28+changeY){
					Map.Map_S_Y-=And;
					Role.Role_fact_Y+=And;
				}
				break;
			case 3:
				if(Map.Map_S_Y<=  Role_S_Y -tile_H[(Role.Role_S_X- Map.Map_S_X)/e_Map.tileW]*e_Map.tileH-8)	{
					Map.Map_S_Y += And;
					Role.Role_fact_Y-=And;	
				}else if(Map.Map_S_Y>= Role_S_Y -tile_H[(Role.Role_S_X- Map.Map_S_X)/e_Map.tileW]*e_Map.tileH+12+changeY){
					Map.Map_S_Y-=And;
					Role.Role_fact_Y+=And;
				}
				break;	
			case 4:
				if(Map.Map_S_Y<=  Role_S_Y -tile_H[(Role.Role_S_X- Map.Map_S_X)/e_Map.tileW]*e_Map.tileH+0)	{
					Map.Map_S_Y += And;
					Role.Role_fact_Y-=And;	
				}else if(Map.Map_S_Y>= Role_S_Y -tile_H[(Role.Role_S_X- Map.Map_S_X)/e_Map.tileW]*e_Map.tileH+20+changeY){
					Map.Map_S_Y-=And;
					Role.Role_fact_Y+=And;
				}
				break;						
			case 5:
				if(Map.Map_S_Y<=  Role_S_Y -tile_H[(Role.Role_S_X- Map.Map_S_X)/e_Map.tileW]*e_Map.tileH+8)	{
					Map.Map_S_Y += And;
					Role.Role_fact_Y-=And;	
				}else if(Map.Map_S_Y>= Role_S_Y -tile_H[(Role.Role_S_X- Map.Map_S_X)/e_Map.tileW]*e_Map.tileH+28+changeY){
					Map.Map_S_Y-=And;
					Role.Role_fact_Y+=And;
				}
				break;
			}
        }
    	Map_ID = 0;
    	Role.Role_A_X=A;
    }
    /**获取该点类型信息*/
    void getMap_ID(){
    	int S_x = (Role.Role_S_X- Map.Map_S_X )/e_Map.tileW;
 	    // Both columns are read with offsets up to +2, so the role must stay at least three
 	    // columns inside the right edge of tile_ID, and Role_S_X must not be less than Map_S_X.
 	    int V0_x = (Role.Role_S_X+Role.Role_A_X+Role.Role_V0_X-Map.Map_S_X)/e_Map.tileW;
    	// Rules are tested in order and the first match wins. Slopes are recognised from the
    	// sequence of the current and next two tile ids against mapID[0..2] or mapID[3..5]. A tile
    	// id of -1 means a pit, and any other tile counts as flat.
    	if((tile_ID[S_x]==mapID[0] && tile_ID[S_x+1]==mapID[1] &&tile_ID[S_x+2]==mapID[2] )
    	 ||(tile_ID[S_x]==mapID[1] && tile_ID[S_x+1]==mapID[2] &&tile_ID[S_x+1]!=mapID[1])
    	 ||(tile_ID[S_x]==mapID[2] && tile_ID[S_x+1]!=mapID[1] &&tile_ID[S_x+2]!=mapID[0]&&( tile_ID[V0_x]==mapID[2]||tile_ID[S_x+1]==mapID[3]||tile_ID[S_x+1]==mapID[4]||tile_ID[S_x+1]==mapID[5]||tile_ID[S_x+1]==mapID[0]) )  ){
    		Map_ID =1;				//斜向上时
    	}else if((tile_ID[S_x]==mapID[2]&&tile_ID[S_x+1]==mapID[1] && tile_ID[S_x+2]==mapID[0])
    	 || (tile_ID[S_x]==mapID[1] && tile_ID[S_x+1]==mapID[0] && tile_ID[S_x+1]!=mapID[1] )
    	 || (tile_ID[S_x]==mapID[0] && (tile_ID[S_x+1]!=mapID[1] && tile_ID[S_x+2] !=mapID[2])&&(tile_ID[V0_x]==mapID[0]||tile_ID[S_x+1]==mapID[3]||tile_ID[S_x+1]==mapID[4]||tile_ID[S_x+1]==mapID[5]||tile_ID[S_x+1]==mapID[2]))){
    		Map_ID =2;				//向下时 
    	}else if(tile_ID[S_x]==mapID[3] && tile_ID[S_x+1]==mapID[4] && tile_ID[S_x+2]==mapID[5]
     	|| (tile_ID[S_x]==mapID[4] && tile_ID[S_x+1]==mapID[5] && tile_ID[S_x+1]!=mapID[4] )
     	|| (tile_ID[S_x]==mapID[5] && (tile_ID[S_x+1]!=mapID[4]&&tile_ID[S_x+2] !=mapID[3])&&(tile_ID[V0_x]==mapID[5]||tile_ID[S_x+1]==mapID[0]||tile_ID[S_x+1]==mapID[1]||tile_ID[S_x+1]==mapID[2]||tile_ID[S_x+1]==mapID[3]) )  ){
    		Map_ID =3;				//斜向上2时
    	}else if((tile_ID[S_x]==mapID[5]&&tile_ID[S_x+1]==mapID[4] && tile_ID[S_x+2]==mapID[3])
    	 ||(tile_ID[S_x]==mapID[4] && tile_ID[S_x+1]==mapID[3] &&tile_ID[S_x+1]!=mapID[4])
    	 || (tile_ID[S_x]==mapID[3] && (tile_ID[S_x+1]!=mapID[4] && tile_ID[S_x+2] !=mapID[5])&&(tile_ID[V0_x]==mapID[3]||tile_ID[S_x+1]==mapID[0]||tile_ID[S_x+1]==mapID[1]||tile_ID[S_x+1]==mapID[2]||tile_ID[S_x+1]==mapID[5]))
    	 ){
    		Map_ID =4;				//向下2时
    		
    	}else if(tile_ID[S_x]==-1 ){
			Map_ID = -1;
		}else {
			Map_ID =0;
		} 				//0平地时	
    	
    }

    
    /** 获取x在一格中所处的四分之一段(1~4) */
    int getRoleSide_X(int x,int w){
    	// Java's % keeps the sign of x, so a negative x returns 0. With w=16 the quarters are 0-3,
    	// 4-7, 8-11 and 12-15, and x=37 gives 5, which is quarter 2.
    	if(x%w>=0 && x%w<(w>>2)){
    		return 1;			//第一部分
    	}else if(x%w>=(w>>2)&&x%w <(w>>1)){
    		return 2;			//第二部分
    	}else if(x%w>=(w>>1)&&x%w <((w>>1)+(w>>2))){
    		return 3;			//第三部分
    	}else if(x%w>=((w>>1)+(w>>2))&&x%w <w){
    		return 4;			//第四部分
    	}
    	return 0;
    }
    
    /**角色冲浪*/
    void getRoleSide(){
    	
    	int x = Role.Role_S_X+Role.Role_V0_X+Role.Role_A_X-Map.Map_S_X;
    	int w = e_Map.tileW;
    	int h = e_Map.tileH;
    	int i = x/w;
    	 // m is the column two base-speed steps ahead, ignoring acceleration. It is used below to
    	 // tell whether the role stays on the same tile type.
    	 int m = (Role.Role_S_X+Role.Role_V0_X*2-Map.Map_S_X)/w;
    	int j = -1;
    	if(e_Map.MapImg==1||e_Map.MapImg==2){
    		j=1;
    	} 
    	
    	getMap_ID1(i);
    	switch (Map_ID1) {
		case -1:
			// Example: Role_S_Y=200, tile_H=2, h=16 and Role_S_H=20 give 200-(32-20)=188. Case 0
			// then subtracts 10 and the quarter, so quarter 2 gives 176.
			Map.Map_S_Y = Role_S_Y-(tile_H[i]*h-Role.Role_S_H);
			break;
		case 0:
			Map.Map_S_Y = Role_S_Y-(tile_H[i]*h-Role.Role_S_H)-10-getRoleSide_X(x,w);
			
			break;
		case 1:
			Map.Map_S_Y = Role_S_Y-(tile_H[i]*h-Role.Role_S_H)-4-getRoleSide_X(x,w);
			
			break;
		case 2:
			Map.Map_S_Y = Role_S_Y-(tile_H[i]*h-Role.Role_S_H)-j-getRoleSide_X(x,w);
			break;
		case 3:
			Map.Map_S_Y = Role_S_Y-(tile_H[i]*h-Role.Role_S_H)-10-getRoleSide_X(x,w);
			break;
		case 4:			
			Map.Map_S_Y = Role_S_Y-(tile_H[i]*h-Role.Role_S_H)-4-getRoleSide_X(x,w);
			break;			
		case 5:
			Map.Map_S_Y =Role_S_Y-( tile_H[i]*h-Role.Role_S_H)-j-getRoleSide_X(x,w);
			break;
		case -2:
			// 在坑里时向左找最近一格有高度的地面
			for(int s=i;s>0;s--){
				if(tile_H [s]!=0){
					i=s;
					break;							
				}
			}
			getMap_ID1(i);			
			switch (Map_ID1) {
			case -1:
			    Map.Map_S_Y = Role_S_Y-(tile_H[i]*h-Role.Role_S_H);
			    break;
			case 0:
			    Map.Map_S_Y = Role_S_Y-(tile_H[i]*h-Role.Role_S_H)-10-getRoleSide_X(x,w);
			    
			    break;
			case 1:
			    Map.Map_S_Y = Role_S_Y-(tile_H[i]*h-Role.Role_S_H)-4-getRoleSide_X(x,w);
			    
			    break;
			case 2:
				Map.Map_S_Y = Role_S_Y-(tile_H[i]*h-Role.Role_S_H)-j-getRoleSide_X(x,w);
				break;
			case 3:
			    Map.Map_S_Y = Role_S_Y-(tile_H[i]*h-Role.Role_S_H)-10-getRoleSide_X(x,w);
				break;
			case 4:			
				Map.Map_S_Y = Role_S_Y-(tile_H[i]*h-Role.Role_S_H)-4-getRoleSide_X(x,w);
				break;			
			case 5:
				Map.Map_S_Y =Role_S_Y-( tile_H[i]*h-Role.Role_S_H)-j-getRoleSide_X(x,w);
			    break;
			}
			break;
		}
    	
    	if(Role.Role_State==2 ||Role.Role_State==0){
    		if(tile_ID[i]==mapID[0] && tile_ID[m]==mapID[0]){
    			Map.Map_S_Y -= 3;    		
    		}else
    			if(tile_ID[i]==mapID[1] && tile_ID[m]==mapID[1]){
    			Map.Map_S_Y -= 2;
    		}else
    			if(tile_ID[i]==mapID[2] && tile_ID[m]==mapID[2]){
    			Map.Map_S_Y -=1;
    		}else
    			if(tile_ID[i]==mapID[3] && tile_ID[m]==mapID[3]){
    			Map.Map_S_Y -= 3;
    		}else
    			if(tile_ID[i]==mapID[4] && tile_ID[m]==mapID[4]){
    			Map.Map_S_Y -= 2;
    		}else
    			if(tile_ID[i]==mapID[5] && tile_ID[m]==mapID[5]){
    			Map.Map_S_Y -= 1;
    		}
    	}
		// Map_S_Y is set from Role_S_Y first, then the role's own Y values are reset to it, so the
		// role stays fixed on screen while the map moves.
		Role.Role_S_Y =Role_S_Y;
		Role.Role_fact_Y = Role_S_Y;
    }
    
    void getMap_ID1(int i){
		// Unlike getBackMap_ID, a tile of -1 gives -2 here and an unknown tile gives -1. If mapID
		// holds duplicates, the lower index wins.
		if(tile_ID[i]==mapID[0]){
			Map_ID1 = 0;
		}else if(tile_ID[i]==mapID[1]){
			Map_ID1 = 1;
		}else if(tile_ID[i]==mapID[2]){
			Map_ID1 = 2;
		}else if(tile_ID[i]==mapID[3]){
			Map_ID1 = 3;
		}else if(tile_ID[i]==mapID[4]){
			Map_ID1 = 4;
		}else if(tile_ID[i]==mapID[5]){
			Map_ID1 = 5;
		}else if(tile_ID[i]==-1){
			Map_ID1 = -2;
		}else{
			Map_ID1 = -1;
		}
		
	}
    
    
    
    /**保证一个点不被浪吞没*/
    int getBackRoleSide(int x,int startX,int y){
    	getBackMap_ID(x,startX);
        int i = (x-startX)/e_Map.tileW;
        int j = -2;
        if(e_Map.MapImg==1||e_Map.MapImg==2){
    		j=0;
    	}
        // getBackMap_ID only produces -1 to 5, so the incoming y is always replaced.
        switch (Map_ID1) {
		case -1:
            y=Role_S_Y-(tile_H[i]*e_Map.tileH-Role.Role_S_H);
            break;
		case 0:
			y=Role_S_Y-(tile_H[i]*e_Map.tileH-Role.Role_S_H)-13+2;
			break;
		case 1:
			y=Role_S_Y-(tile_H[i]*e_Map.tileH-Role.Role_S_H)-5;
			
			break;
		case 2:
			y=Role_S_Y-(tile_H[i]*e_Map.tileH-Role.Role_S_H)-j;			
			break;
		case 3:
			y=Role_S_Y-(tile_H[i]*e_Map.tileH-Role.Role_S_H)-10+0;
			break;
		case 4:			
			y=Role_S_Y-(tile_H[i]*e_Map.tileH-Role.Role_S_H)-5;
			break;
		case 5:
			y=Role_S_Y-(tile_H[i]*e_Map.tileH-Role.Role_S_H)-j;
			break;
		}
		
		if(tile_ID[i]==mapID[0]){
			y -= 2;
		}else
			if(tile_ID[i]==mapID[1]){
			y -= 1;
		}else
			if(tile_ID[i]==mapID[2]){
			y +=0;
		}else
			if(tile_ID[i]==mapID[3]){
			y -= 2;
		}else
			if(tile_ID[i]==mapID[4]){
			y -= 1;
		}else
			if(tile_ID[i]==mapID[5]){
			y +=0;
		}		
		return y;    	
    }
    void getBackMap_ID(int x,int startX){
        int i = (x-startX)/e_Map.tileW;
		if(tile_ID[i]==mapID[0]){
			Map_ID1 = 0;
		}else if(tile_ID[i]==mapID[1]){
			Map_ID1 = 1;
		}else if(tile_ID[i]==mapID[2]){
			Map_ID1 = 2;
		}else if(tile_ID[i]==mapID[3]){
			Map_ID1 = 3;
		}else if(tile_ID[i]==mapID[4]){
			Map_ID1 = 4;
		}else if(tile_ID[i]==mapID[5]){
			Map_ID1 = 5;
		}else{
			Map_ID1 = -1;
		}
    }
    
    /**按固定间距横向绘制num个图像*/
    void drawLevelsStart(Graphics g,Image img,int num,int x,int y,int distance){
    	for(int i=0;i<num;i++){
    		// 20 is Graphics.TOP|Graphics.LEFT. A num of zero or less draws nothing.
    		g.drawImage(img,i*distance +x, y,20);
    	}
    }
    
    public static int[] getPixels(Image src) {
	    int w = src.getWidth();
	    int h = src.getHeight();
	    int[] pixels = new int[w * h];
	    src.getRGB(pixels, 0, w, 0, 0, w, h);
	    return pixels;
	}
	public static Image drawPixels(int[] pixels, int w, int h) {
	    return Image.createRGBImage(pixels, w, h, true);
	}
	
	 /**
    * @描述:改变图片透明度
    * @参数:@param img
    * @参数:@param transparent
    * @参数:@return
    * @返回值:Image
    */
    public static Image effect_transparent(Image img, int transparent)
    {
	   // An out-of-range value returns the same image unchanged. Otherwise a new image is built
	   // with every pixel's alpha replaced, which discards its old transparency.
	   if (transparent < 0 || transparent > 255)
	   {
	       return img;
	   }
	//图像长宽
	int srcW = img.getWidth();
	int srcH = img.getHeight();
	//设定绘制图形的数组
	int pixThis[] = getPixels(img);
	// 修改图形的透明度
	int len = pixThis.length;
	for (int Apix = 0; Apix < len; Apix++)
	{
	   //保留rgb值，透明度设为transparent
	   pixThis[Apix] = transparent << 24 | pixThis[Apix] & 0xffffff;
	}
	//将数组绘制成图形
	img = drawPixels(pixThis, srcW, srcH);
	return img;
    }

    public static Image resizeImage(Image src, int destW, int destH) {
	    int srcW = src.getWidth();
	    int srcH = src.getHeight();
	    int[] destPixels = new int[destW * destH];
	    int[] srcPixels = new int[srcW * srcH];
	    src.getRGB(srcPixels, 0, srcW, 0, 0, srcW, srcH);
	    
	    for (int i = 0; i < destH; i++) {
		    for (int j = 0; j < destW; j++) {
			    // Nearest-neighbour sampling: with srcW=100 and destW=50, destination column 10
			    // reads source column 20.
			    int a = j * srcW / destW;
			    int b = i * srcH / destH;
			    destPixels[i * destW + j] = srcPixels[b * srcW + a];  
		    }
		    
	    }
	    return Image.createRGBImage(destPixels, destW, destH, true);
	}


    //文件加载处理函数，按当前状态加载相应资源
    public void load_Res() {
	switch (STATE) {
	}
    }

    //文件释放处理函数，按当前状态释放相应资源
    public void clear_Res() {
	switch (STATE) {
	}
    }


    //释放内存函数
    public void ReleasedObject() {
	// The is_Create check makes repeated calls do nothing. The static arrays are shared by every
	// instance, so clearing them affects all canvases.
	if (is_Create) {
	    is_Create = false;
	    //释放各个对象的引用
	    AI=null;
	    Spr=null;
	    AI_Start=null;
	    AI_Dust=null;
	    Spr_Dust=null;
	    Spr_Start=null;
	    start_Y=null;
	    start_X=null;
		Start = null;
		Start1 = null;
		Start2 = null;
		Start3 = null;
		// e_Map is kept when STATE is 9.
		if(STATE!=9)
		e_Map=null;
		is_Step=null;
		Map_W=null;
		Map_H=null;
		tile_ID=null;
		get_tile_ID=null;
		tile_H=null;
		mapID=null;
		
		
		Role=null;
		Map=null;
	}
    }

    //内存创建函数
    public void createObject() {
	AI = new Animation();
	Spr = new Sprite(AI);
	AI_Start = new Animation();
	AI_Dust = new Animation();
	Spr_Dust=new Sprite[3];
	Spr_Start=new Sprite[5];
	start_Y=new int[10];
	start_X=new int[10];
	Start = new GM_Start[40];
	Start1 = new GM_Start[12];
	Start2 = new GM_Start[6];
	e_Map=new Map();
	// The arrays are sized from e_Map, so e_Map must be created first.
	is_Step=new boolean[e_Map.tileHSize];
    Map_W=new int[e_Map.tileWSize];
    Map_H=new int[e_Map.tileWSize];
    tile_ID = new short[e_Map.tileWSize];
    get_tile_ID = new short[e_Map.tileWSize][e_Map.tileHSize];
    tile_H = new int[e_Map.tileWSize];
    mapID= new short[6];
    
    Role=new GM_Role(7,0);
    Map=new GM_Map(0,0);
	
    }

}
