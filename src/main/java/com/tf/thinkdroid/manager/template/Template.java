/*
 * Holds one grid entry: the path to copy, a thumbnail that may be null, and a flag that
 * createNewFile reads (0 and 2 mean an asset path, 4 a file on disk).
 */
package com.tf.thinkdroid.manager.template;

import android.graphics.Bitmap;

public final class Template {
	Bitmap thumbnail;
	String fileName;
	int flag;
    
    public Template(String fileName, Bitmap thumbnail, int flag) {
    	this.fileName = fileName;
    	this.thumbnail = thumbnail;
        this.flag = flag;
    }

}
