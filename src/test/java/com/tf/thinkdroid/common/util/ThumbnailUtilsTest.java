package com.tf.thinkdroid.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.tf.thinkdroid.common.app.IActionStateUpdater;
import com.tf.thinkdroid.common.app.TFActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThumbnailUtilsTest {

	public static class DocActivity extends TFActivity {
		int askedWidth, askedHeight;

		@Override
		protected IActionStateUpdater createStateUpdater() {
			return null;
		}

		@Override
		public Bitmap getThumbnail(int width, int height) {
			askedWidth = width;
			askedHeight = height;
			Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			b.eraseColor(Color.RED);
			return b;
		}
	}

	@Test
	public void finishingSavesThumbnailBroadcastsAndReadsBack() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File doc = new File(app.getFilesDir(), "report.doc");
		doc.createNewFile();
		Uri uri = Uri.fromFile(doc);
		ActivityController<DocActivity> controller = Robolectric.buildActivity(DocActivity.class,
				new Intent(Intent.ACTION_VIEW, uri)).setup();
		DocActivity activity = controller.get();

		activity.finish();
		controller.pause();

		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		Intent last = sent.get(sent.size() - 1);
		assertEquals("com.tf.intent.action.SAVE_THUMBNAIL", last.getAction());
		assertEquals(uri, last.getData());

		Bitmap thumb = ThumbnailUtils.getThumbnail(app.getContentResolver(), uri);
		assertNotNull(thumb);
		assertEquals(activity.askedWidth, thumb.getWidth());
		assertEquals(activity.askedHeight, thumb.getHeight());
		assertEquals(Color.RED, thumb.getPixel(1, 1));
	}

	@Test
	public void finishingADocumentOpenedByAPlainPathSavesNoThumbnail() {
		Application app = RuntimeEnvironment.getApplication();
		ActivityController<DocActivity> controller = Robolectric.buildActivity(DocActivity.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse("/sdcard/report.docx"))).setup();

		controller.get().finish();
		controller.pause();

		assertTrue(shadowOf(app).getBroadcastIntents().stream()
				.noneMatch(i -> "com.tf.intent.action.SAVE_THUMBNAIL".equals(i.getAction())));
	}
}
