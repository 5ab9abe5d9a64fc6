package com.tf.thinkdroid.manager.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tf.thinkdroid.manager.R;

	/**
	 * Backs the category grid with a fixed array of TemplateCategory entries.
	 */
	public final class TemplateListAdapter extends BaseAdapter {
	
	    protected Context context;
	    private TemplateCategory[] templateCategorys;
	
	    public TemplateListAdapter(Context context, TemplateCategory[] templates) {
	    	this.context = context;
	    	this.templateCategorys = templates;
	    }
	
		@Override
		public int getCount() {
			return templateCategorys.length;
		}
	
		@Override
		public Object getItem(int position) {
			return templateCategorys[position];
		}
	
		@Override
		public long getItemId(int position) {
			return position;
		}
	
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
	        // Icon, title and background are set only on a fresh inflate. A recycled convertView
	        // is returned unchanged. TitlesFragment builds a new adapter on each update so that
	        // changed bgResID values show.
	        if (convertView == null) {
	        	LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        	view = inflater.inflate(R.layout.template_list_item, null);
	        	ImageView imageView = (ImageView) view.findViewById(R.id.template_icon);
	        	imageView.setImageResource(templateCategorys[position].resID);
	        	TextView  fileNameText=(TextView)view.findViewById(R.id.template_title);
				fileNameText.setText(templateCategorys[position].name);
				view.setBackgroundResource(templateCategorys[position].bgResID);
	        } else {
	        	view = convertView;
	        }
	        return view;
		}
	}
