package com.galritra.jjpk;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import org.meteoroid.core.DeviceManager;

/**
 * 计费配置：资源根下的设置文件(如 "/qy")，每行一个 key=value，UTF-8。
 * Keys: TryPlay, Link2Wap, BBX, Double, ForceSend (true/false), LogoNum, PerPrice, Exit, Url,
 * ContentDes<id>, PortDes<id>, Send<id>, Add<id>. A missing file or entry gives false, 0 or "".
 * The model is not used: one file serves every handset.
 */
public class FromQY {

	private Properties qy = new Properties();

	public FromQY(String path, String model) {
		InputStream in = DeviceManager.device.getResourceAsStream(path);
		if (in != null) {
			try {
				qy.load(new InputStreamReader(in, "UTF-8"));
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private String get(String key) {
		return qy.getProperty(key, "").trim();
	}

	private boolean is(String key) {
		return get(key).equals("true");
	}

	public boolean getIsTryPlay() {
		return is("TryPlay");
	}

	public boolean getIsLink2Wap() {
		return is("Link2Wap");
	}

	public boolean getIsBBX() {
		return is("BBX");
	}

	public boolean getIsDouble() {
		return is("Double");
	}

	public boolean getIsForceSend() {
		return is("ForceSend");
	}

	public int getLogoNum() {
		String s = get("LogoNum");
		return s.length() == 0 ? 0 : Integer.parseInt(s);
	}

	public Object getPerPrice() {
		return get("PerPrice");
	}

	public String getExitString() {
		return get("Exit");
	}

	public String getUrlString() {
		return get("Url");
	}

	public String getStrContentDesFromID(int id) {
		return get("ContentDes" + id);
	}

	public String getStrPortDesFromID(int id) {
		return get("PortDes" + id);
	}

	public String getSendString(int id) {
		return get("Send" + id);
	}

	public String getAddString(int id) {
		return get("Add" + id);
	}
}
