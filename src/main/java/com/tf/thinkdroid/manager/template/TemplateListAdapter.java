/*
 * Feeds the category grid from a fixed array of TemplateCategory entries. Each tile shows the
 * entry's icon, title and background. The background is read from bgResID on every getView call,
 * so TitlesFragment can set it just before the grid draws.
 */
package com.tf.thinkdroid.manager.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tf.thinkdroid.manager.R;

	public final class TemplateListAdapter extends BaseAdapter {
	
	    protected Context context;
	    /**
	     * The array is kept as given. Changes to an entry's bgResID show up the next time its view
	     * is built.
	     */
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
			// Ids are positions, and TitlesFragment passes a tapped position on as the category
			// index.
			return position;
		}
	
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
	        // Icon, title and background are set on a fresh inflate and on a recycled convertView
	        // alike, so a recycled tile shows the category of its new position.
	        if (convertView == null) {
	        	LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        	view = inflater.inflate(R.layout.template_list_item, null);
	        } else {
	        	view = convertView;
	        }
	        ImageView imageView = (ImageView) view.findViewById(R.id.template_icon);
	        imageView.setImageResource(templateCategorys[position].resID);
	        TextView  fileNameText=(TextView)view.findViewById(R.id.template_title);
	        fileNameText.setText(templateCategorys[position].name);
	        view.setBackgroundResource(templateCategorys[position].bgResID);
	        return view;
		}
	}
