package com.tf.thinkdroid.calc.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.tf.calc.doc.Sheet;
import com.tf.cvcalc.doc.CVHyperlink;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.ConditionalFormattingRule;
import com.tf.spreadsheet.doc.CVRange;
import com.tf.thinkdroid.calc.CalcViewerActivity;
import com.tf.thinkdroid.calc.R;
import com.tf.thinkdroid.calc.view.SheetViewGuide;
import com.tf.thinkdroid.calc.view.SurfaceBookView;

import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFSimpleShape;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Hyperlink;
import org.apache.poi.ss.usermodel.Name;
import org.apache.poi.ss.util.CellRangeAddress;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The spreadsheet editor's jobs, run as the manager starts it (ACTION_EDIT of the .xls with the
 * category com.tf.intent.category.DEFAULT), behind the licence check.
 */
@RunWith(RobolectricTestRunner.class)
public class CalcEditorActivityTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private ActivityController<? extends CalcViewerActivity> controller;
	private CalcEditorActivity activity;
	private SurfaceBookView surface;
	private long downTime;

	@After
	public void tearDown() {
		if (controller != null && !controller.get().isDestroyed()) {
			controller.pause().stop().destroy();
		}
	}

	/** Data: numbers, text, a wrapped text, a large font, a merged cell, a shape, a link, a name. */
	private File workbook() throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet data = wb.createSheet("Data");
		data.createRow(0).createCell(0).setCellValue(2);
		data.getRow(0).createCell(1).setCellValue(3);
		data.getRow(0).createCell(3).setCellValue("old D1");
		data.getRow(0).createCell(4).setCellValue("old E1");
		data.createRow(1).createCell(0).setCellValue("Apples");
		data.getRow(1).createCell(1).setCellValue("Pears");
		CellStyle wrap = wb.createCellStyle();
		wrap.setWrapText(true);
		data.createRow(2).createCell(0).setCellValue("a long text that wraps in its narrow cell over lines");
		data.getRow(2).getCell(0).setCellStyle(wrap);
		Font big = wb.createFont();
		big.setFontHeightInPoints((short) 24);
		CellStyle large = wb.createCellStyle();
		large.setFont(big);
		data.createRow(3).createCell(0).setCellValue("Big");
		data.getRow(3).getCell(0).setCellStyle(large);
		CellStyle mergedWrap = wb.createCellStyle();
		mergedWrap.setWrapText(true);
		wb.getInternalWorkbook().getExFormatAt(mergedWrap.getIndex()).setMergeCells(true);
		data.createRow(5).createCell(0).setCellValue("a long merged text that would wrap over lines");
		data.getRow(5).getCell(0).setCellStyle(mergedWrap);
		data.addMergedRegion(new CellRangeAddress(5, 6, 0, 0));
		CellStyle across = wb.createCellStyle();
		across.setWrapText(true);
		across.setAlignment(HorizontalAlignment.CENTER_SELECTION);
		data.createRow(7);
		for (int c = 0; c < 4; c++) {
			data.getRow(7).createCell(c).setCellStyle(across);
		}
		data.getRow(7).getCell(0).setCellValue("a long text that wraps in its narrow cell over lines");
		Hyperlink link = wb.getCreationHelper().createHyperlink(org.apache.poi.common.usermodel.HyperlinkType.URL);
		link.setAddress("http://old.example/");
		data.getRow(0).getCell(3).setHyperlink(link);
		data.createDrawingPatriarch().createSimpleShape(new HSSFClientAnchor(0, 0, 0, 0, (short) 3, 8, (short) 5, 11))
				.setShapeType(HSSFSimpleShape.OBJECT_TYPE_RECTANGLE);
		Name name = wb.createName();
		name.setNameName("Amounts");
		name.setRefersToFormula("Data!$A$1:$B$1");
		wb.createSheet("Second").createRow(0).createCell(0).setCellValue(5);
		File file = new File(tmp.getRoot(), "book.xls");
		try (OutputStream out = new FileOutputStream(file)) {
			wb.write(out);
		}
		wb.close();
		return file;
	}

	/** Starts the editor with the file as the manager does and waits for it to load. */
	private void open(File file, boolean newFile) {
		Intent intent = new Intent(Intent.ACTION_EDIT);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");
		intent.addCategory("com.tf.intent.category.DEFAULT");
		intent.setPackage("com.tf.thinkdroid.hdamarket");
		if (newFile) {
			intent.putExtra("newfile", true);
		}
		assertEquals(CalcEditorActivity.class.getName(), org.robolectric.RuntimeEnvironment.getApplication()
				.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		ActivityController<CalcEditorActivity> c = Robolectric.buildActivity(CalcEditorActivity.class, intent).setup();
		controller = c;
		activity = c.get();
		surface = (SurfaceBookView) activity.findViewById(R.id.calc_main_view);
		waitForLoad(activity);
		surface.surfaceCreated(surface.getHolder());
		surface.surfaceChanged(surface.getHolder(), PixelFormat.RGBA_8888, 480, 800);
		settle();
	}

	private static void waitForLoad(CalcViewerActivity a) {
		long end = System.currentTimeMillis() + 20000;
		while (!a.isLoadComplete()) {
			if (System.currentTimeMillis() > end) {
				fail("the document did not load");
			}
			shadowOf(Looper.getMainLooper()).idle();
			SystemClock.sleep(5);
		}
	}

	/** Applies the queued events, as the draw thread does, and runs what they post. */
	private void settle() {
		while (surface.applyEvents()) {
			// applied under the draw thread's lock
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private SheetViewGuide guide() {
		return activity.getBookView().viewGuide;
	}

	private Sheet sheet() {
		return (Sheet) activity.getBookView().getCurrentSheet();
	}

	/** A touch now; the clock then moves on by 50 ms (a gesture starts 500 ms after the last). */
	private void touch(int action, float x, float y) {
		if (action == MotionEvent.ACTION_DOWN) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			downTime = SystemClock.uptimeMillis();
		}
		MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		surface.onTouchEvent(e);
		e.recycle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	/** Taps the middle of the cell. */
	private void tap(int row, int col) {
		float x = guide().getXOnView(col) + guide().getColWidth(col, false) / 2;
		float y = guide().getYOnView(row) + guide().getRowHeight(row, false) / 2;
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		settle();
	}

	private void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 4; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4);
		}
		// the finger rests before it lifts: no fling
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		touch(MotionEvent.ACTION_MOVE, x2, y2);
		touch(MotionEvent.ACTION_UP, x2, y2);
		settle();
	}

	/** Taps the cell, then the input box (it takes the focus), types the text and presses Done. */
	private void type(int row, int col, String text) {
		tap(row, col);
		EditText box = (EditText) activity.findViewById(R.id.calc_edit_box);
		box.requestFocus();
		box.setText(text);
		box.onEditorAction(EditorInfo.IME_ACTION_DONE);
		settle();
	}

	private void menu(int id) {
		assertTrue(shadowOf(activity).getOptionsMenu().performIdentifierAction(id, 0));
		settle();
	}

	/** The outlines that a frame of the book view draws: dashed ones, or solid ones in the colour. */
	private List<Rect> outlines(int color, boolean dashed) {
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		activity.getBookView().draw(canvas);
		ShadowCanvas shadow = shadowOf(canvas);
		List<Rect> found = new ArrayList<Rect>();
		for (int i = 0; i < shadow.getRectPaintHistoryCount(); i++) {
			ShadowCanvas.RectPaintHistoryEvent e = shadow.getDrawnRect(i);
			if (dashed ? e.paint.getPathEffect() != null : e.paint.getColor() == color && e.paint.getPathEffect() == null) {
				found.add(new Rect((int) e.left, (int) e.top, (int) e.right, (int) e.bottom));
			}
		}
		return found;
	}

	private Rect bounds(CVRange range) {
		Rect r = new Rect();
		guide().getRangeBoundsOnView(range, r);
		return r;
	}

	private String text(int row, int col) {
		return sheet().getCellText(row, col);
	}

	@Test
	public void selectsDrawsTheCopyAreaAndFormulaReferenceAndGrowsByTheHandle() throws Exception {
		open(workbook(), false);
		tap(1, 1);
		assertEquals(new CVRange(1, 1, 1, 1), sheet().getSelection().getActiveRange());
		assertTrue(outlines(0xFF179ACF, false).contains(bounds(new CVRange(1, 1, 1, 1))));

		// dragging the corner handle to D4 grows the selection
		Rect b = bounds(new CVRange(1, 1, 1, 1));
		Rect d4 = bounds(new CVRange(3, 3, 3, 3));
		drag(b.right, b.bottom, d4.centerX(), d4.centerY());
		assertEquals(new CVRange(1, 1, 3, 3), sheet().getSelection().getActiveRange());

		// a tap on the column header selects the whole column
		touch(MotionEvent.ACTION_DOWN, d4.centerX(), 10);
		touch(MotionEvent.ACTION_UP, d4.centerX(), 10);
		settle();
		assertTrue(sheet().getSelection().getActiveRange().isEntireCol(sheet()));

		// the copy area is dashed
		tap(0, 0);
		drag(bounds(new CVRange(0, 0, 0, 0)).right, bounds(new CVRange(0, 0, 0, 0)).bottom,
				bounds(new CVRange(0, 1, 0, 1)).centerX(), bounds(new CVRange(0, 1, 0, 1)).centerY());
		menu(R.id.calc_act_copy);
		Rect copy = bounds(new CVRange(0, 0, 0, 1));
		copy.offset(-1, -1);
		assertEquals(Arrays.asList(copy), outlines(0, true));

		// with a formula being entered, a tap picks the reference, shown in the formula colour, and
		// the input keeps the focus
		tap(2, 2);
		EditText box = (EditText) activity.findViewById(R.id.calc_edit_box);
		box.requestFocus();
		box.setText("=");
		box.setSelection(1);
		tap(1, 0);
		assertTrue(box.hasFocus());
		assertEquals("=A2", box.getText().toString());
		Rect ref = bounds(new CVRange(1, 0, 1, 0));
		ref.offset(-1, -1);
		assertTrue(outlines(0, true).contains(ref));
		box.onEditorAction(EditorInfo.IME_ACTION_DONE);
		settle();
		assertEquals("Apples", text(2, 2));
		assertFalse(outlines(0, true).contains(ref));
		// out of formula input, a touch gives the sheet the focus
		tap(3, 3);
		assertTrue(surface.hasFocus());
	}

	@Test
	public void entersTextNumbersAndFormulasAndAfterAFormulaATapSelectsTheCell() throws Exception {
		open(workbook(), false);
		type(0, 5, "=A1+B1*2");
		// after Done the sheet has the focus: the tap selects C8 and puts no reference in the box
		type(7, 2, "Cherries");
		assertTrue(surface.hasFocus());
		assertEquals("=A1+B1*2", sheet().getCellInput(0, 5));
		assertEquals("8", text(0, 5));
		assertEquals("Cherries", text(7, 2));
		tap(0, 5);
		assertEquals("=A1+B1*2", ((EditText) activity.findViewById(R.id.calc_edit_box)).getText().toString());
		type(0, 0, "10");
		assertEquals("16", text(0, 5));
		type(4, 3, "=NOSUCHFUNCTION(A1)");
		assertEquals("#NAME?", text(4, 3));

		// B9 is evaluated before C9 that it uses: a change of A9 still gives it C9's new value
		type(8, 0, "1");
		type(8, 2, "=A9*2");
		type(8, 1, "=A9+C9");
		type(8, 0, "5");
		assertEquals("15", text(8, 1));
		// COUNT counts the numbers of a range, not its errors
		type(9, 0, "=1/0");
		type(9, 2, "=COUNT(A9:B10)");
		assertEquals("2", text(9, 2));
		// a doubled quote in a string is one quote, and doubled again in the box
		type(9, 1, "=\"a\"\"b\"");
		assertEquals("a\"b", text(9, 1));
		tap(9, 1);
		assertEquals("=\"a\"\"b\"", ((EditText) activity.findViewById(R.id.calc_edit_box)).getText().toString());
	}

	@Test
	public void theShapeTextAreaFollowsTheSheet() throws Exception {
		open(workbook(), false);
		android.graphics.RectF shape = new android.graphics.RectF();
		activity.getShapeBoundsOnView(sheet().getShapes().get(0), shape);
		touch(MotionEvent.ACTION_DOWN, shape.centerX(), shape.centerY());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		touch(MotionEvent.ACTION_UP, shape.centerX(), shape.centerY());
		settle();
		View area = activity.findViewById(R.id.calc_shape_text_edit);
		assertEquals(View.VISIBLE, area.getVisibility());
		int top = ((FrameLayout.LayoutParams) area.getLayoutParams()).topMargin;
		assertEquals(Math.round(shape.top), top);
		drag(200, 700, 200, 600);
		assertEquals(top - 100, ((FrameLayout.LayoutParams) area.getLayoutParams()).topMargin, 1);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void fitsRowHeightsToWrappedTextAndLargeFontsButNotToMergedCells() throws Exception {
		open(workbook(), false);
		short normal = sheet().getDefaultRowHeight();
		tap(0, 0);
		Rect a1 = bounds(new CVRange(0, 0, 0, 0));
		Rect a8 = bounds(new CVRange(7, 0, 7, 0));
		drag(a1.right, a1.bottom, a8.centerX(), a8.centerY());
		menu(R.id.calc_act_autofit_row);
		assertEquals(normal, sheet().get(0).getSize());
		assertTrue("wrapped: " + sheet().get(2).getSize(), sheet().get(2).getSize() >= 3 * normal - 100);
		assertTrue("24 pt: " + sheet().get(3).getSize(), sheet().get(3).getSize() > 2 * normal);
		assertEquals("a merge over two rows keeps the default", normal, sheet().get(5).getSize());
		assertTrue("centred across four columns, the text takes fewer lines",
				sheet().get(7).getSize() > normal && sheet().get(7).getSize() < sheet().get(2).getSize());
		assertEquals(sheet().getRowHeightInPixels(2), guide().getRowHeight(2, false), 0);
	}

	@Test
	public void undoAndRedoOfSheetEditsGoBackToTheEditedSheet() throws Exception {
		open(workbook(), false);
		tap(2, 0);
		menu(R.id.calc_act_autofit_row);
		short fitted = sheet().get(2).getSize();
		activity.getBookView().selectSheet(1);
		settle();
		type(0, 0, "6");
		assertEquals("6", text(0, 0));
		activity.getBookView().selectSheet(0);
		settle();

		menu(R.id.calc_act_undo);
		assertEquals(1, activity.getBook().getActiveSheetIndex());
		assertEquals("5", text(0, 0));
		menu(R.id.calc_act_undo);
		assertEquals(0, activity.getBook().getActiveSheetIndex());
		assertEquals(sheet().getDefaultRowHeight(), sheet().get(2).getSize());
		menu(R.id.calc_act_redo);
		assertEquals(fitted, sheet().get(2).getSize());
		menu(R.id.calc_act_redo);
		assertEquals(1, activity.getBook().getActiveSheetIndex());
		assertEquals("6", text(0, 0));

		// the column info, the merges and the sheet's default format come back too
		Sheet data = (Sheet) activity.getBook().getSheet(0);
		com.tf.thinkdroid.calc.edit.undo.SheetUndoManager undo = new com.tf.thinkdroid.calc.edit.undo.SheetUndoManager(activity);
		javax.swing.undo.UndoableEdit edit = undo.beginSheetEdit("t", data, new CVRange(0, 0, 65535, 255));
		data.getColInfoMgr().setColWidth(0, 0, 5000);
		data.getMergedCells().removeIntersectedMerge(new CVRange(5, 0, 6, 0));
		data.setCellFormatIndex((short) 15);
		undo.endSheetEdit(edit);
		undo.undo();
		assertEquals(data.getColInfoMgr().getViewStandardColWidth(1f), data.getColInfoMgr().getColWidth(0));
		assertEquals(new CVRange(5, 0, 6, 0), data.getMergeRange(5, 0));
		assertEquals(0, data.getCellFormatIndex());
		undo.redo();
		assertNull(data.getMergeRange(5, 0));
		assertEquals(15, data.getCellFormatIndex());
	}

	@Test
	public void aPasteOverFilledCellsUndoesToTheOldCellsLinksAndRulesAndRedoes() throws Exception {
		open(workbook(), false);
		CVSheet data = sheet();
		ConditionalFormattingRule oldRule = new ConditionalFormattingRule(new CVRange[] { new CVRange(0, 3, 1, 4) }, 1);
		data.getConditionalFormattingRuleManager().add(oldRule, false);
		data.getConditionalFormattingRuleManager().add(
				new ConditionalFormattingRule(new CVRange[] { new CVRange(0, 0, 0, 0) }, 2), false);
		tap(0, 0);
		Rect a1 = bounds(new CVRange(0, 0, 0, 0));
		Rect b2 = bounds(new CVRange(1, 1, 1, 1));
		drag(a1.right, a1.bottom, b2.centerX(), b2.centerY());
		menu(R.id.calc_act_copy);
		tap(0, 3);
		menu(R.id.calc_act_paste);
		assertEquals("2", text(0, 3));
		assertEquals("Pears", text(1, 4));
		assertEquals("the source has no link: the old one goes", 0, data.getHyperlinkMgr().size());
		List<ConditionalFormattingRule> rules = data.getConditionalFormattingRuleManager().rules;
		assertFalse(rules.contains(oldRule));
		assertEquals(2, rules.size());

		menu(R.id.calc_act_undo);
		assertEquals("old D1", text(0, 3));
		assertEquals("old E1", text(0, 4));
		assertNull(text(1, 4));
		assertEquals(1, data.getHyperlinkMgr().size());
		CVHyperlink link = data.getHyperlinkMgr().get(0);
		assertEquals(new CVRange(0, 3, 0, 3), link.getRange());
		assertEquals("http://old.example/", link.getAddress());
		assertTrue(rules.contains(oldRule));
		assertEquals(2, rules.size());

		menu(R.id.calc_act_redo);
		assertEquals("2", text(0, 3));
		assertEquals("Pears", text(1, 4));
		assertFalse(rules.contains(oldRule));
		assertEquals(0, data.getHyperlinkMgr().size());
		assertEquals(new CVRange(0, 3, 1, 4), data.getSelection().getActiveRange());
	}

	@Test
	public void savesANewWorkbookUnderTheGivenNameAndItOpensInTheViewer() throws Exception {
		open(workbook(), true);
		type(4, 1, "7");
		type(4, 2, "=A1+B1*2");
		type(4, 3, "=Second!A1*Amounts");
		type(4, 4, "=SUM(Amounts)");
		assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.calc_menu_send).isEnabled());
		menu(R.id.calc_menu_save);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText name = (EditText) shadowOf(dialog).getView();
		name.setText("budget");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		File saved = new File(Environment.getExternalStorageDirectory(), "My Documents/budget.xls");
		assertTrue(saved.length() > 0);
		assertFalse(activity.getDocumentContext().isNewFile());
		assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.calc_menu_send).isEnabled());
		assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.calc_menu_prop).isEnabled());

		// Save as "Ledger", then Send offers the workbook with its type
		menu(R.id.calc_menu_save_as);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("Ledger");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		menu(R.id.calc_menu_send);
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("application/vnd.ms-excel", send.getType());
		assertEquals(Uri.fromFile(new File(saved.getParentFile(), "Ledger.xls")), send.getParcelableExtra(Intent.EXTRA_STREAM));
		controller.pause().stop().destroy();

		Intent view = new Intent(Intent.ACTION_VIEW);
		view.setDataAndType(Uri.fromFile(saved), "application/vnd.ms-excel");
		view.addCategory("com.tf.intent.category.DEFAULT");
		view.setPackage("com.tf.thinkdroid.hdamarket");
		ActivityController<CalcViewerActivity> c = Robolectric.buildActivity(CalcViewerActivity.class, view).setup();
		controller = c;
		CalcViewerActivity viewer = c.get();
		waitForLoad(viewer);
		Sheet data = (Sheet) viewer.getBook().getSheet(0);
		assertEquals("Apples", data.getCellText(1, 0));
		assertEquals("8", data.getCellText(4, 2));
		assertEquals("=A1+B1*2", data.getCellInput(4, 2));
		assertEquals("=Second!A1*Amounts", data.getCellInput(4, 3));
		assertEquals("5", data.getCellText(4, 4));
		assertTrue(data.getCellFormat(2, 0).iswrap());
		assertEquals(24f, viewer.getBook().getFont(data.getCellFormat(3, 0).getCellFont()).getSizeInPoints(), 0);
		assertNotNull(viewer.getBook().getName("Amounts", -1));
		assertEquals(new CVRange(5, 0, 6, 0), data.getMergeRange(5, 0));
	}
}

