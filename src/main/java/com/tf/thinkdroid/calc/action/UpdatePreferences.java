/*
 * Tells the viewer activity that its preferences have changed and leaves the response to
 * onPreferencesChanged.
 */
package com.tf.thinkdroid.calc.action;

import com.tf.thinkdroid.calc.CalcViewerAction;
import com.tf.thinkdroid.calc.R;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;

/**This action notifies the activity that the preferences have changed.
 */
public final class UpdatePreferences extends CalcViewerAction {

	public UpdatePreferences(TFActivity activity, int actionEvent) {
		super(activity, R.id.calc_act_update_preferences);
	}

	@Override
	protected final void doIt(TFAction.Extras e) {
		getActivity().onPreferencesChanged();
	}
}
