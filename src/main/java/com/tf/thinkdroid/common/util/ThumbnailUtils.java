/*
 * Saves and reloads a PNG thumbnail for an opened file, kept as thumbnail.png in the cache
 * directory that FileUtils derives from the file URI. saveThumbnail reads the URI from the
 * activity's intent, sizes the image by screen density once, has the activity render it, writes
 * it, then broadcasts a SAVE_THUMBNAIL intent carrying the URI. getThumbnail reads the same path
 * back. The size fields and the init flag are static, so every caller in the process shares them.
 */
package com.tf.thinkdroid.common.util;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;

import com.tf.thinkdroid.common.app.TFActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This class pulling out useful thumbnail image related methods. 
 *
 */
public final class ThumbnailUtils {

	/**
	 * Default thumbnail width & height
	 */
	private static int THUMBNAIL_WIDTH = 493;
	private static int THUMBNAIL_HEIGHT = 385;
	/**
	 * Integer division on the starting values gives 493/4 = 123 and 385/4 = 96, before any density
	 * scaling.
	 */
	private static int TYPE_ICON_WIDTH = THUMBNAIL_WIDTH/4;
	private static int TYPE_ICON_HEIGHT = THUMBNAIL_HEIGHT/4;
	
	/**
	 * Guards the one-time size adjustment below. Without it, each save would subtract 8 and
	 * multiply by density again.
	 */
	private static boolean init = false;
	/**
	 * Get the thumbnail image from current opened file data
	 */
	public static Bitmap getThumbnail(ContentResolver contentResolver, Uri fileUri){
		String cacheBaseDir = FileUtils.getCacheBaseDirFor(contentResolver, fileUri);
		File thumbFile = new File(cacheBaseDir, "thumbnail.png");
		Bitmap thumbBmp = null;
		// Returns null when no thumbnail was saved, when the file cannot be opened, or when
		// decodeStream cannot decode it.
		if(thumbFile.exists()){
			Uri thumbUri = Uri.fromFile(thumbFile);
			InputStream is = null;
			try {
				is = contentResolver.openInputStream(thumbUri);
				thumbBmp = BitmapFactory.decodeStream(is);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				try {
					if(is != null){
						is.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return thumbBmp;
	}
	
	 public static void saveThumbnail(TFActivity activity) {
        
		Intent intent = activity.getIntent();       
        if (intent != null) {
            Uri fileUri = intent.getData();
            // Only file-scheme URIs get a thumbnail. A missing URI or any other scheme returns at
            // once.
            if (fileUri == null || !"file".equals(fileUri.getScheme())) {
                return;
            }
            
            if (!init) {
            	DisplayMetrics dm = new DisplayMetrics();
        		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        		float density = dm.density;
            	
        		THUMBNAIL_WIDTH = THUMBNAIL_WIDTH - 8;
        		THUMBNAIL_HEIGHT = THUMBNAIL_HEIGHT - 8;        		
        		
            	// The compound assignment casts the float product back to int and truncates it. At
            	// density 1.5, width (493 - 8) * 1.5 = 727.5 becomes 727, and height 377 * 1.5 =
            	// 565.5 becomes 565.
            	THUMBNAIL_WIDTH *= density;
        		THUMBNAIL_HEIGHT *= density;
        		TYPE_ICON_WIDTH *= density;
        		TYPE_ICON_HEIGHT *= density; 
        		Log.i("ThumbnailUtils","density : "+density);
        		Log.i("ThumbnailUtils","W : "+THUMBNAIL_WIDTH+" , H : "+THUMBNAIL_HEIGHT);
            	init = true;
        		
            }
            
            int width = THUMBNAIL_WIDTH;
            int height = THUMBNAIL_HEIGHT;
            // A null bitmap skips both the write and the broadcast.
            Bitmap thumb = activity.getThumbnail(width, height);
            if(thumb != null){
                try {
                	String cacheBaseDir = FileUtils.getCacheBaseDirFor(activity.getContentResolver(), fileUri);
        			File thumbFile = new File(cacheBaseDir, "thumbnail.png");
        			if (!thumbFile.exists()) {
        				FileUtils.ensureDirectory(cacheBaseDir);
        				thumbFile.createNewFile();
        			}
        			OutputStream out = new FileOutputStream(thumbFile);
                    // PNG is lossless, so the quality value 100 has no effect. The bitmap is
                    // recycled after writing and cannot be used again.
                    thumb.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    thumb.recycle();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                
                // The broadcast is sent after the try block, so it goes out even when writing
                // threw and the exception was only printed.
                Intent bIntent = new Intent();
                bIntent.setAction("com.tf.intent.action.SAVE_THUMBNAIL");
                bIntent.addCategory("com.tf.intent.category.DEFAULT");
                bIntent.setData(fileUri);
                activity.sendBroadcast(bIntent);	
            }
            
        }
    }
}
