/*
 * Shows the list of online services as a grid holding one entry, the title string, with position 0
 * checked. It also sizes and styles its own root view by screen orientation. updateUI runs on
 * every resume with the system configuration and on each configuration change with the new one.
 * Both calls happen after onCreateView, so getView() is available.
 */
package com.tf.thinkdroid.manager.online;

import android.app.Fragment;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.tf.thinkdroid.manager.R;

public class OnlineListFragment extends Fragment {

    private View mContentView;
    /**
     * Saved under "listPosition" in onSaveInstanceState; no code here changes it from 0.
     */
    private int mCurPosition = 0;
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        updateUI(newConfig.orientation);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.online_list, null);
        mContentView.setDrawingCacheEnabled(false);

        // The adapter holds a single string, so the grid has exactly one item.
        OnlineListAdapter adapter = new OnlineListAdapter(getActivity(), new String[] { getString(R.string.manager_online_title_tf) });

        GridView gridView = (GridView) mContentView.findViewById(R.id.online_list_grid);
        gridView.setAdapter(adapter);
        // Marks the first and only item as checked.
        gridView.setItemChecked(0, true);
            
        return mContentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the orientation from Resources.getSystem() rather than from the activity's
        // resources.
        Configuration config = Resources.getSystem().getConfiguration();
        updateUI(config.orientation);
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("listPosition", mCurPosition);
    }
    
    private void updateUI(int orientation) {
        // Any orientation other than landscape or undefined takes the portrait branch: full width
        // and 61 pixels tall. Landscape and undefined get 292 pixels of width and full height.
        // LayoutParams sizes are raw pixels.
        if ((orientation != Configuration.ORIENTATION_LANDSCAPE) && (orientation != Configuration.ORIENTATION_UNDEFINED)) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 61);
            getView().setLayoutParams(params);
            getView().setBackgroundResource(R.drawable.grid_list_bg_port);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(292, LinearLayout.LayoutParams.MATCH_PARENT);
            getView().setLayoutParams(params);
            getView().setBackgroundResource(R.drawable.grid_list_bg_land);
        }
    }
}
