/*
 * Answers its caller without showing UI: it returns the template root directory under
 * "template_path" in its own launching intent with RESULT_OK, then finishes at once.
 */
package com.tf.thinkdroid.manager.template;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tf.thinkdroid.common.util.FileUtils;

public class TemplateFinder extends Activity {
    
    private static final String KEY_TEMPLATE_PATH = "template_path";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

	    Intent intent = getIntent();
		intent.putExtra(KEY_TEMPLATE_PATH, FileUtils.getTemplateRootDir());
		setResult(RESULT_OK, intent);
		finish();
	}
}
