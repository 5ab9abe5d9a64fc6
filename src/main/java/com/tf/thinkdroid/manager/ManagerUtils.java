package com.tf.thinkdroid.manager;

import android.content.Context;
import android.os.Environment;
import android.os.PowerManager;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;

public final class ManagerUtils {

	/**
	 * Characters rejected in file names, including newline.
	 */
	private final static char ILLEGAL_CHARACTERS[] = { '/', '\\', ':', '*', '?', '"', '<', '>', '|' , '\n' };

	private static DateFormat dateFormat;
	
	private static DateFormat timeFormat;
	
	private static ArrayList<String> hiddenRules = null;
	
	/**
	 * Read once, when the class loads.
	 */
	private static String EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory().getPath();
	
	/**
	 * The formats are created on first use from the context's settings. Later setting changes are
	 * picked up only if initDateTimeFormat is called again.
	 */
	public static String formatDateAndTime(Context context, Date date) {
		if(dateFormat == null || timeFormat == null) {
			initDateTimeFormat(context);
		}
		
		return dateFormat.format(date) + " " + timeFormat.format(date);
	}
	
	public static void initDateTimeFormat(Context context) {
		dateFormat = android.text.format.DateFormat.getDateFormat(context);
		timeFormat = android.text.format.DateFormat.getTimeFormat(context);
	}
	
	public static void initHiddenFileRules(Context context) {
		ArrayList<String> rules = new ArrayList<String>();
		InputStream in = null;
		StringBuffer buff = new StringBuffer();
		int ch = 0;
		
		try {
			in = context.getAssets().open("hidden_rules.txt");
			while(true) {
				ch = in.read();
				if(ch == -1) {
					break;
				}
				buff.append((char) ch);
			}
		} catch (IOException ioe) {
			return;
		}
		
		String contents = buff.toString().replaceAll("@@EXTERNAL_STORAGE@@", EXTERNAL_STORAGE_PATH);
		StringTokenizer token = new StringTokenizer(contents, "\n");
		while(token.hasMoreTokens()) {
			rules.add(token.nextToken());
		}
		hiddenRules = rules;
	}
	
	/**
	 * Plain prefix match, so a rule "/x/a" also hides "/x/ab". Before initHiddenFileRules has
	 * loaded rules, nothing counts as hidden.
	 */
	public static boolean isHiddenFile(String path) {
		if(hiddenRules == null) {
			return false;
		}
		for(String rule :hiddenRules) {
			if(path.startsWith(rule)) {
				return true;
			}
		}
		return false;
	}
	
	public static boolean isSdPresent() {
		return Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * A null or empty name is invalid.
	 */
	public static boolean isValidFileName(String name) {
		if(name == null || name.equals("")) {
			return false;
		}
		for(char illegalChar : ILLEGAL_CHARACTERS) {
			if(name.indexOf(illegalChar) >= 0) {
				return false;
			}
		}
		return true;
	}
	
	// The license check switch is off, so these checks always pass.
	public static boolean isValidShowLicense() {
		return "".equalsIgnoreCase("") || ManagerUtils.existPackageDirectory("");
	}
	
	public static boolean isValidWriteLicense() {
		return "".equalsIgnoreCase("") || ManagerUtils.existPackageDirectory("");
	}
	
	public static boolean isValidCalcLicense() {
		return "".equalsIgnoreCase("") || ManagerUtils.existPackageDirectory("");
	}
	
	public static boolean isValidSuiteLicense() {
		return "".equalsIgnoreCase("") || ManagerUtils.existPackageDirectory("");
	}

	private static boolean existPackageDirectory(String keyString) {
		File data = Environment.getDataDirectory();
		File pck  = new File(data,  "/data/" + keyString);
		
		return pck.exists();
	}
	
	public static PowerManager.WakeLock createWakeLock (Context context, String name) {                
		PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
		
		return pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, name);
	}
	
	/**
	 * Checking isHeld keeps repeated acquire or release calls from stacking on a reference-counted
	 * lock.
	 */
	public static void acquireWakeLock (PowerManager.WakeLock wakeLock) {
		Log.i("com.tf.thinkdroid", "acquire wakelock");
		if(!wakeLock.isHeld()) {
			wakeLock.acquire();
		}
	}
	
	public static void releaseWakeLock (PowerManager.WakeLock wakeLock) {
		Log.i("com.tf.thinkdroid", "release wakelock");
		if(wakeLock.isHeld()) {
			wakeLock.release();
		}
	}

}
