package com.tf.thinkdroid.pdf.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.tf.thinkdroid.common.activity.ErrorDialogActivity;
import com.tf.thinkdroid.manager.ManagerFixture;
import com.tf.thinkdroid.pdf.app.RenderState;
import com.tf.thinkdroid.pdf.app.RenderView;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class HdPdfRenderScreenTest {

	private static byte[] twoPages() throws Exception {
		PDDocument d = new PDDocument();
		d.addPage(new PDPage());
		d.addPage(new PDPage());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		d.save(out);
		d.close();
		return out.toByteArray();
	}

	private static Intent view(Uri uri) {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/pdf");
		return intent;
	}

	private static RenderState shown(HdPdfRenderScreen screen) throws Exception {
		final RenderView rv = (RenderView) screen.findViewById(
				com.tf.thinkdroid.common.R.id.tfp_render_view);
		ManagerFixture.waitUntil("the document", () -> rv.getRenderState().docLoaded && rv.getPageNum() == 1);
		return rv.getRenderState();
	}

	@Test
	public void aContentDocumentIsCopiedToALocalFileAndShown() throws Exception {
		final byte[] pdf = twoPages();
		Uri uri = Uri.parse("content://com.example.files/shared/Minutes.pdf");
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
				.registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(pdf));
		HdPdfRenderScreen screen = Robolectric.buildActivity(HdPdfRenderScreen.class, view(uri)).setup().get();
		RenderState rs = shown(screen);
		assertEquals(2, rs.pdfRender.getNumPages());
		assertNotNull(rs.tempFile);
		assertEquals(rs.tempFile.getAbsolutePath(), rs.pathName);
		assertEquals("Minutes.pdf", rs.docTitle);
		assertEquals(pdf.length, rs.tempFile.length());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void aPlainFileOpensAsItIsWithNoDrmAgent() throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "plain.pdf");
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), twoPages());
		HdPdfRenderScreen screen = Robolectric.buildActivity(HdPdfRenderScreen.class, view(Uri.fromFile(f))).setup().get();
		RenderState rs = shown(screen);
		assertEquals(f.getPath(), rs.pathName);
		assertNull(rs.tempFile);
		assertEquals(Uri.fromFile(f), screen.getIntent().getData());
	}

	@Test
	public void anUnreadableSchemeShowsTheErrorScreen() throws Exception {
		HdPdfRenderScreen screen = Robolectric.buildActivity(HdPdfRenderScreen.class,
				view(Uri.parse("ftp://example.com/a.pdf"))).setup().get();
		assertTrue(screen.isFinishing());
		ShadowActivity.IntentForResult error = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(4097, error.requestCode);
		assertEquals(ErrorDialogActivity.class.getName(), error.intent.getComponent().getClassName());
		assertEquals("Unexpected scheme: ftp", error.intent.getStringExtra("message"));
	}
}
