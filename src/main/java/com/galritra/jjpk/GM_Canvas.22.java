package com.galritra.jjpk;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.meteoroid.core123.DeviceManager;

public class GM_Canvas extends Canvas implements Runnable {
	public static byte STATE = 0;
	public boolean is_run;
	public static int run;
	public static boolean is_map_KEY = false;
	CG cg;
	public boolean is_break;
	public static long run_Timer;
	boolean CGvisible = false;

	public void run() {
		try {
			while (is_run) {
				if (is_break)
					break;
				// The map key flag lasts for one tick unless STATE is 8.
				if (GM_Canvas.STATE != 8) {
					GM_Canvas.is_map_KEY = false;
				}
				if (CGvisible)
					cg.tick();
				else {
					KeyPreEvent();
					clear_Res();
					load_Res();
				}
				// Checked again so nothing is repainted after a tick that asked the loop to stop.
				if (is_break)
					break;
				repaint();
				// Waits for paint to finish so the next tick does not change state during drawing.
				serviceRepaints();
				try {
					Thread.sleep(run_Timer);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			GM_MIDlet.canvas.is_run = false;
			GM_MIDlet.midlet.notifyDestroyed();
			GM_MIDlet.midlet = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void startApp() {
	}

	public static Image createImage(String path) {
		Image image = null;
			try {
				// Paths are resolved from the resource root. Null is returned if loading fails.
				image = Image.createImage("/" + path);
			} catch (Exception e) {
				e.printStackTrace();
			}
		return image;
	}

	/**
	 * Loads the images of an animation and reads its modules, frames,
	 * boxes and actions from the given resource.
	 * 
	 * @param ani
	 *            the animation to fill
	 * @param path
	 *            resource path of the animation data
	 */
	public void LoadAnimation(Animation ani, String path) {
		if (ani.imagePath != null) {
			ani.images = new Image[ani.imagePath.length];
			for (int i = 0; i < ani.imagePath.length; i++) {
				ani.images[i] = createImage(ani.imagePath[i]);
			}
		}
		DataInputStream dis = null;
		try {
			dis = new DataInputStream(DeviceManager.device
					.getResourceAsStream("/" + path));
		} catch (Exception e3) {
			e3.printStackTrace();
		}
		try {
			ani.dataType = dis.readByte();
			ani.flag0 = dis.readByte();
			ani.flag1 = dis.readByte();
			short mn = dis.readShort();
			// Each module takes 5 shorts: source x, source y, width, height and image index, as
			// drawFrame reads them. Width and height are bytes when dataType is 1 and shorts when
			// it is 2; any other dataType leaves them 0. For example, 3 modules give 15 entries.
			ani.mod = new short[mn * 5];
			for (int i = 0; i < ani.mod.length; i += 5) {
				ani.mod[i] = dis.readShort();
				ani.mod[i + 1] = dis.readShort();
				if (ani.dataType == 1) {
					ani.mod[i + 2] = dis.readByte();
					ani.mod[i + 3] = dis.readByte();
				} else if (ani.dataType == 2) {
					ani.mod[i + 2] = dis.readShort();
					ani.mod[i + 3] = dis.readShort();
				}
				ani.mod[i + 4] = dis.readByte();
			}
			// The frame count is a signed byte, so at most 127 frames.
			mn = dis.readByte();
			ani.fra = new short[mn][];
			// flag0 decides which boxes exist: 1 reads attBox only, 2 colBox only, 3 both in that
			// order. Any other value reads no boxes, and initBoxL then finds them null.
			switch (ani.flag0) {
			case 1:
				ani.attBox = new short[mn][];
				ani.aBoxL = new short[mn][];
				break;
			case 2:
				ani.colBox = new short[mn][];
				ani.cBoxL = new short[mn][];
				break;
			case 3:
				ani.attBox = new short[mn][];
				ani.colBox = new short[mn][];
				ani.aBoxL = new short[mn][];
				ani.cBoxL = new short[mn][];
				break;
			}

			for (int i = 0; i < mn; i++) {
				switch (ani.flag0) {
				case 1:
					ani.attBox[i] = new short[4];
					ani.aBoxL[i] = new short[4];
					for (int ii = 0; ii < 4; ii++) {
						if (ani.dataType == 1) {
							ani.attBox[i][ii] = dis.readByte();
						} else if (ani.dataType == 2) {
							ani.attBox[i][ii] = dis.readShort();
						}
					}
					break;

				case 2:
					ani.colBox[i] = new short[4];
					ani.cBoxL[i] = new short[4];
					for (int ii = 0; ii < 4; ii++) {
						if (ani.dataType == 1) {
							ani.colBox[i][ii] = dis.readByte();
						} else if (ani.dataType == 2) {
							ani.colBox[i][ii] = dis.readShort();
						}
					}
					break;

				case 3:
					ani.attBox[i] = new short[4];
					ani.aBoxL[i] = new short[4];
					for (int ii = 0; ii < 4; ii++) {
						if (ani.dataType == 1) {
							ani.attBox[i][ii] = dis.readByte();
						} else if (ani.dataType == 2) {
							ani.attBox[i][ii] = dis.readShort();
						}
					}
					ani.colBox[i] = new short[4];
					ani.cBoxL[i] = new short[4];
					for (int ii = 0; ii < 4; ii++) {
						if (ani.dataType == 1) {
							ani.colBox[i][ii] = dis.readByte();
						} else if (ani.dataType == 2) {
							ani.colBox[i][ii] = dis.readShort();
						}
					}
					break;
				}
				short sn = dis.readByte();
				// Each frame piece takes 4 shorts: x offset, y offset, transform and module index.
				// The module index is always read as a short.
				ani.fra[i] = new short[sn * 4];

				for (int ii = 0; ii < ani.fra[i].length; ii += 4) {
					if (ani.dataType == 1) {
						ani.fra[i][ii] = dis.readByte();
						ani.fra[i][ii + 1] = dis.readByte();
					} else if (ani.dataType == 2) {
						ani.fra[i][ii] = dis.readShort();
						ani.fra[i][ii + 1] = dis.readShort();
					}

					ani.fra[i][ii + 2] = dis.readByte();
					ani.fra[i][ii + 3] = dis.readShort();
				}

			}
			// This must run after the frame loop, because it derives the mirrored boxes from
			// attBox and colBox.
			initBoxL(ani);

			short sn = dis.readByte();
			ani.act = new short[sn][];
			for (int i = 0; i < sn; i++) {
				short cn = dis.readByte();
				// Each action step is a pair of delay and frame index, so 3 steps give 6 entries.
				ani.act[i] = new short[cn * 2];
				for (int j = 0; j < ani.act[i].length; j += 2) {
					ani.act[i][j] = dis.readByte();
					ani.act[i][j + 1] = dis.readByte();
				}
			}

			dis.close();
		} catch (IOException ex) {
		}
	}

	/**
	 * Builds the boxes for the flipped sprite. Entries 0 and 2 swap and are negated, and entries 1
	 * and 3 are copied. For example, {2, 0, 10, 5} becomes {-10, 0, -2, 5}.
	 */
	public static void initBoxL(Animation a) {
		if (a.aBoxL != null) {
			for (int i = 0; i < a.aBoxL.length; i++) {
				for (int j = 0; j < a.aBoxL[i].length; j++) {
					if (j == 0 || j == 2) {
						if (j == 0) {
							a.aBoxL[i][0] = (short) -a.attBox[i][2];
						} else {
							a.aBoxL[i][2] = (short) -a.attBox[i][0];
						}

					} else {
						a.aBoxL[i][j] = a.attBox[i][j];
					}
				}
			}
		}
		if (a.cBoxL != null) {
			for (int i = 0; i < a.cBoxL.length; i++) {
				for (int j = 0; j < a.cBoxL[i].length; j++) {
					if (j == 0 || j == 2) {
						if (j == 0) {
							a.cBoxL[i][0] = (short) -a.colBox[i][2];
						} else {
							a.cBoxL[i][2] = (short) -a.colBox[i][0];
						}

					} else {
						a.cBoxL[i][j] = a.colBox[i][j];
					}
				}
			}
		}
	}

	public void drawAction(Graphics g, Sprite s, boolean play, int X, int Y,
			int anchor, boolean is_xh) {
		boolean filpX = false;
		boolean filpY = false;
		if (s.tranType == 0) {
			filpX = false;
			filpY = false;
		} else if (s.tranType == 1) {
			filpX = true;
		} else if (s.tranType == 2) {
			filpY = true;
		}

		short fIndex = (short) (s.ani.act[s.state].length >> 1);
		if (s.state >= s.ani.act.length) {
		} else {
			if (s.frameIndex < fIndex) {
				// The frame advances once delayID reaches delay. With delay 3 and delayID at 1, it
				// moves on at the third draw.
				s.delay = (byte) s.ani.act[s.state][s.frameIndex << 1];
				drawFrame(g, s.ani, s.ani.act[s.state][(s.frameIndex << 1) + 1],
						X, Y, filpX, filpY, anchor);
				if (s.delayID < s.delay) {
					s.delayID++;
				} else {
					s.delayID = 1;
					// a non-looping action stays on its last frame once it is over
					boolean is_cf = true;
					if (is_xh) {
						is_cf = true;
					} else {
						if (s.isActionOver) {
							is_cf = false;
						} else {
							is_cf = true;
						}
					}
					if (play && is_cf) {
						s.frameIndex++;
					}
				}
			}
			if (s.frameIndex == (fIndex - 1)) {
				s.isActionOver = true;
				// a looping action starts over from the first frame
				if (is_xh) {
					s.frameIndex = 0;
				}
			}
		}

	}

	public void drawFrame(Graphics g, Animation a, short frameID, int x, int y,
			boolean filpX, boolean filpY, int anchor) {
		short[] mod = a.mod;
		short[] frame = a.fra[frameID];
		for (int i = 0; i < frame.length; i += 4) {
			// The module index counts modules, so it is scaled by 5 to reach that module's first
			// entry in mod.
			short mIndex = (short) (frame[i + 3] * 5);
			byte tranType = (byte) frame[i + 2];
			short modX = frame[i], modY = frame[i + 1];
			if (filpX) {
				if (tranType == 0)
					tranType = 2;
				else if (tranType == 1) {
					tranType = 0;
				} else if (tranType == 2)
					tranType = 1;
				else if (tranType == 3)
					tranType = 3;
				// Mirrors the piece about the anchor. An offset of 4 with width 10 covered 4..14
				// and now covers -14..-4.
				modX = (short) -(mod[mIndex + 2] + modX);
			} else if (filpY) {
				if (tranType == 0)
					tranType = 1;
				else if (tranType == 1)
					tranType = 0;
				else if (tranType == 2)
					tranType = 3;
				else if (tranType == 3)
					tranType = 2;
				modY = (short) -(mod[mIndex + 3] + modY);
			}

			// only draw modules that overlap the 480x320 screen
			if (((x + modX + mod[mIndex + 2]) >= 0)
					&& ((y + modY + mod[mIndex + 3]) >= 0)
					&& (x + modX) < 480
					&& (y + modY) < 320) {
				drawSprite(g, a.images[mod[mIndex + 4]], (short) mod[mIndex],
						(short) mod[mIndex + 1], (short) mod[mIndex + 2],
						(short) mod[mIndex + 3], x + modX, y + modY, tranType,
						anchor);
			}
		}

	}

	public void drawSprite(Graphics g, Image image, short sx, short sy,
			short w, short h, int dx, int dy, byte tran, int anchor) {
		// convert the animation's transform code to the one drawRegion takes
		if (tran == 0)
			tran = 0;
		else if (tran == 1)
			tran = 2;
		else if (tran == 2)
			tran = 1;
		else if (tran == 3)
			tran = 3;
		else if (tran == 4 || tran == 11)
			tran = 5;
		else if (tran == 5 || tran == 10)
			tran = 6;
		else if (tran == 6 || tran == 9)
			tran = 7;
		else if (tran == 7 || tran == 8)
			tran = 4;
		drawRegion(g, image, sx, sy, w, h, tran, dx, dy, anchor);
	}

}
