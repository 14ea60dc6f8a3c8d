/*
 * Loads a tile map from a .map resource, run-length decodes each layer into a grid of packed
 * shorts, rebuilds layer 0 as a randomized level, and draws the visible tiles. LoadMap drives the
 * sequence: it decodes every layer, getOneTile cuts layer 0 into column segments, getRandomMap
 * shuffles and height-aligns them and writes them back, and getMaxTile measures the used height.
 * Each cell packs a tile ID in bits 3-10, a blocking flag in bit 2 and mirror flags in bits 1 and
 * 0, with -1 for an empty cell. The segment arrays are fields that exist only between getOneTile
 * and the end of getRandomMap.
 */
package com.galritra.jjpk;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.meteoroid.core.DeviceManager;

public class Map {

	/**
	 * Reads the header, sheet names and layers in stream order, so the reads must stay in this
	 * order. If any step throws, it prints the trace and returns false, leaving fields partly set.
	 */
	public boolean LoadMap(String mapInfo, String iInfo) {
		System.out.println("LoadMap:" + mapInfo + ".map");
		try {
			DataInputStream in = new DataInputStream(
					DeviceManager.device.getResourceAsStream(mapInfo + ".map"));
			this.tileW = in.readByte();
			this.tileH = in.readByte();
			this.tileWSize = in.readShort();
			this.tileHSize = in.readShort();
			// The real height is kept in Fact_tileHSize and 80 empty rows are added below it,
			// which gives getRandomMap room to shift segments downward.
			Fact_tileHSize = tileHSize;
			tileHSize += 80;
			this.mapName = in.readUTF();
			System.out.println(mapName);

			// 读取地图使用的图片文件名
			this.imgPath = new String[in.readByte()];
			for (int i = 0; i < this.imgPath.length; i++) {
				this.imgPath[i] = in.readUTF();
				System.out.println(imgPath[i] + " " + imgPath.length);
			}
			System.out.println(imgPath[0]);
			// Sheets are loaded only on the first call for this instance. A name matching none of
			// the three cases keeps /map0.png, and MapImg then keeps its earlier value.
			if (this.images == null) {
				this.imageWSize = new short[this.imgPath.length];
				this.images = new Image[this.imgPath.length];
				for (int i = 0; i < this.imgPath.length; i++) {
					Image image = Image.createImage("/map0.png");
					if (imgPath[i].equals("第一关图素"))
						{MapImg = 1;image = Image.createImage("/map0.png");}
					else if (imgPath[i].equals("第三关图素"))
						{MapImg = 2;image = Image.createImage("/map1.png");}
					  else if (imgPath[i].equals("第四关图素"))
					{MapImg = 3; image = Image.createImage("/map2.png");}

					this.images[i] = image;
					// Number of tiles per row in the sheet, which drawTile uses to turn a tile ID
					// into a source position.
					this.imageWSize[i] = (short) (image.getWidth() / this.tileW);
				}//找出图片文件
			}

			// 读取地图时使用所有图片各layer所使用的字符
			this.tileLayerSize = in.readByte();
			this.PZ_tileLayerSize = tileLayerSize;

			tileGroup = new short[tileLayerSize][][];

			for (int i = 0; i < tileLayerSize; i++) {
				tileGroup[i] = new short[tileHSize][tileWSize];// Layer一维Index中是图片ID，二维Index是指screen的行和列。

				// Decoding fills rows from the top, and the padding rows from Fact_tileHSize down
				// are then forced to empty.
				LoadTileRLEValue(i, in);
				for (int n = 0; n < tileWSize; n++)
					for (int u = Fact_tileHSize; u < tileHSize; u++)
						tileGroup[i][u][n] = -1;
			}
			// getRandomMap needs the segment arrays built by getOneTile, and getMaxTile must see
			// the rebuilt layer 0, so this order is required.
			getOneTile();
			getRandomMap();
			in.close();
			MAP_WIDTH = tileW * tileWSize;
			MAP_HEIGHT = tileH * tileHSize;
			getMaxTile();
			GM_Canvas.mapY = 80;
			GM_Canvas.mapX = 0;
			return true;
		} catch (Exception _e) {
			System.out.println("Load Map:" + mapInfo + "  Err");
			_e.printStackTrace();
			return false;
		}
	}

	/**
	 * Reorders the segments found by getOneTile into a random sequence whose groups mix wide and
	 * narrow pieces. It then shifts segments down so that no step between neighbours exceeds the
	 * difficulty limit, and writes the result into layer 0 after the fixed start section. Here N
	 * is Task.length; segment N-1 is always placed last.
	 */
	public void getRandomMap() {
		System.out.println(tileHSize);
		Task = new int[copytileGroup.length];
		Record = new int[copytileGroup.length][4];
		copyTask = new int[Task.length];
		copy_Task = new int[Task.length];
		// Fills Task[1..N-2] with segment indices 1..N-2 ordered by width, widest first; the >=
		// test gives a width tie to the higher index. copy_Task keeps this ranking.
		for (int task = 1; task < Task.length - 1; task++) {
			int index = 1, maxTile = 0;
			for (int i = index; i < Task.length - 1; index++, i = index) {
				for (int m = 1; m < task; m++)
					if (index == Task[m]) {
						index++;
						m = 0;
					}
				if (index >= Task.length - 1)
					break;
				if (copyTile[index] >= maxTile) {
					maxTile = copyTile[index];
					Task[task] = index;
				}
			}

		}// 最大图数组
		for (int i = 0; i < Task.length; i++)
			copy_Task[i] = Task[i];

		// In each group, b positions take ranks from the wider half and up positions take ranks
		// from the narrower half; options 0, 1 and 2 give up = 3, 4 and 5.
		int b = 2, up = 3;

		if (GM_Canvas.options == 0) {
			b = 2;
			up = 3;
		} else if (GM_Canvas.options == 1) {
			b = 2;
			up = 4;
		} else if (GM_Canvas.options == 2) {
			b = 2;
			up = 5;
		}
		// 每组先放 b 段大图，再放 up 段小图
		int limit = ((Task.length >> 1) - 2 + (Task.length % 2 == 0 ? 0 : 1))
				/ up * (up + 2) + 1;
		// Groups have a stride of up+2. Example with N = 12 and up = 3: half H = 6, narrow count
		// 4, limit = 4/3*5+1 = 6, so one group fills positions 1-5 and positions 6-10 are filled
		// at random.
		for (int x = 1; x < limit; x += (up + 2)) {
			// Draws distinct ranks from 1..H for positions x and x+1, retrying when the value
			// already appears anywhere in copyTask.
			for (int i0 = 0; i0 < b;) {
				int n0 = x + i0;
				copyTask[n0] = (random.nextInt() >>> 1) % (Task.length >> 1)
						+ 1;
				boolean is = false;
				for (int m = 0; m < copyTask.length; m++) {
					if (copyTask[n0] == copyTask[m] && n0 != m) {
						is = true;
						break;
					} else
						is = false;
				}
				if (!is) {
					i0++;
					if (x + i0 >= limit)
						break;
				}
			}
			// Positions x+2..x+up+1 get distinct ranks from H+1..N-2, the narrower half.
			for (int i0 = 1; i0 < (up + 1);) {
				int n0 = x + 1 + i0;
				copyTask[n0] = (random.nextInt() >>> 1)
						% ((Task.length >> 1) - 2 + (Task.length % 2 == 0 ? 0 : 1))
						+ (Task.length >> 1) + 1;
				boolean is = false;
				for (int m = 0; m < copyTask.length; m++) {
					if (copyTask[n0] == copyTask[m] && n0 != m) {
						is = true;
						break;
					} else
						is = false;
				}
				if (!is) {
					i0++;
					if (x + 1 + i0 >= limit) {
						// Once a group reaches limit, each remaining position up to N-2 takes a
						// random rank from 1..N-2 that no earlier position holds.
						for (int t = (x + 1 + i0); t < Task.length - 1;) {
							copyTask[t] = (random.nextInt() >>> 1)
									% (copyTask.length - 2) + 1;
							boolean is0 = false;
							for (int m = 0; m < t; m++) {
								if (copyTask[t] == copyTask[m] && t != m) {
									is0 = true;
									break;
								} else
									is0 = false;
							}
							if (!is0)
								t++;
						}
						break;
					}
				}
			}
		}

		// Converts ranks back to segment indices; a slot holding rank 0 maps to copy_Task[0],
		// which is 0.
		for (int i = 0; i < Task.length; i++) {
			Task[i] = copy_Task[copyTask[i]];
		}

		// Exit of the start section: its last column copy[0]-1 and the first row from the top
		// where that column blocks.
		for (int i = 0; i < tileHSize; i++) {
			if (!getTilePassage(0, i, copy[0] - 1)) {
				Record[0][2] = copy[0] - 1;
				Record[0][3] = i;
				break;
			}
		}

		// Exit of each placed segment: the highest row index where its last column blocks, with
		// Record[i][2] set to its width minus one.
		for (int i = 1; i < copytileGroup.length; i++)
			for (int u = copyTile[Task[i]] - 1; u > 0; u--) {
				boolean is = false;
				for (int x = 0; x < tileHSize; x++)
					if (!getTilePassage1(Task[i], x, copyTile[Task[i]] - 1)) {
						Record[i][2] = u;
						Record[i][3] = x;
						is = true;
					}
				if (is) {
					break;
				}
			}
		// Entry of each segment: the first column containing a blocking cell and the highest
		// blocking row index in that column.
		for (int i = 1; i < copytileGroup.length; i++)
			for (int u = 0; u < copyTile[i == copytileGroup.length - 1 ? (copytileGroup.length - 1)
					: Task[i]]; u++) {
				boolean is = false;
				for (int x = 0; x < tileHSize; x++)
					if (!getTilePassage1(i == copytileGroup.length - 1 ? (copytileGroup.length - 1)
							: Task[i], x, u)) {
						Record[i][0] = u;
						Record[i][1] = x;
						is = true;
					}
				if (is)
					break;
			}
		int DIFF = 2;
		if (GM_Canvas.options == 0) {
			DIFF = 2;
		} else if (GM_Canvas.options == 1) {
			DIFF = 3;
		} else if (GM_Canvas.options == 2) {
			DIFF = 4;
		}
		// When the previous exit row lies more than DIFF rows below the next entry row, the next
		// segment moves down by the excess. Example: exit 20, entry 14 and DIFF 2 give d = 6, so
		// the segment shifts 4 rows, its entry lands on row 18 (DIFF above 20), and its exit row
		// grows by 4.
		for (int i = 0; i < Task.length - 1; i++) {
			if (Record[i][3] - Record[i + 1][1] > DIFF) {
				// Copying from the bottom row upward lets the shift happen in place without
				// reading rows already overwritten; rows left uncovered at the top become empty.
				for (int m = tileHSize - 1; m >= 0; m--) {
					for (int n = 0; n < copytileGroup[i == Task.length - 2 ? (Task.length - 1)
							: Task[i + 1]][m].length; n++) {
						if (m - (Record[i][3] - Record[i + 1][1]) + DIFF >= 0) {
							copytileGroup[i == Task.length - 2 ? (Task.length - 1)
									: Task[i + 1]][m][n] = copytileGroup[i == Task.length - 2 ? (Task.length - 1)
									: Task[i + 1]][m
									- (Record[i][3] - Record[i + 1][1]) + DIFF][n];
						} else
							copytileGroup[i == Task.length - 2 ? (Task.length - 1)
									: Task[i + 1]][m][n] = -1;

					}
				}
				Record[i + 1][3] = Record[i + 1][3] + Record[i][3]
						- Record[i + 1][1] - DIFF;
			}
		}

		// Lays segments side by side from column copy[0]. Their widths add up to
		// tileWSize-1-copy[0], so each row ends with t reaching N and tt back at 0, which lets tt
		// live outside the row loop.
		int tt = 0;
		for (int y = 0; y < tileHSize; y++) {
			int t = 1;
			for (int z = copy[0]; z < tileWSize; z++) {
				{
					tileGroup[0][y][z] = copytileGroup[t == Task.length - 1 ? (Task.length - 1)
							: Task[t]][y][tt];
					tt++;
					if (tt >= copyTile[t == Task.length - 1 ? (Task.length - 1)
							: Task[t]]) {
						t++;
						tt = 0;
					}
					if (t >= Task.length)
						break;
				}
			}
		}
		// The segments stop one column short of the edge, so the last column copies its neighbour.
		for (int y = 0; y < tileHSize; y++)
			tileGroup[0][y][tileWSize - 1] = tileGroup[0][y][tileWSize - 2];
		// Drops the generation temporaries; getTilePassage1 cannot be used after this point.
		copytileGroup = null;
		Tile = null;
		copyTile = null;
		copy = null;
		Task = null;
		Record = null;
		copyTask = null;
		copy_Task = null;
	}

	/**
	 * Marks each layer 0 column as solid (0) if any cell blocks, or open (-1) if none does. It
	 * then cuts the columns into segments, each starting at an open column and running through the
	 * solid columns that follow, up to the next open column after them. Segment k's width goes to
	 * copyTile[k]; index 0 stands for the start section and has width 0.
	 */
	public void getOneTile() {
		Tile = new short[tileWSize];
		copy = new int[tileWSize];
		copyTile = new int[tileWSize];

		for (int u = 0; u < tileWSize; u++) {
			for (int x = 0; x < tileHSize; x++) {
				if (!getTilePassage(0, x, u)) {
					Tile[u] = 0;
					break;
				} else {
					Tile[u] = -1;
				}
			}
		}
		int x = 0;
		// Example: Tile = 0,0,-1,0,0,-1,... gives copy[0] = 2, the first open column, then
		// copyTile[1] = 3 for columns 2-4, and the scan resumes at column 5. A segment running to
		// the edge stops before the last column.
		for (int i = 0; i < Tile.length; i += ((copyTile[x] == 0) ? 1
				: copyTile[x])) {
			copy[x] = i;
			if (Tile[i] == -1) {
				for (int j = i; j < tileWSize; j++) {// copyTile
					if (j != i && Tile[j] == -1 && Tile[j - 1] == 0) {
						copyTile[x + 1] = j - i;
						break;
					} else if (j == (tileWSize - 1))
						copyTile[x + 1] = j - i;
				}
				x++;
			}

		}
		// copytileGroup gets one entry per segment plus the empty index 0, sized by the first zero
		// width after index 0.
		for (int i = 0; i < copyTile.length; i++) {
			if (copyTile[i] == 0 && i != 0) {
				copytileGroup = new short[i][tileHSize][];
				break;
			}
		}
		for (int i = 0; i < copytileGroup.length; i++) {
			for (int u = 0; u < copytileGroup[i].length; u++) {
				copytileGroup[i][u] = new short[copyTile[i]];
			}
		}

		x = 0;

		// Repeats the same walk, copying each segment's columns from layer 0 into its own grid.
		for (int i = 0; i < Tile.length; i += (x == 0 ? 1 : copyTile[x])) {
			if (Tile[i] == -1) {
				for (int j = 0; j < copytileGroup[x + 1].length; j++) {
					for (int n = 0, m = i; n < copytileGroup[x + 1][j].length; n++, m++)
						copytileGroup[x + 1][j][n] = tileGroup[0][j][m];

				}
				x++;
			}
		}
		for (int i = 0; i < copytileGroup.length; i++) {
			for (int j = Fact_tileHSize; j < copytileGroup[i].length; j++) {
				for (int m = 0; m < copytileGroup[i][j].length; m++) {
					copytileGroup[i][j][m] = -1;
				}
			}
		}
	}

	public void dispose() {
		for (int i = 0; i < this.tileGroup.length; i++) {
			this.tileGroup[i] = null;
		}
		this.tileGroup = null;
		for (int i = 0; i < this.imgPath.length; i++) {
			this.images[i] = null;
			this.imageWSize[i] = 0;
		}
		this.images = null;
		this.imageWSize = null;
	}

	/**
	 * Layer i is drawn with sheet images[i], so layers and sheets share indices.
	 */
	public void drawMap(Graphics g, int mapX, int mapY, int anchor) {
		for (int i = 0; i < PZ_tileLayerSize; i++)
			drawTile(g, i, mapX, mapY, anchor);
	}

	/**
	 * Each run is one short: bits 0-2 hold the Y-mirror, X-mirror and blocking flags, bits 3-10
	 * the tile ID and bits 11-15 the repeat count. Example: 0x1829 gives count 3, ID 5 and only
	 * the Y flag, so the value 41 is stored three times. Runs fill rows left to right and wrap at
	 * tileWSize.
	 */
	public void LoadTileRLEValue(int i, DataInputStream dis) {
		try {
			int length = dis.readShort();// 数据取完时长度
			int Width = 0;
			int Height = 0;
			short value = 0;
			short tileID = -1;
			short tileYfz = 0, tileXfz = 0, tilePassage = 0, tileNum = 0;
			for (int t = 0; t < length; t++) {
				value = dis.readShort();
				tileID = (short) ((value >> 3) & 0xFF);
				tileYfz = (short) (value << 15);
				tileXfz = (short) (value << 14);
				tilePassage = (short) (value << 13);
				tileNum = (short) ((value >> 11) & 0x1F);
				if (tilePassage < 0)
					tilePassage = 1;
				else
					tilePassage = 0;
				if (tileXfz < 0)
					tileXfz = 1;
				else
					tileXfz = 0;
				if (tileYfz < 0)
					tileYfz = 1;
				else
					tileYfz = 0;
				// Rebuilds the cell without the count bits; ID 255 marks an empty cell, stored as
				// -1.
				value = (short) ((tileID << 3) | (tilePassage << 2)
						| (tileXfz << 1) | (tileYfz));
				if (tileID == 255)
					value = -1;
				while (tileNum > 0) {
					if (Width < (tileWSize)) {
						tileGroup[i][Height][Width] = value;
						Width++;
					} else if (Width == (tileWSize)) {
						Height++;
						Width = 0;
						tileGroup[i][Height][Width] = value;
						Width++;
					}
					tileNum--;
				}
			}

		} catch (IOException _e) {
			_e.printStackTrace();
		}
	}

	/**
	 * Sets maxTile to one past the lowest row holding any layer 0 tile; it only ever raises the
	 * value.
	 */
	public void getMaxTile() {
		for(int i=0;i<tileHSize;i++)
		for(int n=0;n<tileWSize;n++)
		if(tileGroup[0][i][n]!=-1)
		if((i+1)>maxTile)maxTile=(i+1);
	}

	/**
	 * Draws the cells of layer i that overlap the screen at offset mapX, mapY, choosing a
	 * transform from the two mirror bits.
	 */
	public void drawTile(Graphics g, int i, int mapX, int mapY, int anchor) {
		short mapLineSize = tileHSize;
		short mapRowSize = tileWSize;
		int hIndex = Math.abs(0) / tileH;
		int wIndex = Math.abs(mapX) / tileW;

		Image img = images[i];
		// Example: tileH 16, mapY -40 and screen height 320 give rows 2 to 22; a negative start is
		// clamped to 0 and the end to tileHSize.
		int rowStart = -mapY / tileH;
		int rowEnd = (GM_Canvas.SCREEN_H - mapY) / tileH + 1;
		if (rowEnd > tileHSize) {
			rowEnd = tileHSize;
		}
		int colStart = -mapX / tileW;
		int colEnd = (GM_Canvas.SCREEN_W - mapX) / tileW + 1;
		if (colEnd > tileWSize) {
			colEnd = tileWSize;
		}
		if (colStart < 0) {
			colStart = 0;
		}
		if (rowStart < 0) {
			rowStart = 0;
		}
		for (int h = rowStart; h < rowEnd; h++) {
			for (int w = colStart; w < colEnd; w++) {
				// An empty cell, -1, stays -1 after the shift and is skipped.
				short tileID = (short) (tileGroup[i][h][w] >> 3);

				int px = mapX + tileW * w;
				int py = mapY + tileH * h;

				if ((tileID != -1) && (img != null)) {
					short tilePassage = (short) (tileGroup[i][h][w] << 13);
					short tileXfz = (short) (tileGroup[i][h][w] << 14);
					short tileYfz = (short) (tileGroup[i][h][w] << 15);
					if (tileXfz < 0)
						tileXfz = 1;
					else
						tileXfz = 0;
					if (tileYfz < 0)
						tileYfz = 1;
					else
						tileYfz = 0;
					// Example: ID 13 on a sheet five tiles wide reads from tile column 3, tile row
					// 2.
					int wIndex2 = tileID % imageWSize[i];
					int hIndex2 = tileID / imageWSize[i];
					int xSrc = wIndex2 * tileW;
					int ySrc = hIndex2 * tileH;
					g.setColor(0xFFFFFFFF);
					// The X flag alone mirrors horizontally, the Y flag alone uses mirror plus
					// 180° rotation (a vertical flip), and both together rotate 180°. Only the
					// untransformed draw swallows exceptions.
					if (tileXfz == 0 && tileYfz == 0) {
						try {
							g.drawRegion(img, xSrc, ySrc, tileW, tileH, 0, px,
									py, anchor);
						} catch (Exception E) {
						}
					} else if (tileXfz == 1 && tileYfz == 0) {
						g.drawRegion(img, xSrc, ySrc, tileW, tileH,
								javax.microedition.lcdui.game.Sprite.TRANS_MIRROR,
								px, py, anchor);
					} else if (tileXfz == 0 && tileYfz == 1) {
						g.drawRegion(img, xSrc, ySrc, tileW, tileH,
								javax.microedition.lcdui.game.Sprite.TRANS_MIRROR_ROT180,
								px, py, anchor);
					} else if (tileXfz == 1 && tileYfz == 1) {
						g.drawRegion(img, xSrc, ySrc, tileW, tileH,
								javax.microedition.lcdui.game.Sprite.TRANS_ROT180,
								px, py, anchor);
					}
				}
			}
		}
	}

	/**
	 * Returns false only for an in-range cell whose blocking bit is set; empty cells and indices
	 * past the upper bounds count as passable.
	 */
	public boolean getTilePassage(int i, int h, int w) {
		if (i < tileGroup.length && h < tileGroup[i].length
				&& w < tileGroup[i][h].length) {
			boolean pass = true;
			try {

				// -1 has every bit set, so without this test empty cells would read as blocking.
				if (tileGroup[i][h][w] != -1) {
					short sesultPassage = (short) (tileGroup[i][h][w] << 13);
					if (sesultPassage < 0)
						sesultPassage = 1;
					else
						sesultPassage = 0;
					if (sesultPassage == 1)
						pass = false;
				}
			} catch (Exception _e) {
				_e.printStackTrace();
			}
			return pass;
		} else
			return true;
	}

	/**
	 * Runs the same test on the segment grids, which exist only while getRandomMap is running.
	 */
	public boolean getTilePassage1(int i, int h, int w) {
		if (i < copytileGroup.length && h < copytileGroup[i].length
				&& w < copytileGroup[i][h].length) {
			boolean pass = true;
			try {

				if (copytileGroup[i][h][w] != -1) {
					short sesultPassage = (short) (copytileGroup[i][h][w] << 13);
					if (sesultPassage < 0)
						sesultPassage = 1;
					else
						sesultPassage = 0;
					if (sesultPassage == 1)
						pass = false;
				}
			} catch (Exception _e) {
				_e.printStackTrace();
			}
			return pass;
		} else
			return true;
	}

	/**
	 * Holds one byte per layer 0 cell, rows first: 1 where the cell is passable and 0 where it
	 * blocks.
	 */
	public byte[][] getPassArray() {
		byte ret[][] = new byte[tileHSize][tileWSize];
		for (int i = 0; i < tileHSize; ++i) {
			for (int j = 0; j < tileWSize; ++j) {
				ret[i][j] = (byte) (getTilePassage(0, i, j) ? 1 : 0);
			}
		}
		return ret;
	}

	/**
	 * Divides by 16 with a shift, regardless of tileH; for example, 37 gives 2, and any negative
	 * py gives -1.
	 */
	public int getRowInMap(int py) {
		int hIndex = py >> 4;
		if (py < 0) {
			hIndex = -1;
		}
		return hIndex;
	}

	public int getColInMap(int px) {
		int wIndex = px >> 4;
		if (px < 0) {
			wIndex = -1;
		}
		return wIndex;
	}

	/**
	 * Returns the tile ID of a cell, or -1 for an empty one.
	 */
	public short getTitleID(int i, int h, int w) {
		return (short) (tileGroup[i][h][w] >> 3);
	}

	/**
	 * Needs at least three layers: grid takes layer 1 IDs and item takes layer 2 IDs, both indexed
	 * by row then column; zhen starts zeroed.
	 */
	public void initGrid() {
		grid = new int[tileHSize][tileWSize];
		zhen = new int[tileHSize][tileWSize];
		item = new int[tileHSize][tileWSize];
		for (int x = 0; x < tileHSize; x++) {
			for (int y = 0; y < tileWSize; y++) {
				grid[x][y] = tileGroup[1][x][y] >> 3;
				item[x][y] = tileGroup[2][x][y] >> 3;
			}
		}

	}

	public void addItem(int obj) {

	}

	public void removeItem(int h) {

	}

	public byte PZ_tileLayerSize;
	/**
	 * Generation temporaries, built by getOneTile and getRandomMap and set to null at the end of
	 * getRandomMap.
	 */
	public int[] copy, Task, copyTask, copy_Task;
	public int[] copyTile;
	public int[][] Record;
	public byte tileW = 0, tileH = 0;// 图素宽高
	/**
	 * Sizes in tiles; tileHSize includes the 80 padding rows and Fact_tileHSize does not.
	 */
	public short tileWSize = 0, tileHSize = 0,Fact_tileHSize=0;// 地图宽高
	public byte tileLayerSize = 0;// 地图层数
	public short[] Tile;
	public int MAP_WIDTH, MAP_HEIGHT;

	/**
	 * Indexed by layer, then row, then column.
	 */
	public short[][][] tileGroup = null;
	public short[][][] copytileGroup = null;
	public String[] imgPath = null;
	public String mapName = "";
	public short[] imageWSize = null;
	public Image[] images = null;

	int[][] grid, zhen, item;
	public int maxTile;
	Random random = new Random();
	public final byte TRANS_NONE = 0;
	public final byte TRANS_MIRROR = 2;
	public final byte TRANS_MIRROR_ROT180 = 1;
	public final byte TRANS_ROT180 = 3;
	/**
	 * Set to 1, 2 or 3 by LoadMap according to which sheet name matched.
	 */
	public int MapImg;
}
