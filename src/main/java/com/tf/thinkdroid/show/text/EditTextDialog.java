/*
 * Modal dialog that edits one styled document in a zoomable, scrollable view, and keeps a static
 * reference to the last dialog constructed. onCreate reads the saved zoom factor, builds the
 * background frame, scroll view and EditorRootView, starts the caret, and creates a pinch gesture
 * detector and a key handler. Touch and key events reach these before Dialog's default handling.
 * onStop releases the view, document and background and writes the zoom back under the key it was
 * read from. updateToolbar mirrors the current selection's font and paragraph state onto the
 * action bar.
 */
package com.tf.thinkdroid.show.text;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.thinkdroid.common.util.LayoutUtil;
import com.tf.thinkdroid.common.view.DualGestureDetector;
import com.tf.thinkdroid.common.widget.IActionbarContainer;
import com.tf.thinkdroid.common.widget.IActionbarManager;
import com.tf.thinkdroid.common.widget.TFScrollView;
import com.tf.thinkdroid.show.R;
import com.tf.thinkdroid.show.ShowEditorActivity;
import com.tf.thinkdroid.show.ShowFontState;

public final class EditTextDialog extends Dialog implements IActionbarContainer, ITextContainer {

	/**
	 * Assigned by every constructor and not reset in onStop, so getInstance returns the last
	 * dialog created, or null before the first one.
	 */
	private static EditTextDialog SHARED = null;

	public static EditTextDialog getInstance() {
		return SHARED;
	}

	private DualGestureDetector mGestureDetector;

	private EditorRootView mRootView;

	private TFScrollView mContainerView;

	private DefaultStyledDocument mDocument;

	/** Custom background. */
	private Background mBackground;

	/** Context activity. */
	private ShowEditorActivity mActivity;

	/** Action bar manager. */
	private IActionbarManager mActionbarManager;

	/**
	 * Reused on every touch to hold the scroll view's on-screen bounds, so no new Rect is
	 * allocated per event.
	 */
	private Rect mContainerRect = new Rect();

	private BackgroundLayout frame;

	/**
	 * Loaded in onCreate (0.5 when no value is saved), updated by setZoomFactor on each pinch step
	 * and saved in onStop.
	 */
	private float mZoomFactor;

	private EditTextKeyHandler mKeyHandler;

	public EditTextDialog(ShowEditorActivity activity, DefaultStyledDocument document, Background background) {
		super(activity);
		mActivity = activity;
		mDocument = document;
		mBackground = background;
		SHARED = this;
	}

	/**
	 * The toolbar refresh runs on the activity's UI thread after the dialog is gone; runOnUiThread
	 * runs it at once when already on that thread.
	 */
	@Override
	public final void dismiss() {
		super.dismiss();
		Runnable r = new Runnable() {

			@Override
			public final void run() {
				mActivity.getModeHandler().updateToolbarState();
			}
		};
		mActivity.runOnUiThread(r);
	}

	/**
	 * The key handler sees each event first, and only events it returns false for reach Dialog's
	 * own dispatch; before onCreate creates the handler, every event goes straight to Dialog.
	 */
	@Override
	public final boolean dispatchKeyEvent(KeyEvent event) {
		boolean dispatched = false;

		if (mKeyHandler != null) {
			dispatched = mKeyHandler.dispatchKeyEvent(event);
		}

		if (!dispatched) {
			// forward the event to the super class.
			dispatched = super.dispatchKeyEvent(event);
		}

		return dispatched;
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent e) {
		TFScrollView v = mContainerView;

		Rect r = mContainerRect;
		// Re-read on every touch so the bounds follow any scroll, relayout or move of the
		// container.
		v.getGlobalVisibleRect(r);

		// touches inside the text area go to the gesture detector first.
		if (r.contains((int) e.getX(), (int) e.getY()) && mGestureDetector.onTouchEvent(e)) {
			return true;
		}
		// Touches outside the text area, or ones the detector does not consume, take the normal
		// dialog path.
		return super.dispatchTouchEvent(e);
	}

	@Override
	public final Object getActionbarContainer() {
		return this;
	}

	@Override
	public final IActionbarManager getActionbarManager() {
		return mActionbarManager;
	}

	/**
	 * @return Returns the mActivity.
	 */
	public final ShowEditorActivity getActivity() {
		return mActivity;
	}

	@Override
	public final TFScrollView getParentScrollView() {
		return mContainerView;
	}

	public final EditorRootView getRootView() {
		return mRootView;
	}

	@Override
	public final int[] getTextViewStartLocation() {
		// The text view's origin is the container's scroll offset, returned as {scrollX, scrollY};
		// for example, after scrolling 120 pixels down with no horizontal scroll it is {0, 120}.
		TFScrollView containerView = mContainerView;
		int startX = containerView.getScrollX();
		int startY = containerView.getScrollY();

		return new int[] { startX, startY };
	}

	@Override
	public final boolean isDialogMode() {
		return true;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(mActivity.getString(R.string.show_label_edit_text));

		Context context = getContext();
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		// Falls back to 0.5 on first use; onStop writes the current factor back under the same
		// key.
		mZoomFactor = pref.getFloat(context.getString(R.string.show_pref_edit_text_zoom), 0.5f);

		LinearLayout topView = (LinearLayout) LayoutUtil.createRootView(this, R.layout.show_layout_edittext);
		setContentView(topView);

		frame = (BackgroundLayout) topView.findViewById(R.id.show_edittext_field);
		frame.setBackground(mBackground);
		LinearLayout.LayoutParams flay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
		        LinearLayout.LayoutParams.MATCH_PARENT);
		// Weight 1 lets the background frame take all leftover space in the root LinearLayout.
		flay.weight = 1;
		frame.setLayoutParams(flay);

		// setup scroll view
		TFScrollView v = new TFScrollView(mActivity);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
		        LinearLayout.LayoutParams.MATCH_PARENT);
		v.setLayoutParams(p);
		v.setUpdateScrollOnLayout(false);
		v.setVerticalScrollBarEnabled(true);
		v.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
		frame.addView(v);

		mContainerView = v;

		float[] box = TextBoxView.getTextBox(mDocument);
		mRootView = new EditorRootView(mActivity, mDocument, mZoomFactor, box[0], box[1], this);
		// The root view sits in a row at WRAP_CONTENT so it keeps its own measured size inside the
		// scroll view.
		LinearLayout row = new LinearLayout(mActivity);
		row.addView(mRootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		v.addView(row);
		mRootView.loadChildren();
		mRootView.startCaret();

		DualGestureDetector detector = new DualGestureDetector(getContext(), new DualGestureHandler(this));
		mGestureDetector = detector;

		// Until this is set, dispatchKeyEvent sends every key straight to Dialog.
		mKeyHandler = new EditTextKeyHandler(this);
	}

	@Override
	protected final void onStop() {
		// Releases the editor view, document and background, then saves mZoomFactor, which
		// setZoomFactor keeps in step with pinch zooming, so the next dialog opens at the same
		// zoom.
		mActivity.invalidateActiveSlide();
		mContainerView.removeAllViews();

		if (mRootView != null) {
			mRootView.close();
			mRootView = null;
		}

		mDocument = null;
		mBackground = null;

		// save zoom factor.
		Context context = getContext();
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		SharedPreferences.Editor editor = pref.edit();
		editor.putFloat(context.getString(R.string.show_pref_edit_text_zoom), mZoomFactor);
		// commit writes the preference synchronously, before the dialog finishes stopping.
		editor.commit();
		mActivity.showSlideCount(mActivity.getCore().activeSlideIndex);
		super.onStop();
	}

	@Override
	public final void setActionbarManager(IActionbarManager manager) {
		mActionbarManager = manager;
	}

	/**
	 * @param zoomFactor
	 */
	public final void setZoomFactor(float zoomFactor) {
		// Stores the value for onStop, rescales the root view and shows it as a whole percentage;
		// for example, 0.75 is shown as 75.
		mZoomFactor = zoomFactor;
		mRootView.setZoomFactor(zoomFactor);
		mActivity.showToastMessage(String.format(mActivity.getString(R.string.show_msg_zoom),
		        Math.round(zoomFactor * 100)));
	}

	@Override
	public final void updateToolbar() {
		IActionbarManager manager = getActionbarManager();
		EditorRootView root = mRootView;
		Range mRange = root.getSelection().current();
		// With no action bar manager or no current range the toolbar is left as it is, not
		// cleared.
		boolean disableAll = (manager == null || mRange == null);

		if (!disableAll) {
			DefaultStyledDocument doc = mDocument;
			ShowFontState state = new ShowFontState(doc, mRange.getStartOffset(), mRange.getEndOffset());

			manager.setSelected(R.id.show_action_edit_text_font_size, state.getFontSize());

			boolean biggerEnable = true;
			boolean smallerEnable = true;
			// A size of "-" skips parsing and leaves both size buttons enabled; any other value is
			// parsed as an integer, so "320" disables the bigger button and "1" the smaller one.
			if (!state.getFontSize().equals("-")) {
				if (Integer.valueOf(state.getFontSize()).intValue() == 320) {
					biggerEnable = false;
				} else if (Integer.valueOf(state.getFontSize()).intValue() == 1) {
					smallerEnable = false;
				}
			}
			manager.setEnabled(R.id.show_action_edit_text_font_bigger, biggerEnable);
			manager.setEnabled(R.id.show_action_edit_text_font_smaller, smallerEnable);

			manager.setSelected(R.id.show_action_edit_text_font_bold, state.isBold());
			manager.setSelected(R.id.show_action_edit_text_font_italic, state.isItalic());

			manager.setSelected(R.id.show_action_edit_text_font_superscript, state.isSuperscript());
			manager.setSelected(R.id.show_action_edit_text_font_subscript, state.isSubscript());
			manager.setSelected(R.id.show_action_edit_text_font_color, state.getFontColor());

			manager.setSelected(R.id.show_action_edit_text_paragraph_bullet, state.isBullet());
			// Stays -1 for any alignment outside 0 to 3; in that case all four alignment buttons
			// are deselected and none is selected.
			int paragraphAlignment = -1;
			// 0: left, 1: center, 2: right, 3: justify
			switch (state.align) {
			case 0:
				paragraphAlignment = R.id.show_action_edit_text_align_left;
				break;

			case 1:
				paragraphAlignment = R.id.show_action_edit_text_align_center;
				break;

			case 2:
				paragraphAlignment = R.id.show_action_edit_text_align_right;
				break;

			case 3:
				paragraphAlignment = R.id.show_action_edit_text_align_justify;
				break;

			default:
				manager.setSelected(R.id.show_action_edit_text_align_left, false);
				manager.setSelected(R.id.show_action_edit_text_align_right, false);
				manager.setSelected(R.id.show_action_edit_text_align_center, false);
				manager.setSelected(R.id.show_action_edit_text_align_justify, false);
				break;
			}

			if (paragraphAlignment != -1) {
				manager.setSelected(paragraphAlignment, true);
			}
			manager.setEnabled(R.id.show_action_edit_text_paragraph_increase_indent, state.increaseLevelable());
			manager.setEnabled(R.id.show_action_edit_text_paragraph_decrease_indent, state.decreaseLevelable());
			// Copy and cut follow whether the range is a selection; paste depends only on whether
			// the clipboard holds text.
			manager.setEnabled(R.id.show_action_edit_text_copy, mRange.isSelection());
			manager.setEnabled(R.id.show_action_edit_text_cut, mRange.isSelection());

			ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			boolean hasText = cm.hasText();

			manager.setEnabled(R.id.show_action_edit_text_paste, hasText);

			boolean isInputMethodChangeable = true;
			Configuration conf = getContext().getResources().getConfiguration();
			// The soft-input action is disabled while a hardware keyboard is exposed.
			if (conf.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
				isInputMethodChangeable = false;
			}
			manager.setEnabled(R.id.show_action_edit_text_show_soft_input, isInputMethodChangeable);
		}
	}
}
