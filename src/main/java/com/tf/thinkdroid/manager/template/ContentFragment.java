/*
 * Shows the template thumbnails of the current category in a grid and opens the one that is
 * tapped. The grid uses the adapter owned by TemplateActivity, so when a category change replaces
 * the adapter's list, the grid updates without any call into this fragment. The background
 * drawable follows orientation and is set on resume and on each configuration change.
 */
package com.tf.thinkdroid.manager.template;

import android.app.Fragment;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.tf.thinkdroid.manager.R;

public class ContentFragment extends Fragment {

	private View mContentView;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onConfigurationChanged (Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		updateUI(newConfig.orientation);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the layout root's own params are not applied here;
		// mContentView is kept for updateUI.
		mContentView = inflater.inflate(R.layout.template_content, null);

		mContentView.setDrawingCacheEnabled(false);

		GridView gridView = (GridView) mContentView.findViewById(R.id.template_content_grid);
        gridView.setAdapter(((TemplateActivity)getActivity()).getTemplateFileAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                	((TemplateActivity)getActivity()).getTemplateFileAdapter().openTemplate(getActivity(), position);
                }
        });
		return mContentView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		updateUI(Resources.getSystem().getConfiguration().orientation);
	}
	
	private void updateUI(final int orientation) {
		
		// ORIENTATION_UNDEFINED is treated like landscape; every other value, portrait included,
		// gets the _port background.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE
				|| orientation == Configuration.ORIENTATION_UNDEFINED) {
			mContentView.setBackgroundResource(R.drawable.template_content_bg);
		} else {
			mContentView.setBackgroundResource(R.drawable.template_content_bg_port);
		}
	}
}
