package com.galritra.jjpk;

/**
 * 角色的运动数据。The armed bird (RMS_6) sets 21 and -22 when a level loads, and they stay so.
 */
public class GM_Data {

	// 奔跑速度：每帧移动的像素
	public static int V1_X = 18;
	// 按住跳跃时的上升速度上限(负为向上)：到达后不再上升；弹射鞋再多4
	public static int VT2_Y = -18;
}
