package com.tf.thinkdroid.common.activity;

import android.app.Activity;
import android.os.Bundle;

import com.tf.thinkdroid.common.R;

/**
 * The "About" screen.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.about);
		setContentView(R.layout.about);
	}
}
