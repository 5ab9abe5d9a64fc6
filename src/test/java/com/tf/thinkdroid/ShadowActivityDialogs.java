package com.tf.thinkdroid;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.Map;

/**
 * Managed dialogs as Android runs them: showDialog(id, args) creates the dialog once through
 * onCreateDialog(id, args) and prepares it through onPrepareDialog(id, dialog, args) at each
 * showing. Robolectric's own shadow calls only onCreateDialog(id), which the manager's activities
 * do not override, so their dialogs (and dismissDialog) would never work. Tests apply it with
 * {@code @Config(shadows = ShadowActivityDialogs.class)} and find a dialog by
 * shadowOf(activity).getDialogById(id). Managed cursors (managedQuery, startManagingCursor) are
 * Android's too: deactivated when the activity stops, requeried when it restarts.
 */
@Implements(Activity.class)
public class ShadowActivityDialogs extends ShadowActivity {

	@Implementation
	@Override
	protected boolean showDialog(int id, Bundle args) {
		Map<Integer, Dialog> dialogs = ReflectionHelpers.getField(this, "dialogForId");
		Dialog dialog = dialogs.get(id);
		if (dialog == null) {
			dialog = ReflectionHelpers.callInstanceMethod(Activity.class, realActivity, "onCreateDialog",
					ClassParameter.from(int.class, id), ClassParameter.from(Bundle.class, args));
			if (dialog == null) {
				return false;
			}
			dialogs.put(id, dialog);
		}
		ReflectionHelpers.setField(this, "lastShownDialogId", id);
		ReflectionHelpers.callInstanceMethod(Activity.class, realActivity, "onPrepareDialog",
				ClassParameter.from(int.class, id), ClassParameter.from(Dialog.class, dialog),
				ClassParameter.from(Bundle.class, args));
		dialog.show();
		return true;
	}

	@Implementation
	@Override
	protected void startManagingCursor(Cursor c) {
		reflector(Managing.class, realActivity).startManagingCursor(c);
	}

	@Implementation
	@Override
	protected void stopManagingCursor(Cursor c) {
		reflector(Managing.class, realActivity).stopManagingCursor(c);
	}

	@ForType(Activity.class)
	interface Managing {
		@Direct
		void startManagingCursor(Cursor c);

		@Direct
		void stopManagingCursor(Cursor c);
	}
}
