package com.tf.thinkdroid.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.tf.common.util.algo.BASE64Decoder;
import com.tf.common.util.algo.BASE64Encoder;

import java.io.IOException;

/**
 * Singleton over the "TFManagerPrefs" SharedPreferences. Every setter commits at once.
 */
public class ManagerPreferences {
	public static String VALUE_WORKING_DIR = "working";
	public static String VALUE_SPECIFIED_DIR = "specified";
	public static String VALUE_ALWAYS_ASK = "ask";
	public static String[] DOWNLOAD_DIR_VALUES = {VALUE_WORKING_DIR, VALUE_SPECIFIED_DIR, VALUE_ALWAYS_ASK};
	public static String[] UPLOAD_DIR_VALUES = {VALUE_SPECIFIED_DIR, VALUE_ALWAYS_ASK};
	
	public static String VALUE_BACKKEY_TOPARENT = "toparent";
	public static String VALUE_BACKKEY_QUIT = "quit";
	public static String[] BACKKEY_VALUES = {VALUE_BACKKEY_TOPARENT, VALUE_BACKKEY_QUIT};
	
	private static ManagerPreferences instance;
	private SharedPreferences settings;
	private String localWorkingDirPath;

	/**
	 * Created on the first call, and the context passed on later calls is ignored.
	 */
	public static ManagerPreferences getInstance(Context context) {
		if(instance == null) {
			instance = new ManagerPreferences(context);
		}
		
		return instance;
	}
	/**
	 * Assigned only in the constructor, so it holds a value only after getInstance has run once.
	 */
	private static String DEFAULT_VALUE_BACKKEY;

	private ManagerPreferences(Context context) {
		this.settings = context.getSharedPreferences("TFManagerPrefs", Context.MODE_PRIVATE);
		DEFAULT_VALUE_BACKKEY = VALUE_BACKKEY_QUIT;
	}
		
	/* general settings */
	public boolean isFullScreenMode() {
		return this.settings.getBoolean("fullscreen", false);
	}
	
	public boolean showHiddenFiles() {
		return this.settings.getBoolean("show_hidden_files", false);
	}
	
	public boolean confirmDeletion() {
		return this.settings.getBoolean("confirm_deletion", true);		
	}
	
	public String getBackKeyOption() {
		return this.settings.getString("back_key", DEFAULT_VALUE_BACKKEY);
	}
		
	public void setFullScreenMode(boolean fullScreen) {
		this.settings.edit().putBoolean("fullscreen", fullScreen).commit();
	}
		
	/* network settings */
	public String getId(String serviceId) {
		// Per-service keys are the service id plus a suffix, e.g. "svc" gives "svc_id".
		return this.settings.getString(new StringBuilder(serviceId).append("_id").toString(), "");
	}
	
	public String getDownloadDirOption() {
		return this.settings.getString("download_dir_option", VALUE_WORKING_DIR);
	}
	
	public String getUploadDirOption() {
		return this.settings.getString("upload_dir_option", VALUE_ALWAYS_ASK);
	}
		
	public int getSortBy(String serviceId) {
		return this.settings.getInt(new StringBuilder(serviceId).append("_sortby").toString(), 0);
	}
	
	public boolean isRemember(String serviceId) {
		return this.settings.getBoolean(new StringBuilder(serviceId).append("_remember").toString(), false);
	}
	public int getMemeberType(String serviceId) {
		// This key has no underscore, so "svc" gives "svcmember_type". setMemberType builds the
		// same key, and the two must change together.
		return this.settings.getInt(new StringBuilder(serviceId).append("member_type").toString(), -1);
	}
	
	/**
	 * serviceId is ignored, so all services share one download directory.
	 */
	public String getSpecifiedDownloadDir(String serviceId) {
		return this.getSpecifiedDownloadDir();
	}
	
	public String getSpecifiedUploadDir(String serviceId) {
		return this.getSpecifiedUploadDir();
	}
		
	/**
	 * The password is stored Base64-encoded under serviceId + "_passwd". A missing or empty value
	 * gives "".
	 */
	public String getPasswd(String serviceId) {
		String encoded = this.settings.getString(new StringBuilder(serviceId).append("_passwd").toString(), "");
		BASE64Decoder decoder = new BASE64Decoder();
		byte[] decoded;
		try {
			if(encoded == null || encoded.length() == 0) {
				return "";
			}
			decoded = decoder.decodeBuffer(encoded);
		} catch (IOException e) {
			e.printStackTrace();
			decoded = null;
		}
		
		return new String(decoded);
	}
	
	public void setId(String url, String id) {
		this.settings.edit().putString(new StringBuilder(url).append("_id").toString(), id).commit();
	}
	
	public void setSortBy(String url, int sortBy) {
		this.settings.edit().putInt(new StringBuilder(url).append("_sortby").toString(), sortBy).commit();
	}
	
	public void setRemember(String url, boolean remember) {
		this.settings.edit().putBoolean(new StringBuilder(url).append("_remember").toString(), remember).commit();
	}
	public void setMemberType(String url, int memberType) {
		this.settings.edit().putInt(new StringBuilder(url).append("member_type").toString(), memberType).commit();
	}
	
	/**
	 * Removes every key, including EULA acceptance and stored ids and passwords.
	 */
	public void clear() {
		this.settings.edit().clear().commit();
	}
	
	/**
	 * getBytes uses the default charset, which matches the new String in getPasswd on the same
	 * device.
	 */
	public void setPasswd(String url, String password) {
		BASE64Encoder encoder = new BASE64Encoder();
		String encoded = encoder.encode(password.getBytes());
		this.settings.edit().putString(new StringBuilder(url).append("_passwd").toString(), encoded).commit();
	}
	
	public String getSpecifiedDownloadDir() {
		// When no directory has been set, the default is the root of external storage.
		return this.settings.getString("download_dir",
				Environment.getExternalStorageDirectory().getPath());
	}
	
	public String getSpecifiedUploadDir() {
		return this.settings.getString("upload_dir",
				Environment.getExternalStorageDirectory().getPath());
	}
		
	
	public void setSpecifiedDownloadDir(String path) {
		this.settings.edit().putString("download_dir", path).commit();
	}
	
	/**
	 * path is the stored directory and showPath is only the text shown for it. Each is committed
	 * separately.
	 */
	public void setSpecifiedUploadDir(String path, String showPath) {
		this.settings.edit().putString("upload_dir", path).commit();
		this.settings.edit().putString("upload_dir_path", showPath).commit();
	}
	
	public String getSpecifiedUploadShowPath() {
		return this.settings.getString("upload_dir_path", "");
	}
	
	/**
	 * Kept in memory only, never persisted. It is null until it is set.
	 */
	public String getLocalWorkingDirectory() {
		return this.localWorkingDirPath;
	}
	
	public void setLocalWorkingDirectory(String localWorkingDirectoryPath) {
		this.localWorkingDirPath = localWorkingDirectoryPath;
	}
	
	public boolean isInstallSample() {
		return this.settings.getBoolean("is_install_sample", false);
	}
	
	public void setIsInstallSample(boolean isInstallSample) {
		this.settings.edit().putBoolean("is_install_sample", isInstallSample).commit();
	}
	
	public boolean isEULAAccepted() {
		return this.settings.getBoolean("accepted_eula", false);
	}
	
	public void setEULAAccepted(boolean accepted) {
		this.settings.edit().putBoolean("accepted_eula", accepted).commit();
	}
	public void setTabIndex(int index) {
		this.settings.edit().putInt("tabIndex", index).commit();
	}
	public int getTabIndex() {
		return this.settings.getInt("tabIndex", 0);
	}
}
