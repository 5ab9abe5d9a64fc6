package com.tf.thinkdroid.pdf.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tf.thinkdroid.manager.ManagerFixture;
import com.tf.thinkdroid.pdf.render.XYRect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class FindTest {

	private static final int MENU_GO_TO_PAGE = 8;
	private static final int MENU_FIND = 10;

	@Test
	public void findGoesThroughTheHitsOfLaterPagesForwardAndBack() throws Exception {
		RenderScreen screen = PdfFixture.open(RenderScreen.class, PdfFixture.view(Uri.fromFile(PdfFixture.save(
				PdfFixture.doc("nothing here", "nor here", "one zebra", "zebra and\nZEBRA again"), "find.pdf")))).get();
		final RenderView rv = PdfFixture.view(screen);
		PdfFixture.waitForPage(rv, 1);
		shadowOf(screen).clickMenuItem(MENU_FIND);
		final FindBar bar = (FindBar) screen.findViewById(ResourceHelper.getViewId("tfp_findbar"));
		assertEquals(View.VISIBLE, bar.getVisibility());
		// the bar takes its place on the screen before the user types
		ManagerFixture.waitUntil("the find bar on screen", () -> bar.getHeight() > 0);
		((EditText) bar.getChildAt(0)).setText("zebra");
		Button prev = (Button) bar.getChildAt(1);
		Button next = (Button) bar.getChildAt(2);
		assertEquals("Previous", prev.getText().toString());
		assertEquals("Next", next.getText().toString());
		final FindManager fm = rv.getFindManager();

		next.performClick();
		waitForHit(rv, 3, 0);
		assertEquals(1, fm.hitRects.size());
		XYRect hit = fm.hitRects.get(0);
		assertTrue(hit.width > 0 && hit.height > 0 && hit.x >= 40);

		next.performClick();
		waitForHit(rv, 4, 0);
		assertEquals(2, fm.hitRects.size());
		assertTrue(fm.hitRects.get(1).y > fm.hitRects.get(0).y);
		next.performClick();
		assertEquals(1, fm.hitIndex);
		next.performClick();
		assertEquals("No more matches.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, fm.hitIndex);

		prev.performClick();
		assertEquals(0, fm.hitIndex);
		prev.performClick();
		waitForHit(rv, 3, 0);

		((EditText) bar.getChildAt(0)).setText("delta");
		next.performClick();
		ManagerFixture.waitUntil("the no-match note", () -> "No matches for \"delta\".".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(3, rv.getPageNum());

		// after a hit, Go to page and a thumbnail show their page
		((EditText) bar.getChildAt(0)).setText("zebra");
		next.performClick();
		waitForHit(rv, 3, 0);
		shadowOf(screen).clickMenuItem(MENU_GO_TO_PAGE);
		AlertDialog go = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) go.findViewById(ResourceHelper.getViewId("tfp_page_edit"))).setText("1");
		go.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		PdfFixture.waitForPage(rv, 1);
		PdfFixture.idle();
		assertEquals(1, rv.getPageNum());
		GalleryView gallery = (GalleryView) screen.findViewById(ResourceHelper.getViewId("tfp_gallery_vert"));
		ViewDocumentTest.tap(gallery, gallery.getWidth() - 2, gallery.getHeight() / 2);
		Rect second = ReflectionHelpers.callInstanceMethod(gallery, "getItemRect",
				ClassParameter.from(int.class, 1), ClassParameter.from(boolean.class, false));
		ViewDocumentTest.tap(gallery, second.centerX(), second.centerY());
		PdfFixture.waitForPage(rv, 2);
		PdfFixture.idle();
		assertEquals(2, rv.getPageNum());
	}

	private static void waitForHit(final RenderView rv, final int page, final int index) throws Exception {
		final FindManager fm = rv.getFindManager();
		ManagerFixture.waitUntil("hit " + index + " on page " + page, () -> rv.getPageNum() == page
				&& fm.curPageNum == page && fm.hitIndex == index);
	}
}
