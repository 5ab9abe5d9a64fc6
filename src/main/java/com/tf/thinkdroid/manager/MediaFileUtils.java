package com.tf.thinkdroid.manager;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.util.Log;

import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.common.util.MimeTypeMapper;
import com.tf.thinkdroid.common.util.ProductUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Static helpers that map files to MediaStore rows. An instance connects to the media scanner to
 * scan one file or directory.
 */
public class MediaFileUtils implements MediaScannerConnection.MediaScannerConnectionClient {
	/**
	 * Collection searched for "videocallimages/" types.
	 */
	private static final Uri VIDEOCALLIMAGES_EXTERNAL_CONTENT_URI = Uri.parse("content://media/external/videocallimages/media");

	// MIME types outside "audio/" that are still treated as audio
	private static final String[] EXTRA_AUDIO_MIMETYPE = new String[]{
													    		"application/ogg",
													    		"application/vnd.ms-wpl"
															};
	
	private MediaScannerConnection mediaScannerConnection;
	private Context context;
	private File file;
	
	private boolean finished;
	
	/**
	 * Uses the application context, so the scanner connection is not tied to this activity.
	 * Connecting starts here.
	 */
	private MediaFileUtils(Context context) {
		this.context = context;
		this.mediaScannerConnection = new MediaScannerConnection(
				context.getApplicationContext(), this);
		this.mediaScannerConnection.connect();
	}
	
	/**
	 * Recursive, depth-first. Keeps only files whose extension maps to a media type.
	 */
	private static ArrayList<File> collectMediaFiles(Context context, File file) {
		ArrayList<File> results = new ArrayList<File>();
		File[] files = file.listFiles();
		for(File f : files) {
			if(f.isDirectory()) {
				results.addAll(collectMediaFiles(context, f));
			} else {
				String mimetype = getOriginalMimeType(context, f);
				if(isMediaContent(mimetype)) {
					results.add(f);
				}
			}
		}
		
		return results;
	}
	
	/**
	 * Checks only the direct children, by extension, not subdirectories.
	 */
	public static boolean containsDrmFile(File file) {
		File[] files = file.listFiles();
		for(int i = 0; i < files.length; i++) {
			if(ProductUtils.isDrmExtension(FileUtils.getExtension(files[i].getName()))) {
				return true;
			}
		}
		return false;
	}
	
	public static void deleteMediaFile (Context context, File file) {
		String filepath = file.getPath();
		String mimetype = getOriginalMimeType(context, file);
		deleteMediaFile(context, filepath, mimetype);
	}
	
	/**
	 * A null type does nothing. Provider errors are logged and swallowed, and notifyChange lets
	 * observers of the row refresh.
	 */
	public static void deleteMediaFile (Context context, String filepath, String mimetype) {
		if(mimetype != null) {
			Uri uri = getMediaContentUri(context, filepath, mimetype);
			if(uri != null) {
				Log.i(context.getPackageName(), "MediaFile delete : " + uri);
				try {
					context.getContentResolver().delete(uri, null, null);
					context.getContentResolver().notifyChange(uri, null);
				} catch(Exception e) {
					e.printStackTrace();	
				}
				
			}
		}
	}
	
	/**
	 * Finds the row whose DATA column equals the path exactly and returns contentUri with its _ID
	 * appended, e.g. id 42 gives ".../media/42". Returns null when there is no cursor, on an error
	 * or with no match. With several matches the first is used.
	 */
	private static Uri getContentUri(Context context, Uri contentUri, String path) {
		Uri result = null;
		ContentResolver resolver = context.getContentResolver();
		String[] projection = new String[] {
				MediaColumns._ID,
				MediaColumns.DATA
		};
		String whereClause = MediaColumns.DATA + "=?";
		String[] whereArgs = new String[] { path };
		
		Cursor cursor = null;
		
		try {
			//Cursor convert to Uri
			cursor = resolver.query(contentUri, projection, whereClause, whereArgs, null);
			if(cursor == null) { return result; }
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return result;
		}
		
		if (cursor.getCount() == 0) {
			cursor.close();
			return result;
		}
		
		try {
			cursor.moveToFirst();
			result = Uri.withAppendedPath(contentUri,
					String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(MediaColumns._ID))));
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		
		return result;
	}
	
	public static Uri getMediaContentUri (Context context, String filepath, String mimetype) {
		Uri uri = null;
		
		if(!isMediaContent(mimetype)) {
			return null;
		}
		
		uri = null;
		String ext = FileUtils.getExtension(filepath);
		// mp4 and 3gpp files may be registered as audio or video; audio is looked up first
		if(ext.equalsIgnoreCase("mp4") || ext.equalsIgnoreCase("3gpp")) {
			uri = getContentUri(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, filepath);
			if(uri == null) {
				uri = getContentUri(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, filepath);
			}
			Log.i(context.getPackageName(), "MediaFile content uri : " + uri);
		} else if(isImageContent(mimetype)) {
			uri = getContentUri(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, filepath);
			Log.i(context.getPackageName(), "MediaFile content uri : " + uri);
		} else if(isAudioContent(mimetype)) {
			uri = getContentUri(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, filepath);
			Log.i(context.getPackageName(), "MediaFile content uri : " + uri);		
		} else if(isVideoContent(mimetype)) {
			uri = getContentUri(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, filepath);
			Log.i(context.getPackageName(), "MediaFile content uri : " + uri);
		} else if(isVideoCaptureImageContent(mimetype)) {
			uri = getContentUri(context, VIDEOCALLIMAGES_EXTERNAL_CONTENT_URI, filepath);
			Log.i(context.getPackageName(), "MediaFile content uri : " + uri);
		}
		return uri;
	}
	
	/**
	 * The extension is lowercased with Locale.US, so "MP3" maps like "mp3" in any default locale.
	 * Directories give null.
	 */
	public static String getOriginalMimeType(Context context, File file) {
		String filename = file.getName();
		String mimetype = null;

		if(file.isDirectory()) {
			mimetype = null;
		} else {		
			mimetype = MimeTypeMapper.getMimeTypeFromExtension(FileUtils.getExtension(filename).toLowerCase(Locale.US));
		}
		
		return mimetype;
	}
	
	public static boolean isAudioContent (String mimetype) {

		boolean result = false;
		
		if (mimetype == null || mimetype.equalsIgnoreCase("")) {
			return result;
		}
		// The prefix test is case-sensitive, but the extra types below match in any case.
		if (mimetype.startsWith("audio/")) {
			result = true;
		} else {
			for(int i = 0; i < EXTRA_AUDIO_MIMETYPE.length; ++i) {
				if(mimetype.equalsIgnoreCase(EXTRA_AUDIO_MIMETYPE[i])) {
					return true;
				}
			}
			result = false;
		}
		
		return result;
	}
	
	public static boolean isImageContent (String mimetype) {

		boolean result = false;
		
		if (mimetype == null || mimetype.equalsIgnoreCase("")) {
			return result;
		}
		
		if (mimetype.startsWith("image/")) {
			result = true;
		} else {
			result = false;
		}
		
		return result;
	}
	
	public static boolean isMediaContent (String mimetype) {
		boolean result = false;
		
		// Null or empty means not media.
		if (mimetype == null || mimetype.equalsIgnoreCase("")) {
			return result;
		}
		
		if (isImageContent(mimetype) || isAudioContent(mimetype) || 
				isVideoContent(mimetype) || 
				isVideoCaptureImageContent(mimetype)) {
			result = true;
		} else {
			result = false;
		}
		
		return result;
	}
	
	public static boolean isVideoCaptureImageContent (String mimetype) {
		
		boolean result = false;
		
		if (mimetype == null || mimetype.equalsIgnoreCase("")) {
			return result;
		}
		
		if (mimetype.startsWith("videocallimages/")) {
			result = true;
		} else {
			result = false;
		}
		
		return result;
	}
	
	
	public static boolean isVideoContent (String mimetype) {
		boolean result = false;
		
		if (mimetype == null || mimetype.equalsIgnoreCase("")) {
			return result;
		}
		
		if (mimetype.startsWith("video/")) {
			result = true;
		} else {
			result = false;
		}
		
		return result;
	}
	
	@Override
	public void onMediaScannerConnected() {
		this.scanFiles(file);
		// Set after the scan request, so onScanCompleted disconnects only once the scan has been
		// requested.
		this.finished = true;
	}

	/**
	 * Disconnects on the first completed scan after finished is set.
	 */
	@Override
	public void onScanCompleted(String path, Uri uri) {
		if(finished) {
			if(mediaScannerConnection != null && mediaScannerConnection.isConnected()) {
				mediaScannerConnection.disconnect();
			}
		}
	}

	private void scanFile(File file) {
		Log.i(context.getPackageName(), "MediaFile scanFile : " + file.getPath());
		if(mediaScannerConnection != null && mediaScannerConnection.isConnected()) {
			mediaScannerConnection.scanFile(file.getPath(), null);
		}
	}

	private void scanFiles(File parent) {
		if(parent == null) {
			return;
		}
		
		if(parent.isDirectory()) {
			File[] files = parent.listFiles();
			for(int i = 0; i < files.length; ++i) {
				File file = files[i];
				if(file == null) {
					continue;
				}
				
				if(file.isDirectory()) {
					this.scanFiles(file);
				} else {
					String mimetype = MediaFileUtils.getOriginalMimeType(context, file);
					if(MediaFileUtils.isMediaContent(mimetype)) {
						this.scanFile(file);
					}
				}
			}
		} else {
			this.scanFile(parent);
		}
	}

	/**
	 * Points the row at newPath. The title is the name up to its last dot, so "a.b.mp3" gives
	 * "a.b". DATE_ADDED is in seconds.
	 */
	private static void updateFilePath (Context context, Uri uri, String newPath) {
		String name = null;
		String filename = null;
		String title = null;
		ContentValues newValues = new ContentValues();
		
		newValues.put(MediaColumns.DATA, newPath);

		File f = new File(newPath);
		filename = f.getName();
		name = f.getName();
		
		title = (name.lastIndexOf(".") >= 0) ? name.substring(0, name.lastIndexOf(".")) : name;
		
		newValues.put(MediaColumns.TITLE, title);
		newValues.put(MediaColumns.DISPLAY_NAME, filename);
		newValues.put(MediaColumns.DATE_ADDED, System.currentTimeMillis()/1000);		
		
		try {
			context.getContentResolver().update(uri, newValues, null, null);
			context.getContentResolver().notifyChange(uri, null);
		} catch(Exception e) {
			e.printStackTrace();
		}
		Log.i(context.getPackageName(), "MediaFile update : " + uri);
	}
	
	/**
	 * For a directory, each media file now under oldPath is looked up at the path with oldPath
	 * replaced by newPath, and that row is set to the file's current path.
	 */
	public static void updateMediaFilePath (Context context, String newPath, String oldPath, String mimetype) {
		ArrayList<File> mediaFiles = new ArrayList<File>();
		File file = new File(oldPath);
		if(file.isDirectory()) {
			mediaFiles = collectMediaFiles(context, file);
			for(File f : mediaFiles) {
				String originalPath = f.getPath();
				
				String mm = getOriginalMimeType(context, f);
				
				Uri uri = getMediaContentUri(context, newPath + originalPath.substring(oldPath.length()), mm);
				if(uri != null) {
					updateFilePath(context, uri, originalPath);
				}
			}
		} else {
			// Single file
			Uri uri = getMediaContentUri(context, newPath, mimetype);
			if(uri != null) {
				updateFilePath(context, uri, oldPath);
			}
		}
	}
	
	/**
	 * Files whose type is not media are never scanned.
	 */
	public static void updateNewMediaFile (Context context, File file) {
		String mimetype = MediaFileUtils.getOriginalMimeType(context, file);
		if(MediaFileUtils.isMediaContent(mimetype)) {
			new MediaFileUtils(context).startScan(file);
		}
	}
	
	/**
	 * The scan runs from onMediaScannerConnected once the connection is up.
	 */
	public void startScan(File file) {
		this.file = file;
		this.mediaScannerConnection.connect();
	}
}
