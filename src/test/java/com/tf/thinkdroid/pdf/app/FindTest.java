package com.tf.thinkdroid.pdf.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.tf.thinkdroid.manager.ManagerFixture;
import com.tf.thinkdroid.pdf.render.XYRect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class FindTest {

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
		View prev = bar.getChildAt(1);
		View next = bar.getChildAt(2);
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
	}

	private static void waitForHit(final RenderView rv, final int page, final int index) throws Exception {
		final FindManager fm = rv.getFindManager();
		ManagerFixture.waitUntil("hit " + index + " on page " + page, () -> rv.getPageNum() == page
				&& fm.curPageNum == page && fm.hitIndex == index && fm.findMode);
	}
}
