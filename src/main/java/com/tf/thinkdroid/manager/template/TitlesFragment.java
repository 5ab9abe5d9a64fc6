/*
 * Shows the three category tiles and reports a tapped position to the hosting TemplateActivity,
 * which switches the template list. Each updateUI call rebuilds the categories and adapter,
 * applies per-orientation tile backgrounds and sizes, and checks the tile matching the activity's
 * selected position. It runs from onCreateView, on resume and on each configuration change. The
 * host must be a TemplateActivity, since updateUI and onCreateView cast getActivity() to it.
 */
package com.tf.thinkdroid.manager.template;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.tf.thinkdroid.manager.R;

public class TitlesFragment extends Fragment {

	/**
	 * Set in onAttach only when the host is a TemplateActivity; tile taps call it.
	 */
	private OnArticleSelectedListener mListener;
	
	private GridView gridView = null;
	private View mContentView;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// TemplateActivity implements the interface, so within this branch the cast succeeds.
		// Other hosts leave mListener null.
		if (activity instanceof TemplateActivity) {
			try {
				mListener = (OnArticleSelectedListener) activity;
			} catch (ClassCastException e) {
				throw new ClassCastException(activity.toString() + " must implement OnArticleSelectedListener");
			}
		}
	}
	
	@Override
	public void onConfigurationChanged (Configuration newConfig) {
		// The layout is rebuilt for the new orientation before the superclass handles the change.
		updateUI(newConfig.orientation);
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * Builds fresh category objects on every call, so bgResID values set on an earlier call do not
	 * carry over.
	 */
	private void updateUI(final int orientation) {
		// title data
		TemplateCategory[] titles = new TemplateCategory[] {
				new TemplateCategory(getResources().getString(R.string.template_document), R.drawable.ic_template_write),
				new TemplateCategory(getResources().getString(R.string.template_spreadsheet), R.drawable.ic_template_calc),
				new TemplateCategory(getResources().getString(R.string.template_presentation), R.drawable.ic_template_show),
		};
		
		TemplateListAdapter listAdapter = new TemplateListAdapter(getActivity(), titles);
		
		gridView = (GridView) mContentView.findViewById(R.id.template_list_grid);
		gridView.setAdapter(listAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mListener.onArticleSelected(position);
            }
		});
		
		TemplateActivity templateActivity = (TemplateActivity) getActivity();
		
		// Re-checks the selected tile, since setting a new adapter drops the grid's earlier
		// checked state.
		int index = templateActivity.getSelectedPosition();
		gridView.setItemChecked(index, true);
		if (orientation == Configuration.ORIENTATION_LANDSCAPE
				|| orientation == Configuration.ORIENTATION_UNDEFINED) {
			// Starts at 1 because item 0 already has grid_item_bg from its constructor. Every tile
			// gets the same background in the single-column list.
			for (int i=1; i<gridView.getCount(); i++) {
				((TemplateCategory)gridView.getItemAtPosition(i)).bgResID = R.drawable.grid_item_bg;
			}
			
			// Width is 292 raw pixels, not dp. mContentView's parent must be a LinearLayout and
			// the grid's parent a FrameLayout for these params to apply.
			mContentView.setLayoutParams(new LinearLayout.LayoutParams(292,
	                LinearLayout.LayoutParams.FILL_PARENT));
			mContentView.setBackgroundResource(R.drawable.grid_list_bg_land);
			gridView.setLayoutParams(new FrameLayout.LayoutParams(292,
	                LinearLayout.LayoutParams.FILL_PARENT));
			gridView.setNumColumns(1);
		} else {
			// With three tiles, i=0 and i=1 get grid_item_bg_port and i=2 gets
			// grid_item_bg_port_right. With exactly two tiles the last one is index 1 and keeps
			// the plain port background.
			for (int i=0; i<gridView.getCount(); i++) {
				if (i != 1 && i == gridView.getCount()-1) {
					((TemplateCategory)gridView.getItemAtPosition(i)).bgResID = R.drawable.grid_item_bg_port_right;
				} else {
					((TemplateCategory)gridView.getItemAtPosition(i)).bgResID = R.drawable.grid_item_bg_port;
				}
			}
			
			// Portrait puts the three tiles in one row: the panel is 62 px high and the grid 200
			// px high.
			mContentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 62));
			mContentView.setBackgroundResource(R.drawable.grid_list_bg_port);
			gridView.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 200));
			
			gridView.setNumColumns(3);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContentView = inflater.inflate(R.layout.template_list, null);

		mContentView.setDrawingCacheEnabled(false);

		// updateUI also assigns gridView, so it must run before the setItemChecked call below.
		int orientation = Resources.getSystem().getConfiguration().orientation;
		updateUI(orientation);
		
		TemplateActivity templateActivity = (TemplateActivity) getActivity();
		int index = templateActivity.getSelectedPosition();
		gridView.setItemChecked(index, true);
		return mContentView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		int orientation = Resources.getSystem().getConfiguration().orientation;
		updateUI(orientation);
	}
	
	public interface OnArticleSelectedListener {
        public void onArticleSelected(int position);
    }
}
