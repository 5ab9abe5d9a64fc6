/*
 * Abstract base activity that keeps TFAction objects in a map keyed by an integer. It forwards
 * activity results and changeColor calls to the matching action, and delegates options menus and
 * orientation changes to an optional action bar manager. putAction registers this activity as each
 * action's listener, so action state events arrive in actionPerformed. actionPerformed asks the
 * subclass-supplied IActionStateUpdater whether the action bar must be invalidated. onCreate
 * records the UI thread and builds the state updater, so isUiThread and actionPerformed depend on
 * it having run.
 */
package com.tf.thinkdroid.common.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;

import com.tf.base.Fragile;
import com.tf.thinkdroid.common.dex.MultiDexSupport;
import com.tf.thinkdroid.common.widget.IActionbar;
import com.tf.thinkdroid.common.widget.IActionbarContainer;
import com.tf.thinkdroid.common.widget.IActionbarManager;

import java.util.HashMap;

public abstract class ActionFrameWorkActivity extends Activity
	implements Fragile, ITFActionListener, IActionbarContainer {

	private Handler mHandler;
	private Thread mUiThread;

	private IActionbar mActionbar;
	private IActionbarManager mActionbarManager;

	private IActionStateUpdater stateUpdater;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MultiDexSupport.installDex(this);
		mHandler = new Handler();
		// onCreate runs on the main thread, so this records the UI thread that isUiThread compares
		// against.
		mUiThread = Thread.currentThread();
		stateUpdater = createStateUpdater();
	}

	public Handler getHandler() {
		// Lazily creates the handler if onCreate has not run yet; the new Handler binds to the
		// calling thread's looper.
		if (mHandler == null) {
			mHandler = new Handler();
		}
		return mHandler;
	}

	public Thread getUiThread() {
		return mUiThread;
	}

	public boolean isUiThread() {
		// Returns false before onCreate, because mUiThread is still null.
		return mUiThread == Thread.currentThread();
	}

	////////////////////////////////////////////////////////////////////////////////
	// Action classes

	private HashMap<Integer, TFAction> mActionMap = new HashMap<Integer, TFAction>();

	public TFAction getAction(int literal_r) {
		return mActionMap.get(literal_r);
	}

	/**
	 * A second action with the same key replaces the first; the action gets this activity as its
	 * listener so its events reach actionPerformed.
	 */
	public void putAction(int literal_r, TFAction action) {
		mActionMap.put(literal_r, action);
		action.setActionListener(this);
	}

	////////////////////////////////////////////////////////////////////////////////
	// Action bar

	public IActionbar getActionbar() {
		return mActionbar;
	}

	public void setActionbar(IActionbar actionbar) {
		mActionbar = actionbar;
	}

	public Object getActionbarContainer() {
		return this;
	}

	public void setActionbarManager(IActionbarManager actionbarManager) {
		mActionbarManager = actionbarManager;
	}

	public IActionbarManager getActionbarManager() {
		return mActionbarManager;
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// With no manager the method returns true, so the menu still shows, and neither the
		// manager nor the superclass is consulted.
		if (mActionbarManager == null) {
			return true;
		}
		mActionbarManager.onCreateOptionsMenu(menu);
		return super.onCreateOptionsMenu(menu);
	}

	//! Prepares the option menu for display.
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (mActionbarManager == null) {
			return true;
		}
		mActionbarManager.onPrepareOptionsMenu(menu);
		return super.onPrepareOptionsMenu(menu);
	}

	//! Called when the sub-Activity is ended.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code doubles as the action key, so a sub-activity started for an action
		// should use that action's key as its request code. Results with no matching action are
		// dropped.
		TFAction action = getAction(requestCode);
		if (action != null) {
			TFAction.Extras actionExtras = new TFAction.Extras(2);
			TFAction.setExtraIntent(actionExtras, data);
			TFAction.setExtraResultCode(actionExtras, resultCode);
			action.action(actionExtras);
		}
	}

	///////////////////////////////////////////////////////////////////
	// 
	// implemented common full screen mode.
	// 
	///////////////////////////////////////////////////////////////////

	/**
	 * Toggle full screen mode. <br/>
	 * <b>NOTE : </b> This method does not control Actionbar.
	 */
	public void toggleFullScreenMode() {
		boolean newFs = !isFullScreenMode();
		setFullScreenMode(newFs);
	}

	/**
	 * Returns if the window is under full screen mode.
	 */
	public boolean isFullScreenMode() {
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		// Compares against the flag value itself, so it checks that the full-screen bit is set.
		return (attrs.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
	}

	/**
	 * Sets full screen mode on or off. <br/>
	 * <b>NOTE : </b> This method does not control Actionbar.
	 */
	public void setFullScreenMode(boolean fullScreen) {
		Window window = getWindow();

		if (fullScreen) {
			window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		// The title bar is hidden in full screen and shown otherwise, alongside the window flag.
		View titleBar = getTitleBar();
		if (titleBar != null) {
			titleBar.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
		}
	}
	
	private View getTitleBar() {

		// Treats the first child of the content view's parent as the title bar. It returns null
		// when the content view is that first child, when the parent is not a ViewGroup, or when
		// the content view is missing.
		View contentView = findViewById(android.R.id.content);

		if (contentView != null) {
			ViewParent contentParent = contentView.getParent();
			if (contentParent instanceof ViewGroup) {
				ViewGroup viewGroup = (ViewGroup)contentParent;
				View firstChild = viewGroup.getChildAt(0);
				if( firstChild != contentView )
					return firstChild;
			} 
		} else {
			Log.d("ThinkFree", "Cannot find view for '@android:id/content'.");
		}

		return null;
	}
	
	///////////////////////////////////////////////////////////////
	// 
	// implements common color pick action.
	// 
	///////////////////////////////////////////////////////////////
	
	public void changeColor(int literal_r, int resultCode, Intent data) {
		// Same dispatch as onActivityResult, but called directly with the action key, result code
		// and data.
		TFAction action = getAction(literal_r);
		if (action != null) {
			TFAction.Extras actionExtras = new TFAction.Extras(2);
			TFAction.setExtraIntent(actionExtras, data);
			TFAction.setExtraResultCode(actionExtras, resultCode);
			action.action(actionExtras);
		}
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfiguration) {
		super.onConfigurationChanged(newConfiguration);
		int orientation = newConfiguration.orientation;
		configurationChangeMenubar(orientation);
	}

	///////////////////////////////////////////////////////////////////
	// method for actionbar
	///////////////////////////////////////////////////////////////////
	protected void configurationChangeMenubar(int orientation) {
		if (this.mActionbarManager != null) {
			this.mActionbarManager.onConfigurationChanged(orientation);
		}
	}

	@Override
	public final void actionPerformed(ActionStateEvent event) {
		// Events with an actionType go to updateActionTypeState, all others to updateActionState.
		// The bar is invalidated only when the updater returns true, and a null updater ignores
		// every event.
		if (stateUpdater != null) {
			if (event.actionType != null) {
				if (stateUpdater.updateActionTypeState(getActionbarManager(), event)) {
					getActionbarManager().invalidate();
				}
			} else if (stateUpdater.updateActionState(getActionbarManager(), event)) {
				getActionbarManager().invalidate();
			}
		}
	}

	/**
	 * Called once from onCreate; returning null disables actionPerformed.
	 */
	protected abstract IActionStateUpdater createStateUpdater();
}
