/*
 * Feeds the template grid from a list of Template entries, showing only each thumbnail. A tap is
 * turned into a createNewFile call on the TemplateActivity, and setTemplateFiles swaps the whole
 * list when the category changes.
 */
package com.tf.thinkdroid.manager.template;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tf.thinkdroid.manager.R;

import java.util.ArrayList;

public final class TemplateFileAdapter extends BaseAdapter {
    protected Context context;
    private ArrayList<Template> templateFiles;
    
    public TemplateFileAdapter(Context context, ArrayList<Template> templates) {
    	this.context = context;
    	this.templateFiles = templates;
    }

	@Override
	public int getCount() {
		return templateFiles.size();
	}

	@Override
	public Object getItem(int position) {
		return templateFiles.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item ids are just positions, so they change whenever setTemplateFiles swaps the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
        // Recycled views are reused, and the bitmap is set on both paths so a reused tile shows
        // its new template. A null thumbnail leaves the ImageView empty.
        if (convertView == null) {
        	LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	view = inflater.inflate(R.layout.template_grid_item, null);
        } else {
        	view = convertView;
        }
        Bitmap bitmap = templateFiles.get(position).thumbnail;
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        imageView.setImageBitmap(bitmap);
        return view;
	}

	/**
	 * The activity must be a TemplateActivity. The entry's path and flag are passed on unchanged,
	 * and the flag decides whether createNewFile reads from assets or from disk.
	 */
	public final void  openTemplate(final Activity activity, final int position) {
		((TemplateActivity)activity).createNewFile(templateFiles.get(position).fileName, templateFiles.get(position).flag);
		
    }
	
	/**
	 * Keeps the given list itself, not a copy, then notifies so the grid asks again for the count
	 * and the views.
	 */
	public final void setTemplateFiles(ArrayList<Template> templateFiles) {
    	this.templateFiles = templateFiles;
    	notifyDataSetChanged();
    }
}
