/*
 * Hosts a MIDlet inside an Android Activity. onCreate binds itself to the JavaApplicationManager
 * and applies window and heap settings. It then loads features, the device and the virtual device,
 * and asks for a MIDlet launcher when none is current. Finally it starts the purchase SDK and
 * shows a wait dialog that dismissProgressDialog closes. Lifecycle callbacks and the exit dialogs
 * pass pause, resume and destroy on to the manager, and safeExit tears the managers down before
 * the process ends. A one-boolean record store remembers whether the launcher shortcut was
 * requested, and the shared flag isShownExit keeps showExit and showSMS from stacking dialogs.
 */
package com.galritra.jjpk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import dalvik.system.VMRuntime;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.rms.RecordStore;

import mm.purchasesdk.Purchase;

import org.meteoroid.core.DeviceManager;
import org.meteoroid.core.FeatureManager;
import org.meteoroid.core.JavaApplicationManager;
import org.meteoroid.core.OptionMenuManager;
import org.meteoroid.core.VirtualDeviceManager;
import org.meteoroid.plugin.device.MIDPDevice;
import org.meteoroid.util.AndroidActivityProxy;
import org.meteoroid.util.PlatformRequestListener;

/**
 * The main Activity of the Meteoroid. It loads properties from AndroidManifest.
 * It will initiate the Java Application Management System, which makes the
 * Midlet run.
 * 
 */
@SuppressLint("Override")
public class MeteoroidActivity extends Activity implements
		PlatformRequestListener, AndroidActivityProxy {
	/**
	 * Callback handed to purchase.init; built in onCreate around an IAPHandler bound to this
	 * activity.
	 */
	public IAPListener mListener;
	public Typeface mFace;
	public Typeface mFace2;
	public Typeface mFace3;
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	public static Purchase purchase;
	public static final String LOG_TAG = "Meteoroid";
	public static final int RUNNING_NOTIFICATION_ID = 0xFF;

	/**
	 * 12 * 1024 * 1024 = 12582912 bytes, passed to VMRuntime as the minimum heap size in
	 * initActivity.
	 */
	private static final int MIN_HEAP_SIZE = 12 * 1024 * 1024;
	private static final float TARGET_HEAP_UTILIZATION = 0.75f;

	/**
	 * Set first in onCreate; IsHaveInternet and the SDK init read it, so they depend on onCreate
	 * having run.
	 */
	public static MeteoroidActivity instance;

	private JavaApplicationManager jam = JavaApplicationManager.getInstance();

	/**
	 * First-run flag persisted through the record store; it stays true until createJ has sent the
	 * shortcut broadcast once.
	 */
	boolean is_dyc = true;
	/**
	 * Record store name, set to the app name in createJ before any rms_player_* call reads it.
	 */
	String str_jilu;

	private ProgressDialog mProgressDialog;

	/**************************** lifecyle ********************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		instance = this;
		// Binds this activity and sets up RMS before any feature or device is loaded.
		initJAM();
		// initActivity calls requestWindowFeature, which Android only accepts before a content
		// view is set, so it runs ahead of device loading.
		initActivity();
		killBackgroundProcess();
		FeatureManager.initFeatures(this);
		DeviceManager.loadDevice(this);
		// Events 0 and 1 mark the points after device loading and after virtual device loading, so
		// features see each stage in order.
		FeatureManager.onEvent(0);
		VirtualDeviceManager.loadVirtualDevice(this);
		FeatureManager.onEvent(1);
		// A launcher is requested only when the manager has no current MIDlet.
		if (jam.getCurrentMIDlet() == null) {
			jam.requestMIDletLauncher();
		}

		/** --------------移动SDK------------ **/
		mListener = new IAPListener(MeteoroidActivity.this, new IAPHandler(
				MeteoroidActivity.this));

		purchase = Purchase.getInstance();
		try {
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// If init throws, onCreate returns here and the wait dialog is never shown.
		try {
			// 初始化SDK
			purchase.init(MeteoroidActivity.instance, mListener);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// The dialog stays up until dismissProgressDialog is called.
		showProgressDialog();
	}

	/** 显示progressDialog **/
	private void showProgressDialog() {
		// Built once and reused; the isShowing check keeps repeated calls from showing it twice.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(instance);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	/** 关闭ProgressDialog **/
	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * 取系统总内存大小
	 * 
	 * @return 系统总内存，单位MB
	 */
	public long getTotalMemory() {
		String str1 = "/proc/meminfo";// 系统内存信息文件
		String str2;
		String[] arrayOfString;
		// Stays 0 when the file can't be read, so the method then returns 0.
		long initial_memory = 0;

		try {
			FileReader localFileReader = new FileReader(str1);
			BufferedReader localBufferedReader = new BufferedReader(
					localFileReader, 8192);
			str2 = localBufferedReader.readLine();// 读取meminfo第一行，系统总内存大小

			arrayOfString = str2.split("\\s+");
			for (String num : arrayOfString) {
				Log.i(str2, num + "\t");
			}

			// A first line such as "MemTotal: 2048000 kB" splits on whitespace into the kB count
			// at index 1, so 2048000 * 1024 bytes / 1048576 gives 2000 MB.
			initial_memory = Integer.valueOf(arrayOfString[1]).intValue() * 1024L;// 获得系统总内存，单位是KB，乘以1024转换为Byte
			localBufferedReader.close();

		} catch (IOException e) {
		}
		return initial_memory / (1024 * 1024);// Byte转换为MB，内存大小规格化
	}

	/**
	 * Shows a non-cancelable message whose only button calls safeExit, so dismissing it ends the
	 * app.
	 */
	public void tuichu(String ss) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(ss);
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.exit_ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE)// 点击是按钮
						{
							safeExit();

						}
					}
				});
		builder.create().show();
	}

	/*
	 * return boolean检测手机是否连接上网络
	 */
	public static boolean IsHaveInternet() {
		// Any exception, for example when instance is still null, leaves the result false.
		boolean connected = false;
		try {
			ConnectivityManager manger = (ConnectivityManager) instance
					.getApplicationContext().getSystemService(
							Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manger.getActiveNetworkInfo();
			if (info != null) {
				if (info.isConnected()) {
					connected = true;
				} else {
					connected = false;
				}
			}
		} catch (Exception e) {
		}
		return connected;
	}

	/**
	 * Logs available memory in KB (availMem >> 10 divides bytes by 1024), the low-memory flag and
	 * the threshold.
	 */
	public void displayBriefMemory() {
		final ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(info);
		Log.i("我的", "系统剩余内存:" + (info.availMem >> 10) + "k");
		Log.i("我的", "系统是否处于低内存运行：" + info.lowMemory);
		Log.i("我的", "当系统剩余内存低于" + info.threshold + "时就看成低内存运行");
	}

	/**
	 * Sends the install-shortcut broadcast at most once per record store: the flag is read,
	 * cleared and written back before the broadcast goes out.
	 */
	public void createJ() {
		str_jilu = getString(R.string.app_name);
		rms_player_read();
		if (is_dyc) {
			is_dyc = false;
			rms_player_write();
			// 得到图标和应用名
			Intent addShortcutIntent = new Intent(
					"com.android.launcher.action.INSTALL_SHORTCUT");
			Parcelable icon = Intent.ShortcutIconResource.fromContext(
					MeteoroidActivity.this, R.drawable.icon);
			Intent myIntent = new Intent(MeteoroidActivity.this,
					MeteoroidActivity.class);
			// "duplicate" set to false asks the launcher not to add a second shortcut with the
			// same name.
			addShortcutIntent.putExtra("duplicate", false);
			addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
					getString(R.string.app_name));
			addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
					icon);// 设置图标
			addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, myIntent);
			sendBroadcast(addShortcutIntent);
		}

	}

	/**
	 * Queries the launcher favorites table for the app label; the provider authority differs below
	 * API 8. Returns false when there is no cursor or it has no rows.
	 */
	public static boolean hasShortcut(Context cx) {
		String url = null;
		boolean result = false;
		String title = null;
		try {
			final PackageManager pm = cx.getPackageManager();
			title = pm.getApplicationLabel(
					pm.getApplicationInfo(cx.getPackageName(),
							PackageManager.GET_META_DATA)).toString();
		} catch (Exception e) {
		}
		if (Build.VERSION.SDK_INT < 8) {
			url = "content://com.android.launcher.settings/favorites?notify=true";
		} else {
			url = "content://com.android.launcher2.settings/favorites?notify=true";
		}
		final Uri CONTENT_URI = Uri.parse(url);
		final Cursor c = cx.getContentResolver().query(CONTENT_URI, null,
				"title=?", new String[] { title }, null);
		if (c != null && c.getCount() > 0) {
			result = true;
		}
		return result;
	}

	/**
	 * Expects exactly one record; any other count, a missing store or a parse error falls through
	 * to rms_player_new, which resets the flag to true.
	 */
	public final void rms_player_read() {
		// 读取存档
		RecordStore record = null;
		try {
			// false means the store is not created, so a missing store throws into the catch.
			record = RecordStore.openRecordStore(str_jilu, false);// 存档名
			if (record == null)
				throw new Exception();
			if (record.getNumRecords() != 1)
				throw new Exception();
			// MIDP record IDs start at 1, so the single record is ID 1.
			rms_player_readData(record.getRecord(1));
			record.closeRecordStore();
		} catch (Exception e) {// 没有存档或读取失败
			if (record != null) {
				try {
					record.closeRecordStore();
				} catch (Exception e1) {

				}
			}
			rms_player_new();
		}
	}

	/**
	 * Adds a record when the count isn't 1 (a new store has 0); otherwise it overwrites record 1.
	 * Failures are swallowed after closing the store.
	 */
	public final void rms_player_write() {
		// 写入存档
		RecordStore record = null;
		try {
			record = RecordStore.openRecordStore(str_jilu, true);
			if (record.getNumRecords() != 1) {
				byte[] data = rms_player_getData();
				record.addRecord(data, 0, data.length);
			} else {
				byte[] data = rms_player_getData();
				record.setRecord(1, data, 0, data.length);
			}
			record.closeRecordStore();
		} catch (Exception e) {
			try {
				if (record != null) {
					try {
						record.closeRecordStore();
					} catch (Exception e1) {

					}
				}
			} catch (Exception e2) {
			}
		}
	}

	/**
	 * The payload is a single boolean, in the layout rms_player_getData writes.
	 */
	public final void rms_player_readData(byte[] data) throws Exception {
		// 从byte载入存档内容
		ByteArrayInputStream bis = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bis);
		is_dyc = dis.readBoolean();// 是否首次运行
	}

	public final byte[] rms_player_getData() throws Exception {
		// 读取存档内容，返回byte
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		dos.writeBoolean(is_dyc);
		return baos.toByteArray();
	}

	/**
	 * Deleting first means the following write sees an empty store and adds record 1.
	 */
	public final void rms_player_new() {
		try {
			RecordStore.deleteRecordStore(str_jilu);// 存档名
		} catch (Exception e) {
		}
		is_dyc = true;
		rms_player_write();
	}

	@Override
	public void onLowMemory() {
		killBackgroundProcess();
		super.onLowMemory();
	}

	/**
	 * Kills each listed process other than this one whose importance value is greater than
	 * IMPORTANCE_SERVICE, which means it ranks below services. It runs at startup and on low
	 * memory.
	 */
	public void killBackgroundProcess() {
		final ActivityManager activityManager = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		final List<ActivityManager.RunningAppProcessInfo> apps = activityManager
				.getRunningAppProcesses();
		final int mypid = android.os.Process.myPid();

		for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : apps) {
			if (runningAppProcessInfo.pid != mypid
					&& runningAppProcessInfo.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
				android.os.Process.killProcess(runningAppProcessInfo.pid);
				Log.d(LOG_TAG, "Kill background process:"
						+ runningAppProcessInfo.processName + " pid:"
						+ runningAppProcessInfo.pid);
			}
		}
	}

	/**
	 * Attaching and detaching the window also drive the manager's resume and pause, in addition to
	 * onResume and onPause.
	 */
	@Override
	public void onAttachedToWindow() {
		jam.notifyResumed();
	}

	@Override
	public void onDetachedFromWindow() {
		jam.notifyPaused();
	}

	public void initActivity() {
		// Uses the Dalvik VMRuntime to set a heap floor and a 0.75 target utilization.
		VMRuntime.getRuntime().setMinimumHeapSize(MIN_HEAP_SIZE);
		VMRuntime.getRuntime().setTargetHeapUtilization(TARGET_HEAP_UTILIZATION);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		OptionMenuManager.isEmpty();
	}

	public void initJAM() {
		/* Sets itself into the Java Application Manager */
		jam.setMeteoroidActivity(this);
		Log.i(LOG_TAG, "Bind Activity success.");
		jam.setPlatformRequestListener(this);
		jam.initRMS(this);
		Log.i(LOG_TAG, "RMS initilized complete.");
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		OptionMenuManager.onPrepareOptionsMenu(menu);
		return true;
	}

	/**
	 * Menu IDs 0xFAA0 and 0xFAA1.
	 */
	public static final int OPTIONMENU_ABOUT = 0xFAA0;
	public static final int OPTIONMENU_EXIT = OPTIONMENU_ABOUT + 1;

	public void showAbout() {
		AlertDialog.Builder builder = new AlertDialog.Builder(MeteoroidActivity.this);
		builder.setTitle(R.string.about);
		builder.setMessage(R.string.about_tri);
		builder.create().show();
	}

	/**
	 * Posted to the UI thread so callers on MIDlet threads can use it.
	 */
	public void showDialog(final String title, final View view) {
		runOnUiThread(new Runnable() {

			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						MeteoroidActivity.this);
				if (null != title) {
					builder.setTitle(title);
				}
				builder.setView(view);
				builder.create().show();
			}

		});
	}

	// -------------------- System API ------------------------------

	/*
	 * The back key opens the exit dialog.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key keeps the activity from finishing; the user leaves through the
		// confirm dialog instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExit();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Filled by registerEditText without duplicates; changeContentView hides the soft keyboard for
	 * each entry before it swaps views.
	 */
	private ArrayList<EditText> editTexts = new ArrayList<EditText>();

	/**
	 * @param view
	 *            内容视图
	 * @see org.meteoroid.util.AndroidActivityProxy#changeContentView(View)
	 */
	public void changeContentView(final View view) {

		// Keyboard hiding runs on the caller's thread, before the view swap is posted to the UI
		// thread.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		for (EditText editText : editTexts) {
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}

		this.runOnUiThread(new Runnable() {

			public void run() {
				MeteoroidActivity.this.setContentView(view);
				view.requestFocus();
			}
		});
	}

	public void changeContentView(final int viewid) {
		this.runOnUiThread(new Runnable() {

			public void run() {
				MeteoroidActivity.this.setContentView(viewid);
			}
		});
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.i(LOG_TAG, "Configuration changed.");

		super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
		OptionMenuManager.onOptionsItemSelected(item);
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Kept in a field because the handler in showSB1 reads it later, on another thread.
	 */
	String ss;

	/**
	 * Starts a thread with its own Looper; its handler gets one message and shows the tuichu
	 * dialog from that thread, and the loop keeps running after that.
	 */
	public void showSB1(String ss) {

		this.ss = ss;
		handler = null;

		new Thread(new Runnable() {
			public void run() {

				// prepare must come before the Handler is created, because a Handler binds to the
				// current thread's looper.
				Looper.prepare();
				handler = new Handler() {
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						tuichu(MeteoroidActivity.this.ss);
					}
				};
				handler.sendEmptyMessage(0);
				Looper.loop();

			}
		}).start();

	}

	Handler handler;

	/**
	 * Same pattern as showSB1, but the handler shows the exit confirmation.
	 */
	public void showSB() {

		handler = null;

		new Thread(new Runnable() {
			public void run() {

				Looper.prepare();
				handler = new Handler() {
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						showExit();
					}
				};
				handler.sendEmptyMessage(0);
				Looper.loop();

			}
		}).start();

	}

	/**
	 * Shared by showExit and showSMS: while it is true, neither shows another dialog, and their
	 * buttons reset it.
	 */
	private boolean isShownExit = false;

	/**
	 * Shows the confirming dialog of exiting the MIDlet.
	 * 
	 * @see {@link org.meteoroid.util.AndroidActivityProxy#showExit()}
	 */
	public void showExit() {
		if (isShownExit) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.app_name));
		builder.setMessage(R.string.exit_string);
		builder.setIcon(R.drawable.icon);
		builder.setCancelable(false);
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface arg0) {
				isShownExit = false;
			}
		});
		builder.setPositiveButton(R.string.exit_ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE)// 点击是按钮
						{
							// The MIDlet is told it is destroyed before safeExit tears down the
							// managers.
							jam.notifyDestroyed();

							safeExit();

							MIDPDevice.is_pb = false;
							isShownExit = false;
						}
					}
				});
		builder.setNegativeButton(R.string.exit_cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Resumes the manager that showExit paused before showing the dialog.
						jam.notifyResumed();

						isShownExit = false;

						MIDPDevice.is_pb = false;
					}
				});
		// Pausing before show keeps the MIDlet paused the whole time the dialog is up.
		jam.notifyPaused();
		builder.create().show();
		isShownExit = true;
	}

	/**
	 * Jump out of the MIDlet.
	 * 
	 * @see {@link org.meteoroid.util.AndroidActivityProxy#safeExit()}
	 */
	public void safeExit() {
		// Destroys features, the device, the virtual device and the menu state while the activity
		// still exists, then finishes and exits the process.
		FeatureManager.destoryFeatures();
		DeviceManager.device.onDestroy();
		VirtualDeviceManager.virtualDevice.onDestroy();
		OptionMenuManager.recycle();
		System.gc();
		MeteoroidActivity.this.finish();
		System.exit(0);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	protected void onStart() {
		Log.i(LOG_TAG, "OnStart.");
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i(LOG_TAG, "OnRestart.");
	}

	@Override
	protected void onResume() {
		// Resume is passed to the manager before super here, as pause is in onPause.
		jam.notifyResumed();
		super.onResume();
		Log.i(LOG_TAG, "OnResume.");
	}

	@Override
	protected void onPause() {
		jam.notifyPaused();
		super.onPause();
		Log.i(LOG_TAG, "OnPause.");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.i(LOG_TAG, "OnStop.");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i(LOG_TAG, "OnDestroy.");
	}

	// -------------------- Implements PlatformRequestListener
	// ------------------------------

	public boolean platformRequest(String URL)
			throws ConnectionNotFoundException {
		/* Uri */
		if (URL.startsWith("http://")) {
			Uri uri = Uri.parse(URL);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
		} else if (URL.startsWith("tel:")) {
			Uri uri = Uri.parse(URL);
			Intent it = new Intent(Intent.ACTION_DIAL, uri);
			startActivity(it);
		} else {
			// Every other scheme, https included, ends in ConnectionNotFoundException.
			Log.w(LOG_TAG, "Not supported " + URL);
			throw new ConnectionNotFoundException(URL);
		}
		// Reached only after an intent was started, since unsupported schemes throw above.
		return true;
	}

	// -------------------- Implements AndroidActivityProxy
	// ------------------------------

	public Activity getActivity() {
		return this;
	}

	public AudioManager getAudioManager() {
		return (AudioManager) this.getSystemService(AUDIO_SERVICE);
	}

	public TelephonyManager getTelephonyManager() {
		return (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
	}

	public NotificationManager getNotificationManager() {
		return (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
	}

	/**
	 * Skips an EditText already listed, so changeContentView hides each one once.
	 */
	public void registerEditText(EditText editText) {
		if (!editTexts.contains(editText))
			editTexts.add(editText);
	}

	public String getManifestMetaValue(String metakey) {
		String value = null;
		try {
			ApplicationInfo appInfo = getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);

			// Null when the key is absent; a NameNotFoundException is logged and also yields null.
			value = appInfo.metaData.getString(metakey);
		} catch (PackageManager.NameNotFoundException e) {
			Log.w(LOG_TAG, e.getMessage());
		}
		return value;
	}

	public LocationManager getLocationManager() {
		return (LocationManager) this
				.getSystemService(Context.LOCATION_SERVICE);
	}

	public void makeToast(int stringId, int length) {
		Toast.makeText(this, stringId, length).show();
	}

	@Override
	public ConnectivityManager getConnectivityManager() {
		return (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/***************************** 移动短信计费部分 ********************************/

	/**
	 * Shows a dialog with the given title and message; going back resumes the
	 * music and may change the game state.
	 * 
	 * @param btnTitle
	 * @param string
	 */
	public void showSMS(String btnTitle, String string) {
		// Does nothing while an exit or SMS dialog is already up.
		if (isShownExit) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(btnTitle);
		builder.setMessage(string);
		builder.setCancelable(false);
		builder.setIcon(R.drawable.icon);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Confirm only closes the dialog and clears the flag; it does not resume the
				// manager.
				if (which == DialogInterface.BUTTON_POSITIVE) {
					dialog.dismiss();
					isShownExit = false;
				}
			}
		});
		builder.setNegativeButton("返回", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				isShownExit = false;
				// Back restarts the track in copy_ID when IS_MUSIC is set. For smsID 0 with is_xg
				// set, it also clears is_xg, sets STATE to loading and sets BREAK_THE_NEXT_STATE
				// to the title menu.
				if (GM_Canvas.IS_MUSIC)
					GM_MIDlet.canvas.playMusic(GM_MIDlet.canvas.copy_ID);
				if (GM_Canvas.smsID == 0) {
					if (GM_MIDlet.canvas.is_xg) {
						GM_MIDlet.canvas.is_xg = false;
						GM_MIDlet.canvas.BREAK_THE_NEXT_STATE = GM_Canvas.ST_1_TITLE_MENU;
						GM_MIDlet.canvas.STATE = GM_Canvas.ST_19_GAME_LOADING;
					}
				}

			}
		});
		jam.notifyPaused();
		builder.create().show();
		isShownExit = true;
	}
}
