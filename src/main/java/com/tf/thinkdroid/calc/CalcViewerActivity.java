package com.tf.thinkdroid.calc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.tf.base.Debug;
import com.tf.common.framework.context.DocumentContext;
import com.tf.cvcalc.doc.CVBook;
import com.tf.spreadsheet.filter.biff.BiffReader;
import com.tf.thinkdroid.calc.action.PrintAction;
import com.tf.thinkdroid.calc.action.Properties;
import com.tf.thinkdroid.calc.action.ScrollView;
import com.tf.thinkdroid.calc.action.Send;
import com.tf.thinkdroid.calc.action.UpdatePreferences;
import com.tf.thinkdroid.calc.action.ZoomList;
import com.tf.thinkdroid.calc.util.CVMutableEvent;
import com.tf.thinkdroid.calc.util.CdLog;
import com.tf.thinkdroid.calc.view.BookView;
import com.tf.thinkdroid.calc.view.SurfaceBookView;
import com.tf.thinkdroid.common.app.AndroidDocumentSession;
import com.tf.thinkdroid.common.app.IActionStateUpdater;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.common.app.TFConfiguration;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.common.widget.IActionbarManager;
import com.tf.thinkdroid.common.widget.actionbar.AndroidActionbarManager;

import java.io.InputStream;

/**
 * The spreadsheet viewer: reads the .xls document of its intent on a worker thread, shows it on
 * the surface book view with a tab for each sheet, and runs the menu's actions.
 */
public class CalcViewerActivity extends TFActivity {

	private static final int[] MENU_ACTIONS = { R.id.calc_menu_print, R.id.calc_menu_prop, R.id.calc_menu_send,
			R.id.calc_menu_zoom };

	private SurfaceBookView surfaceBookView;
	private CVBook book;
	private DocumentContext documentContext;
	private AndroidDocumentSession session;
	private volatile boolean loadComplete;
	private volatile boolean outOfMemoryViewMode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		surfaceBookView = (SurfaceBookView) findViewById(R.id.calc_main_view);
		getBookView().addPropertyChangeListener(surfaceBookView);

		putAction(R.id.calc_menu_print, new PrintAction(this, R.id.calc_menu_print));
		putAction(R.id.calc_menu_prop, new Properties(this, R.id.calc_menu_prop));
		putAction(R.id.calc_menu_send, new Send(this, R.id.calc_menu_send));
		putAction(R.id.calc_menu_zoom, new ZoomList(this, R.id.calc_menu_zoom));
		putAction(R.id.calc_act_scroll_view, new ScrollView(this, R.id.calc_act_scroll_view));
		putAction(R.id.calc_act_update_preferences, new UpdatePreferences(this, R.id.calc_act_update_preferences));

		IActionbarManager actionbarManager = new AndroidActionbarManager(this);
		setActionbarManager(actionbarManager);
		actionbarManager.setActionbarTitle(getString(R.string.calc_title_app));
		Menu menu = new PopupMenu(this, surfaceBookView).getMenu();
		getMenuInflater().inflate(getMenuId(), menu);
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			actionbarManager.addIconButton(item.getItemId(), String.valueOf(item.getTitle()), item.getIcon(), true);
		}
		updateActionStates();
		load();
	}

	/** The layout of the screen; it holds the surface book view as calc_main_view. */
	protected int getLayoutId() {
		return R.layout.calc_viewer_layout;
	}

	/** The items of the action bar. */
	protected int getMenuId() {
		return R.menu.calc_viewer_menu;
	}

	@Override
	protected IActionStateUpdater createStateUpdater() {
		// the viewer's actions change no state of the action bar
		return null;
	}

	/** Reads the document on a worker thread; the book or the error comes back to the UI thread. */
	private void load() {
		final Intent intent = getIntent();
		final Uri uri = intent.getData();
		session = new AndroidDocumentSession(this, String.valueOf(uri));
		session.begin();
		new Thread("calc-load") {
			@Override
			public void run() {
				try {
					InputStream in = session.getBinary().createInputStream();
					final CVBook loaded;
					try {
						loaded = BiffReader.read(in);
					} finally {
						in.close();
					}
					DocumentContext context = DocumentContext.addContext(loaded, session);
					context.setFilePath(uri.getPath());
					context.setNewFile(intent.getBooleanExtra("newfile", false));
					getHandler().post(new Runnable() {
						public void run() {
							onLoaded(loaded);
						}
					});
				} catch (final Throwable e) {
					if (e instanceof OutOfMemoryError) {
						outOfMemoryViewMode = true;
					}
					getHandler().post(new Runnable() {
						public void run() {
							onLoadFailed(e);
						}
					});
				}
			}
		}.start();
	}

	protected void onLoaded(CVBook loaded) {
		book = loaded;
		documentContext = DocumentContext.getContext(loaded);
		getBookView().setBook(loaded);
		loadComplete = true;
		String name = getDocumentFileName();
		if (name != null) {
			getActionbarManager().setActionbarTitle(name);
		}
		LinearLayout tabs = (LinearLayout) findViewById(R.id.calc_tab_container);
		for (int i = 0; i < loaded.getSheetCount(); i++) {
			final int index = i;
			Button tab = new Button(this);
			tab.setText(loaded.getSheet(i).getName());
			tab.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					getBookView().selectSheet(index);
				}
			});
			tabs.addView(tab);
		}
		updateActionStates();
	}

	private void onLoadFailed(Throwable e) {
		CdLog.e("failed to open " + getIntent().getData(), e);
		if (outOfMemoryViewMode) {
			showOutOfMemoryError(getString(R.string.calc_title_app), true);
			return;
		}
		startActivity(IntentUtils.createForErrorDialog(getString(R.string.calc_title_app),
				getString(R.string.msg_failed_to_open), e, this));
		finish();
	}

	protected void updateActionStates() {
		IActionbarManager actionbarManager = getActionbarManager();
		for (int id : MENU_ACTIONS) {
			actionbarManager.setEnabled(id, ((CalcViewerAction) getAction(id)).isEnabled());
		}
		actionbarManager.invalidate();
	}

	/** The D-pad scrolls the sheet one cell. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_UP:
			if (loadComplete) {
				TFAction.Extras extras = new TFAction.Extras(1);
				extras.put("scrollKeyCode", keyCode);
				getAction(R.id.calc_act_scroll_view).action(extras);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		surfaceBookView.stopThread();
		if (session != null) {
			session.end();
		}
		super.onDestroy();
	}

	public CVBook getBook() {
		return book;
	}

	public BookView getBookView() {
		return surfaceBookView.getBookView();
	}

	public DocumentContext getDocumentContext() {
		return documentContext;
	}

	public String getDocumentFileName() {
		return IntentUtils.getFileName(getContentResolver(), getIntent());
	}

	/** Applies the preferences that the viewer follows (anti-aliased text) and draws again. */
	public void onPreferencesChanged() {
		TFConfiguration.update(this);
		if (loadComplete) {
			getBookView().fireEvent(CVMutableEvent.obtain(this, "sizeChanged", null, null));
		}
	}

	/** Shows the sheet at the zoom (1 = 100%). */
	public void setZoomFactor(float zoom) {
		BookView bookView = getBookView();
		bookView.fireEvent(CVMutableEvent.obtain(this, "zoom", bookView.viewGuide.zoomFactor, zoom));
	}

	public boolean isOutOfMemoryViewMode() {
		return outOfMemoryViewMode;
	}

	public boolean isLoadComplete() {
		return loadComplete;
	}

	/** Called by the surface when it has drawn the book the first time. */
	public void onSurfaceDrawed() {
		Debug.println("CalcViewerActivity.onSurfaceDrawed()");
	}
}
