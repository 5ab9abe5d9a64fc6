package com.tf.thinkdroid.manager.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Target of the intents stored in the recent list: starts the document intent it was given, as
 * the manager first sent it, and closes.
 */
public class StartDocActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent launch = new Intent(getIntent());
		launch.setComponent(null);
		try {
			startActivity(launch);
		} catch (ActivityNotFoundException e) {
			Log.w(getClass().getSimpleName(), "no activity for " + launch, e);
		}
		finish();
	}
}
