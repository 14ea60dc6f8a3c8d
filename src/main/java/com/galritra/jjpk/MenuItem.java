package com.galritra.jjpk;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 主界面按钮：一张图片放在 x, y。A path that loads nothing (such as "") leaves image null:
 * the button then draws nothing, is 0 wide and takes no tap.
 */
public class MenuItem {

	public Image image;
	public int x;
	public int y;

	public MenuItem(String path, int x, int y) {
		try {
			image = Image.createImage(path);
		} catch (Exception e) {
			image = null;
		}
		this.x = x;
		this.y = y;
	}

	public MenuItem(Image image, int x, int y) {
		this.image = image;
		this.x = x;
		this.y = y;
	}

	public int getWidth() {
		return image == null ? 0 : image.getWidth();
	}

	// 点击是否落在图片上
	public boolean test(int x, int y) {
		return image != null && x >= this.x && x < this.x + image.getWidth()
				&& y >= this.y && y < this.y + image.getHeight();
	}

	public void paint(Graphics g) {
		if (image != null) {
			g.drawImage(image, x, y, Graphics.LEFT | Graphics.TOP);
		}
	}
}
