/*
 * Drives the startup logo sequence and offers packed-resource loading and word-wrapped text
 * drawing. The constructor reads the logo count; when it is positive it loads logo0.png onward and
 * starts in the LOGO scene, otherwise it goes straight to SETTING. paint_CG draws the current logo
 * and stamps time, and tick, through controlLogo, compares that time against logoTime to step
 * through logos every 2000 ms. paint_CG must therefore keep running for the sequence to advance.
 * Once the last logo has shown, the images are released, the scene becomes SETTING, and paint_CG
 * returns true.
 */
package com.galritra.jjpk;

import java.io.DataInputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CG {
    public static int vWidth;
    public static int vHeight;
    public static int MENU_1 = 0;
    public static int MENU_2 = 1;
    public static int menu_selButton;
    public static int maxTime = 0;
    public long time;
    public long startTime;
    public int tick;
    public int px = 0;
    public int py = 0;
    private boolean isDrawOver = false;
    private int curLogo;

    /**
     * paint_CG indexes this by curLogo, so it needs an entry for every logo index in use.
     */
    private static int[] logoColor = {0xFFFFFFFF, 0xFFFFFFFF};
    private int LOGO_NUM;
    private Image[] logo;
    private final int SETTING = -1;
    private final int LOGO = -2;
    public int CgAction = 1;
    private int scene = LOGO;
    public static String[] fileList;
    public static int[] fileOffset;
    public static int[] fileLength;
    public static int alpha = 0;
    public long logoTime = 0;
    public Image[] cgBg;

    public CG() {
        LOGO_NUM = SendMessage.LOGO_NUM;
        System.out.println("CG>>LOGO_NUM//////////////" + LOGO_NUM);
        // With no logos the sequence is skipped and isDrawOver stays false.
        if (LOGO_NUM > 0) {
            initLogo();
        } else {
            scene = SETTING;
        }
        CG.vHeight = GM_Canvas.SCREEN_H;
        CG.vWidth = GM_Canvas.SCREEN_W;
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        fontw = font.stringWidth("啊");
        fonth = font.getHeight();
        // Gives a character grid for a 155 by 85 area; with a font 12 wide and 14 high that is 12
        // columns, 6 rows and num 72.
        wNum = 155 / fontw;
        hNum = 85 / fonth;
        num = wNum * hNum;
    }

    private void initLogo() {
        logo = new Image[LOGO_NUM];
        for (int i = 0; i < LOGO_NUM; i++) {

            try {
                logo[i] = Image.createImage("logo" + i + ".png");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        curLogo = 0;
    }

    /**
     * Finds path's position i in fileList and reads fileLength[i] bytes from the resource "/_" +
     * i. readFully throws if the resource is shorter, and a path absent from fileList returns
     * null.
     */
    public static byte[] getResource_ex(String path) throws Exception {

        for (int i = 0; i < fileList.length; i++) {
            if (!path.equals(fileList[i])) continue;
            DataInputStream is = new DataInputStream(path.getClass().getResourceAsStream("/_" + i));
            byte[] returnBytes = new byte[fileLength[i]];
            is.readFully(returnBytes);
            is.close();
            returnBytes[0] -= 8;
            return returnBytes;
        }

        return null;
    }

    private void relaseLogo() {
        for (int i = 0; i < LOGO_NUM; i++) {
            if (logo[i] != null) {
                logo[i] = null;
            }
        }
    }

    private void controlLogo() {
        // logoTime is first set by paint_CG, and time is refreshed only there, so each logo stays
        // about 2000 ms after it is first drawn.
        if (time - logoTime > 2000) {
            logoTime = time;
            curLogo++;

            // The scene switches in the same step curLogo reaches LOGO_NUM, so paint_CG never
            // indexes logo past its end.
            if (curLogo == LOGO_NUM) {
                scene = SETTING;
                isDrawOver = true;
                try {
                    relaseLogo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public byte[][] imgByte = {{1, 5}, {8, 9, 10, 3, 4, 6, 7}, {11, 12, 13, 14, 15, 16, 2}, {17, 18},};
    public Image img[];

    void freeCgAction() {
        img = null;
    }

    Image createCGImage(int num) {
        Image CGImg = null;
        try {
            CGImg = Image.createImage("/cg/" + num + ".png");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return CGImg;
    }

    int fontw;
    int fonth;
    private Font font;
    int wNum;
    int hNum;
    int num;

    public int textPage = -1;
    public int tickY = 0;

    private void control_cg() {
    }

    /*****************************************************************
     * 动画循环
     *****************************************************************/
    public void tick() {
        switch (scene) {
            case LOGO:
                controlLogo();
                break;
            case SETTING:
                control_setting();
                break;
            default:
                control_cg();
                break;
        }
    }

    public int x1;
    public int y1;
    public int x2;
    public int y2;

    public boolean paint_CG(Graphics g, int x, int y) {
        px = x;
        py = y;
        switch (scene) {
            case LOGO:
                g.setColor(logoColor[curLogo]);
                g.fillRect(0, 0, vWidth, vHeight);
                g.drawImage(logo[curLogo], (vWidth - logo[curLogo].getWidth()) >> 1, (vHeight - logo[curLogo].getHeight()) >> 1, 0);
                // Starts the first logo's timer on its first paint rather than at construction.
                if (logoTime == 0) {
                    logoTime = System.currentTimeMillis();
                }
                break;
            default:
                break;

        }


        // This is the only place time is updated, and controlLogo depends on it.
        time = System.currentTimeMillis();
        return isDrawOver;
    }

    private void control_setting() {
    }

    Random generator = new Random();
    int random;

    //字符串自动换行
    static int lineNum = 0;

    /**
     * Splits str into lines at each scrabbleKey and wherever the next character would make the
     * line wider than lineWidth. Each pass adds exactly one line, so lineNum ends equal to the
     * array length; empty input gives an empty array.
     */
    public static String[] parseTxt(String str, int lineWidth, Font txtFont, char scrabbleKey) {
        lineNum = 0;
        Vector vLines = new Vector();
        String temp = null;
        char newline = scrabbleKey;
        int size = str.length();

        for (int start = 0; start < size; ) {
            lineNum++;
            // A separator at a line start yields an empty line, so a leading separator or two in a
            // row produce blank lines; a trailing one adds none.
            if (str.charAt(start) == newline) {
                vLines.addElement("");
                start++;
            } else {
                boolean scrabbleEnd = true;
                // counter starts at 1 and the width test covers counter+1 characters, so every
                // line keeps at least one character and the loop always advances, even when one
                // character is wider than lineWidth.
                for (int counter = 1; ; counter++) {
                    if (start + counter >= size) {
                        break;
                    } else if (str.charAt(start + counter) == newline) {
                        temp = str.substring(start, start + counter);
                        vLines.addElement(temp);
                        start = start + counter + 1;
                        scrabbleEnd = false;
                        break;
                    } else if (txtFont.charsWidth(str.toCharArray(), start, counter + 1) > lineWidth) {

                        temp = str.substring(start, start + counter);
                        vLines.addElement(temp);
                        start = start + counter;
                        scrabbleEnd = false;
                        break;
                    }
                }
                // Reached only when the scan hit the end of the string, so the remainder becomes
                // the last line and the outer loop stops.
                if (scrabbleEnd) {
                    vLines.addElement(str.substring(start));
                    break;
                }
            }

        }
        int linenum = vLines.size();
        String[] txts = new String[linenum];
        for (int i = 0; i < linenum; i++) {
            txts[i] = (String) vLines.elementAt(i);
        }
        return txts;
    }

    //进行自动换行绘制
    public static void drawString(Graphics g, String str, int x, int y, int lineWidth) {
        // Measures with titleFont and steps lines by its height; anchor 0 places each line by its
        // top-left corner.
        String txts[] = parseTxt(str, lineWidth, GM_Canvas.titleFont, '\n');
        int x0 = x;
        int y0 = y;
        for (int i = 0; i < txts.length; i++) {
            g.drawString(txts[i], x0, y0, 0);
            y0 += GM_Canvas.titleFont.getHeight();
        }
    }
}
