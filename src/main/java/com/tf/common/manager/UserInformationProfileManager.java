/*
 * Keeps one process-wide user-information profile. getManager lazily builds a default property set
 * from the static name and initials, creates the single instance, and loads a "profile" properties
 * file from the user config directory, creating that directory first if needed. Both the
 * constructor's init and the load path pass values through setInfoUsername and setInfoInitials.
 * These update the shared static fields and raise profileModified on a change. getManager then
 * clears profileModified when loading succeeded or the file was absent, so it stays true only when
 * reading failed. getUsername prefers a system property over the owner name captured at startup.
 */
package com.tf.common.manager;

import com.tf.base.TFLog;
import com.tf.common.util.TFProperties;
import com.tf.io.XFUtil;
import com.tf.io.XFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class UserInformationProfileManager {
	/**
	 * Set by the first getManager call before the file is loaded, so the instance is still
	 * returned when loading fails afterwards.
	 */
	static UserInformationProfileManager currentManager;
    boolean profileModified = false;

	 /** 프로파일 */
	 Properties profile;

	    /** 기본 프로파일 (수정안됨) */
		static Properties defaultProfile;
	    /**
	     * Taken from the file's PROF_MODI entry and true only for the exact text "true", so "TRUE"
	     * or a missing key gives false; init resets it to false.
	     */
	    static boolean profModi         = false;

	    /** 자신이 정의한 사용자 이름 */
	    static String info_username    = "";

	    /** 자신이 정의한 사용자 이니셜 */
	    static String info_initials    = "";

	    static String organ= "";

	    public static String GUEST_USER = "";

	    /** 프로파일 소유자 이름 */
	    static String profileOwnerName = "";

    public static UserInformationProfileManager getManager(){
	        if(currentManager == null){
				try{
	            //생성을 하는 순서가 중요하므로 절대 수정하지 마세요
	            UserInformationProfileManager.defaultProfile = new TFProperties();
	            // defaultProfile must exist before the constructor runs, because init reads both
	            // keys from it; creating the instance first would hit a null defaultProfile.
	            UserInformationProfileManager.defaultProfile.put("INFO_USERNAME", info_username);
	            UserInformationProfileManager.defaultProfile.put("INFO_INITIALS", info_initials);

					// The owner name is read from tfo.online.user only once, at first creation;
					// when that property is absent the name stays the empty string.
					String userName = System.getProperty("tfo.online.user");

	                if(userName != null)
	                	profileOwnerName = userName;

	                currentManager = new UserInformationProfileManager();
	                TFLog.debug(TFLog.Category.COMMON, "[PFM] --- LOAD PROFILE --- ONLY LOCAL !!!");
	                StringBuilder sb = new StringBuilder();
	                String localConfigDir = SystemEnv.getCurrent().getUserConfigDirectory();

	                File f = new File(localConfigDir);
	                if(!f.exists() || !f.isDirectory())
	                	f.mkdirs();
					TFLog.debug(TFLog.Category.COMMON, "[PFM:getLocalConfigdir] localConfigDir : " + localConfigDir);
	                // Example: a config directory /home/u/.cfg on a Unix system gives the path
	                // /home/u/.cfg/profile.
	                String localProfilePath = sb.append(localConfigDir).append(System.getProperty("file.separator")).append("profile").toString();
					TFLog.debug(TFLog.Category.COMMON, "    localProfilePath : " + localProfilePath);
	                boolean loadFile = currentManager.loadFromStream(localProfilePath);

	                // loadFromStream returns false only when a readable file failed to load; a
	                // successful read and a missing file both return true, so the flag raised by
	                // the setters during construction is cleared here.
	                if(loadFile == true)currentManager.profileModified = false;
	                else
	                	currentManager.profileModified = true;

				} catch (Throwable t) {
					// Failures are only logged; if the constructor already ran, that instance is
					// returned, otherwise null is.
					TFLog.trace(TFLog.Category.COMMON, t.getMessage(), t);
				}
	        }

	        return currentManager;
	    }

    UserInformationProfileManager(){
		 profile = new TFProperties();
		 init();

		TFLog.debug(TFLog.Category.COMMON, "PFM:DUMP INITIAL PROFILE STATUS -------------");
    }

	    /**
	     * Reapplies the default username and initials; on the first call both defaults equal the
	     * current static values, so neither setter marks the profile modified.
	     */
	    private void init(){
			TFLog.info(TFLog.Category.COMMON, "[PFM] INIT PROFILE ---");
			TFLog.info(TFLog.Category.COMMON, " *** "+info_initials);
			TFLog.info(TFLog.Category.COMMON, " *** "+defaultProfile.getProperty("INFO_INITIALS"));

	        profModi          = false;

	        setInfoUsername( defaultProfile.getProperty("INFO_USERNAME") );
	        setInfoInitials( defaultProfile.getProperty("INFO_INITIALS") );
	    }

	    /**
	     * 로컬 프로파일 파일을 로드한다.
	     * 파일을 읽을 수 없으면 기본 프로파일을 사용한다.
	     */
	    private boolean loadFromStream(String profilePath){
	    	
	        XFile file = new XFile(profilePath);
	            // A file that cannot be read falls back to the defaults through init and still
	            // counts as success.
	            if (file.canRead()) {
	                InputStream is = null;
	                try {
	                    is = XFUtil.getInputStream(file);
		                TFLog.debug(TFLog.Category.COMMON, "[PFM:load] loadStream START -----");
		                // A fresh property set replaces the old one, so keys from an earlier load
		                // do not survive; if load throws, profile holds only what was read before
		                // the error.
		                profile = new TFProperties();
		                profile.load( is );

		                String strModi = profile.getProperty("PROF_MODI");

		                profModi = (strModi == null) ? false : strModi.equals("true") ? true: false;

		                setInfoUsername( profile.getProperty("INFO_USERNAME") );
		                setInfoInitials( profile.getProperty("INFO_INITIALS") );
		                return true;
	                } catch (Throwable e) {
						TFLog.debug(TFLog.Category.COMMON, ">>ERROR<< [PFM:loadFromStream]" + e.toString(), e);
	                } finally {
	                    try {
	                        if (is != null) {is.close();}
	                    } catch (IOException ex) {
	                    }
						TFLog.debug(TFLog.Category.COMMON, "---- ProfileLoad DONE : DUMP PROFILE ----");
						TFLog.debug(TFLog.Category.COMMON, ">>> " + profilePath);
	                }
	                // Reached only when opening, reading or applying the file threw.
	                return false;
	            } else {
					TFLog.debug(TFLog.Category.COMMON, " ** profileLoad : FILE NOT EXIST : use default profile");
	                try{
	                	init();
	                } catch(Exception e){
						TFLog.debug(TFLog.Category.COMMON, ">>ERROR<< [PFM:loadFromStream] saveFirstProfile FAIL : " + e.toString(), e);
						return true;
	                }
	            }
	    	return true;
	    }

        public final String getUsername() {
			// This property is checked on every call and overrides the owner name captured at
			// creation.
			String prop = System.getProperty("tfo.user.name");
			if (prop != null) {
				return prop;
			}
			return profileOwnerName;
		}

	    private void setInfoUsername(String v) {
			// A null current name always counts as a change; otherwise the modified flag is raised
			// only when the new value differs.
			if (info_username == null || (!info_username.equals(v))) {
				info_username = v;
				profileModified = true;
			}
	    }

		private void setInfoInitials(String v) {
		    // Setting the same initials again leaves profileModified untouched.
		    if (!info_initials.equals(v)) {
		        info_initials = v;
		        profileModified = true;
		    }
		}
}
