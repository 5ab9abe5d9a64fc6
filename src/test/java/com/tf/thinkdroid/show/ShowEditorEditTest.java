package com.tf.thinkdroid.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.Menu;

import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.show.doc.Slide;
import com.tf.show.doc.drawingmodel.ShowClientBounds;
import com.tf.show.doc.table.ShowTableShape;
import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.show.doc.text.ShowStyleConstants;
import com.tf.show.doc.text.TextDocumentUtilities;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.scribblepad.ScribblePadActivity;
import com.tf.thinkdroid.write.OpenDocumentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.Rectangle;

/** S10 insert and format, S5 undo and redo: the editor's items change the model and undo brings it back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ShowEditorEditTest {

    private HdShowEditorActivity a;

    private void run(int id, Object selected) {
        TFAction.Extras e = new TFAction.Extras(1);
        if (selected != null) {
            TFAction.setExtraSelected(e, selected);
        }
        a.getAction(id).action(e);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean enabled(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        Menu m = shadowOf(a).getOptionsMenu();
        return m.findItem(id) != null && m.findItem(id).isEnabled();
    }

    /** The active shape's frame on the slide view, in pixels. */
    private Rectangle frame() {
        ShowClientBounds b = (ShowClientBounds) a.getActiveShape().getBounds();
        float z = a.viewHandler.getZoom();
        return new Rectangle(Math.round(b.x / 15f * z), Math.round(b.y / 15f * z), Math.round(b.width / 15f * z), Math.round(b.height / 15f * z));
    }

    /** The slide view as it draws. */
    private Bitmap drawn() {
        View view = a.findViewById(R.id.show_ui_screen);
        Bitmap slide = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(slide));
        return slide;
    }

    private Slide slide() {
        return a.core.getDocumentController().getAsyncShowDoc().getSlide(a.core.activeSlideIndex);
    }

    @Test
    public void shapesAndTablesAreInsertedFormattedAndUndone() throws Exception {
        a = ShowTestDocs.open(ShowTestDocs.intent(Intent.ACTION_VIEW, ShowTestDocs.pptx(), ShowTestDocs.PPTX));
        int shapes = slide().getList().size();

        run(R.id.show_action_insert_autoshape, null);
        IShape shape = a.getActiveShape();
        assertEquals(shapes + 1, slide().getList().size());
        run(R.id.show_action_format_shape_line_width_thicker, null);
        assertEquals(1.25, ((Number) shape.getLineFormat().get(LineFormat.WIDTH)).doubleValue(), 1e-9);
        run(R.id.show_action_format_shape_line_width, "4.5");
        run(R.id.show_action_format_shape_line_width_thinner, null);
        assertEquals(4.0, ((Number) shape.getLineFormat().get(LineFormat.WIDTH)).doubleValue(), 1e-9);
        run(R.id.show_action_format_shape_line_dash_long_dash, null);
        assertEquals(7, shape.getLineFormat().get(LineFormat.DASH_STYLE));
        run(R.id.show_action_format_shape_line_end_style_04, null);
        assertEquals(1, shape.getLineFormat().get(LineFormat.END_ARROW_HEAD));
        run(R.id.show_action_format_shape_fill_color, 0xFFFF0000);
        assertEquals(0x0000FF, shape.getFillFormat().getColor().getValue());
        run(R.id.show_action_format_shape_line_color, TFAction.SELECTED_AUTOMATIC);
        assertFalse(shape.getLineFormat().isStroked());

        // undo walks back through the edits, redo forward; the toolbar follows
        assertTrue(enabled(R.id.show_action_undo));
        assertFalse(enabled(R.id.show_action_redo));
        run(R.id.show_action_undo, null);
        assertTrue(shape.getLineFormat().isStroked());
        assertTrue(enabled(R.id.show_action_redo));
        run(R.id.show_action_redo, null);
        assertFalse(shape.getLineFormat().isStroked());
        for (int i = 0; i < 8; i++) {
            run(R.id.show_action_undo, null);
        }
        assertEquals(shapes, slide().getList().size());
        assertFalse(enabled(R.id.show_action_undo));

        // a text box, its text formatted (and undone as text edits)
        run(R.id.show_action_insert_textbox, null);
        DefaultStyledDocument doc = TextDocumentUtilities.getTextDoc(a.getActiveShape());
        doc.insertString(0, "New text", null);
        run(R.id.show_action_format_text_font_bold, null);
        run(R.id.show_action_format_text_font_size, "40");
        run(R.id.show_action_format_text_align_center, null);
        run(R.id.show_action_edit_text_paragraph_increase_indent, null);
        assertTrue(ShowStyleConstants.isBold(doc.getCharacterElement(0).getAttributes()));
        assertEquals(40f, ShowStyleConstants.getFontSize(doc.getCharacterElement(3).getAttributes()), 0f);
        assertEquals(1, ShowStyleConstants.getLevel(doc.getParagraphElement(0).getAttributes()));
        assertTrue(ShowEditorOpenTest.drawn(a.findViewById(R.id.show_ui_screen)).contains("New text"));
        run(R.id.show_action_undo, null);
        run(R.id.show_action_undo, null);
        run(R.id.show_action_undo, null);
        assertEquals(18f, ShowStyleConstants.getFontSize(doc.getCharacterElement(3).getAttributes()), 0f);

        // a table: style options, rows and columns
        run(R.id.show_action_insert_table, new int[] {2, 3});
        ShowTableShape table = (ShowTableShape) a.getActiveShape();
        run(R.id.show_action_format_shape_table_firstcol, null);
        run(R.id.show_action_format_shape_table_bandrow, null);
        assertTrue(table.getTableProperties().firstColumn);
        assertFalse(table.getTableProperties().bandRow);
        run(R.id.show_action_format_shape_table_insert_row_below, null);
        run(R.id.show_action_format_shape_table_insert_column_left, null);
        assertEquals(3, table.getRowSize().intValue());
        assertEquals(4, table.getColumnSize().intValue());
        assertEquals(4, table.getTableRowList().get(2).getTableCellList().size());
        run(R.id.show_action_format_shape_table_delete_row, null);
        run(R.id.show_action_format_shape_table_delete_column, null);
        run(R.id.show_action_format_shape_table_delete_column, null);
        assertEquals(2, table.getRowSize().intValue());
        assertEquals(2, table.getColumnSize().intValue());
        run(R.id.show_action_undo, null);
        assertEquals(3, table.getColumnSize().intValue());
        run(R.id.show_action_format_shape_table_style, null);
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());

        // a slide after the active one
        int slides = a.core.getDocumentController().getAsyncShowDoc().getTotalSlideCount();
        run(R.id.show_action_insert_slide, null);
        assertEquals(slides + 1, a.core.getDocumentController().getAsyncShowDoc().getTotalSlideCount());
        assertEquals(1, a.core.activeSlideIndex);
    }

    /** The from-scribble-pad item starts the pad; its red stroke comes back as a picture in the middle of the slide. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDrawingFromTheScribblePadShowsOnTheSlide() throws Exception {
        a = ShowTestDocs.open(ShowTestDocs.intent(Intent.ACTION_VIEW, ShowTestDocs.pptx(), ShowTestDocs.PPTX));
        ShowTestDocs.menu(a, R.id.show_action_insert_shape);
        shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.show_action_insert_shape_from_scribble_pad).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ScribblePadActivity.class.getName(), asked.intent.getComponent().getClassName());
        ScribblePadActivity pad = Robolectric.buildActivity(ScribblePadActivity.class, asked.intent).setup().get();
        shadowOf(pad).getOptionsMenu().findItem(R.id.scribblepad_action_line_color).getActionView().performClick();
        shadowOf(pad).receiveResult(shadowOf(pad).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("color", Color.RED));
        View surface = pad.getScribblePad();
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 220, 120, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 220, 120, 0));
        pad.finish();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(a).receiveResult(asked.intent, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        Rectangle frame = frame();
        assertEquals("200 by 100, widened by the line's width 4", frame.width * 104 / 204.0, frame.height, 2);
        Bitmap slide = drawn();
        assertTrue("the stroke across the frame", OpenDocumentTest.count(slide, frame, Color.RED) > frame.width * 3);
        assertEquals("none in the corners off it", 0, OpenDocumentTest.count(slide, new Rectangle(frame.x + frame.width * 3 / 4, frame.y, frame.width / 4, frame.height / 4), Color.RED)
                + OpenDocumentTest.count(slide, new Rectangle(frame.x, frame.y + frame.height * 3 / 4, frame.width / 4, frame.height / 4), Color.RED));
    }

    /** The camera item asks the camera for a picture; its small picture (the "data" extra) shows in the inserted frame. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureFromTheCameraShowsOnTheSlide() throws Exception {
        a = ShowTestDocs.open(ShowTestDocs.intent(Intent.ACTION_VIEW, ShowTestDocs.pptx(), ShowTestDocs.PPTX));
        ShowTestDocs.menu(a, R.id.show_action_insert_shape);
        shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.show_action_insert_picture_from_camera).performClick();
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        shadowOf(Looper.getMainLooper()).idle();

        Rectangle frame = frame();
        assertEquals("in the picture's proportions", frame.width / 2.0, frame.height, 2);
        assertTrue("the picture fills its frame", OpenDocumentTest.count(drawn(), frame, Color.BLUE) > frame.width * frame.height * 3 / 4);
    }
}
