/*
 * Shows and hides an overlay panel in a ShowActivity, looked up by id on each call, that holds one
 * content view under either a title or an extra alpha view, with fade-in and fade-out animations.
 * Calling show while the panel is visible first forces a hide; if that succeeds, the new show is
 * posted to the main looper, and if the hide listener refuses, the content is replaced in place.
 * The OnHideListener is set per show, can veto a hide by returning true, and is cleared when the
 * panel actually hides.
 */
package com.tf.thinkdroid.show.widget;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tf.thinkdroid.show.R;
import com.tf.thinkdroid.show.ShowActivity;

public final class FrontBoard {

	public static interface OnHideListener {

		boolean onHide();
	}

	/**
	 * Captures the board so a non-forced hide can run later on the main thread.
	 */
	private static class HideRunner implements Runnable {

		private final FrontBoard board;

		HideRunner(FrontBoard board) {
			this.board = board;
		}

		@Override
		public void run() {
			board.hideImmediately();
		}
	}

	/**
	 * Captures the arguments of a titled show so it runs after a forced hide has been applied.
	 */
	private static class ShowRunner implements Runnable {

		private final View content;

		private final OnHideListener hideListener;

		private final FrontBoard board;

		private final String title;

		ShowRunner(FrontBoard board, View content, String title, OnHideListener hideListener) {
			this.board = board;
			this.content = content;
			this.title = title;
			this.hideListener = hideListener;
		}

		@Override
		public void run() {
			board.showImmediately(content, title, hideListener);
		}
	}

	/**
	 * Same as ShowRunner, but for the show that takes an alpha view instead of a title.
	 */
	private static class ShowRunner_ implements Runnable {

		private final View alpha;

		private final View content;

		private final OnHideListener hideListener;

		private final FrontBoard board;

		ShowRunner_(FrontBoard board, View content, View alpha, OnHideListener hideListener) {
			this.board = board;
			this.content = content;
			this.alpha = alpha;
			this.hideListener = hideListener;
		}

		@Override
		public void run() {
			board.showImmediately(content, alpha, hideListener);
		}
	}

	/**
	 * Cleared by hideImmediately, so a listener applies to only one showing.
	 */
	private OnHideListener hideListener;

	private final ShowActivity activity;

	private final Animation hideAnimation;

	/**
	 * Bound to the main looper, so posted runners run on the UI thread from any caller.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	final Animation showAnimation;

	public FrontBoard(ShowActivity activity) {
		this.activity = activity;
		showAnimation = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in);
		hideAnimation = AnimationUtils.loadAnimation(activity, android.R.anim.fade_out);
	}

	private boolean hide(boolean force) {
		// A board that is not shown counts as hidden, so the result is true.
		boolean hidden = true;

		if (isShown()) {
			// A listener that returns true vetoes the hide; the board stays up and false is
			// returned.
			boolean delied = hideListener != null ? hideListener.onHide() : false;

			if (!delied) {
				if (force) {
					hideImmediately();
				} else {
					// A non-forced hide is deferred to a later pass of the main loop.
					handler.post(new HideRunner(this));
				}
			} else {
				hidden = false;
			}
		}

		return hidden;
	}

	private void showImmediately(View content, String title, OnHideListener hideListener) {
		setTitle(title);
		setContent(content);
		this.hideListener = hideListener;

		View boardView = getBoardView();
		if (boardView != null) {
			// If the board is already visible, only the title, content and listener change, with
			// no animation.
			if (boardView.getVisibility() != View.VISIBLE) {
				boardView.startAnimation(showAnimation);
				boardView.setVisibility(View.VISIBLE);
				boardView.requestFocus();
			}
		}
	}

	private void showImmediately(View content, View alpha, OnHideListener hideListener) {
		setContent(content, alpha);
		this.hideListener = hideListener;

		View boardView = getBoardView();
		if (boardView != null) {
			if (boardView.getVisibility() != View.VISIBLE) {
				boardView.startAnimation(showAnimation);
				// The content fades in together with the board.
				content.startAnimation(showAnimation);
				boardView.setVisibility(View.VISIBLE);
				boardView.requestFocus();
			}
		}
	}

	final View getBoardView() {
		View boardView = activity.findViewById(R.id.show_ui_front_board);
		return boardView;
	}

	public final boolean hide() {
		return hide(false);
	}

	final void hideImmediately() {
		View boardView = getBoardView();
		if (boardView != null) {
			if (boardView.getVisibility() != View.GONE) {
				boardView.setVisibility(View.GONE);

				// When the hide animation runs, the old content stays attached until the next
				// setContent; it is removed here only when no animation exists.
				if (hideAnimation != null) {
					boardView.startAnimation(hideAnimation);
				} else {
					setContent(null);
				}

				hideListener = null;
			}
		}
	}

	public final boolean isShown() {
		View boardView = getBoardView();
		// View.isShown is true only if the board and all its ancestors are visible.
		return boardView != null ? boardView.isShown() : false;
	}

	public final void setContent(View content) {
		FrameLayout contentView = (FrameLayout) activity.findViewById(R.id.show_ui_front_board_content);
		contentView.removeAllViews();

		if (content != null) {
			contentView.addView(content);
		}
	}

	/**
	 *  Add 2nd parameter 'alpha' to control fade-in/out.
	 * @param content
	 */
	public final void setContent(View content, View alpha) {
		FrameLayout contentView = (FrameLayout) activity.findViewById(R.id.show_ui_front_board_content);
		contentView.removeAllViews();
		if (content != null) {
			// The alpha view is added first, so it sits beneath the content; when content is null,
			// neither view is added.
			contentView.addView(alpha);
			contentView.addView(content);
		}
	}

	public final void setOnHideListener(OnHideListener listener) {
		hideListener = listener;
	}

	public final void setTitle(String title) {
		TextView titleView = (TextView) activity.findViewById(R.id.show_ui_front_board_title);
		titleView.setText(title);
	}

	public final boolean show(View content, View alpha) {
		return show(content, alpha, null);
	}

	/**
	 * Add 2nd parameter 'alpha' to control fade-in/out.
	 * @param content
	 */
	public final boolean show(View content, View alpha, OnHideListener hideListener) {
		if (isShown()) {
			// The forced hide runs synchronously, and the new show is posted so it runs after the
			// hide has been applied; if the listener vetoes the hide, the content is swapped in
			// place.
			if (hide(true)) {
				handler.post(new ShowRunner_(this, content, alpha, hideListener));
			} else {
				showImmediately(content, alpha, hideListener);
			}
		} else {
			showImmediately(content, alpha, hideListener);
		}

		// Always reports true, even when the hide was vetoed.
		return true;
	}

	public final boolean show(View content, String title) {
		return show(content, title, null);
	}

	public final boolean show(View content, String title, OnHideListener hideListener) {
		if (isShown()) {
			if (hide(true)) {
				handler.post(new ShowRunner(this, content, title, hideListener));
			} else {
				showImmediately(content, title, hideListener);
			}
		} else {
			showImmediately(content, title, hideListener);
		}

		return true;
	}
}
