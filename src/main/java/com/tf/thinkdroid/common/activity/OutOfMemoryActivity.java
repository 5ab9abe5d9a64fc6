/*
 * Shows an out-of-memory screen with two buttons that each set a distinct result code before
 * finishing: 4114 for OK and 4113 for kill, so the calling activity can tell which was chosen. The
 * "title" extra replaces the window title. The "fatal" extra, which counts as true when absent,
 * hides the OK button and shows the msg_not_enough_memory string, leaving only the kill choice.
 */
package com.tf.thinkdroid.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tf.thinkdroid.common.R;
import com.tf.thinkdroid.common.util.ResourceUtils;

public class OutOfMemoryActivity extends Activity {
	
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.out_of_memory_activity);
		
		Intent intent= getIntent();
		
		Button aOkButton= (Button)findViewById(R.id.err_oom_ok_button);
		aOkButton.setOnClickListener (new View.OnClickListener () {
			public final void onClick(View v) {
				setResult(4114);
				finish();
			}
		});
		
		Button aKillButton= (Button)findViewById(R.id.err_oom_kill_button);
		aKillButton.setOnClickListener (new View.OnClickListener () {
			public final void onClick(View v) {
				setResult(4113);
				finish();
			}
		});
		
		String aTitleString = intent.getStringExtra("title");
		if (aTitleString != null) {
			setTitle(aTitleString);
		}
		// A missing "fatal" extra is treated as fatal.
		boolean isFatal= intent.getBooleanExtra("fatal", true);
		if (isFatal) {
			String aErrorString= ResourceUtils.getString(this, "msg_not_enough_memory");
			aOkButton.setVisibility(View.GONE);
			TextView aLabelText= (TextView)findViewById(R.id.label_oom_err_msg);
			aLabelText.setText(aErrorString);
		}
	}

}
