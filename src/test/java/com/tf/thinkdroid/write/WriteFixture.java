package com.tf.thinkdroid.write;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.tf.thinkdroid.common.activity.NaturalColorChooser;
import com.tf.thinkdroid.write.editor.HdWriteEditorActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * Opens documents in the word processor as the file manager sends them (ACTION_VIEW or
 * ACTION_EDIT with the .docx MIME type and the category com.tf.intent.category.DEFAULT), behind
 * the licence check, and waits for the reading that runs on its own thread.
 */
public final class WriteFixture {

	public static final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";

	private WriteFixture() {
	}

	public static File file(String name, byte[] content) throws Exception {
		File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "docs");
		dir.mkdirs();
		File f = new File(dir, name);
		FileOutputStream out = new FileOutputStream(f);
		out.write(content);
		out.close();
		return f;
	}

	public static Intent intent(String action, File file) {
		Intent intent = new Intent(action);
		intent.setDataAndType(Uri.fromFile(file), DOCX);
		intent.addCategory("com.tf.intent.category.DEFAULT");
		intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		return intent;
	}

	/** Starts the editor with the intent; the document is still being read. */
	public static HdWriteEditorActivity start(Intent intent) {
		return Robolectric.buildActivity(HdWriteEditorActivity.class, intent).setup().get();
	}

	/** Starts the editor on the file and waits until its pages show. */
	public static HdWriteEditorActivity open(File file) throws Exception {
		final HdWriteEditorActivity activity = start(intent(Intent.ACTION_VIEW, file));
		waitUntil("the document is read", new Callable<Boolean>() {
			public Boolean call() {
				return activity.isLoadCompleted() || activity.isFinishing();
			}
		});
		return activity;
	}

	/** Chooses the item of the options menu (or the action bar) as it shows now; it must be enabled. */
	public static void choose(HdWriteEditorActivity activity, int id) {
		ShadowLooper.shadowMainLooper().idle();
		Menu menu = shadowOf(activity).getOptionsMenu();
		assertTrue(menu.findItem(id).isEnabled());
		menu.performIdentifierAction(id, 0);
	}

	/** Taps the action bar button and gives the item of the id in the popup that opens. */
	public static View popupItem(HdWriteEditorActivity activity, int button, int id) {
		choose(activity, button);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return popup.getContentView().findViewById(id);
	}

	/**
	 * Taps the colour row of the button's popup and picks the hue (0 red, 1/3 green, 2/3 blue) in
	 * the colour chooser that opens, fully saturated and opaque; its result goes back to the editor.
	 */
	public static void chooseColor(HdWriteEditorActivity activity, int button, int row, float hue) {
		popupItem(activity, button, row).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
		NaturalColorChooser chooser = Robolectric.buildActivity(NaturalColorChooser.class, asked.intent).setup().get();
		View palette = ((ViewGroup) chooser.findViewById(com.tf.thinkdroid.common.R.id.palette_area)).getChildAt(0);
		tap(palette, (palette.getLayoutParams().width - 1) * hue, 0);
		((SeekBar) chooser.findViewById(com.tf.thinkdroid.common.R.id.lightness_bar)).setProgress(50);
		((SeekBar) chooser.findViewById(com.tf.thinkdroid.common.R.id.transparency_bar)).setProgress(0);
		chooser.findViewById(com.tf.thinkdroid.common.R.id.ok).performClick();
		shadowOf(activity).receiveResult(asked.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
	}

	/** Sends a touch event of the gesture that started at downTime to the view, now. */
	public static void touch(View view, int action, float x, float y, long downTime) {
		MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	/** A tap on the view. */
	public static void tap(View view, float x, float y) {
		long down = SystemClock.uptimeMillis();
		touch(view, MotionEvent.ACTION_DOWN, x, y, down);
		touch(view, MotionEvent.ACTION_UP, x, y, down);
	}

	/** A drag on the view from (x0, y0) to (x1, y1). */
	public static void drag(View view, float x0, float y0, float x1, float y1) {
		long down = SystemClock.uptimeMillis();
		touch(view, MotionEvent.ACTION_DOWN, x0, y0, down);
		for (int i = 1; i <= 4; i++) {
			touch(view, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4, down);
		}
		touch(view, MotionEvent.ACTION_UP, x1, y1, down);
	}

	/** Runs the main looper until the condition holds (work of other threads posts to it). */
	public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 3000; i++) {
			ShadowLooper.shadowMainLooper().idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("timed out waiting until " + what);
	}

}
