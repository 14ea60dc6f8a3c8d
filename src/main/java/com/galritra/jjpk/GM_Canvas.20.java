package com.galritra.jjpk;

import javax.microedition.lcdui.Canvas;

public class GM_Canvas extends Canvas implements Runnable {
	
	public static int SCREEN_W;
    public static int SCREEN_H;
	
    public static byte STATE;
    public static byte IF_STATE = 0;
    public static boolean IS_PAUSE;
    public static boolean IS_WAV = true;
    GM_Map Map;
    GM_Role Role;
    Map e_Map;
    Sprite Spr;
    Sprite[] Spr_Bird;
    Sprite Spr_Heart;
    GM_Start StartCopy;
    boolean isBackMap;
    public int backlife = 100;
    
    int injh = 0;
    
    public static int Role_S_Y;
    
    public static int[] Map_W;
    public static int[] Map_H;
    public static int[] tile_H;
    public static int[] scene_bg;
    public static int copy_Die_I;
    public static boolean dome;
    
  //控制  
  	public static boolean is_Right;
    public static boolean is_Step_Front;
    public static boolean is_Step_Behind;
    public static boolean is_Step_Now;
    public static boolean is_Step_RUN;
    public static boolean is_Step_UP;
    public static boolean is_copy_Behind;
    public static int get_Step_Front;
    public static int get_Step_Behind;
    public static int get_Step;
    public static boolean is_Step_UP1;
    public static boolean is_Step_UP2;
    public static int copy_get_Step;
    public static boolean is_Step_D;
    public static boolean[] is_Step;
    public static int copy_Last;
    public static int copy_Last1;
    public static int shake_Min;
    public static int shake_Max;
    
	public static boolean is_Die;
	public static boolean is_Continue;
	public static boolean is_timer_Life;
	public static long Role_Life_timer;
	public static boolean is_auto_Time;
	public static long Aotu_timer;
	public static int amplification;
  	//道具
	public static int Randomtask;
	public static int Randomtask1;
	public static int RandomtaskY;
	public static int RandomtaskY1;
	public static boolean is_auto_run1;
	public static int sent_next_now_W;
	public static boolean is_xg;
	public static boolean is_jhts;
	
	public static boolean is_siwan;

//难度
public static int LevelsDiff;

//成功
public static boolean is_Success;    
public static int Success_Y;
public static int Success_Count;

//死亡
public static boolean is_Back;
public static int Role_State_boolean1;
public static int Now_Map_S_X;
public static int Now_Map_S_Y;
public static int Role_State_boolean2;
	
   //结束
	public static int end_Num;
	public static int copy_End_Num;
	public static int[][][] copy_end_Num;
	public static long Game_E_M_timer;
	public static long Game_E_S_timer;
    
    
    //关卡
    public static boolean is_Map_Num;
   	public static short Map_ID;
   	public static int map_Tile_State;
   	public static int change_BF;
   	public static int change_BF_A;
   	
   	
    public static boolean New_Best;
	
	//选项
	public static int options;
    public static int Up_Effect;
	
	public static int copyOptions;
	
    public static int copyLevelsDigitalNum;
    
   	//关卡
    public static int LevelsDigitalNum;
    
    
	public static int copy_map_Y;			//当前地图高度
	public static int copy_next_map_Y;		//地图高度
	
	
    
    public static int copy_Map_S_X;  	//当前坐标
    public static int copy_Map_S_Y;
    
    public static int IN_MAP;
    
    //lock
    public static boolean[] boolean_maplock;
    public static boolean[][][] boolean_lock;

  //碰撞
  void collideRoleMap() {
    // While paused or after success, no collision or movement runs at all.
    if (IS_PAUSE || is_Success) {
      return;
    }
    
    // The column is (Role_S_X + Role_V0_X - Map_S_X) / tileW; the Math.abs(0) term is always 0.
    // For example, (100 + 18 + 1000) / 16 = 69.
    if((Role.Role_S_X + Role.Role_V0_X - Map.Map_S_X)/ e_Map.tileW + Math.abs(0) / e_Map.tileH >= e_Map.tileWSize - 18&&is_copy_Behind&&!is_Right) {
    	is_Right = true;
    }

    //胜利
    if((Role.Role_S_X + Role.Role_V0_X - Map.Map_S_X)/ e_Map.tileW + Math.abs(0) / e_Map.tileH >= e_Map.tileWSize - 6 && is_copy_Behind&&!is_Success) {
        		Success_Count = 3;
        		is_Success = true;
        		if(SendMessage.RMS_0 == 0){
        			if(LevelsDigitalNum == 1){
        				is_xg = true; 
        				is_jhts = true;
        	    		injh = 0;
        	    		is_siwan = true;
        	    		SendMessage.saveshiwan();
        			}
        		}
        		
                Role.Role_State = 0;
                // The role is snapped onto the ground top of its column, 5 px above it, so the
                // success pose starts standing.
                Role.Role_S_Y = tile_H[(Role.Role_S_X - Map.Map_S_X) / e_Map.tileW] * e_Map.tileH + Map.Map_S_Y - Role.Role_S_H - 5;
                
                Role.Role_fact_Y = Role.Role_S_Y;
                if(SendMessage.RMS_6 >= SendMessage.MessageNum[6]) {
        					Success_Y = Role.Role_S_Y;
        				}else {
        					Success_Y = Role.Role_S_Y + 12;
        				}
                  if (this.is_Step_RUN) {
                    this.is_Step_RUN = false;
                  }
                  

                  // Levels 1 to 4 give difficulty 1, levels 5 to 11 give 2, and 12 and up give 3.
                  if(LevelsDigitalNum <= 4) {
        			            	LevelsDiff = 1;
        		}else if(LevelsDigitalNum < 12){
        				      LevelsDiff = 2;
        		}else{
        						LevelsDiff = 3;
        				 }

                  
                 // The two timer counters are folded into one total, e.g. 2 and 5 give 125.
                 end_Num = calculation(Role.Role_UP_Count,(int) (Game_E_M_timer * 60 + Game_E_S_timer),Role.Role_Life,
        				                 Role.Role_PROP0,Role.Role_PROP1,LevelsDiff);
                
                
                copy_End_Num = end_Num;
                
                // Indices are [IN_MAP][options][level - 1], and LevelsDigitalNum is 1-based. Only
                // a strictly higher score sets New_Best; a tie does not.
                if(end_Num > copy_end_Num[IN_MAP][options][LevelsDigitalNum-1]){
                  copy_end_Num[IN_MAP][options][LevelsDigitalNum - 1] =  end_Num;
                  New_Best = true;
                }
                
                
                // Progression runs options 0, 1, 2 within a map, moving on after level
                // scene_bg.length. After option 2, IN_MAP advances and is capped at 3, so the map
                // arrays need 4 entries. With dome set, the last level of option 0 leaves the copy
                // indices unchanged.
                if(options == 0) {
    	      		if(LevelsDigitalNum == scene_bg.length) {
    	      			if(!dome){
    	      			  copyOptions = 1;
    	      			  copyLevelsDigitalNum = 1;
    	      			}
    	      		}else {
    	      			// This counts up from its own value, so it must equal the level just
    	      			// finished.
    	      			copyLevelsDigitalNum = copyLevelsDigitalNum + 1;
    	      		}
    	      	}else if(options == 1){
    	      		if(LevelsDigitalNum == scene_bg.length) {
    	      			  copyOptions = 2;
    	      			  copyLevelsDigitalNum = 1;
    	      		}else {
    	      		  copyLevelsDigitalNum = copyLevelsDigitalNum + 1;
    	      		}
    	      	}else if(options == 2) {
    	      		if(LevelsDigitalNum == scene_bg.length) {
    	      			copyOptions = 0;
    	      			copyLevelsDigitalNum = 1;
    	      			IN_MAP = IN_MAP + 1;
    	      			if(IN_MAP >= 4) {
    	      				IN_MAP = 3;
    	      			}
    	      			isBackMap = true;
    	      			boolean_maplock[IN_MAP] = true;
    	      		}else {
    	      			copyLevelsDigitalNum = copyLevelsDigitalNum + 1;
    	      		}
    	      	}
                //开启关卡			
  				boolean_lock[IN_MAP][copyOptions][copyLevelsDigitalNum - 1] = true;
                System.out.println("collideRoleMap ------------------->>解锁"+IN_MAP+"/"+copyOptions+"/"+(copyLevelsDigitalNum -1 ));
                		
                	// Progress is written out only when RMS_5 has reached MessageNum[5].
                	if(SendMessage.RMS_5 >= SendMessage.MessageNum[5]){
  						DataSave();
  					}
                	return;
       }

    get_Diffcult((Role.Role_S_X - Map.Map_S_X) / e_Map.tileW);
    
    if (is_Step_RUN == false && is_Step_UP == true) {
      if (is_Step_UP1 == true) {
        Role.Role_V0_X = 18;
        Map.Map_V0_X = -18;
      }
      Role.Role_A_X = 0;
      Map.Map_A_X = 0;
    }
    if (is_Step_RUN) {
      if (Role.Role_State == 1 || Role.Role_State == 3 || Role.Role_State == 2) {
        Role.Role_A_X = 4;
        Map.Map_A_X = -4;
      }
    }
    
    int i; 
    //道具碰撞    
    if(RandomtaskY!=-100){
    // -100 in Randomtask marks the heart as taken. The heart adds a life and sets Role_PROP0,
    // which later feeds calculation.
    if(collideAIRect(Role.Role_S_X, Role.Role_S_Y, Map.Map_S_X +  Randomtask*e_Map.tileW, Map.Map_S_Y + RandomtaskY*e_Map.tileH - 60, this.Spr, this.Spr_Heart)){
      Role.Role_PROP0 = 1; 
      Randomtask = -100;
      Role.Role_Life = Role.Role_Life + 1;
      amplification = 7;
      if(IS_WAV) {
          playWav(0);
      }
    }
    }
    
    if(RandomtaskY1!=-100){
    // The bird starts auto flight (state 3), with vertical motion zeroed and horizontal speed 20.
    if(collideAIRect(Role.Role_S_X, Role.Role_S_Y, Map.Map_S_X +  Randomtask1*e_Map.tileW, Map.Map_S_Y + RandomtaskY1*e_Map.tileH-40, this.Spr,this.Spr_Bird[0])){
    	Role.Role_PROP1 = 1;
	      Role.Role_State = 3;
	      Role.Role_V0_X = 20;
	      Map.Map_V0_X = -20;
	      Role.Role_V0_Y = 0;
	      Role.Role_A_Y = 0;
	      Map.Map_V0_Y = 0;
	      Map.Map_A_Y = 0;
	      Randomtask1 = -100;
	      is_Step_UP = false;
	      amplification = 7;
	      if(IS_WAV) {
	          playWav(1);
	      }
    }
    }
    
    // A stored flight costs one RMS_2 and is saved at once. It cannot start during the start delay
    // (0), flight (3) or death (4). Clearing is_FLY means one request is one use.
    if(SendMessage.RMS_2 >= 1 && (Role.Role_State != 0 
    	&& Role.Role_State != 3 && Role.Role_State != 4)){
    		if(SendMessage.is_FLY){
    			SendMessage.RMS_2 = SendMessage.RMS_2 - 1;
    			SendMessage.DataSave();
    			SendMessage.is_FLY = false;
    			Role.Role_PROP1 = 1;
    		      Role.Role_State = 3;
    		      Role.Role_V0_X = 20;
    		      Map.Map_V0_X = -20;
    		      Role.Role_V0_Y = 0;
    		      Role.Role_A_Y = 0;
    		      Map.Map_V0_Y = 0;
    		      Map.Map_A_Y = 0;
    		      Randomtask1 = -100;
    		      is_Step_UP = false;
    		      amplification = 7;
    		      if(IS_WAV) {
    		          playWav(1);
    		      }
    		}
    }
    
    //碰撞检测后一块
    for (i = 0; i < e_Map.tileHSize; i++) {
      // 判断是否可通过
      if (!e_Map.getTilePassage(0, i, (Role.Role_S_X - Map.Map_S_X) / e_Map.tileW)) {
        // get_Step_Behind falls back to 0 when the current column has no blocked row.
        is_Step_Behind = true;
        get_Step_Behind = i;
        break;
      }else {
    	  get_Step_Behind = 0;
      }
    }
    
    for (i = 0; i < e_Map.tileHSize; i++) {
      // 判断是否可通过	     
      if (!e_Map.getTilePassage(0, i, (Role.Role_S_X - Map.Map_S_X) / e_Map.tileW + 1)) {
        is_Step_Front = true;
        get_Step_Front = i;
        break;
      }
    }
    
    //碰撞检测下一块
    	for (i = 0; i < e_Map.tileHSize; i++) {
    		// 判断是否可通过	   
    		if(!e_Map.getTilePassage(0, i,(Role.Role_S_X + Role.Role_V0_X + Role.Role_A_X - Map.Map_S_X)/ e_Map.tileW)) {
    			// Rows are scanned from the top (0) down, so get_Step is the highest blocked row
    			// in the column the role reaches next frame.
    			is_Step_Now = true;
    			get_Step = i;
    			is_Step[i] = true;
    			break;    			
    		}else {
    			is_Step[i] = false;
    		}
    }
    for(i = 0; i < is_Step.length; i++) {
          if (is_Step[i]) {
      	    is_Step_D = true;
          }
    }
    
    // -100 means no ground ahead; it fails every get_Step > 0 test below.
    if(!is_Step_D) {
  	  get_Step = -100;
        copy_get_Step = 0;
    }
    
    if(Role.Role_State != 4 ) {
         if((Role.Role_S_X - Map.Map_S_X) / e_Map.tileW > copy_Last1) {
       	  	copy_Last1 = 0;
         }
        }
    
    // This is the fall-death line: the role's bottom, measured from Map_S_Y, passes maxTile plus
    // half a screen of rows minus 4. For example, maxTile 10, SCREEN_H 320 and tileH 16 give (10 +
    // 10 - 4) * 16 = 256. It is skipped while copy_get_Step is nonzero, meaning the role has
    // landed.
    if (Role.Role_S_Y + Role.Role_S_H + Role.Role_V0_Y + Role.Role_A_Y > (e_Map.maxTile + (SCREEN_H >> 1)/ e_Map.tileH - 4) * e_Map.tileH + (Map.Map_S_Y)&&copy_get_Step == 0&& Role.Role_State != 4) {
    	      StartCopy = null;
    	      Up_Effect = 0;
            if(!is_Die){   	      
            	is_Die = true;
            	Role.Role_V0_Y = 0;
            	 Map.Map_V0_Y = 0;
            	 // copy_Last1 keeps the furthest column reached at death; the respawn search
            	 // starts from it.
            	 if((Role.Role_S_X - Map.Map_S_X) / e_Map.tileW > copy_Last1) {
            	  copy_Last1 = (Role.Role_S_X - Map.Map_S_X) / e_Map.tileW;
            	 }
            	 System.out.println(copy_Last1);
            }
            	is_Step_UP1 = false;
            	is_Step_UP = false;
            if(is_Step_RUN)
               	is_Step_RUN = false;
            Role.Role_State = 4;
            System.out.println(Role.Role_Life+"<<<Role.Role_Life");
            // With lives left, play switches to STATE 27, and IF_STATE depends on whether RMS_4 is
            // used up.
            if(Role.Role_Life > 0){
            	STATE = 27;
             	if(SendMessage.RMS_4 <= 0) {
             		IF_STATE  = 1;
                   	}else {
                   		IF_STATE  = 0;
                   	}
             	backlife = 100;
        			System.out.println("in复活提示");
        			
            }
    } 
    
    
    //状态 0:开始 1:移动 2:跳跃下落 3:自动飞行 4:死亡
    switch (Role.Role_State) {
    // State 0 holds the role for 3000 ms, timed from the first frame in this state.
    case 0:
    	if (!is_timer_Life) {
            is_timer_Life = true;
            Role_Life_timer = System.currentTimeMillis();
        }
        if (System.currentTimeMillis() - Role_Life_timer >= 3000) {
            is_timer_Life = false;
        Role.Role_State = 1;
        Role.Role_V0_Y = 0;
        Map.Map_V0_Y = 0;
        Role.Role_V0_X = GM_Data.V1_X;
        Map.Map_V0_X = -GM_Data.V1_X;      
        Role.Role_A_X = 0;
        Map.Map_A_X = 0;
        Role.Role_A_Y = 0;
        Map.Map_A_Y = 0;
        }
          break;
    case 1:
        disPossState_Test();
        Role.Role_V0_Y = 0;
        Map.Map_V0_Y = 0;
        Role.Role_V0_X = GM_Data.V1_X;
        Map.Map_V0_X = -GM_Data.V1_X;
        Role.Role_A_X = 0;
        Map.Map_A_X = 0;
        Role.Role_A_Y = 0;
        Map.Map_A_Y = 0;
        break;
      case 2:

    	 map_Tile_State = 0;
    	 Map_ID = 0;
    	 is_Map_Num = false;

    	// Step-up happens when the feet would sink more than a tile below the ground top while the
    	// head stays within three rows of get_Step. The map then shifts one tile and a short fall
    	// restarts.
    	if(Role.Role_S_Y + Role.Role_S_H + Role.Role_V0_Y + Role.Role_A_Y > tile_H[(Role.Role_S_X + Role.Role_V0_X + Role.Role_A_X - Map.Map_S_X) / e_Map.tileW] *    e_Map.tileH + (Map.Map_S_Y) + e_Map.tileH
    		    && Role.Role_S_Y + Role.Role_V0_Y + Role.Role_A_Y <= (get_Step +3) * e_Map.tileH + Map.Map_S_Y   && is_copy_Behind == false 
    		    && is_Step_D &&  get_Step > 0) {
    		  Map.Map_S_Y = Map.Map_S_Y -  e_Map.tileH;
    		  Role.Role_fact_Y = Role.Role_fact_Y + e_Map.tileH;
    		  Role.Role_V0_Y = 2;
   	    	   Map.Map_V0_Y = -2;
   	    	   Role.Role_A_Y = 4;
   	    	   Map.Map_A_Y = -4;
   	    	  is_Step_UP = false;
   	    }
    	   
          if (Role.Role_V0_Y <= 0) {
              if (is_Step_UP) {
            	  // Rising ends once V0_Y reaches VT2_Y, where negative is upward. When RMS_3
            	  // reaches MessageNum[3], the limit is 4 further, giving a higher jump.
            	  if(Role.Role_V0_Y <= (SendMessage.RMS_3 >= SendMessage.MessageNum[3] ? 
              		  GM_Data.VT2_Y - 4 : GM_Data.VT2_Y)){
                    Role.Role_A_Y = 4;
                    Map.Map_A_Y = -4;
                    is_Step_UP = false;
            	  }
                  Role.Role_A_Y = 4;
                  Map.Map_A_Y = -4;
              } else {
                  Role.Role_A_Y = 4;
                  Map.Map_A_Y = -4;
            	  } 	  
            
            }else{
            	
            	  if(get_Step > 0){
                      // The break leaves the switch, so the second step-up check after this block
                      // does not run.
                      if (Role.Role_S_Y + Role.Role_S_H > get_Step_Behind * e_Map.tileH + (Map.Map_S_Y)&&is_copy_Behind == false) {
                          Role.Role_A_Y = 4;
                          Map.Map_A_Y = -4;
                          break;
                      }else if (Role.Role_S_Y + Role.Role_S_H + Role.Role_V0_Y + Role.Role_A_Y >= get_Step  * e_Map.tileH + (Map.Map_S_Y)) {
                          copy_get_Step = get_Step;
                          Role.Role_State = 1;
                          Role.Role_V0_Y = 0;
                          Map.Map_V0_Y = 0;
                          Role.Role_V0_X = GM_Data.V1_X;
                          Map.Map_V0_X = -GM_Data.V1_X;
                          Role.Role_A_X = 0;
                          Map.Map_A_X = 0;
                          Role.Role_A_Y = 0;
                          Map.Map_A_Y = 0;    
                          getRoleSide();
                          break;
                      }else {
                    	  Role.Role_A_Y = 4;
                          Map.Map_A_Y = -4;  
                          break;
                      }
            	  	}else{
                	    Role.Role_A_Y = 4;
                        Map.Map_A_Y = -4;
                	}              	    
            }
          
          if(Role.Role_S_Y + Role.Role_S_H + Role.Role_V0_Y + Role.Role_A_Y > tile_H[(Role.Role_S_X + Role.Role_V0_X + Role.Role_A_X - Map.Map_S_X) / e_Map.tileW] *    e_Map.tileH + (Map.Map_S_Y) + e_Map.tileH
  		    && Role.Role_S_Y + Role.Role_V0_Y + Role.Role_A_Y <= (get_Step +3) * e_Map.tileH + Map.Map_S_Y && get_Step > 0 ){
  	    	   Map.Map_S_Y = Map.Map_S_Y -  e_Map.tileH;
  	    	 Role.Role_fact_Y = Role.Role_fact_Y +  e_Map.tileH;
  		    Role.Role_S_X = Role.Role_S_X -  e_Map.tileW;
  		    Role.Role_V0_Y = 2;
 	    	   Map.Map_V0_Y = -2;
 	    	   Role.Role_A_Y = 4;
 	    	   Map.Map_A_Y = -4;
 	    	  is_Step_UP = false;
 	   }
          break;
      case 3:
    	  
        	Role.Role_UP = 0;
        	
        	     		if (!is_auto_Time) {
        					is_auto_Time = true;
        					Aotu_timer = System.currentTimeMillis();
        				}
        				// Auto flight ends after 10000 ms and drops back to jump/fall.
        				if (System.currentTimeMillis() - Aotu_timer >= 10000) {
        					is_auto_Time = false;
        					Role.Role_State = 2;
        				}

  	    //检测
          for(i = (Role.Role_S_X - Map.Map_S_X) / e_Map.tileW ; i < Map_W.length && Map_W[(Role.Role_S_X - Map.Map_S_X) / e_Map.tileW] != -1; i++) {
            if(Map_W[i] == -1) {
      	   copy_map_Y = Map_H[i -1];
      	   	for(int j = i ; j < Map_W.length ; j++) {
      	   		if(Map_W[j] != -1) {
      	   			is_auto_run1 = true;
      	   			copy_next_map_Y = Map_H[j];
      	   			sent_next_now_W = j - i;
      	   			break;
      	   		}
      	   	}
      	   	if(is_auto_run1) {
      	   		is_auto_run1 = false;
      	   		break;
      	   	}
            }
          } 
          disPossState_Test();
          break;
      case 4:
    	            Role.Role_V0_X = 6;
    	        	Map.Map_V0_X = -6;
    	        	Role.Role_A_X = 0;
            	  	Map.Map_A_X = 0;
    	           	Role.Role_A_Y = 1;
    	            Map.Map_A_Y = -1;
            
                // Death plays for 40 frames, or less if the role leaves the screen, which forces
                // the count to 40.
                if(++Role_State_boolean1 >= 40 ) {
              	  
              	if(Role.Role_Life <= 0){
              		
              		is_Die = false;
              		
              		// Both paths go to STATE 18, but this one skips initData.
              		if(SendMessage.RMS_5 >= SendMessage.MessageNum[5]){
                			STATE = 18;
                			Role_State_boolean1 = 0;
                      		break;
              		}
              		
              		if(!SendMessage.is_BBX){
                  		GM_Canvas.initData();
                  		is_Continue = false;
              		}
                		STATE = 18;
              		System.out.println("死亡");
              		return;
              	}
              	
              	
              	Role_State_boolean2++;
              	  
              	//复活位置
              	  	if(!is_Back){
              	  	Now_Map_S_X = Map.Map_S_X;
              		Now_Map_S_Y = Map.Map_S_Y;
              	
              		// The respawn target is computed only when backlife is 1. The search starts
              		// two screens behind the death column, or one tile in if that would fall below
              		// two screens. For example, copy_Last1 100, tileW 16 and SCREEN_W 240 give
              		// 1600 - 480 = 1120, which is column 70.
              		if(backlife == 1){
              		int copy_Back_I;
              		if(copy_Last1 * e_Map.tileW > SCREEN_W * 2){
              				copy_Back_I = copy_Last1 * e_Map.tileW - SCREEN_W * 2;
              		}else{
              				copy_Back_I = e_Map.tileW;
              			}
              			for(i = copy_Back_I/ e_Map.tileW; i > 0; i--) {
              				if(Map_W[i ] != -1) {
              					for(int j = i; j > 0; j--) {
              						if(Map_W[j] == -1) {
              							is_Back = true;
              							// Map_W values are used as column positions here. The
              							// offset puts column Map_W[j+3] at screen centre minus
              							// three tiles, the same x the role is reset to after
              							// respawn.
              							copy_Map_S_X = -(Map_W[j+3]*e_Map.tileW) + SCREEN_W/2 - e_Map.tileW * 3;
            
              							copy_Map_S_Y = getBackRoleSide(SCREEN_W/2 - e_Map.tileW * 3,copy_Map_S_X,copy_Map_S_Y);
              							
              							break;
              						}else {
              							copy_Map_S_X = -(Map_W[0]*e_Map.tileW);
              					
              							copy_Map_S_Y = getBackRoleSide(SCREEN_W/2 - e_Map.tileW * 3,copy_Map_S_X,copy_Map_S_Y);
              						}
              					    
              					}
              					if(is_Back) {
              	  				    break;
              	  			   }
              				
              				}
              			}
              		}
              	  	}
              	  
              	 	if(Map.Map_S_X +100 < copy_Map_S_X) {
              	 		Map.Map_S_X = Map.Map_S_X + 100;
              	 	}else {
              	 		Map.Map_S_X = copy_Map_S_X;
              	 	}
              
              	 	// The vertical step is scaled to the same 100 px of horizontal travel, so the
              	 	// map moves in a straight line toward the respawn point. For example, a rise
              	 	// of 60 px over 300 px of x gives 60 * 100 / 300 = 20 px per frame.
              	 	if(Map.Map_S_Y + (copy_Map_S_Y- Now_Map_S_Y) * 100 / (copy_Map_S_X - Now_Map_S_X) < copy_Map_S_Y) {  		
              	 		Map.Map_S_Y = Map.Map_S_Y + (copy_Map_S_Y- Now_Map_S_Y) * 100 / (copy_Map_S_X - Now_Map_S_X);
              	 	}else {
              	 		Map.Map_S_Y = copy_Map_S_Y;
              	 	}
              	 						
              	// Respawn completes only when both axes have reached the target. The life is taken
              	// here, not at the moment of death.
              	if(Map.Map_S_Y == copy_Map_S_Y && Map.Map_S_X == copy_Map_S_X) {	
              	//数据初始化
              	is_timer_Life = false;
              	is_Back = false;
              	Role.Role_Life = Role.Role_Life -1;
              	
              	// RMS_1 is spent only when is_BBX is false.
              	if( !SendMessage.is_BBX && SendMessage.RMS_1 >= 1) {
              		SendMessage.RMS_1 = SendMessage.RMS_1 -1;
              		SendMessage.DataSave();
              	}
              	
              	Role_State_boolean1 = 0;
              	Role_State_boolean2 = 0;
              	
              	is_Die = false;
              	Role.Role_State = 0;
              	Role.Role_V0_X = 0;
              	Map.Map_V0_X = 0;
              	Role.Role_A_X = 0;
              	Map.Map_A_X = 0;
              	Role.Role_V0_Y = 0;
              	Role.Role_A_Y = 0;
              	Map.Map_V0_Y = 0;
              	Map.Map_A_Y = 0;
              	Role.Role_S_Y = Role_S_Y;
              	Role.Role_fact_Y = Role_S_Y;
              	Role.Role_S_X = SCREEN_W >> 1;
              	Role.Role_S_X = Role.Role_S_X - e_Map.tileW * 3;
              	map_Tile_State = 0;
              	Map_ID = 0;
              	is_Map_Num = false;
              	change_BF_A = 0;
              	change_BF = 0;
               }   
            }     
                break;
      default:
                break;
      }
   
    // Cleared every frame so the scan above decides it afresh.
    is_Step_D = false;
    
    // Past the last column there is no ground. Otherwise is_copy_Behind is false only when both
    // edges sink more than a tile below the ground top.
    if ((Role.Role_S_X - Map.Map_S_X) / e_Map.tileW >= tile_H.length &&(Role.Role_S_X - Map.Map_S_X) / e_Map.tileW >= tile_H.length){
	  is_copy_Behind = false;
    }else if (Role.Role_S_Y + Role.Role_S_H > 
  		  (tile_H[(Role.Role_S_X - Map.Map_S_X) / e_Map.tileW] * e_Map.tileH) + (Map.Map_S_Y) 
  		  + e_Map.tileH)
  {if(
  		  (
  		  (Role.Role_S_Y + Role.Role_S_H) > (tile_H[(Role.Role_S_X + Role.Role_S_W - Map.Map_S_X) / e_Map.tileW] * e_Map.tileH) + (Map.Map_S_Y) 
  		   + e_Map.tileH
  		  )&&(
		  (Role.Role_S_Y + Role.Role_S_H) > (get_Step * e_Map.tileH) + (Map.Map_S_Y) 
		   - e_Map.tileH
		  )&&(
		  !is_copy_Behind || tile_H[(Role.Role_S_X - Map.Map_S_X) / e_Map.tileW] == 0
		  )){
      is_copy_Behind = false;
    }else{
      is_copy_Behind = true;
    }
  }else{
      is_copy_Behind = true;
  }
    
    if (is_Step_RUN == false && is_Step_UP == true) {
        if (Role.Role_UP == 1) {
          Role.Role_A_Y = -2;
          Map.Map_A_Y = 2;
        } else {
          Role.Role_A_Y = -2;
          Map.Map_A_Y = 2;
        }
        if (is_Step_UP1 == true) {
          Role.Role_State = 2;
          is_Step_UP1 = false;
          Role.Role_V0_X = 18;
          Map.Map_V0_X = -18;
          // A negative V0_Y is upward: -10 starts the jump, and A_Y -2 lifts while the button is
          // held.
          Role.Role_V0_Y = -10;
          Map.Map_V0_Y = 10;
        }
        Role.Role_A_X = 0;
        Map.Map_A_X = 0;
      } else if (is_Step_RUN == true && is_Step_UP == true) {
        if (Role.Role_UP == 1) {
          Role.Role_A_Y = -2;
          Map.Map_A_Y = 2;
        } else {
          Role.Role_A_Y = -2;
          Map.Map_A_Y = 2;
        }
        if (is_Step_UP1 == true) {
          Role.Role_State = 2;
          is_Step_UP1 = false;
          Role.Role_V0_Y = -10;
          Map.Map_V0_Y = 10;
        }
      }
    if(is_Step_RUN){
    	if(Role.Role_State != 0) {
      	  	Role.Role_A_X = 4;
      	  	Map.Map_A_X = -4;
        }
    }

    if (Role.Role_State == 1) {
          	Role.Role_UP = 0;
      }
    if(Role.Role_State != 4){	//调整不同状态的速度
    	Role.setRole_V0_X();
    }
    Map.setMap_V0_X();
    
    Role.setRole_V0_Y();
    Map.setMap_V0_Y();
    
    if(Role.Role_State != 4) {
    	Role.setRole_fact_Y();
    	// Inside (shake_Min, shake_Max), exclusive, the role moves on screen; outside it, the map
    	// scrolls instead.
    	if(Role.Role_fact_Y > shake_Min && Role.Role_fact_Y < shake_Max) {
    		Role.Role_S_Y = Role.Role_fact_Y;
    	}else {
    		Map.setMap_Y();
    	}
    }else {
        // If no solid column lies ahead, copy_Die_I keeps its previous value.
        for(i = (Role.Role_S_X - Map.Map_S_X) / e_Map.tileW ; i < Map_W.length; i++) {
          if(Map_W[i] != -1) {
          	copy_Die_I = i;
          	break;
          }
        }
        if (tile_H[copy_Die_I] * e_Map.tileH + (Map.Map_S_Y) > 0 && Role_State_boolean1 < 40) {
          Map.setMap_Y();
        }
        if(Role.Role_S_Y > SCREEN_H - (Role.Role_S_H * 2)){
        	Role.Role_A_Y = 0;
        	Role.Role_V0_Y = 10;
        }
        if(Role.Role_S_Y <= SCREEN_H + Role.Role_S_H){
        Role.setRole_Y();
        Role.setRole_fact_Y();
        }else {
        	Role_State_boolean1 = 40;
        }
        Role.setRole_V0_X();
      	if(Role.Role_S_X <= SCREEN_W + Role.Role_S_W){
      		 Role.setRole_X();
               Role.Role_C_X = Role.Role_C_X + Role.Role_V0_X;
        }else {
        	Role_State_boolean1 = 40;
        }
    	
    }
 
    
    is_Step_Behind = false;
    
   if ((Role.Role_S_X - Map.Map_S_X) / e_Map.tileW >= copy_Last && is_copy_Behind){
       is_Step_UP2 = true;
   }

    // Within half a screen plus 5 columns of the end, the map stops and the role walks. For
    // example, 200 - 240 / 2 / 16 - 5 = 188.
    if((Role.Role_S_X + Role.Role_V0_X + Role.Role_A_X - Map.Map_S_X) / e_Map.tileW >= e_Map.tileWSize - ((SCREEN_W >> 1) / e_Map.tileW) - 5) {
      Role.setRole_V0_X();
      Role.setRole_X();
      Role.Role_C_X = Role.Role_C_X + (Role.Role_V0_X);
    	}else if (Role.Role_S_X > (SCREEN_W >> 1) - e_Map.tileW * 3 && Role_State_boolean1 < 40) {
      Map.setMap_X();
      Role.Role_C_X = Role.Role_C_X - (Map.Map_V0_X);
    }

    if (Role.Role_S_X <= (SCREEN_W >> 1) - e_Map.tileW * 3) {
      Role.setRole_X();
      Role.Role_C_X = Role.Role_C_X + (Role.Role_V0_X);
    }
}
	
  }
