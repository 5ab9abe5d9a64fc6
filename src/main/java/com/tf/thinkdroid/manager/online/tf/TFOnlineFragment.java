/*
 * Runs the screen for the "webtop" online service: a login view, a file list and a bottom button
 * menu. Login layout is adjusted to the orientation on creation, resume, login-view setup and
 * configuration change. Menu buttons all report to one action adapter, which is also registered
 * with the hosting OnlineActivity. Their visibility follows the activity's selected item. The
 * static cache of TFOnlineFileSystemView is cleared on logout and when the activity finishes. A
 * share result from another activity is passed back to the adapter.
 */
package com.tf.thinkdroid.manager.online.tf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tf.common.net.login.LoginEvent;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.online.OnlineActivity;
import com.tf.thinkdroid.manager.online.OnlineFileActionAdapter;
import com.tf.thinkdroid.manager.online.OnlineFragment;
import com.tf.thinkdroid.manager.online.OnlineService;

public class TFOnlineFragment extends OnlineFragment implements DialogInterface.OnDismissListener {
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		// Both banners open a URL held in string resources through an ACTION_VIEW intent, so the
		// system chooses the app that handles it.
		contentView.findViewById(R.id.banner_signup).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View arg0) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(getResources().getString(R.string.manager_online_banner_signup_url)));
				startActivity(intent);
			}
		});
		contentView.findViewById(R.id.banner_infomation).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View arg0) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(getResources().getString(R.string.manager_online_banner_beginners_url)));
				startActivity(intent);
			}
		});
		return contentView;
	}
    
    /**
     * Landscape and undefined orientation show the logo and use 202-pixel-wide login fields. Every
     * other value, portrait included, hides the logo, uses 180-pixel fields and swaps in the
     * portrait background.
     */
    private void updateUI(int orientation) {
    	switch (orientation) {
			case Configuration.ORIENTATION_LANDSCAPE :
			case Configuration.ORIENTATION_UNDEFINED :
				// Sizes are raw pixels, not dp; each field is 202 by 40 pixels with a 6-pixel left
				// margin.
				ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(202, 40);
				((ImageView)loginView.findViewById(R.id.online_logo)).setVisibility(View.VISIBLE);
				lp.setMargins(6, 0, 0, 0);
				// Wrapping in LinearLayout.LayoutParams copies the width, height and margins, so
				// both fields get the same geometry.
				loginView.findViewById(R.id.id).setLayoutParams(new LinearLayout.LayoutParams(lp));
				loginView.findViewById(R.id.password).setLayoutParams(new LinearLayout.LayoutParams(lp));
				contentView.findViewById(R.id.online_list_empty).setBackgroundResource(R.drawable.online_login_bg);
				break;

			default :
				// lp was declared in the landscape case; switch cases share one scope, so this
				// only assigns it.
				lp = new ViewGroup.MarginLayoutParams(180, 40);
				contentView.findViewById(R.id.online_list_empty).setBackgroundResource(R.drawable.online_login_bg_port);
				((ImageView)loginView.findViewById(R.id.online_logo)).setVisibility(View.GONE);
				lp.setMargins(6, 0, 0, 0);
				loginView.findViewById(R.id.id).setLayoutParams(new LinearLayout.LayoutParams(lp));
				loginView.findViewById(R.id.password).setLayoutParams(new LinearLayout.LayoutParams(lp));
				break;
		}
    }

	@Override
	public void onConfigurationChanged(Configuration arg0) {
		super.onConfigurationChanged(arg0);
		// The orientation comes from the new configuration rather than from system resources, as
		// it does elsewhere in this class.
		updateUI(arg0.orientation);
	}
	
	@Override
	protected final void setListMenu() {
        // Only newFolder, refresh and sort are made visible here; the item buttons are only wired,
        // and updateListMenu decides when they appear.
        Button btn = (Button)getActivity().findViewById(R.id.list_menu_newFolder);
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(actionAdapter);
        
        btn = (Button)getActivity().findViewById(R.id.list_menu_refresh);
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(actionAdapter);
        
        btn = (Button)getActivity().findViewById(R.id.list_menu_sort);
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(actionAdapter);
        
        btn = (Button)getActivity().findViewById(R.id.list_menu_open);
        btn.setOnClickListener(actionAdapter);

        btn = (Button)getActivity().findViewById(R.id.list_menu_download);
        btn.setOnClickListener(actionAdapter);
        
        btn = (Button)getActivity().findViewById(R.id.list_menu_rename);
        btn.setOnClickListener(actionAdapter);
        
        btn = (Button)getActivity().findViewById(R.id.list_menu_copy);
        btn.setOnClickListener(actionAdapter);        
        
        btn = (Button)getActivity().findViewById(R.id.list_menu_move);
        btn.setOnClickListener(actionAdapter);
        
        btn = (Button)getActivity().findViewById(R.id.list_menu_share);
        btn.setOnClickListener(actionAdapter);
        
        btn = (Button)getActivity().findViewById(R.id.list_menu_delete);
        btn.setOnClickListener(actionAdapter);
	}
	
	@Override
	protected final OnlineFileActionAdapter createOnlineFileActionAdapter() {
        // The adapter is built for the service found under this fragment's tag.
        TFOnlineFileActionAdapter adapter = new TFOnlineFileActionAdapter(
				getActivity(), msgHandler, OnlineService.getService(getOnlineTag()));
		((OnlineActivity)getActivity()).setActionAdapter(adapter);
		// The activity and this fragment hold the same adapter instance.
		return adapter;
	}
	
	@Override
    protected final FileListView createFileListView() {
        return new ExtendedTFOnlineFileListView(getActivity(), msgHandler);
    }
    
    @Override
	protected final String getOnlineTag() {
		// Must match the list view's tag so both resolve the same OnlineService.
		return "webtop";
	}

	@Override
	public final void updateListMenu() {
		// With no selected item, only folder-level actions (new folder, refresh, sort) show. With
		// an item selected, those hide and the seven item actions show.
		if (((OnlineActivity)getActivity()).getSelectedItem() == null) {	// mode1
	    	((Button)getActivity().findViewById(R.id.list_menu_newFolder)).setVisibility(View.VISIBLE);
	    	((Button)getActivity().findViewById(R.id.list_menu_refresh)).setVisibility(View.VISIBLE);
	    	((Button)getActivity().findViewById(R.id.list_menu_sort)).setVisibility(View.VISIBLE);
	    	
	    	((Button)getActivity().findViewById(R.id.list_menu_open)).setVisibility(View.GONE);
	    	((Button)getActivity().findViewById(R.id.list_menu_download)).setVisibility(View.GONE);
	    	((Button)getActivity().findViewById(R.id.list_menu_rename)).setVisibility(View.GONE);
	    	((Button)getActivity().findViewById(R.id.list_menu_delete)).setVisibility(View.GONE);
	    	((Button)getActivity().findViewById(R.id.list_menu_move)).setVisibility(View.GONE);
	    	((Button)getActivity().findViewById(R.id.list_menu_copy)).setVisibility(View.GONE);
	    	((Button)getActivity().findViewById(R.id.list_menu_share)).setVisibility(View.GONE);
	    		    	
		} else {																																	// mode2
	    	((Button)getActivity().findViewById(R.id.list_menu_newFolder)).setVisibility(View.GONE);
	    	((Button)getActivity().findViewById(R.id.list_menu_refresh)).setVisibility(View.GONE);
	    	((Button)getActivity().findViewById(R.id.list_menu_sort)).setVisibility(View.GONE);
	    	
	    	((Button)getActivity().findViewById(R.id.list_menu_open)).setVisibility(View.VISIBLE);
	    	((Button)getActivity().findViewById(R.id.list_menu_download)).setVisibility(View.VISIBLE);
	    	((Button)getActivity().findViewById(R.id.list_menu_rename)).setVisibility(View.VISIBLE);
	    	((Button)getActivity().findViewById(R.id.list_menu_copy)).setVisibility(View.VISIBLE);
	    	((Button)getActivity().findViewById(R.id.list_menu_move)).setVisibility(View.VISIBLE);
	    	((Button)getActivity().findViewById(R.id.list_menu_share)).setVisibility(View.VISIBLE);
	    	((Button)getActivity().findViewById(R.id.list_menu_delete)).setVisibility(View.VISIBLE);
		}	
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    
		// Results other than RESULT_CANCELED are handled; request code 8 is the share request.
		if ((resultCode != Activity.RESULT_CANCELED)) {
    		switch (requestCode) {
    			// share request
    			case 8:
    				// The cast relies on actionAdapter having been built by
    				// createOnlineFileActionAdapter.
    				TFOnlineFileActionAdapter olAdapter = (TFOnlineFileActionAdapter) actionAdapter;
        			// The list's current item is shared using the data returned by the other
        			// activity.
        			olAdapter.share(listView.getCurrentItem(), data);
    				break;
    				
    			default :
    				break;		    			
    		}
    	}
	}
	
	@Override
	public final void initLoginView() {
		super.initLoginView();
		
		EditText edit = (EditText) loginView.findViewById(R.id.id);
		
		// One filter array is shared by both fields, limiting each to 100 characters.
		InputFilter[] fa = { new InputFilter.LengthFilter(100) };		
		edit.setFilters(fa);
		edit = (EditText) loginView.findViewById(R.id.password);
		edit.setFilters(fa);
		
		ImageView img = (ImageView) loginView.findViewById(R.id.online_logo);
		img.setImageResource(R.drawable.logo_online_tf);
		// The orientation is read from the system Resources, not from the activity's own
		// configuration.
		updateUI(Resources.getSystem().getConfiguration().orientation);
	}

	@Override
	public final void logoutFinished(LoginEvent event) {
		// The cache is cleared only if the list view was created, then the superclass finishes the
		// logout.
		if(listView != null)
			TFOnlineFileSystemView.clearCache();
		super.logoutFinished(event);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The cache is kept when the fragment is destroyed while the activity stays alive, and
		// cleared only when the activity itself is finishing.
		if (getActivity().isFinishing()) {
			if(listView != null)
				TFOnlineFileSystemView.clearCache();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The orientation layout is applied again on resume, since it may have changed while the
		// screen was in the background.
		updateUI(Resources.getSystem().getConfiguration().orientation);
	}
}
