package com.tf.thinkdroid.pdf.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

import com.tf.thinkdroid.manager.ManagerFixture;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ViewDocumentTest {

	@Test
	public void showsPageOneAndTheThumbnailStripGoesToAPage() throws Exception {
		File f = PdfFixture.save(PdfFixture.doc("First page", "Second page", "Third page"), "three.pdf");
		RenderScreen screen = PdfFixture.open(RenderScreen.class, PdfFixture.view(Uri.fromFile(f))).get();
		final RenderView rv = PdfFixture.view(screen);
		PdfFixture.waitForPage(rv, 1);
		assertEquals(3, rv.getNumPages());
		assertEquals("  three.pdf", screen.getTitle().toString());
		ManagerFixture.waitUntil("page bitmap", () -> rv.getRenderState().pdfRender.getPageBitmap(1) != null);
		assertTrue(rv.getRenderState().pdfRender.getPageText(1).contains("First page"));

		GalleryView gallery = (GalleryView) screen.findViewById(ResourceHelper.getViewId("tfp_gallery_horz"));
		tap(gallery, gallery.getWidth() / 2, 2);
		assertTrue(gallery.isExpanded());
		Rect third = ReflectionHelpers.callInstanceMethod(gallery, "getItemRect",
				ClassParameter.from(int.class, 2), ClassParameter.from(boolean.class, false));
		tap(gallery, third.centerX(), third.centerY());
		PdfFixture.waitForPage(rv, 3);
	}

	@Test
	public void anEncryptedDocumentAsksForThePasswordAgainUntilItIsRight() throws Exception {
		PDDocument d = PdfFixture.doc("Secret text");
		d.protect(new StandardProtectionPolicy("owner", "open sesame", new AccessPermission()));
		File f = PdfFixture.save(d, "secret.pdf");
		RenderScreen screen = PdfFixture.open(RenderScreen.class, PdfFixture.view(Uri.fromFile(f))).get();
		RenderView rv = PdfFixture.view(screen);

		AlertDialog dlg = waitForPasswordDialog(null);
		((EditText) dlg.findViewById(ResourceHelper.getViewId("tfp_password_edit"))).setText("wrong");
		dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AlertDialog again = waitForPasswordDialog(dlg);
		assertFalse(rv.getRenderState().docLoaded);

		((EditText) again.findViewById(ResourceHelper.getViewId("tfp_password_edit"))).setText("open sesame");
		again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		PdfFixture.waitForPage(rv, 1);
		assertTrue(rv.getRenderState().pdfRender.getPageText(1).contains("Secret text"));
	}

	@Test
	public void cancellingThePasswordLeavesTheScreen() throws Exception {
		PDDocument d = PdfFixture.doc("Secret text");
		d.protect(new StandardProtectionPolicy("owner", "pw", new AccessPermission()));
		File f = PdfFixture.save(d, "locked.pdf");
		RenderScreen screen = PdfFixture.open(RenderScreen.class, PdfFixture.view(Uri.fromFile(f))).get();
		AlertDialog dlg = waitForPasswordDialog(null);
		dlg.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		PdfFixture.idle();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void reopeningRestoresTheLastPageAndZoom() throws Exception {
		File f = PdfFixture.save(PdfFixture.doc("one", "two", "three", "four"), "again.pdf");
		ActivityController<RenderScreen> c = PdfFixture.open(RenderScreen.class, PdfFixture.view(Uri.fromFile(f)));
		RenderView rv = PdfFixture.view(c.get());
		PdfFixture.waitForPage(rv, 1);
		rv.gotoPage(3, null, true, false, false);
		PdfFixture.waitForPage(rv, 3);
		rv.performZoom(5000);
		assertEquals(5000, rv.getRenderState().zoomLevel);
		c.get().onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(c.get().isFinishing());
		c.pause().stop().destroy();

		RenderScreen screen = PdfFixture.open(RenderScreen.class, PdfFixture.view(Uri.fromFile(f))).get();
		RenderView again = PdfFixture.view(screen);
		PdfFixture.waitForPage(again, 3);
		assertEquals(5000, again.getRenderState().zoomLevel);
	}

	static AlertDialog waitForPasswordDialog(final AlertDialog previous) throws Exception {
		ManagerFixture.waitUntil("the password dialog", () -> ShadowDialog.getLatestDialog() instanceof PasswordDialog
				&& ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
		AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull(dlg.findViewById(ResourceHelper.getViewId("tfp_password_edit")));
		return dlg;
	}

	static void tap(android.view.View v, int x, int y) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// the strip scrolls to the item step by step as time passes: let it pass a frame at a time
		ShadowLooper looper = shadowOf(android.os.Looper.getMainLooper());
		for (int i = 0; i < 200 && !looper.isIdle(); i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(20));
			looper.runOneTask();
		}
		looper.idle();
	}
}
