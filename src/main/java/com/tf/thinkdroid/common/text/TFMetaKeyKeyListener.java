package com.tf.thinkdroid.common.text;

import android.text.Spannable;
import android.text.method.MetaKeyKeyListener;

/**
 * Meta key (shift, alt) state kept on the editable text of the document views. Besides the
 * inherited adjustMetaAfterKeypress, it opens resetLockedMeta to the key handlers.
 */
public abstract class TFMetaKeyKeyListener extends MetaKeyKeyListener {

	/** Clears the locked (caps/alt lock) meta states of the text. */
	public static void resetLockedMeta(Spannable content) {
		MetaKeyKeyListener.resetLockedMeta(content);
	}
}
