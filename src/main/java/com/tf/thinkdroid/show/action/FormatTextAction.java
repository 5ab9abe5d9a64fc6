package com.tf.thinkdroid.show.action;

import com.tf.drawing.IShape;
import com.tf.show.doc.table.ShowTableShape;
import com.tf.show.doc.text.AttributeSet;
import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.show.doc.text.ShowStyleConstants;
import com.tf.show.doc.text.SimpleAttributeSet;
import com.tf.show.doc.text.TextDocumentUtilities;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.R;
import com.tf.thinkdroid.show.ShowEditorActivity;
import com.tf.thinkdroid.show.ShowModeHandler;
import com.tf.thinkdroid.show.text.EditorRootView;
import com.tf.thinkdroid.show.text.Range;
import com.tf.thinkdroid.show.text.RootView;

/**
 * The text formatting items (size, smaller, bigger, colour, bold, italic, super- and subscript,
 * alignment, bullets, indent): they format the text of the selected shape, or of the selected
 * cell of a selected table; while a text is edited in place, the selection (at the caret: the
 * text typed next, and the caret's paragraph). The document records each change for undo.
 */
public final class FormatTextAction extends ShowAction {

    private static final float[] SIZES = {8, 9, 10, 11, 12, 14, 16, 18, 20, 24, 28, 32, 36, 40, 44, 48, 54, 60, 66, 72, 80, 88, 96, 108, 120, 160, 200, 240, 280, 320};

    public FormatTextAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    private DefaultStyledDocument getDocument() {
        if (getEditor() != null) {
            return ((ShowEditorActivity) getActivity()).getModeHandler().getTextDocument();
        }
        IShape shape = getActivity().getActiveShape();
        if (shape instanceof ShowTableShape) {
            ShowEditorActivity editor = (ShowEditorActivity) getActivity();
            ShowTableShape table = (ShowTableShape) shape;
            return table.getTableRowList().get(editor.activeRow).getTableCellList().get(editor.activeColumn).getTextBody().getDefaultStyledDocument();
        }
        return TextDocumentUtilities.getTextDoc(shape);
    }

    /** The text editor while a text is edited in place, else null. */
    private RootView getEditor() {
        ShowModeHandler mode = ((ShowEditorActivity) getActivity()).getModeHandler();
        return mode.isTextEditMode() ? mode.getRootView() : null;
    }

    @Override
    protected boolean perform(TFAction.Extras extras) {
        DefaultStyledDocument doc = getDocument();
        RootView editor = getEditor();
        Range range = editor == null ? null : editor.getSelection().current();
        if (doc == null || (range == null && doc.getLength() == 0)) {
            return false;
        }
        int start = range == null ? 0 : range.getStartOffset();
        int length = range == null ? doc.getLength() : range.getEndOffset() - start;
        boolean atCaret = range != null && !range.isSelection();
        AttributeSet first = atCaret ? editor.getInputAttributes() : doc.getCharacterElement(start).getAttributes();
        AttributeSet paragraph = doc.getParagraphElement(start).getAttributes();
        Object selected = TFAction.getExtraSelected(extras);
        SimpleAttributeSet set = new SimpleAttributeSet();
        boolean character = true;
        int id = getActionID();
        if (id == R.id.show_action_format_text_font_size) {
            if (selected == null) {
                return false;
            }
            ShowStyleConstants.setFontSize(set, Float.parseFloat(String.valueOf(selected)));
        } else if (id == R.id.show_action_format_text_font_bigger || id == R.id.show_action_format_text_font_smaller) {
            float size = ShowStyleConstants.getFontSize(first);
            float next = size;
            for (int i = 0; i < SIZES.length; i++) {
                if (id == R.id.show_action_format_text_font_bigger ? SIZES[i] > size : SIZES[SIZES.length - 1 - i] < size) {
                    next = id == R.id.show_action_format_text_font_bigger ? SIZES[i] : SIZES[SIZES.length - 1 - i];
                    break;
                }
            }
            ShowStyleConstants.setFontSize(set, next);
        } else if (id == R.id.show_action_format_text_font_color) {
            if (!(selected instanceof Integer)) {
                return false;
            }
            ShowStyleConstants.setFontColorIndex(set, toMSOColor(((Integer) selected).intValue()));
        } else if (id == R.id.show_action_format_text_font_bold) {
            ShowStyleConstants.setBold(set, !ShowStyleConstants.isBold(first));
        } else if (id == R.id.show_action_format_text_font_italic) {
            ShowStyleConstants.setItalic(set, !ShowStyleConstants.isItalic(first));
        } else if (id == R.id.show_action_format_text_font_super) {
            ShowStyleConstants.setBaseline(set, ShowStyleConstants.getBaseline(first) > 0 ? 0 : 30);
        } else if (id == R.id.show_action_format_text_font_sub) {
            ShowStyleConstants.setBaseline(set, ShowStyleConstants.getBaseline(first) < 0 ? 0 : -25);
        } else {
            character = false;
            if (id == R.id.show_action_format_text_align_left) {
                ShowStyleConstants.setAlignment(set, ShowStyleConstants.ALIGN_LEFT);
            } else if (id == R.id.show_action_format_text_align_center) {
                ShowStyleConstants.setAlignment(set, ShowStyleConstants.ALIGN_CENTER);
            } else if (id == R.id.show_action_format_text_align_right) {
                ShowStyleConstants.setAlignment(set, ShowStyleConstants.ALIGN_RIGHT);
            } else if (id == R.id.show_action_format_text_align_justify) {
                ShowStyleConstants.setAlignment(set, ShowStyleConstants.ALIGN_JUSTIFIED);
            } else if (id == R.id.show_action_format_text_font_bullet) {
                ShowStyleConstants.setBullet(set, !ShowStyleConstants.isBullet(paragraph));
            } else if (id == R.id.show_action_edit_text_paragraph_increase_indent) {
                ShowStyleConstants.setLevel(set, Math.min(4, ShowStyleConstants.getLevel(paragraph) + 1));
            } else {
                ShowStyleConstants.setLevel(set, Math.max(0, ShowStyleConstants.getLevel(paragraph) - 1));
            }
        }
        if (character && atCaret) {
            editor.getInputAttributes().addAttributes(set);
        } else if (character) {
            doc.setCharacterAttributes(start, length, set, false);
        } else {
            doc.setParagraphAttributes1(start, length, set, false);
        }
        if (editor != null) {
            editor.repaint();
            ((EditorRootView) editor).updateToolbar();
        }
        ((ShowEditorActivity) getActivity()).refreshSlide();
        return true;
    }
}
