package com.tf.thinkdroid.write.editor.widget;

/**
 * Holds the context menu of the editor, which the activity dismisses when the screen turns. The
 * editor's items are in its options menu and popups, so no context menu is ever up to dismiss.
 */
public class WriteContextMenuHandler {

	public final ContextMenu mContextMenu = new ContextMenu();

	public static final class ContextMenu {

		public void dismissCurrentContextMenu() {
		}
	}
}
