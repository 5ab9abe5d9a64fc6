package com.tf.thinkdroid.write;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;

import com.tf.thinkdroid.write.editor.HdWriteEditorActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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

	/** Chooses the item of the options menu (or the action bar), prepared as it is before it shows. */
	public static void choose(HdWriteEditorActivity activity, int id) {
		Menu menu = shadowOf(activity).getOptionsMenu();
		activity.onPrepareOptionsMenu(menu);
		assertTrue(menu.findItem(id).isEnabled());
		menu.performIdentifierAction(id, 0);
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
