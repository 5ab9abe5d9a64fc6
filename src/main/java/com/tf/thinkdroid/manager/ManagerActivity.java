package com.tf.thinkdroid.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;

import com.tf.thinkdroid.common.activity.AboutActivity;
import com.tf.thinkdroid.common.widget.ContextToast;
import com.tf.thinkdroid.launcher.file.ExtendedFileListView;
import com.tf.thinkdroid.launcher.fragment.PreviewFragmentClickListener;
import com.tf.thinkdroid.manager.activity.ManagerPreferenceActivity;
import com.tf.thinkdroid.manager.local.LocalActivity;

/**
 * Base activity for the manager screens. Every layout is placed inside R.layout.content_view, and
 * when this activity runs as a child of another activity, window flags go to the outer window.
 */
public class ManagerActivity extends Activity implements PreviewFragmentClickListener{
	private View title;
	
	private boolean isForeground;
	protected MessageHandler msgHandler;
		
	@Override
	protected void onStart() {
		super.onStart();
		this.isForeground = true;
	}

	private void setTitleVisibility (int visibility) {
		if(this.title != null) {
			this.title.setVisibility(visibility);
		}
	}
	
	/**
	 * A child activity's own window is not the visible one, so the parent's window is used
	 * whenever there is a parent. Fullscreen flags and the title lookup both go through this.
	 */
	private Window getRealWindow () {
		Window w = null;
		Activity parent = this.getParent();
		
		if(parent != null) {
			
			w = parent.getWindow();
		} else {
			w = this.getWindow();
		}
		
		return w;
	}
	
	protected final boolean isFullScreenMode () {
		return (this.getRealWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
	}
	
	/**
	 * Applies the mode to the visible window, hides or shows the whole title bar and saves the
	 * choice. With showNotice the toast stays up for 1000 ms.
	 */
	protected final void setFullScreenMode (boolean enable, boolean showNotice) {
		if(enable) {
			this.getRealWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			this.setTitleVisibility(View.GONE);
		} else {
			this.getRealWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			this.setTitleVisibility(View.VISIBLE);
		}
		ManagerPreferences.getInstance(this).setFullScreenMode(enable);
		
		if(showNotice) {
			int resId = enable ? R.string.fullscreen : R.string.normalscreen;
			
			ContextToast toast = ContextToast.makeText(this, resId, 1000L);
			toast.show();
		}
	}
	
	protected final void showAboutActivity() {
		Intent intent = new Intent(this, AboutActivity.class);
		this.startActivity(intent);
	}
	
	protected final void showPreferenceActivity() {
		Intent intent = new Intent(this, ManagerPreferenceActivity.class);
		this.startActivityForResult(intent, 6);
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.isForeground = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.isForeground = false;
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		this.isForeground = false;
		
		this.msgHandler.hideToast();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.isForeground = false;
	}

	
	@Override
	public boolean onPrepareOptionsMenu (Menu menu) {
		MenuItem item = menu.findItem(R.id.menu_update);
		if(item != null) {
			item.setVisible(false);
		}
		
		return super.onPrepareOptionsMenu(menu);
				
	}
	
	@Override
	public void onConfigurationChanged (Configuration newConfig) {
		Log.i(this.getPackageName(), "ManagerActivity onConfigurationChanged");
		super.onConfigurationChanged(newConfig);
		Configuration currentConfig = ManagerEnvironment.getConfiguration();
		// Only a locale change is reverted. The locale is put back to ManagerEnvironment's
		// configuration so resources keep that language and not the system one.
		if((newConfig.diff(currentConfig) & ActivityInfo.CONFIG_LOCALE) == ActivityInfo.CONFIG_LOCALE) {
			newConfig.locale = currentConfig.locale;
			this.updateConfiguration(newConfig);
		}
	}
	
	private void updateConfiguration(Configuration config) {
		Resources res = this.getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		res.updateConfiguration(config, dm);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i(this.getPackageName(), "ManagerActivity onCreate");
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.content_view);
		
		// The title view's parent is taken so the whole title bar is hidden, not just its text.
		// This must run before setFullScreenMode below, or the title stays visible at start.
		View titleView = this.getRealWindow().findViewById(android.R.id.title);
		if(titleView != null) {
			ViewParent parent = titleView.getParent();
			if(parent instanceof View) {
				this.title = (View)parent;
			}
		}
		boolean fullScreen = ManagerPreferences.getInstance(this).isFullScreenMode();
		// Restoring the saved mode at startup shows no toast.
		this.setFullScreenMode(fullScreen, false);
		
		this.isForeground = false;
		// onStop calls hideToast on this handler without a null check, so it must be created here.
		this.msgHandler = new MessageHandler(this);
		
		this.updateConfiguration(ManagerEnvironment.getConfiguration());
	}
	
	
	@Override
	public void setContentView(int layoutResId) {
		// Only content_view replaces the window content. Any other layout is inflated into
		// R.id.main_view, which exists only after content_view has been set, as onCreate does
		// first.
		if(layoutResId == R.layout.content_view) {
			super.setContentView(layoutResId);
		} else {
			ViewGroup container = (ViewGroup)this.findViewById(R.id.main_view);
			LayoutInflater inflater = this.getLayoutInflater();
			container.addView(inflater.inflate(layoutResId, null), LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		}
	}
	
	@Override
	public void setContentView(View view) {	
		ViewGroup container = (ViewGroup)this.findViewById(R.id.main_view);
		container.addView(view, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	}
	
	@Override
	public void onPreviewClick() {

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    
	    if(resultCode == Activity.RESULT_CANCELED) {
	    	return;
	    }
	   
	    switch(requestCode) {
	    // Matches the request code used in showPreferenceActivity.
	    case 6:
			boolean changed = data.getBooleanExtra("showHiddenFilesOptionChanged", false);
			if(changed) {
				// This expects a Manager parent that hosts the local list under the id "local".
				// Reloading the current directory applies the changed hidden-file setting.
				LocalActivity local = (LocalActivity)((Manager)this.getParent()).
						getLocalActivityManager().getActivity("local");
				if(local != null) {
					ExtendedFileListView flistview = local.getListView();
					flistview.changeDirectory(flistview.currentDir);
				}
			}
	    	break;
	    }
	}	
}
