package com.tf.thinkdroid.common.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.tf.thinkdroid.common.activity.OutOfMemoryActivity;
import com.tf.thinkdroid.common.util.ThumbnailUtils;

/**
 * Base of the document activities: it follows the unmounting of the media, lets a KeyHandler
 * take the key events first, saves the document thumbnail when it finishes and shows the
 * out-of-memory notice.
 */
public abstract class TFActivity extends ActionFrameWorkActivity {

	/** Request code of the out-of-memory notice. */
	public static final int REQUEST_OUT_OF_MEMORY = 4112;
	/** Result codes of OutOfMemoryActivity. */
	public static final int RESULT_OOM_KILL = 4113;
	public static final int RESULT_OOM_CONTINUE = 4114;

	private MediaActionReceiver mMediaActionReceiver;
	private KeyHandler mKeyHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mMediaActionReceiver = new MediaActionReceiver(this);
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(mMediaActionReceiver, MediaActionReceiver.getIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mMediaActionReceiver, MediaActionReceiver.getIntentFilter());
		}
	}

	@Override
	protected void onPause() {
		if (isFinishing()) {
			ThumbnailUtils.saveThumbnail(this);
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (mMediaActionReceiver != null) {
			unregisterReceiver(mMediaActionReceiver);
			mMediaActionReceiver = null;
		}
		super.onDestroy();
	}

	/**
	 * Called when the media holding the documents is unmounted: the document can no longer be
	 * read or saved, so the activity closes.
	 */
	public void onMediaActionPerformed(String action) {
		if (Intent.ACTION_MEDIA_UNMOUNTED.equals(action)) {
			finish();
		}
	}

	/**
	 * Returns a width x height picture of the document for the file manager, or null. This draws
	 * the content view scaled to the size; subclasses may draw the document itself.
	 */
	public Bitmap getThumbnail(int width, int height) {
		View content = findViewById(android.R.id.content);
		if (content == null || content.getWidth() <= 0 || content.getHeight() <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.scale((float) width / content.getWidth(), (float) height / content.getHeight());
		content.draw(canvas);
		return bitmap;
	}

	public void setKeyHandler(KeyHandler keyHandler) {
		mKeyHandler = keyHandler;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (mKeyHandler != null && mKeyHandler.dispatchKeyEvent(event)) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Shows the out-of-memory notice. When fatal, it offers only to close the program.
	 */
	public void showOutOfMemoryError(String title, boolean fatal) {
		Intent intent = new Intent(this, OutOfMemoryActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("fatal", fatal);
		startActivityForResult(intent, REQUEST_OUT_OF_MEMORY);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_OUT_OF_MEMORY) {
			if (resultCode == RESULT_OOM_KILL) {
				finish();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
