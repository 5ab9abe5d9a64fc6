package com.tf.thinkdroid.pdf.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

	private static PDOutlineItem item(PDDocument d, String title, int pageIndex) {
		PDOutlineItem it = new PDOutlineItem();
		it.setTitle(title);
		PDPageFitDestination dest = new PDPageFitDestination();
		dest.setPage(d.getPage(pageIndex));
		it.setDestination(dest);
		return it;
	}

	@Test
	public void theOutlineExpandsCollapsesAndAChosenItemGoesToItsPageOrUri() throws Exception {
		PDDocument d = PdfFixture.doc("Cover", "Chapter one", "Section one one");
		PDDocumentOutline outline = new PDDocumentOutline();
		PDOutlineItem chapter = item(d, "Chapter 1", 1);
		chapter.addLast(item(d, "Section 1.1", 2));
		outline.addLast(chapter);
		PDOutlineItem web = new PDOutlineItem();
		web.setTitle("Web site");
		PDActionURI uri = new PDActionURI();
		uri.setURI("http://www.example.com/");
		web.setAction(uri);
		outline.addLast(web);
		d.getDocumentCatalog().setDocumentOutline(outline);
		File f = PdfFixture.save(d, "outline.pdf");

		RenderScreen screen = PdfFixture.open(RenderScreen.class, PdfFixture.view(Uri.fromFile(f))).get();
		RenderView rv = PdfFixture.view(screen);
		PdfFixture.waitForPage(rv, 1);

		ShadowActivity.IntentForResult pick = pickBookmark(screen);
		BookmarksScreen marks = Robolectric.buildActivity(BookmarksScreen.class, pick.intent).setup().get();
		ListView list = marks.getListView();
		assertEquals(2, list.getCount());
		list.performItemClick(null, 0, 0);
		assertEquals(3, list.getCount());
		assertEquals("Section 1.1", title(list, 1));
		list.performItemClick(null, 0, 0);
		assertEquals(2, list.getCount());
		list.performItemClick(null, 0, 0);
		list.performItemClick(null, 1, 1);
		assertTrue(marks.isFinishing());
		Intent result = shadowOf(marks).getResultIntent();
		assertEquals("0|0", result.getStringExtra("cookie"));
		assertEquals(3, result.getIntExtra("page_num", 0));
		shadowOf(screen).receiveResult(pick.intent, shadowOf(marks).getResultCode(), result);
		PdfFixture.waitForPage(rv, 3);

		// the cookie reopens the outline at the last choice; the URI entry is handed on as a view intent
		pick = pickBookmark(screen);
		assertEquals("0|0", pick.intent.getStringExtra("cookie"));
		marks = Robolectric.buildActivity(BookmarksScreen.class, pick.intent).setup().get();
		list = marks.getListView();
		assertEquals(3, list.getCount());
		list.performItemClick(null, 2, 2);
		result = shadowOf(marks).getResultIntent();
		assertEquals("http://www.example.com/", result.getStringExtra("uri"));
		shadowOf(screen).receiveResult(pick.intent, shadowOf(marks).getResultCode(), result);
		Intent view = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("http://www.example.com/"), view.getData());
	}

	private static ShadowActivity.IntentForResult pickBookmark(RenderScreen screen) {
		screen.showBookmarks();
		ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(BookmarksScreen.class.getName(), pick.intent.getComponent().getClassName());
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		return pick;
	}

	private static String title(ListView list, int pos) throws Exception {
		Object item = list.getAdapter().getItem(pos);
		Object oi = item.getClass().getField("oi").get(item);
		return (String) oi.getClass().getField("title").get(oi);
	}
}
