package com.tf.thinkdroid.pdf.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;

import com.tf.thinkdroid.manager.ManagerFixture;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadow.api.Shadow;

import java.io.File;

/** Test PDFs made with PDFBox, and the viewer opened on them as the manager sends a document. */
final class PdfFixture {

	private PdfFixture() {
	}

	/** A document with one A5 page per text, each written as lines split at '\n'. */
	static PDDocument doc(String... pageTexts) throws Exception {
		PDDocument d = new PDDocument();
		PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
		for (String text : pageTexts) {
			PDPage page = new PDPage(PDRectangle.A5);
			d.addPage(page);
			PDPageContentStream cs = new PDPageContentStream(d, page);
			cs.beginText();
			cs.setFont(font, 14);
			cs.setLeading(18);
			cs.newLineAtOffset(40, 540);
			for (String line : text.split("\n")) {
				cs.showText(line);
				cs.newLine();
			}
			cs.endText();
			cs.close();
		}
		return d;
	}

	static File save(PDDocument d, String name) throws Exception {
		File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
		dir.mkdirs();
		File f = new File(dir, name);
		d.save(f);
		d.close();
		return f;
	}

	static Intent view(Uri uri) {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/pdf");
		intent.addCategory("com.tf.intent.category.DEFAULT");
		return intent;
	}

	/** Starts cls with the intent as Android starts an activity; the document loads in the background. */
	static <T extends RenderScreen> ActivityController<T> open(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup();
	}

	static RenderView view(RenderScreen screen) {
		return (RenderView) screen.findViewById(ResourceHelper.getViewId("tfp_render_view"));
	}

	/** Waits until the current page of the view is pageNum with its text ready. */
	static void waitForPage(final RenderView rv, final int pageNum) throws Exception {
		ManagerFixture.waitUntil("page " + pageNum, () -> rv.getRenderState() != null
				&& rv.getRenderState().docLoaded && rv.getPageNum() == pageNum && rv.getRenderState().pageBlocked);
	}

	/** The texts that the view draws on the screen. */
	static String drawn(android.view.View view) {
		Canvas c = new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888));
		view.draw(c);
		ShadowLegacyCanvas sc = (ShadowLegacyCanvas) Shadow.extract(c);
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < sc.getTextHistoryCount(); i++) {
			out.append(sc.getDrawnTextEvent(i).text).append('\n');
		}
		return out.toString();
	}

	static void idle() {
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}
}
