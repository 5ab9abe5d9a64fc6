package com.tf.thinkdroid.common.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.tf.thinkdroid.common.R;

/**
 * The "About" screen: the product name, version and icon that its caller hands on
 * (com.tf.intent.action.VIEW_ABOUT with the extras product, version and iconid), else the
 * program's own name.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.about);
		setContentView(R.layout.about);
		String product = getIntent().getStringExtra("product");
		if (product != null) {
			((TextView) findViewById(R.id.label_product)).setText(product);
		}
		((TextView) findViewById(R.id.label_version)).setText(getIntent().getStringExtra("version"));
		int icon = getIntent().getIntExtra("iconid", -1);
		if (icon != -1) {
			((ImageView) findViewById(R.id.image)).setImageResource(icon);
		}
	}
}
