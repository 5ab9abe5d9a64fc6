package com.tf.thinkdroid.pdf.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.tf.thinkdroid.common.activity.AboutActivity;
import com.tf.thinkdroid.manager.ManagerFixture;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/** The viewer's menu: properties, send and save, zoom, reading view, go to page, display mode, print, about. */
@RunWith(RobolectricTestRunner.class)
public class ViewerMenuTest {

	private static final int MENU_SAVE = 2;
	private static final int MENU_SEND = 3;
	private static final int MENU_READING_VIEW = 4;
	private static final int MENU_PAGE_VIEW = 5;
	private static final int MENU_GO_TO_PAGE = 8;
	private static final int MENU_PROPERTIES = 16;
	private static final int MENU_ABOUT = 19;
	private static final int MENU_ZOOM_FIT = 27;
	private static final int MENU_ZOOM_25 = 28;
	private static final int MENU_ZOOM_100 = 33;
	private static final int MENU_COLOR_MODE = 39;
	private static final int MENU_PRINT = 45;

	@After
	public void clearPolicies() {
		System.clearProperty("com.thinkfree.printpolicy");
		System.clearProperty("com.thinkfree.aboutpolicy");
		System.clearProperty("com.thinkfree.displaymodepolicy");
	}

	private static RenderScreen open(File f) throws Exception {
		RenderScreen screen = PdfFixture.open(RenderScreen.class, PdfFixture.view(Uri.fromFile(f))).get();
		PdfFixture.waitForPage(PdfFixture.view(screen), 1);
		return screen;
	}

	private static Menu menu(RenderScreen screen) {
		RoboMenu menu = new RoboMenu(screen);
		screen.onPrepareOptionsMenu(menu);
		return menu;
	}

	/** The item of the menu or of one of its sub menus. */
	private static MenuItem find(Menu menu, int id) {
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (item.getItemId() == id) {
				return item;
			}
			if (item.hasSubMenu() && find(item.getSubMenu(), id) != null) {
				return find(item.getSubMenu(), id);
			}
		}
		return null;
	}

	private static String text(android.view.View root, String id) {
		return ((TextView) root.findViewById(ResourceHelper.getViewId(id))).getText().toString();
	}

	@Test
	public void propertiesShowTheInfoEntries() throws Exception {
		PDDocument d = PdfFixture.doc("Body");
		PDDocumentInformation info = d.getDocumentInformation();
		info.setTitle("Annual report");
		info.setAuthor("Amy Lee");
		info.setSubject("Figures");
		info.setKeywords("money, plans");
		GregorianCalendar mod = new GregorianCalendar(TimeZone.getDefault());
		mod.clear();
		mod.set(2024, Calendar.MARCH, 5, 14, 30, 0);
		info.setModificationDate(mod);
		RenderScreen screen = open(PdfFixture.save(d, "info.pdf"));

		shadowOf(screen).clickMenuItem(MENU_PROPERTIES);
		AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
		android.view.View v = dlg.findViewById(ResourceHelper.getViewId("tfp_prop_table"));
		assertEquals("Annual report", text(v, "tfp_prop_title"));
		assertEquals("Amy Lee", text(v, "tfp_prop_author"));
		assertEquals("Figures", text(v, "tfp_prop_subject"));
		assertEquals("money, plans", text(v, "tfp_prop_keywords"));
		String when = android.text.format.DateFormat.getDateFormat(screen).format(mod.getTime()) + " "
				+ android.text.format.DateFormat.getTimeFormat(screen).format(mod.getTime());
		assertEquals(when, text(v, "tfp_prop_modified"));
	}

	@Test
	public void sendHandsTheFileOnAndSaveWritesItBack() throws Exception {
		File f = PdfFixture.save(PdfFixture.doc("Body"), "mail me.pdf");
		RenderScreen screen = open(f);
		Menu menu = menu(screen);
		assertNotNull(find(menu, MENU_SEND));
		assertNotNull(find(menu, MENU_SAVE));

		shadowOf(screen).clickMenuItem(MENU_SEND);
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("application/pdf", send.getType());
		assertEquals("Sending mail me.pdf", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(Uri.fromFile(f), send.getParcelableExtra(Intent.EXTRA_STREAM));

		f.delete();
		shadowOf(screen).clickMenuItem(MENU_SAVE);
		assertTrue(f.length() > 0);
		PDDocument saved = Loader.loadPDF(f);
		assertEquals(1, saved.getNumberOfPages());
		saved.close();
		assertEquals(screen.getString(ResourceHelper.getStringId("tfp_save_complete")), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void zoomReadingViewAndGoToPage() throws Exception {
		RenderScreen screen = open(PdfFixture.save(PdfFixture.doc("Page one words", "Page two words\nsecond line",
				"Page three"), "zoom.pdf"));
		final RenderView rv = PdfFixture.view(screen);
		RenderState rs = rv.getRenderState();

		shadowOf(screen).clickMenuItem(MENU_ZOOM_25);
		assertEquals(2500, rs.rc.getZoomPercent());
		assertEquals(rs.rc.hDevDPI / 4, rs.rc.hUserDPI);
		shadowOf(screen).clickMenuItem(MENU_ZOOM_100);
		assertEquals(rs.rc.hDevDPI, rs.rc.hUserDPI);

		shadowOf(screen).clickMenuItem(MENU_GO_TO_PAGE);
		AlertDialog go = (AlertDialog) ShadowDialog.getLatestDialog();
		EditText page = (EditText) go.findViewById(ResourceHelper.getViewId("tfp_page_edit"));
		page.setText("4");
		go.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(go.isShowing());
		assertNotNull(page.getError());
		assertEquals(1, rv.getPageNum());
		page.setText("2");
		go.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertFalse(go.isShowing());
		PdfFixture.waitForPage(rv, 2);

		shadowOf(screen).clickMenuItem(MENU_ZOOM_FIT);
		assertEquals(1, rs.zoomLevel);
		int width = rs.rc.getPageSize().width;
		assertTrue(width <= rv.getWidth() && width > rv.getWidth() * 0.95);
		PdfFixture.waitForPage(rv, 2);
		// the same zoom again, then the reading view shows the page's text
		shadowOf(screen).clickMenuItem(MENU_ZOOM_FIT);
		shadowOf(screen).clickMenuItem(MENU_READING_VIEW);
		assertTrue(rv.isReadingView());
		assertNotNull(find(menu(screen), MENU_PAGE_VIEW));
		ManagerFixture.waitUntil("the page's text", () -> PdfFixture.drawn(rv).contains("Page two words")
				&& PdfFixture.drawn(rv).contains("second line"));
		shadowOf(screen).clickMenuItem(MENU_PAGE_VIEW);
		assertFalse(rv.isReadingView());
		assertFalse(PdfFixture.drawn(rv).contains("Page two words"));
	}

	@Test
	public void displayModeSwitchesTheColours() throws Exception {
		System.setProperty("com.thinkfree.displaymodepolicy", "enabled");
		RenderScreen screen = open(PdfFixture.save(PdfFixture.doc("Night"), "night.pdf"));
		assertNotNull(find(menu(screen), MENU_COLOR_MODE));
		shadowOf(screen).clickMenuItem(MENU_COLOR_MODE);
		AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
		dlg.getListView().performItemClick(null, 2, 2);
		assertEquals(new com.tf.thinkdroid.pdf.render.ColorMode(Color.rgb(25, 24, 22), Color.rgb(184, 179, 162)),
				PdfFixture.view(screen).getRenderState().pdfRender.colorMode);
	}

	@Test
	public void printNeedsThePrintAppAndTheDocumentsPermission() throws Exception {
		System.setProperty("com.thinkfree.printpolicy", "enabled");
		PDDocument d = PdfFixture.doc("No printing");
		AccessPermission ap = new AccessPermission();
		ap.setCanPrint(false);
		d.protect(new StandardProtectionPolicy("owner", "", ap));
		RenderScreen screen = open(PdfFixture.save(d, "noprint.pdf"));
		assertNull(find(menu(screen), MENU_PRINT));

		PackageInfo print = new PackageInfo();
		print.packageName = "com.sec.android.app.mobileprint";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(print);
		assertNotNull(find(menu(screen), MENU_PRINT));
		shadowOf(screen).clickMenuItem(MENU_PRINT);
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(screen.getString(ResourceHelper.getStringId("tfp_security_print")),
				((TextView) alert.findViewById(android.R.id.message)).getText().toString());
	}

	@Test
	public void aboutOpensTheAboutScreenWithTheViewersNameAndVersion() throws Exception {
		System.setProperty("com.thinkfree.aboutpolicy", "enabled");
		RenderScreen screen = open(PdfFixture.save(PdfFixture.doc("About"), "about.pdf"));
		assertNotNull(find(menu(screen), MENU_ABOUT));
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf(screen).clickMenuItem(MENU_ABOUT);
		Intent about = shadowOf(screen).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), about.resolveActivity(screen.getPackageManager()).getClassName());
		AboutActivity shown = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
		assertEquals("PDF Viewer", text(shown.getWindow().getDecorView(), "label_product"));
		assertFalse(text(shown.getWindow().getDecorView(), "label_version").isEmpty());
	}
}
