package com.tf.thinkdroid.write.viewer.action;

import android.view.KeyEvent;
import android.view.View;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.R;
import com.tf.thinkdroid.write.WriteActivity;

/**
 * The key handler of the viewer: page up and page down scroll the document by a screen, the zoom
 * keys zoom in and out.
 */
public class KeyHandler extends com.tf.thinkdroid.common.app.KeyHandler {

	public KeyHandler(WriteActivity activity) {
		super(activity);
	}

	@Override
	public WriteActivity getActivity() {
		return (WriteActivity) super.getActivity();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		View container = getActivity().getContainerView();
		if (container == null || !getActivity().isLoadCompleted()) {
			return false;
		}
		switch (keyCode) {
			case KeyEvent.KEYCODE_PAGE_UP:
				container.scrollBy(0, -container.getHeight());
				return true;
			case KeyEvent.KEYCODE_PAGE_DOWN:
				container.scrollBy(0, container.getHeight());
				return true;
			case KeyEvent.KEYCODE_ZOOM_IN:
				getActivity().getAction(R.id.write_action_zoom_in).action(new TFAction.Extras());
				return true;
			case KeyEvent.KEYCODE_ZOOM_OUT:
				getActivity().getAction(R.id.write_action_zoom_out).action(new TFAction.Extras());
				return true;
		}
		return false;
	}
}
