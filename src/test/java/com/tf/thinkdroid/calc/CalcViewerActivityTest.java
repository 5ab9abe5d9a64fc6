package com.tf.thinkdroid.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tf.cvcalc.doc.CVSheet;
import com.tf.spreadsheet.doc.CVRange;
import com.tf.spreadsheet.doc.CVSelection;
import com.tf.thinkdroid.PropertiesViewer;
import com.tf.thinkdroid.calc.view.SheetViewGuide;
import com.tf.thinkdroid.calc.view.SurfaceBookView;
import com.tf.thinkdroid.common.activity.ErrorDialogActivity;
import com.tf.thinkdroid.common.app.TFConfiguration;

import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFSimpleShape;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Name;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddress;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The spreadsheet viewer's jobs, run as the manager starts it (ACTION_VIEW of the .xls with the
 * category com.tf.intent.category.DEFAULT), behind the licence check. The surface callbacks come
 * as Android sends them; the draw thread applies the events.
 */
@RunWith(RobolectricTestRunner.class)
public class CalcViewerActivityTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private ActivityController<CalcViewerActivity> controller;
	private CalcViewerActivity activity;
	private SurfaceBookView surface;

	@After
	public void tearDown() {
		if (controller != null && !activity.isDestroyed()) {
			controller.pause().stop().destroy();
		}
		TFConfiguration.ANTI_ALIAS = true;
	}

	/** Two sheets: text, formatted numbers, a formula, a merged range, a wide column, a name. */
	private File workbook() throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		Sheet data = wb.createSheet("Data");
		Font bold = wb.createFont();
		bold.setBold(true);
		bold.setFontHeightInPoints((short) 14);
		CellStyle header = wb.createCellStyle();
		header.setFont(bold);
		CellStyle money = wb.createCellStyle();
		money.setDataFormat(wb.createDataFormat().getFormat("#,##0.00"));
		CellStyle percent = wb.createCellStyle();
		percent.setDataFormat(wb.createDataFormat().getFormat("0%"));
		CellStyle centered = wb.createCellStyle();
		centered.setAlignment(HorizontalAlignment.CENTER);
		Row r0 = data.createRow(0);
		r0.createCell(0).setCellValue("Fruit");
		r0.getCell(0).setCellStyle(header);
		data.createRow(1).createCell(0).setCellValue("Apples");
		data.getRow(1).createCell(1).setCellValue(1234.5);
		data.getRow(1).getCell(1).setCellStyle(money);
		data.createRow(2).createCell(1).setCellValue(0.25);
		data.getRow(2).getCell(1).setCellStyle(percent);
		data.createRow(3).createCell(1).setCellFormula("B2*2");
		data.createRow(5).createCell(0).setCellValue("Merged title");
		data.getRow(5).getCell(0).setCellStyle(centered);
		data.addMergedRegion(new CellRangeAddress(5, 5, 0, 2));
		data.createRow(60).createCell(0).setCellValue("Far");
		data.setColumnWidth(0, 40 * 256);
		HSSFSimpleShape oval = ((HSSFSheet) data).createDrawingPatriarch().createSimpleShape(
				new HSSFClientAnchor(0, 0, 0, 0, (short) 3, 1, (short) 5, 4));
		oval.setShapeType(HSSFSimpleShape.OBJECT_TYPE_OVAL);
		oval.setFillColor(255, 0, 0);
		Name name = wb.createName();
		name.setNameName("Amounts");
		name.setRefersToFormula("Data!$B$2:$B$4");
		wb.createSheet("Second").createRow(0).createCell(0).setCellValue("Other sheet");
		wb.getCreationHelper().createFormulaEvaluator().evaluateAll();
		File file = new File(tmp.getRoot(), "fruit.xls");
		try (OutputStream out = new FileOutputStream(file)) {
			wb.write(out);
		}
		wb.close();
		return file;
	}

	/** Starts the viewer with the file as the manager does and waits for it to load. */
	private void open(File file, boolean newFile) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");
		intent.addCategory("com.tf.intent.category.DEFAULT");
		intent.setPackage("com.tf.thinkdroid.hdamarket");
		if (newFile) {
			intent.putExtra("newfile", true);
		}
		controller = Robolectric.buildActivity(CalcViewerActivity.class, intent).setup();
		activity = controller.get();
		surface = (SurfaceBookView) activity.findViewById(R.id.calc_main_view);
		long end = System.currentTimeMillis() + 20000;
		while (!activity.isLoadComplete() && !activity.isFinishing()) {
			if (System.currentTimeMillis() > end) {
				fail("the document did not load");
			}
			shadowOf(Looper.getMainLooper()).idle();
			SystemClock.sleep(5);
		}
	}

	/** The surface appears as Android reports it: created, then its size. */
	private void showSurface() {
		surface.surfaceCreated(surface.getHolder());
		surface.surfaceChanged(surface.getHolder(), PixelFormat.RGBA_8888, 480, 800);
		settle();
	}

	/** Waits until the draw thread has run the fling out and every queued event is applied. */
	private void settle() {
		SheetViewGuide guide = guide();
		long end = System.currentTimeMillis() + 20000;
		while (guide.isScrollerRunning()) {
			if (System.currentTimeMillis() > end) {
				fail("the fling did not end");
			}
			SystemClock.sleep(5);
		}
		while (surface.applyEvents()) {
			// the events still queued are applied here, under the same lock as the draw thread
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private SheetViewGuide guide() {
		return activity.getBookView().viewGuide;
	}

	/** What a frame of the book view draws. */
	private ShadowCanvas frame() {
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		activity.getBookView().draw(canvas);
		return shadowOf(canvas);
	}

	/** The texts that a frame of the book view draws. */
	private List<String> texts() {
		ShadowCanvas shadow = frame();
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
			texts.add(shadow.getDrawnTextEvent(i).text);
		}
		return texts;
	}

	private void touch(int action, long time, float... xy) {
		MotionEvent e;
		if (xy.length == 2) {
			e = MotionEvent.obtain(0, time, action, xy[0], xy[1], 0);
		} else {
			MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
			MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
			for (int i = 0; i < 2; i++) {
				props[i] = new MotionEvent.PointerProperties();
				props[i].id = i;
				props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
				coords[i] = new MotionEvent.PointerCoords();
				coords[i].x = xy[2 * i];
				coords[i].y = xy[2 * i + 1];
				coords[i].pressure = 1;
				coords[i].size = 1;
			}
			e = MotionEvent.obtain(0, time, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		}
		surface.onTouchEvent(e);
		e.recycle();
	}

	private void menu(int id, boolean runs) {
		assertEquals(runs, shadowOf(activity).getOptionsMenu().performIdentifierAction(id, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void viewsTheWorkbookScrollsZoomsAndSwitchesSheets() throws Exception {
		open(workbook(), false);
		showSurface();
		List<String> texts = texts();
		for (String s : Arrays.asList("Fruit", "Apples", "1,234.50", "25%", "2469", "A", "B", "1", "2")) {
			assertTrue(s + " in " + texts, texts.contains(s));
		}
		assertEquals("the merged range is one cell", texts.indexOf("Merged title"), texts.lastIndexOf("Merged title"));
		ShadowCanvas frame = frame();
		assertEquals("the oval shape, filled and outlined", 2, frame.getOvalPaintHistoryCount());
		assertEquals(0xffff0000, frame.getDrawnOval(0).paint.getColor());

		// the manager's intent for the file reaches this viewer
		Intent view = new Intent(Intent.ACTION_VIEW);
		view.setDataAndType(activity.getIntent().getData(), "application/vnd.ms-excel");
		view.addCategory("com.tf.intent.category.DEFAULT");
		view.setPackage(activity.getPackageName());
		assertEquals(CalcViewerActivity.class.getName(),
				activity.getPackageManager().resolveActivity(view, 0).activityInfo.name);

		// a drag of 100 pixels up moves the sheet by 100 pixels ("movedBy")
		SheetViewGuide guide = guide();
		touch(MotionEvent.ACTION_DOWN, 0, 200, 500);
		touch(MotionEvent.ACTION_MOVE, 100, 200, 450);
		touch(MotionEvent.ACTION_MOVE, 200, 200, 400);
		touch(MotionEvent.ACTION_MOVE, 400, 200, 400);
		touch(MotionEvent.ACTION_UP, 500, 200, 400);
		settle();
		assertEquals(100f, guide.scrollY[1], 1f);
		assertFalse(texts().contains("Fruit"));

		// a fling runs on: the sheet moves further than the finger did
		touch(MotionEvent.ACTION_DOWN, 1000, 200, 600);
		touch(MotionEvent.ACTION_MOVE, 1010, 200, 560);
		touch(MotionEvent.ACTION_MOVE, 1020, 200, 520);
		touch(MotionEvent.ACTION_UP, 1030, 200, 480);
		settle();
		assertTrue("fling moved to " + guide.scrollY[1], guide.scrollY[1] > 100 + 120 + 50);

		// a pinch that doubles the fingers' distance doubles the zoom ("pivotZoom..." events)
		touch(MotionEvent.ACTION_DOWN, 2000, 100, 400);
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2010, 100, 400, 200, 400);
		touch(MotionEvent.ACTION_MOVE, 2020, 100, 400, 300, 400);
		touch(MotionEvent.ACTION_MOVE, 2030, 100, 400, 400, 400);
		touch(MotionEvent.ACTION_MOVE, 2040, 100, 400, 500, 400);
		touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2050, 100, 400, 500, 400);
		touch(MotionEvent.ACTION_UP, 2060, 100, 400);
		settle();
		assertEquals(2f, guide.zoomFactor, 0.01f);

		// the second sheet's tab shows the second sheet
		LinearLayout tabs = (LinearLayout) activity.findViewById(R.id.calc_tab_container);
		assertEquals(2, tabs.getChildCount());
		tabs.getChildAt(1).performClick();
		settle();
		assertEquals(1, activity.getBook().getActiveSheetIndex());
		assertEquals(0f, guide.scrollY[1], 0f);
		assertTrue(texts().contains("Other sheet"));
	}

	@Test
	public void opensTheBundledBlankWorkbook() throws Exception {
		File blank = new File(tmp.getRoot(), "blank.xls");
		try (InputStream in = org.robolectric.RuntimeEnvironment.getApplication().getResources()
				.openRawResource(com.tf.thinkdroid.manager.R.raw.blank_xls); OutputStream out = new FileOutputStream(blank)) {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
		}
		open(blank, false);
		assertTrue(activity.isLoadComplete());
		assertTrue(activity.getBook().getSheetCount() > 0);
	}

	@Test
	public void aFileThatIsNoWorkbookShowsTheErrorDialog() throws Exception {
		File text = new File(tmp.getRoot(), "notes.xls");
		try (OutputStream out = new FileOutputStream(text)) {
			out.write("just some text, no workbook".getBytes("UTF-8"));
		}
		open(text, false);
		assertFalse(activity.isLoadComplete());
		assertTrue(activity.isFinishing());
		Intent error = shadowOf(activity).getNextStartedActivity();
		assertEquals(ErrorDialogActivity.class.getName(), error.getComponent().getClassName());
		assertEquals(activity.getString(R.string.msg_failed_to_open), error.getStringExtra("message"));
	}

	/** The page files of the last print, handed on to the printing app. */
	private List<String> printed() {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent pages = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, pages.getAction());
		List<String> names = new ArrayList<String>();
		File dir = null;
		for (Uri uri : pages.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM)) {
			File f = new File(uri.getPath());
			assertTrue(f.length() > 0);
			dir = f.getParentFile();
			names.add(f.getName());
		}
		assertEquals("print", dir.getParentFile().getName());
		assertEquals(activity.getDocumentContext().getDocumentSession().getTransientDir(), dir.getParentFile().getParentFile());
		return names;
	}

	@Test
	public void printsTheUsedRangeOrTheSelectionAsPages() throws Exception {
		open(workbook(), false);
		menu(R.id.calc_menu_print, true);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// rows 0..60 are taller than one page of 842 pixels
		assertEquals(Arrays.asList("clac_0.png", "clac_1.png"), printed());

		CVSheet sheet = activity.getBook().getActiveSheet();
		sheet.setSelection(new CVSelection(0, new CVRange[] { new CVRange(1, 0, 3, 1) }));
		menu(R.id.calc_menu_print, true);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.findViewById(R.id.calc_ui_print_range_current).performClick();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("clac_0.png"), printed());
	}

	@Test
	public void showsTheFilePropertiesExceptForANewFile() throws Exception {
		File file = workbook();
		open(file, false);
		menu(R.id.calc_menu_prop, true);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.tf.intent.action.VIEW_PROPERTIES", intent.getAction());
		assertEquals(Uri.fromFile(file), intent.getData());
		assertEquals("fruit.xls", intent.getStringExtra("filename"));
		String shown = PropertiesViewer.texts(PropertiesViewer.open(intent));
		assertTrue(shown, shown.contains("fruit.xls\n"));
		assertTrue(shown, shown.contains(Formatter.formatFileSize(activity, file.length()) + "\n"));
		controller.pause().stop().destroy();

		open(file, true);
		menu(R.id.calc_menu_prop, false);
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void sendsTheFileByMailExceptForANewFile() throws Exception {
		File file = workbook();
		open(file, false);
		menu(R.id.calc_menu_send, true);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("fruit.xls - " + activity.getString(R.string.app_tfcalc), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(Uri.fromFile(file), mail.getParcelableExtra(Intent.EXTRA_STREAM));
		controller.pause().stop().destroy();

		open(file, true);
		menu(R.id.calc_menu_send, false);
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void theZoomListSetsTheChosenZoom() throws Exception {
		open(workbook(), false);
		showSurface();
		menu(R.id.calc_menu_zoom, true);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView list = dialog.getListView();
		int[] values = activity.getResources().getIntArray(R.array.calc_zoom_values);
		assertEquals(values.length, list.getCount());
		int i = Arrays.binarySearch(values, 150);
		assertEquals("150%", list.getItemAtPosition(i));
		shadowOf(dialog).clickOnItem(i);
		settle();
		assertEquals(1.5f, guide().zoomFactor, 0f);
		assertFalse(dialog.isShowing());
	}

	private void key(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		settle();
	}

	@Test
	public void theDpadScrollsOneCellEachWay() throws Exception {
		open(workbook(), false);
		showSurface();
		SheetViewGuide guide = guide();
		key(KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(1, guide.getFirstVisibleRow());
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(1, guide.getFirstVisibleCol());
		assertEquals(guide.getColWidth(0, false), guide.scrollX[1], 1f);
		key(KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(0, guide.getFirstVisibleCol());
		key(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(0, guide.getFirstVisibleRow());
		assertEquals(0f, guide.scrollY[1], 0f);
	}

	@Test
	public void thePreferencesResultIsApplied() throws Exception {
		open(workbook(), false);
		showSurface();
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("anti_alias", false).commit();
		shadowOf(activity).callOnActivityResult(R.id.calc_act_update_preferences, Activity.RESULT_OK, null);
		settle();
		assertFalse(TFConfiguration.ANTI_ALIAS);
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		activity.getBookView().getSheetView().draw(canvas);
		ShadowCanvas shadow = shadowOf(canvas);
		assertTrue(shadow.getTextHistoryCount() > 0);
		assertFalse(shadow.getDrawnTextEvent(0).paint.isAntiAlias());
	}
}
