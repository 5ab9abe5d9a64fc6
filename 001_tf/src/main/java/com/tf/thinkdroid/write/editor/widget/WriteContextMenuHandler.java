package com.tf.thinkdroid.write.editor.widget;

import android.widget.PopupMenu;

/**
 * Holds the context menu of the editor. The menu's items (editing, dictionary) come with the
 * editing actions; the activity dismisses a menu that is up when the screen turns.
 */
public class WriteContextMenuHandler {

	public final ContextMenu mContextMenu = new ContextMenu();

	/** The context menu that is up, if any. */
	public static final class ContextMenu {
		private PopupMenu mCurrent;

		public void setCurrentContextMenu(PopupMenu menu) {
			mCurrent = menu;
		}

		public void dismissCurrentContextMenu() {
			if (mCurrent != null) {
				mCurrent.dismiss();
				mCurrent = null;
			}
		}
	}
}
