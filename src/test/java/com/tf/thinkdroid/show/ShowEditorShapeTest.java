package com.tf.thinkdroid.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.PopupWindow;

import com.tf.drawing.IShape;
import com.tf.show.doc.Slide;
import com.tf.show.doc.drawingmodel.ShowClientBounds;
import com.tf.show.doc.table.ShowTableShape;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.OpenDocumentTest;

import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFTable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTableProperties;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** S7 edit shapes: tap selects, drag moves, a handle resizes, a second tap opens the menu; table columns resize. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ShowEditorShapeTest {

    private HdShowEditorActivity a;
    private View view;

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private void tap(float[] p) {
        touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
        touch(MotionEvent.ACTION_UP, p[0], p[1]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void drag(float[] from, float dx, float dy) {
        touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
        for (int i = 1; i <= 4; i++) {
            touch(MotionEvent.ACTION_MOVE, from[0] + dx * i / 4, from[1] + dy * i / 4);
        }
        touch(MotionEvent.ACTION_UP, from[0] + dx, from[1] + dy);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The view point of the shape's part (0 left/top, 1 right/bottom). */
    private float[] at(IShape shape, float fx, float fy) {
        ShowClientBounds b = (ShowClientBounds) shape.getBounds();
        float z = a.viewHandler.getZoom();
        return new float[] {(b.x + b.width * fx) / 15f * z, (b.y + b.height * fy) / 15f * z};
    }

    private Slide slide() {
        return a.core.getDocumentController().getAsyncShowDoc().getSlide(a.core.activeSlideIndex);
    }

    @Test
    public void shapesAreSelectedMovedResizedAndTablesResizeTheirColumns() throws Exception {
        a = ShowTestDocs.open(ShowTestDocs.intent(Intent.ACTION_VIEW, ShowTestDocs.pptx(), ShowTestDocs.PPTX));
        a.core.gotoSlide(2);
        shadowOf(Looper.getMainLooper()).idle();
        view = a.findViewById(R.id.show_ui_screen);
        IShape picture = slide().getList().get(0);
        ShowTableShape table = (ShowTableShape) slide().getList().get(1);

        tap(at(picture, 0.5f, 0.5f));
        assertSame(picture, a.getActiveShape());
        int x = ((ShowClientBounds) picture.getBounds()).x;
        float z = a.viewHandler.getZoom();
        drag(at(picture, 0.5f, 0.5f), 30 * z, 0);
        assertEquals(x + 450, ((ShowClientBounds) picture.getBounds()).x, 30);
        int width = ((ShowClientBounds) picture.getBounds()).width;
        drag(at(picture, 1, 1), 20 * z, 0);
        assertEquals(width + 300, ((ShowClientBounds) picture.getBounds()).width, 30);
        tap(at(picture, 0.5f, 0.5f));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull(menu);
        assertNotNull(menu.getMenu().findItem(R.id.show_action_deselect_shape));
        a.getAction(R.id.show_action_undo).action(new TFAction.Extras());
        assertEquals(width, ((ShowClientBounds) picture.getBounds()).width);

        // the table: a tap selects it, a tap on a cell selects the cell, another opens the cell's menu
        ShowClientBounds tb = (ShowClientBounds) table.getBounds();
        int h0 = table.getTableRowList().get(0).height;
        int h1 = table.getTableRowList().get(1).height;
        float[] cell = at(table, (table.getColumnWidth(0) + table.getColumnWidth(1) / 2f) / tb.width, (h0 + h1 / 2f) / tb.height);
        tap(cell);
        assertSame(table, a.getActiveShape());
        tap(cell);
        tap(cell);
        assertEquals(1, a.activeRow);
        assertEquals(1, a.activeColumn);
        assertNotNull(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.show_action_format_shape_table_insert_row_below));
        int first = table.getColumnWidth(0);
        int second = table.getColumnWidth(1);
        // the front size handle of the cell's column stands above the table at the column's left edge
        float[] handle = at(table, (float) first / tb.width, 0);
        handle[1] -= 20;
        drag(handle, -45 * z, 0);
        assertEquals(first - 675, table.getColumnWidth(0), 30);
        assertEquals(first + second, table.getColumnWidth(0) + table.getColumnWidth(1));

        // a double tap on a text box edits its text
        a.core.gotoSlide(0);
        shadowOf(Looper.getMainLooper()).idle();
        IShape title = slide().getList().get(0);
        float[] p = at(title, 0.5f, 0.5f);
        assertEquals(null, a.getActiveShape());
        touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
        touch(MotionEvent.ACTION_UP, p[0], p[1]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(80));
        touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
        touch(MotionEvent.ACTION_UP, p[0], p[1]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.getModeHandler().isTextEditMode());
        assertFalse(a.viewHandler.getZoom() == 1f && !a.viewHandler.isFitZoom());
    }

    /** Opens the table button's Table style row and picks the style of that name; the names offered. */
    private List<String> pickTableStyle(String style) {
        ShowTestDocs.menu(a, R.id.show_action_format_shape_table);
        PopupWindow popup = shadowOf(a.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.show_action_format_shape_table_style).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        List<String> names = new ArrayList<String>();
        for (CharSequence name : picker.getItems()) {
            names.add(name.toString());
        }
        picker.clickOnItem(names.indexOf(style));
        shadowOf(Looper.getMainLooper()).idle();
        return names;
    }

    /** Taps the option of the table button's popup. */
    private void tableOption(int id) {
        ShowTestDocs.menu(a, R.id.show_action_format_shape_table);
        shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The part of the table's cell (0 left/top, 1 right/bottom) on the slide view as it draws, in pixels. */
    private Rectangle cell(ShowTableShape table, int row, int col, float fx, float fy) {
        ShowClientBounds tb = (ShowClientBounds) table.getBounds();
        int x = 0;
        int y = 0;
        for (int c = 0; c < col; c++) {
            x += table.getColumnWidth(c);
        }
        for (int r = 0; r < row; r++) {
            y += table.getTableRowList().get(r).height;
        }
        float[] from = at(table, x / (float) tb.width, y / (float) tb.height);
        float[] to = at(table, (x + table.getColumnWidth(col)) / (float) tb.width, (y + table.getTableRowList().get(row).height) / (float) tb.height);
        return new Rectangle(Math.round(from[0] + (to[0] - from[0]) * fx), Math.round(from[1] + (to[1] - from[1]) * fy),
                Math.round((to[0] - from[0]) * (1 - fx)), Math.round((to[1] - from[1]) * (1 - fy)));
    }

    /**
     * The table button's Table style row lists the built-in styles of all four groups. "Medium Style 3"
     * draws a dark header row with light text over banded rows; with the first row option off the
     * first row is a band with dark text; another style is drawn by DefaultTableStyle (white cells,
     * thick black outer lines). The picked style is in the saved .pptx when it opens again.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTableStylePickerListsTheBuiltInStylesAndThePickedOneIsDrawnAndSaved() throws Exception {
        File pptx = ShowTestDocs.pptx();
        a = ShowTestDocs.open(ShowTestDocs.intent(Intent.ACTION_VIEW, pptx, ShowTestDocs.PPTX));
        a.core.gotoSlide(2);
        shadowOf(Looper.getMainLooper()).idle();
        view = a.findViewById(R.id.show_ui_screen);
        ShowTableShape table = (ShowTableShape) slide().getList().get(1);
        tap(at(table, 0.5f, 0.05f));
        assertSame(table, a.getActiveShape());

        List<String> names = pickTableStyle("Medium Style 3");
        assertTrue(names.toString(), names.containsAll(Arrays.asList("No Style, Table Grid", "Themed Style 1 - Accent 1",
                "Light Style 3 - Accent 6", "Medium Style 2 - Accent 1", "Dark Style 2 - Accent 5/Accent 6")));
        tableOption(R.id.show_action_format_shape_table_firstrow);
        tableOption(R.id.show_action_format_shape_table_bandrow);
        assertTrue(table.getTableProperties().firstRow && table.getTableProperties().bandRow);
        Bitmap drawn = drawn();
        Rectangle header = cell(table, 0, 0, 0, 0);
        assertEquals("the header's dark fill", Color.BLACK, drawn.getPixel(header.x + header.width - 4, header.y + header.height - 4));
        assertTrue("its light text", OpenDocumentTest.count(drawn, header, Color.WHITE) > 10);
        Rectangle band = cell(table, 1, 0, 0.5f, 0.5f);
        assertEquals("the band: dark at tint 0.2", Color.rgb(204, 204, 204), drawn.getPixel(band.x, band.y));

        tableOption(R.id.show_action_format_shape_table_firstrow);
        assertFalse(table.getTableProperties().firstRow);
        drawn = drawn();
        assertEquals("the first row is the first band", Color.rgb(204, 204, 204), drawn.getPixel(header.x + header.width - 4, header.y + header.height - 4));
        assertTrue("with dark text", OpenDocumentTest.count(drawn, header, Color.BLACK) > 10);
        assertEquals("the second a body row", Color.WHITE, drawn.getPixel(band.x, band.y));

        pickTableStyle("Dark Style 1 - Accent 2");
        String dark = "{37CE84F3-28C3-443E-9E96-99CF82512B78}";
        assertEquals(dark, table.getTableProperties().getTableStyleId().toString());
        drawn = drawn();
        assertEquals(Color.WHITE, drawn.getPixel(header.x + header.width - 4, header.y + header.height - 4));
        Rectangle right = cell(table, 1, 1, 0, 0.5f);
        int outer = OpenDocumentTest.count(drawn, new Rectangle(right.x + right.width - 8, right.y, 16, 1), Color.BLACK);
        int inside = OpenDocumentTest.count(drawn, new Rectangle(right.x - 8, right.y, 16, 1), Color.BLACK);
        assertTrue("outer line 3 points, inside 1: " + outer + ", " + inside, outer > inside && inside > 0);

        assertTrue(ShowTestDocs.menu(a, R.id.show_action_save));
        ShowEditorSaveTest.waitSaved(a);
        a = ShowTestDocs.open(ShowTestDocs.intent(Intent.ACTION_VIEW, pptx, ShowTestDocs.PPTX));
        a.core.gotoSlide(2);
        table = (ShowTableShape) slide().getList().get(1);
        assertEquals(dark, table.getTableProperties().getTableStyleId().toString());
    }

    /** A table saved with firstRow="true" bandRow="true" in Medium Style 3: a dark header with light bold text over bands. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tableOptionsWrittenAsTrueDrawTheHeaderInBoldAndTheBands() throws Exception {
        File pptx = ShowTestDocs.pptx();
        XMLSlideShow ppt = new XMLSlideShow(new FileInputStream(pptx));
        XSLFTable poiTable = (XSLFTable) ppt.getSlides().get(2).getShapes().get(1);
        poiTable.getCell(1, 0).setText("Cell A");
        CTTableProperties pr = poiTable.getCTTable().getTblPr();
        pr.setFirstRow(true);
        pr.setBandRow(true);
        pr.setTableStyleId("{8EC20E35-A176-4012-BC5E-935CFFF8708E}");
        ppt.write(new FileOutputStream(pptx));
        a = ShowTestDocs.open(ShowTestDocs.intent(Intent.ACTION_VIEW, pptx, ShowTestDocs.PPTX));
        a.core.gotoSlide(2);
        shadowOf(Looper.getMainLooper()).idle();
        view = a.findViewById(R.id.show_ui_screen);
        ShowTableShape table = (ShowTableShape) slide().getList().get(1);
        Bitmap drawn = drawn();
        Rectangle header = cell(table, 0, 0, 0, 0);
        Rectangle band = cell(table, 1, 0, 0, 0);
        assertEquals("the header's dark fill", Color.BLACK, drawn.getPixel(header.x + header.width - 4, header.y + header.height - 4));
        assertEquals("the band", Color.rgb(204, 204, 204), drawn.getPixel(band.x + band.width - 4, band.y + band.height - 4));
        // the same words, light in the header and dark in the band (inside the lines)
        int light = OpenDocumentTest.count(drawn, new Rectangle(header.x + 4, header.y + 4, header.width - 8, header.height - 8), Color.WHITE);
        int dark = OpenDocumentTest.count(drawn, new Rectangle(band.x + 4, band.y + 4, band.width - 8, band.height - 8), Color.BLACK);
        assertTrue("bold light text: " + light + ", plain dark text: " + dark, dark > 10 && light > dark * 1.5);
    }

    /** The slide view as it draws. */
    private Bitmap drawn() {
        Bitmap slide = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(slide));
        return slide;
    }
}
