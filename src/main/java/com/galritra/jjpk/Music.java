/*
 * Wraps one MIDP Player for a resource file chosen by style: 0 is MIDI, 1 is WAV and 2 is MP3. WAV
 * players play once and the others loop without end. playMusic and pauseMusic start and stop the
 * same player, and destroyMusic closes it.
 */
package com.galritra.jjpk;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import org.meteoroid.core.DeviceManager;

public class Music {

	public VolumeControl bass_vc;
	private static final String MIDI = "audio/midi";
	private static final String WAV = "audio/wav";
	private static final String MP3 = "audio/mpeg";
	private Player player;
	private InputStream in;
	public int music_vol = 0;

	public Music(String fileName, int style) {
		// 创建player对象
		try {
			in = DeviceManager.device.getResourceAsStream("/" + fileName);
			if (style == 0)
				player = Manager.createPlayer(in, MIDI);

			else if (style == 1)
				player = Manager.createPlayer(in, WAV);

			else if (style == 2)
				player = Manager.createPlayer(in, MP3);

			// Any other style leaves player null, and each method that uses it checks for that.
			if (player != null) {
				if (style == 1) {
					player.setLoopCount(1);
				} else {
					// In MIDP, a loop count of -1 repeats without end.
					player.setLoopCount(-1);
				}
				player.realize();
				bass_vc = (VolumeControl) player.getControl("VolumeControl");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void bass_volumControl() {
	}

	public void pauseMusic() {
		if (player != null)
			try {
				player.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	public void playMusic() {
		if (player != null) {
			try {
				bass_volumControl();
				player.start();
			} catch (MediaException e) {
				e.printStackTrace();
			}

		}

	}

	public void destroyMusic() {
		if (player != null) {
			// Cleared after close, so later play, pause or destroy calls do nothing.
			player.close();
			player = null;
		}
		if (in != null) {
			try {
				in = null;
			} catch (Exception e) {
				e.printStackTrace();

			}
		}

		System.gc();
	}
}
