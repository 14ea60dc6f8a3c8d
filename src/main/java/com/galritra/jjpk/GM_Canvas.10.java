package com.galritra.jjpk;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GM_Canvas extends Canvas implements Runnable {
    public Image[] dlbtb;
    public int indlb;
    public int indlb1;
    public static int temp;
    public static int SCREEN_W, SCREEN_H;
    public static long Game_E_M_timer, Game_E_S_timer;//用于游戏界面计时

    public static final Font font
            = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    public static Image Img_LoadChicken;
    public static Image Img_Role;
    public static Image Img_Life;
    public static Image Img_LifeNum;
    public static Image Img_Timer;
    public static Image Img_Colon;
    public static Image Img_Prop;
    public static Image Img_By;
    public static Image Img_Shop_Icon;
    public static Image Img_Pause;
    public static Image Img_Scene;
    public static Image Img_House;
    public static Image Img_Progress;
    public static Image Img_Prop11;
    public static Image Img_Run;
    public static Image[] guang;

    public static byte Sprite_dir;
    public static int StartFram;
    public static boolean is_Cycle_Fram;
    public static boolean is_Flip_XFram;
    public static boolean is_Flip_YFram;
    public static boolean is_Back_Fram;
    public static int Map_S_Y;
    Sprite Spr;
    GM_Role Role;
    GM_Map Map;
    Map e_Map;

    public static int[] scene_bg;

    public static int IN_MAP;

    private void drawGAME_RUN(Graphics g) {
        // Loaded only while null, so after IN_MAP changes Img_Scene must be set back to null or
        // the old scene image stays.
        if (Img_Scene == null) {
            Img_Scene = loadImage("/scene" + scene_bg[IN_MAP] + ".png");
        }
        FullScreen(g, 0);
        g.setColor(0xffffffff);
        g.setFont(font);
        g.drawImage(Img_Scene, 0, 0, Graphics.TOP | Graphics.LEFT);
        setClip(g);
        e_Map.drawMap(g, Map.Map_S_X, Map.Map_S_Y, Graphics.TOP | Graphics.LEFT);
        g.drawImage(Img_House, Map.Map_S_X, Map.Map_S_Y + Map_S_Y - Img_House.getHeight() + 22, Graphics.TOP | Graphics.LEFT);
        setClip(g);
        //绘制阴影
        g.setColor(113, 113, 110);
        // The shadow is drawn before the sprite so the sprite covers it.
        g.fillArc(Role.Role_S_X - Role.Role_S_W, Role.Role_S_Y + Role.Role_S_H - 8, 18, 8, 0, 360);

        Spr.sprite_setAction(Role.Role_State, StartFram, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
        Spr.setDir(Sprite_dir);
        // The sprite is drawn 12 px lower unless RMS_6 > 0 and is_BBX is false.
        if (SendMessage.RMS_6 > 0 && !SendMessage.is_BBX) {
            Spr.drawSprite(g, Role.Role_S_X, Role.Role_S_Y, is_Cycle_Fram,
                    is_Flip_XFram, is_Flip_YFram, Img_Role);
        } else {
            Spr.drawSprite(g, Role.Role_S_X, Role.Role_S_Y + 12, is_Cycle_Fram,
                    is_Flip_XFram, is_Flip_YFram, Img_Role);
        }

        // The marker's x offset is (bar width - 20) * the role's current tile column /
        // e_Map.tileWSize, multiplied before dividing so integer division does not zero it early.
        // Example: bar 120, column 50, tileWSize 200 gives 100 * 50 / 200 = 25.
        g.drawImage(Img_LoadChicken, Img_Life.getWidth() + 70 + (Img_Progress.getWidth()
                - 20) * ((
                Role.Role_S_X - Map.Map_S_X) / e_Map.tileW) / e_Map.tileWSize, 10, Graphics.TOP | Graphics.LEFT);
        g.drawImage(Img_Progress, Img_Life.getWidth() + 70, 6, Graphics.TOP | Graphics.LEFT);
        // When is_BBX is set, only the pause icon is shown at top right, and the prop, shop and
        // lantern icons are skipped.
        if (SendMessage.is_BBX) {
            g.drawImage(Img_Pause, SCREEN_W - Img_Pause.getWidth() - 10, 6, Graphics.TOP | Graphics.LEFT);
        } else {
            g.drawImage(Img_Prop, 2, SCREEN_H - Img_Prop.getHeight() - 2,
                    Graphics.TOP | Graphics.LEFT);
            g.drawImage(Img_By, Img_Prop.getWidth(),
                    SCREEN_H - Img_By.getHeight() - 2, Graphics.TOP | Graphics.LEFT);
            drawNumber(g, Img_Timer, SendMessage.RMS_2,
                    Img_Prop.getWidth() + Img_By.getWidth() + 2,
                    SCREEN_H - Img_Timer.getHeight() - 2);
            try {
                if (dlbtb == null) {
                    dlbtb = new Image[3];
                    for (int i = 0; i < dlbtb.length; i++) {
                        dlbtb[i] = Image.createImage("/dlbtb" + i + ".png");
                    }
                }
            } catch (Exception e) {}
            //灯笼闪图
            indlb++;
            // The lantern frame advances every second call. indlb1 % 4 shows images 0, 1, 2, 1,
            // and nothing is shown while indlb1 is still 0.
            if (indlb % 2 == 0) {
                indlb1++;
            }
            if (indlb1 != 0) {
                switch (indlb1 % 4) {
                    case 0:
                        // Every frame is placed by dlbtb[0]'s width, so all frames share one
                        // anchor.
                        g.drawImage(dlbtb[0], SCREEN_W - dlbtb[0].getWidth() - 5,
                                Img_Shop_Icon.getHeight() + 5 + 10, 0);
                        break;
                    case 1:
                        g.drawImage(dlbtb[1], SCREEN_W - dlbtb[0].getWidth() - 5,
                                Img_Shop_Icon.getHeight() + 5 + 10, 0);
                        break;
                    case 2:
                        g.drawImage(dlbtb[2], SCREEN_W - dlbtb[0].getWidth() - 5,
                                Img_Shop_Icon.getHeight() + 5 + 10, 0);
                        break;
                    case 3:
                        g.drawImage(dlbtb[1], SCREEN_W - dlbtb[0].getWidth() - 5,
                                Img_Shop_Icon.getHeight() + 5 + 10, 0);
                        break;
                    default:
                        break;
                }
            }
            g.drawImage(Img_Shop_Icon, SCREEN_W - Img_Shop_Icon.getWidth() - 2, 2,
                    Graphics.TOP | Graphics.LEFT);
            // temp runs 0..8, so each guang image holds for three calls. Anchor 17 is HCENTER |
            // TOP.
            temp++;
            if (temp >= 9) {
                temp = 0;
            }
            g.drawImage(guang[temp / 3], 440, -30, 17);
            g.drawImage(Img_Pause, SCREEN_W - Img_Pause.getWidth() - 2, SCREEN_H - Img_Pause.getHeight() - 2, Graphics.TOP | Graphics.LEFT);

            int px = 2;
            int py = 70;
            int I_W = Img_By.getWidth();
            g.drawImage(Img_Prop11, px, py, 0);
            g.drawImage(Img_By, Img_Prop11.getWidth() + px, 97, 0);
            drawNumber(g, Img_Timer,
                    SendMessage.RMS_4, Img_Prop11.getWidth() + px + I_W + 2, 92);
        }
        //绘制HP生命信息
        g.drawImage(Img_Life, 10, 6, Graphics.TOP | Graphics.LEFT);
        drawNumber(g, Img_LifeNum, Role.Role_Life, Img_Life.getWidth() + 15, 13);
        //绘制游戏计时
        drawTimerNumber(g, Img_Timer, (int) Game_E_M_timer,
                10, Img_Life.getHeight() + 10);
        // One tenth of Img_Timer's width is taken as one digit cell. The colon goes after two
        // minute cells and the seconds start at cell three. Example: width 100 gives the colon at
        // 34 and the seconds at 40.
        g.drawImage(Img_Colon, Img_Timer.getWidth() * 2 / 10 + 14, Img_Life.getHeight() + 14, Graphics.TOP | Graphics.LEFT);
        drawTimerNumber(g, Img_Timer, (int) Game_E_S_timer, Img_Timer.getWidth() * 3 / 10 + 10, Img_Life.getHeight() + 10);

        // The translucent overlay is drawn last, so it dims everything above it except Img_Run.
        fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0xbf000000);//背景灰色
        g.drawImage(Img_Run, (SCREEN_W - Img_Run.getWidth() >> 1)
                + 20, (SCREEN_H - Img_Run.getHeight() >> 1) + Img_Run.getHeight() - 20, Graphics.TOP | Graphics.LEFT);
    }
}
