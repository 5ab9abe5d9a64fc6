/*
 * Describes one category tile: its title, its icon resource and a background resource that
 * TitlesFragment overwrites for each orientation.
 */
package com.tf.thinkdroid.manager.template;

import com.tf.thinkdroid.manager.R;

	public final class TemplateCategory {
	    String name;
	    int resID;
	    int bgResID;
	    
	    public TemplateCategory(String name, int resID) {
	    	this.name = name;
	    	this.resID = resID;
	    	this.bgResID = R.drawable.grid_item_bg;
	    }
	}
