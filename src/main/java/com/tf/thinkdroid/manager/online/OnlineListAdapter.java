/*
 * Adapts a fixed array of strings to rows of template_list_item, each row showing one entry in its
 * template_title text view. The item id is the position.
 */
package com.tf.thinkdroid.manager.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tf.thinkdroid.manager.R;

public final class OnlineListAdapter extends BaseAdapter {

    protected Context context;

    private String[] entrys;

    public OnlineListAdapter(Context context, String[] entrys) {
        this.context = context;
        this.entrys = entrys;
    }

    public final int getCount() {
        // The count is the array length, so the array must be non-null.
        return entrys.length;
    }

    public final Object getItem(int position) {
        return entrys[position];
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        
        View listItem = convertView;
        // Text is set only when a row is newly inflated. A recycled convertView is returned
        // unchanged and keeps the text it was created with.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            listItem = inflater.inflate(R.layout.template_list_item, null);
            
            TextView textView = (TextView) listItem.findViewById(R.id.template_title);
            textView.setText(entrys[position]);
        }

        return listItem;
    }
}
