/*
 * Holds a game object's world position, movement, stats and frame-animation state. The sprites
 * array tracks frame id, action id, page within the action, and the tick count on that page.
 * sprite_setAction starts an action, and sprite_nextFrame advances it using per-page durations and
 * frame ids from Animation.act and page counts from nFra. The drawSprite overload that takes pause
 * flags draws the current frame through drawFrame, then advances the animation once per call
 * unless something pauses it. Positions are world pixels with x>>4, y>>4 as the grid cell, and
 * screen positions subtract GM_Canvas.mapX and mapY.
 */
package com.galritra.jjpk;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite {
	/**********************************************************
	STATIC VAR
	**********************************************************/
	
	/** sprites 数组下标 **/
	public static final int FRAME_ID = 0;
	public static final int ACTION_ID = 1;
	public static final int PAGE_ID = 2;
	public static final int DUR_COUNT = 3;
	
	/** 方向 **/
	public static final byte DIR_LEFT = 1;
	/**
	 * Directions are bit flags combined by OR. For example, DIR_LEFT_UP is 1|4 = 5 and
	 * DIR_RIGHT_DOWN is 2|8 = 10, so setDir tests one bit with dir & DIR_LEFT.
	 */
	public static final byte DIR_RIGHT = 2;
	public static final byte DIR_UP = 4;
	public static final byte DIR_LEFT_UP = 5;
	public static final byte DIR_RIGHT_UP = 6;
	public static final byte DIR_DOWN = 8;
	public static final byte DIR_LEFT_DOWN = 9;
	public static final byte DIR_RIGHT_DOWN = 10;
	
	/** extend var  **/
	static final byte EXTEND_PER_SPRITE = 4;
	static final byte EXTEND_PER_ACTION = 2;
	static final byte EXTEND_PER_ATTBOX = 4;
	static final byte EXTEND_PER_COLBOX = 4;
	/**
	 * Each module record in ani.mod spans five shorts, the stride drawFrame uses when it looks up
	 * a module.
	 */
	static final byte EXTEND_PER_MODULE = 5;
	public static boolean isSlow = false;
	
	/** World pixel coordinate, (x>>4, y>>4) is the sprite's grid position in the map. **/
	public int x, y, z, hZ = 5,gridX,gridZ;
	
	/** Value of vector X,Y velocity. **/
	public int vx, vy, vz, ay, gotoX, gotoY;
	
	public int prevX, prevY;
	
	public byte frameIndex = 0, tranType = 0, delay = 0, delayID = 1;
	
	public int w, h;
	/**
	 * The four slots are frame id, action id, page within the action, and ticks spent on that
	 * page, indexed by FRAME_ID, ACTION_ID, PAGE_ID and DUR_COUNT.
	 */
	public int[] sprites = new int[4];
	public int listID = -1;
	
	public int stepIndex;
	public int curState;
	public short state, statePrev;
	
	public boolean isDisableAi;
	
	/** current sprite's nexus **/
	public Sprite nexus, frontSpt;
	
	short[][] attBox;
	short[][] colBox;
	
	/** ID information **/
	public int id, searchIndex;
	
	/** delay time of sprite ai time tick **/
	public int aiTickCount;
	public int aiStep;
	
	public int[][] pos;
	
	public int[][] frontPos;
	
	public int posMaxStep;
	
	public boolean isSearchStep = true;
	
	/**
	 * When this is not -1, drawSprite draws this fixed frame and does not advance the animation.
	 */
	public int actFrame = -1;
	
	private byte dir = DIR_RIGHT;
	
	/**
	 * Starts as 0 because sprites is initialised first. Afterwards it holds the page a looping
	 * action restarts from, and -1 means page 0.
	 */
	public int restoreActionID = sprites[FRAME_ID];
	
	/**
	 * When isNeedActloop is false, an action that runs out stays on its last page.
	 */
	public boolean isNeedActloop = true, isPause, isHide, isGot, isHideShadow;
	
	public int ani_id = -1;
	
	/** Light resource of sprite*/
	public Animation ani;
	
	/** Sprite's frame's information**/
	public int[] resList;
	
	public boolean isAlive;
	
	public int lv = 1, maxHp = 1, hp, maxSp = 1, sp ,maxAtt = 1, att ,def ,maxDef = 1;
	
	public int life;
	
	public int[] goodsIDs;
	
	public boolean isIndoor = false;
	
	public boolean isOnObjTop, isHideBox;
	
	//技能相关
	public int[] skillList;
	public int skillIndex;
	public int combo;
	
	/**进入ai所需时间**/
	public int stepOffsetContrl;
	public int[] skillHurt;
	/**动作是否完成**/
	public boolean isActionOver;
	public int posForceIndex;
	/**下一个精灵**/
	public Sprite toSpt;
	
	public String scriptTit, name;
	
	int joinMode;
	
	int headIconId = -1;
	int layer = 1;
	int preLayer;
	
	/** current step position **/
	public int posIndex;
	
	public boolean posToback;
	
	int bigSlashCount;
	
	/**
	 * @方法说明:设置坐标
	 * @param doPos,二维数组x,y坐标
	 */
	public void setPos(int[][] doPos) {
		// Keeps the caller's array as pos, restarts the path at point 0, and sets posMaxStep to
		// the number of points.
		pos = new int[doPos.length][2];
		pos = doPos;
		posIndex = 0;
		posMaxStep = doPos.length;
		posToback = false;
	}
	
	public Sprite() {
	}
     
     /**
      * @方法说明:创建光源对象
      * @param atk,动画对象
      */
     public Sprite(Animation atk) {
         ani = atk;
     }

    /**
      * engine register UI item
      * mmap: refer to engine UI res
      */
     public Sprite(int[] mmap) {
         resList=mmap;
     }

     /**
      * @方法说明:设置光源动画对象
      * @param atk,动画对象
      */
     public void iniLight(Animation atk) {
         ani = atk;
     }
     
     /**
      * @方法说明:是否到达指定点
      * @param i,坐标索引
      * @return
      */
     public boolean isReach(int i){
    	 // Compares the grid cell with path point i. For example, x = 37 gives cell 37>>4 = 2.
    	 int Cx = x>>4;
 		 int Cy = y>>4;
    	 return Cx == pos[i][0]&&Cy==pos[i][1];
     }
     
     /**
      * @方法说明:是否到达指定格子
      * @param Cx,格子x
      * @param Cy,格子y
      * @return
      */
     public boolean isReach(int Cx,int Cy){
    	return Cx ==  (x>>4)&&Cy==(y>>4);
     }
     
     /**
      * @方法说明:返回x坐标格子,地图坐标,不是屏幕坐标
      */
     public int getPhyX() {
         return ((x) >> 4);
     }
     
     /**
      * @方法说明:返回y坐标格子,地图坐标,不是屏幕坐标
      */
     public int getPhyY() {
         return ((y) >> 4);
     }
     
     /**
      * @方法说明:设置关联的第一个对象
      */
     public void setNexus(Sprite spt) {
    	 nexus = spt;
    	 spt.nexus = nexus;
     }
     
     /**
    	 * 功能说明:复制位置信息
    	 */
     public void copyPos(Sprite spt){
    	this.x = spt.x;
 		this.y = spt.y;
 		this.z = spt.z;
     }
     
     /**
	* 获取坐标x
	*/
	public int getInMapX(){
		return x;
	}
	
	/**
	* 获取坐标z
	*/
	public int getInMapZ(){
		return z;
	}
	
	/**
	* 获取所在地图的行号
	*/
	public int getRowInMap(){
		// Any negative y returns -1. For example, y = -40 shifts to -3 and is then clamped to -1.
		int row = y>>4;
		if(y<0){
			row = -1;
		}
		return row;
	}
	
	/**
	* 获取所在地图的列号
	*/
	public int getColInMap(){
		int col = x>>4;
		if(x<0){
			col = -1;
		}
		return col;
	}
	
	/**
	* 功能说明:由屏幕坐标设置x
	*/
	public void setToMapX(int screenX){
		// Inverse of getInScreenX: world x = map scroll x + screen x.
		this.x = GM_Canvas.mapX+screenX;
	}
	
	/**
	* 功能说明:由屏幕坐标设置y
	*/
	public void setToMapY(int screenY){
		this.y = GM_Canvas.mapY+screenY;
	}
	
	/**
	* 功能说明:由屏幕坐标设置z
	*/
	public void setToMapZ(int screenZ){
		// y is set to match z, so the grid row follows the new depth.
		this.z = GM_Canvas.mapY+screenZ;
		this.y = z;
	}
	
	/**
	* 获取屏幕坐标x
	*/
	public int getInScreenX(){
		return x - GM_Canvas.mapX;
	}
	
	/**
	* 获取屏幕坐标y
	*/
	public int getInScreenY(){
		return y - GM_Canvas.mapY;
	}
	
	/**
	* 获取屏幕坐标z
	*/
	public int getInScreenZ(){
		return z - GM_Canvas.mapY;
	}
     
     public Sprite(int[] mmap, Animation atk) {
         this(mmap);
         ani = atk;
     }
	
    public void setDir(byte dr) {
        dir = dr;
        // Box tables are taken from the animation only when one is set. getAttBox and getColBox
        // read them.
        if (ani != null ) {
        	if((dir & DIR_LEFT) != 0){
        		attBox=ani.attBox;
        		colBox=ani.colBox;
        	}else{
        		attBox=ani.attBox;
        		colBox=ani.colBox;
        	}
        }
    }

    /**
	 * @方法说明:获取动画方向,即左、右、上、下
	 */
    public byte getDir() {
        return dir;
    }
    
    /**
	 * 得到动画帧的id
	 * @return
	 */
    public int getFrame() {
        return sprites[FRAME_ID];
    }

    /**
	 * @方法说明:得到动画行动id
	 */
    public int getActionID() {
        return sprites[ACTION_ID];
    }
    
    /**
	 * @方法说明:得到当前动作中的帧序号
	 */
    public int getActionPage() {
        return sprites[PAGE_ID];
    }
    
    /**
	 * @方法说明:得到当前帧已持续的计数,
	 * 		即动画何时切换下一帧
	 */
    public int getDurCount() {
        return sprites[DUR_COUNT];
    }
    
    /**
	 * @方法说明:得到当前帧攻击框的指定边,没有攻击框时为0
	 */
    public int getAttBox(int boxFlag) {
    	// boxFlag is one of BOX_L through BOX_B, and it picks a column of the current frame's row.
    	return attBox!=null ? attBox[getFrame()][boxFlag] : 0;
    }
    
    /**
	 * @方法说明:得到当前帧碰撞框的指定边
	 */
    public int getColBox(int boxFlag) {
    	// colBox must already be set through setDir with an animation present, or this throws
    	// NullPointerException.
    	return colBox[getFrame()][boxFlag];
    }
    
    /**
	 * @方法说明:判断sprite在范围内
	 * @param a,精灵
	 * @param rangeW,w范围
	 * @param rangeH,h范围
	 * @return
	 */
    public boolean isPosInRange(Sprite a, int rangeW, int rangeH){
    	// Absolute x and y distances, compared inclusively against the ranges.
    	int spaceW = (a.x - x > 0 ? a.x - x : x - a.x);
    	int spaceH = (a.y - y > 0 ? a.y - y : y - a.y);
    	return (spaceH <= rangeH && spaceW <= rangeW);
    }
    
    public int sprite_getFrame(Animation ani, int actionID, int pageID) {
        // Each action row stores pairs: [2p] is page p's duration and [2p+1] is its frame id. For
        // example, page 2 reads indices 4 and 5.
        return ani.act[actionID][(pageID << 1) + 1];
    }
    
    	/**
    	 * @具体实现: 设置动作并记录状态
    	 * @param actID 动作id,小于0时不处理。
    	 * @param state 对应的状态。
    	 */
    public void sprite_setAction(int actID, byte dirc, boolean force, boolean needloop, int state){
    	// A negative actID is ignored. Otherwise the action restarts from page 0 (resetActID -1)
    	// and records state.
    	if(actID >= 0){
    		sprite_setAction(actID, -1, dirc, force, needloop);
    		curState = state;
    	}
    }
    
    	/**
    	 * @具体实现: 切换动作,从第一帧开始播放
    	 * @param actID 动作id。
    	 * @param resetActID 循环播放时重新开始的帧序号,-1为从头开始。
    	 * @param force 动作相同时是否也重新开始。
    	 * @param needloop 是否循环播放。
    	 */
	public boolean sprite_setAction(int actID, int resetActID, byte dir, boolean force, boolean needloop) {
        Animation animation = ani;
        // Restarts only when the action changes or force is set. Otherwise nothing changes and the
        // current isActionOver is returned.
        if (actID != sprites[ACTION_ID] | force) {
            sprites[ACTION_ID] = actID;
            sprites[PAGE_ID] = 0;
            sprites[DUR_COUNT] = 0;
            sprites[FRAME_ID] = sprite_getFrame(animation, sprites[ACTION_ID], sprites[PAGE_ID]);
            isActionOver = false;
            isNeedActloop = needloop;
		    actFrame = -1;
		    
		    //初始化要播放动画的帧
		    restoreActionID = sprites[ACTION_ID];
		    this.dir = dir;
		    // resetActID is narrowed to a byte, so -1 still means restart at page 0 in
		    // sprite_nextFrame.
		    restoreActionID = (byte)resetActID;
        } 
        return isActionOver;
    }
	
    
    
    /**
     * Advances once the tick count reaches the page duration plus frame_durCountAdd. With duration
     * 3, calls 1 and 2 stay on the page and call 3 moves on, so each page lasts 3 calls. Returns
     * true on a call that steps past the last page.
     */
    public boolean sprite_nextFrame() {
        boolean tempActionOver = false;
        Animation animation = ani;
        sprites[DUR_COUNT]++;
        if (sprites[DUR_COUNT] < animation.act[sprites[ACTION_ID]][sprites[PAGE_ID] << 1] + frame_durCountAdd){
        	tempActionOver = false;
        }else {

        	// The extra ticks apply only to the page that is ending, and are cleared when it
        	// advances.
        	frame_durCountAdd = 0;
            sprites[PAGE_ID]++;
            if (sprites[PAGE_ID] > animation.nFra[sprites[ACTION_ID]]  - 1) {
            	if (isNeedActloop){
            		// A looping action goes back to restoreActionID, or to page 0 when that is -1.
            		// A non-looping one steps back and stays on its last page.
            		sprites[PAGE_ID] = restoreActionID!=-1 ? restoreActionID : 0;
            	}else {
            		sprites[PAGE_ID]--;
            	}
            	tempActionOver = true;
            }         	
            sprites[FRAME_ID] = sprite_getFrame(animation, sprites[ACTION_ID], sprites[PAGE_ID]);
            sprites[DUR_COUNT] = 0;
        }
		return tempActionOver;
    }
    
    /**
     * Draws unless hidden, then advances one tick unless this call, the sprite or the game is
     * paused, or actFrame pins a frame. isActionOver takes the result of each tick.
     */
    public void drawSprite(Graphics g, int x, int y, boolean pause, boolean filpX, boolean filpY, Image img) {
    	if (!isHide) {
	    	drawFrame(g, ani, (short)(actFrame != -1 ? actFrame : sprites[FRAME_ID]), x, y, filpX, filpY, img);
	    	// After the frame is drawn, the clip becomes 480x320, or the full GM_Canvas screen
	    	// when id is 0.
	    	g.setClip(0, 0, 480, 320);
			g.setColor(0, 255, 0);
	        if (id==0){
	        	g.setClip(0, 0, GM_Canvas.SCREEN_W,GM_Canvas.SCREEN_H);
	        }
    	}
        // 15: 暂停状态
        if (!pause && actFrame == -1 && !isPause && GM_Canvas.STATE != GM_Canvas.ST_15_GAME_PAUSE&&!GM_Canvas.IS_PAUSE) {
	    		isActionOver = sprite_nextFrame();
        }
    }

	/**
	 * Column indices into a box row, for getAttBox and getColBox.
	 */
	public static final int BOX_L = 0;
	public static final int BOX_T = 1;
	public static final int BOX_R = 2;
	public static final int BOX_B = 3;
    
    public int frame_durCountAdd;
    
    /**
	 * 原始 带镜像图片
	 * mvar: 模块，fvar：帧
	 * @param filpX 是否镜像
	 */
	public void drawFrame(Graphics g, Animation ani, short index, int x, int y, boolean filpX, boolean filpY, Image img) {
        // Each frame lists groups of four shorts: dx, dy, transform code, module index. Module m's
        // record starts at m*5 and holds sx, sy, w, h.
        short mvar[] = ani.mod;
        short fvar[] = ani.fra[index];
        for (int i = 0; i < fvar.length; i += 4) {
            short num = (short) (fvar[i + 3] * 5);
            byte type = (byte) fvar[i + 2];
            short dx = fvar[i];

            short dy = fvar[i + 1];
            // Mirroring swaps transform codes 0 and 1, and 2 and 3, and reflects the offset to -(w
            // + dx). For example, dx 4 with w 10 becomes -14, so the module covers -14 to -4
            // instead of 4 to 14.
            if (filpX) {
                if (type == 0) {
                    type = 1;
                } else if (type == 1) {
                    type = 0;
                } else if (type == 2) {
                    type = 3;
                } else if (type == 3) {
                    type = 2;
                }
                dx = (short) (-(mvar[num + 2] + dx));
            }
            drawSprite(g, img, mvar[num], mvar[num + 1], mvar[num + 2], mvar[num + 3], x + dx, y + dy, type);
        }
    }

    /**
     * Maps animation transform codes 0 to 11 to Graphics transforms, with codes 4 to 11 mapped in
     * pairs. Any other code is passed through unchanged.
     */
    public void drawSprite(Graphics g, Image image, short sx, short sy, short w, short h, int dx, int dy, byte tranType) {
        // 将动画文件中的翻转类型转换为 Graphics 的变换类型
        if (tranType == 0) {
            tranType = Graphics.TRANS_NONE;
        } else if (tranType == 1) {
            tranType = Graphics.TRANS_MIRROR;
        } else if (tranType == 2) {
            tranType = Graphics.TRANS_MIRROR_ROT180;
        } else if (tranType == 3) {
            tranType = Graphics.TRANS_ROT180;
        } else if (tranType == 4 || tranType == 11) {
            tranType = Graphics.TRANS_ROT90;
        } else if (tranType == 5 || tranType == 10) {
            tranType = Graphics.TRANS_ROT270;
        } else if (tranType == 6 || tranType == 9) {
            tranType = Graphics.TRANS_MIRROR_ROT90;
        } else if (tranType == 7 || tranType == 8) {
            tranType = Graphics.TRANS_MIRROR_ROT270;
        }
        if (tranType == Graphics.TRANS_NONE) {
            // For an untransformed module, the clip cuts out the w by h cell, and the whole sheet
            // is drawn offset so (sx, sy) lands at (dx, dy). The clip is then reset to the full
            // screen.
            g.setClip(dx, dy, w, h);
            g.drawImage(image, dx - sx, dy - sy, 0);
            g.setClip(0, 0,GM_Canvas.SCREEN_W, GM_Canvas.SCREEN_H);
        } else {
        	g.drawRegion(image, sx, sy, w, h, tranType, dx, dy, 0);
        }
    }

    @Override
    public String toString() {
        return "Sprite [x=" + x + ", y=" + y + ", z=" + z + ", w=" + w + ", h=" + h + ", vz=" + vz + ", vx=" + vx + ", vy=" + vy + "]";
    }
    
}
