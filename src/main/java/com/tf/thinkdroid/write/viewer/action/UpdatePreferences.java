/*
 * Applies changed preferences by asking the write activity to reload them, and does nothing if the
 * activity or its root view is missing. It registers under the same id the preferences screen is
 * launched with.
 */
package com.tf.thinkdroid.write.viewer.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.R;
import com.tf.thinkdroid.write.WriteAction;
import com.tf.thinkdroid.write.WriteActivity;
import com.tf.thinkdroid.write.viewer.AndroidRootView;

public final class UpdatePreferences extends WriteAction {

	public UpdatePreferences(final WriteActivity activity, final int id) {
		super(activity, R.id.write_action_update_preferences);
	}

	@Override
	protected final void doIt(final TFAction.Extras data) {

		final WriteActivity activity = getActivity();
		if (activity != null) {
			final AndroidRootView rootView = activity.getRootView();
			if (rootView != null) {
				rootView.isFlowView();
				activity.onPreferencesChanged();
				rootView.isFlowView();
			}
		}
	}
}
