package com.tf.thinkdroid.manager.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.tf.thinkdroid.common.app.IActionStateUpdater;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.common.util.ThumbnailUtils;
import com.tf.thinkdroid.launcher.file.ExtendedFileListView;
import com.tf.thinkdroid.manager.ManagerFixture;
import com.tf.thinkdroid.manager.local.LocalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** A document's saved thumbnail reaches its row in the Manager's local list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThumbnailReceiverTest {

	/** An editor whose page is plain green. */
	public static class EditorActivity extends TFActivity {
		@Override
		protected IActionStateUpdater createStateUpdater() {
			return null;
		}

		@Override
		public Bitmap getThumbnail(int width, int height) {
			Bitmap page = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			page.eraseColor(Color.GREEN);
			return page;
		}
	}

	private ManagerFixture fx;

	@Before
	public void setUp() {
		fx = new ManagerFixture();
	}

	/** The editor saves the document's thumbnail, as it does when it closes. */
	private static void saveThumbnailOf(File document) {
		EditorActivity editor = Robolectric.buildActivity(EditorActivity.class,
				new Intent(Intent.ACTION_EDIT, Uri.fromFile(document))).setup().get();
		ThumbnailUtils.saveThumbnail(editor);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void savedThumbnailShowsInTheListedRow() throws Exception {
		File report = fx.file("report.docx", "r");
		LocalActivity local = fx.start();
		ExtendedFileListView list = local.getListView();
		int row = ManagerFixture.waitFor(list, "report.docx");
		assertNull(list.getItem(row).thumbnail);

		saveThumbnailOf(report);
		Bitmap thumbnail = list.getItem(row).thumbnail;
		assertNotNull(thumbnail);
		assertEquals(Color.GREEN, thumbnail.getPixel(1, 1));
	}
}
