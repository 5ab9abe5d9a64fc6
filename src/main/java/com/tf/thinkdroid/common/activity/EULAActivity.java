package com.tf.thinkdroid.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.tf.thinkdroid.common.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the end-user licence agreement. Accept returns RESULT_OK with the extra
 * "eula_accepted" = true; Decline returns RESULT_CANCELED with it false.
 */
public class EULAActivity extends Activity implements View.OnClickListener {

	public static final String EXTRA_EULA_ACCEPTED = "eula_accepted";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eula);
		((TextView) findViewById(R.id.eula_content)).setText(readEula());
		findViewById(R.id.accept).setOnClickListener(this);
		findViewById(R.id.decline).setOnClickListener(this);
	}

	private String readEula() {
		InputStream in = getResources().openRawResource(R.raw.eula);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			Log.e("EULAActivity", "cannot read the EULA", e);
			return "";
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				// ignore
			}
		}
	}

	@Override
	public void onClick(View v) {
		boolean accepted = v.getId() == R.id.accept;
		Intent data = new Intent();
		data.putExtra(EXTRA_EULA_ACCEPTED, accepted);
		setResult(accepted ? RESULT_OK : RESULT_CANCELED, data);
		finish();
	}
}
