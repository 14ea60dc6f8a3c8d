/*
 * Reads a binary animation resource into flat short tables: modules (image regions), frames
 * (module placements, with optional attack and collision boxes) and actions (frame sequences). The
 * stream order is fixed: three header bytes, then the module count and modules, then the frame
 * count and frames, then the action count and actions. dataType picks whether coordinates are
 * stored as bytes (1) or shorts (2). flag0 picks which boxes each frame carries. LoadAnimation
 * must run before any table is read; getIdinArray is a standalone identity search over a string
 * array.
 */
package com.galritra.jjpk;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

import org.meteoroid.core.DeviceManager;

/**
 * 动画
 */
public class Animation {

    /**
     * Module k occupies mod[k*5] to mod[k*5+4]: x, y, width, height, image id, so module 2 starts
     * at mod[10].
     */
    public static final byte MODULE_INFO_SIZE = 5;
    public static final byte SPRITE_INFO_SIZE = 4;
    public static final byte ACTION_INFO_SIZE = 2;
    public static final byte ATTBOX_INFO_SIZE = 4;
    public static final byte COLBOX_INFO_SIZE = 4;
    public short[] mod = null;
    /**
     * One row per frame, each holding four shorts per placed module, so fra[i].length /
     * SPRITE_INFO_SIZE gives the module count of frame i.
     */
    public short[][] fra = null;
    byte[] nFra;
    public short[][] attBox = null;
    public short[][] colBox = null;
    public short[][] act = null;
    short[][] cBoxL;
    short[][] cBoxR;
    short[][] aBoxL;
    short[][] aBoxR;
    public byte dataType = 0;
    public byte flag0 = 0;
    public byte flag1 = 0;
    public String[] imagePath = null;
    public Image[] images = null;
    public byte aniNum = 0;

    public Animation() {
    }

    public Animation(String[] strs) {
        imagePath = strs;
    }

    public void LoadAnimation(String filepath) {
        try {
            DataInputStream si = new DataInputStream(DeviceManager.device.getResourceAsStream("/" + filepath));
            dataType = si.readByte();
            //  如果是 1 ，则byte类型；为2则是short类型
            flag0 = si.readByte();
            //  如果flag0在1 2 3的情况，读取碰撞盒
            flag1 = si.readByte();
            short n = si.readShort();
            //  模块数都是short
            mod = new short[n * MODULE_INFO_SIZE];
            // The origin is always two shorts and the image id one byte; only width and height
            // follow dataType, and for any other dataType they stay 0.
            for (int i = 0; i < mod.length; i += MODULE_INFO_SIZE) {
                mod[i] = si.readShort();
                mod[i + 1] = si.readShort();
                //模块在图片中的原点坐标
                if (dataType == 1) {
                    // 如果是 byte byte类型  ，每次读一个byte给一个short(byte占一个字节，short占两个)
                    mod[i + 2] = si.readByte();
                    mod[i + 3] = si.readByte();
                    // 模块宽度和高度
                } else if (dataType == 2) {
                    // 如果是 short short类型  ，每次读一个short
                    mod[i + 2] = si.readShort();
                    mod[i + 3] = si.readShort();
                }
                mod[i + 4] = si.readByte();
                //image ID
            }

            // The count is a signed byte, so a stored value above 127 becomes negative and the
            // array allocation throws NegativeArraySizeException, which the IOException handler
            // does not catch.
            n = si.readByte();
            // 读取帧数
            fra = new short[n][];
            // Only flag0 values 1 to 3 allocate box tables; for any other value attBox and colBox
            // stay null and no box bytes are read.
            switch (flag0) {
                case 1:
                    attBox = new short[n][];
                    break;
                case 2:
                    colBox = new short[n][];
                    break;
                case 3:
                    attBox = new short[n][];
                    colBox = new short[n][];
                    break;
            }
            // Each frame's boxes precede its module list in the stream, so this order of reads
            // must match the file exactly or every later value shifts.
            for (int i = 0; i < n; i++) {
                switch (flag0) {
                    case 1:
                        attBox[i] = new short[ATTBOX_INFO_SIZE];
                        for (int j = 0; j < ATTBOX_INFO_SIZE; j++) {
                            if (dataType == 1) {
                                attBox[i][j] = si.readByte();
                            } else if (dataType == 2) {
                                attBox[i][j] = si.readShort();
                            }
                        }
                        //  读取x,y,width,height,4个值
                        break;
                    case 2:
                        colBox[i] = new short[COLBOX_INFO_SIZE];
                        for (int j = 0; j < COLBOX_INFO_SIZE; j++) {
                            if (dataType == 1) {
                                colBox[i][j] = si.readByte();
                            } else if (dataType == 2) {
                                colBox[i][j] = si.readShort();
                            }
                        }
                        break;
                    case 3:
                        attBox[i] = new short[ATTBOX_INFO_SIZE];
                        for (int j = 0; j < ATTBOX_INFO_SIZE; j++) {
                            if (dataType == 1) {
                                attBox[i][j] = si.readByte();
                            } else if (dataType == 2) {
                                attBox[i][j] = si.readShort();
                            }
                        }
                        colBox[i] = new short[COLBOX_INFO_SIZE];
                        for (int j = 0; j < COLBOX_INFO_SIZE; j++) {
                            if (dataType == 1) {
                                colBox[i][j] = si.readByte();
                            } else if (dataType == 2) {
                                colBox[i][j] = si.readShort();
                            }
                        }
                        break;
                    default:
                        break;
                }

                int m = si.readByte();
                // 读取该帧的模块数
                fra[i] = new short[m * SPRITE_INFO_SIZE];
                // Per entry: two offset values sized by dataType, one byte value, then the module
                // code as a short.
                for (int j = 0; j < fra[i].length; j += SPRITE_INFO_SIZE) {
                    if (dataType == 1) {
                        fra[i][j] = si.readByte();
                        fra[i][j + 1] = si.readByte();
                    } else if (dataType == 2) {
                        fra[i][j] = si.readShort();
                        fra[i][j + 1] = si.readShort();
                    }
                    // X O R I G  作用点坐标
                    fra[i][j + 2] = si.readByte();
                    fra[i][j + 3] = si.readShort();
                    // 模块码是short类型
                }
            }

            // Action entries are always two bytes, whatever dataType says.
            n = si.readByte();
            nFra = new byte[n];
            act = new short[n][];
            for (int i = 0; i < n; i++) {
                int m = si.readByte();
                // nFra[i] keeps the entry count m, while act[i] holds 2*m values; a count of 3
                // gives act[i].length 6.
                nFra[i] = (byte) m;
                // act[i]每帧读取两个byte
                act[i] = new short[m * ACTION_INFO_SIZE];
                for (int j = 0; j < act[i].length; j += ACTION_INFO_SIZE) {
                    act[i][j] = si.readByte();
                    act[i][j + 1] = si.readByte();
                }
            }

            si.close();
        } catch (IOException e) {
            System.out.println("Load Animation:" + filepath + "  Err");
        }
    }

    /**
     * Compares by reference, not equals, so it finds only the same String instance; it returns the
     * first such index, or -1 when there is no match or the array is empty.
     */
    public static int getIdinArray(String[] values, String value) {
        for (int i = 0; i < values.length; i++) {
            if (value == values[i]) {
                return i;
            }
        }
        return -1;
    }
}
