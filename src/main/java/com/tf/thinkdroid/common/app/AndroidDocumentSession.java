/*
 * A document session over a URI string. It reads non-local content through the ContentResolver and
 * copies it into a RoBinary. The session's cache directory is computed from the context and URI on
 * first request and then reused.
 */
package com.tf.thinkdroid.common.app;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.util.Log;

import com.tf.thinkdroid.common.util.FileUtils;
import com.thinkfree.io.DocumentSession;
import com.thinkfree.io.RoBinary;

import java.io.FileNotFoundException;
import java.io.InputStream;

public final class AndroidDocumentSession extends DocumentSession {
	/**
	 * Always false in the code shown, and passed to FileUtils when the cache directory is
	 * computed.
	 */
	private static boolean useSandbox = false;
	
	private Context context = null;
	private Uri uriObj = null;
	private String sessionBaseDir = null;
	
	public AndroidDocumentSession(Context con, String uriString) {
		super(uriString);
		context = con;
		uriObj = Uri.parse(uriString);
	}

	@Override
	public void begin() {
		super.begin();
	}

	@Override
	protected RoBinary createBinary4NonLocalUrl(String uri) throws Exception {
		 
		ContentResolver cr= context.getContentResolver();
		InputStream rawInputStream= null;
		try {
			// Tries an asset file descriptor first; a FileNotFoundException falls back to
			// ContentResolver.openInputStream on the same URI.
			AssetFileDescriptor afd= cr.openAssetFileDescriptor(uriObj, "r");
			rawInputStream= afd.createInputStream();
		} catch (FileNotFoundException e){
			Log.d("IntentUtils", "could not create a asset file descriptor from " + cr.toString() + " at " + uriObj);
			Log.d("IntentUtils", "try to ContentResolver.openInputStream.");
			rawInputStream= cr.openInputStream(uriObj);
		}
			
		try {
			return RoBinary.copyFrom(rawInputStream, this, null);
		} finally {
			rawInputStream.close();
		}
	}
	
	@Override
	public void end() {
		super.end();
	}

	@Override
	public String getSessionDir() {
		// Computed once and cached, so later calls return the same directory.
		if (sessionBaseDir == null) {
			sessionBaseDir = FileUtils.getCacheBaseDirFor(context, uriObj, useSandbox);
		}
		return sessionBaseDir;
	}

}
