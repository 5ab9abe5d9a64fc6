package com.tf.thinkdroid.write.editor.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.R;
import com.tf.thinkdroid.write.editor.DefaultWriteEditorActivity;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.thinkdroid.write.editor.WriteUndoManager;
import com.tf.write.model.AndroidDocument;
import com.tf.write.model.Range;
import com.tf.write.model.Story;
import com.tf.write.model.XML;
import com.tf.write.model.properties.ListDefinition;
import com.tf.write.model.properties.ListInstance;
import com.tf.write.model.properties.ListProperties;
import com.tf.write.model.properties.Lvl;
import com.tf.write.model.properties.ParagraphProperties;
import com.tf.write.model.properties.ParagraphPropertiesResolver;
import com.tf.write.model.properties.SectionProperties;

import java.util.List;

/**
 * The paragraph popup's items: alignment, bullets, numbering, indent, line spacing and columns.
 * Each builds a ParagraphProperties holding only what it changes and gives it to the paragraphs
 * of the selection (columns: to the section of the caret), as one edit that can be undone.
 */
public final class ParagraphFormat extends WriteEditModeAction {

	private static final int INDENT_STEP = 720;

	/** The list items: numFmt and lvlText ("%1" is the number). */
	private static final Object[][] LISTS = {
		{ R.id.write_action_list_bullet_circle, "bullet", "\u25CF" },
		{ R.id.write_action_list_bullet_empty_circle, "bullet", "\u25CB" },
		{ R.id.write_action_list_bullet_square, "bullet", "\u25A0" },
		{ R.id.write_action_list_numbering_decimal_dot, "decimal", "%1." },
		{ R.id.write_action_list_numbering_decimal_brace, "decimal", "%1)" },
		{ R.id.write_action_list_numbering_alpha_upper_dot, "upperLetter", "%1." },
		{ R.id.write_action_list_numbering_alpha_lower_dot, "lowerLetter", "%1." },
		{ R.id.write_action_list_numbering_alpha_lower_brace, "lowerLetter", "%1)" },
		{ R.id.write_action_list_numbering_roman_upper_dot, "upperRoman", "%1." },
		{ R.id.write_action_list_numbering_roman_lower_dot, "lowerRoman", "%1." },
	};

	public ParagraphFormat(WriteEditorActivity activity, int id) {
		super(activity, id);
	}

	@Override
	protected void doIt(TFAction.Extras extras) {
		AndroidDocument document = getActivity().getDocument();
		Range range = document.getSelection().current();
		Story story = document.getStory(range.mStory);
		WriteUndoManager undo = ((DefaultWriteEditorActivity) getActivity()).getUndoManager();
		int id = getActionID();
		undo.beginEdit();
		if (isColumnItem(id)) {
			setColumns(document, story.getParagraphElement(range.getStartOffset()), id);
		} else {
			for (Story.Element para : story.getParagraphs()) {
				if (para.getEndOffset() > range.getStartOffset() && para.getStartOffset() <= range.getEndOffset()) {
					ParagraphProperties own = para.attr >= 0 ? document.getParagraphProperties(para).clone() : new ParagraphProperties();
					own.putAll(delta(document, para, id));
					para.attr = document.getPropertiesPool().addParagraphProperties(own);
				}
			}
		}
		undo.endEdit();
		getActivity().getRootView().documentChanged();
	}

	private static boolean isColumnItem(int id) {
		return id == R.id.write_action_column_single || id == R.id.write_action_column_twin || id == R.id.write_action_column_triple
				|| id == R.id.write_action_column_bias_left || id == R.id.write_action_column_bias_right;
	}

	/** The properties that the item changes for the paragraph. */
	private ParagraphProperties delta(AndroidDocument document, Story.Element para, int id) {
		ParagraphProperties delta = new ParagraphProperties();
		if (id == R.id.write_action_align_left) {
			delta.setJc(0);
		} else if (id == R.id.write_action_align_center) {
			delta.setJc(1);
		} else if (id == R.id.write_action_align_right) {
			delta.setJc(2);
		} else if (id == R.id.write_action_align_justified) {
			delta.setJc(3);
		} else if (id == R.id.write_action_indent_increase || id == R.id.write_action_indent_decrease) {
			ParagraphProperties resolved = ParagraphPropertiesResolver.resolve(document, para);
			int left = resolved == null ? 0 : resolved.getInt(ParagraphProperties.IND_LEFT, 0);
			left = id == R.id.write_action_indent_increase ? left + INDENT_STEP : Math.max(0, left - INDENT_STEP);
			delta.setInt(ParagraphProperties.IND_LEFT, left);
		} else if (id == R.id.write_action_line_spacing_1 || id == R.id.write_action_line_spacing_1_5
				|| id == R.id.write_action_line_spacing_2 || id == R.id.write_action_line_spacing_3) {
			// auto line spacing in 240ths of a line
			int line = id == R.id.write_action_line_spacing_1 ? 240 : id == R.id.write_action_line_spacing_1_5 ? 360
					: id == R.id.write_action_line_spacing_2 ? 480 : 720;
			delta.setInt(ParagraphProperties.SPACING_LINE, line);
			delta.setInt(ParagraphProperties.SPACING_LINE_RULE, 0);
		} else if (id == R.id.write_action_list_bullet_none || id == R.id.write_action_list_numbering_none) {
			delta.setListProperties(null);
		} else {
			for (Object[] list : LISTS) {
				if (((Integer) list[0]).intValue() == id) {
					ListProperties lp = new ListProperties();
					lp.setNumId(newList(document, (String) list[1], (String) list[2]));
					delta.setListProperties(lp);
				}
			}
		}
		return delta;
	}

	/** A list of the format (one level), made once per document and format. */
	private int newList(AndroidDocument document, String numFmt, String lvlText) {
		int id = 1000 + getActionID() % 1000;
		if (document.getList(id) == null) {
			ListDefinition def = new ListDefinition(id);
			Lvl lvl = new Lvl();
			lvl.setIlvl(0);
			lvl.setNumFmt(numFmt);
			lvl.setLvlText(lvlText);
			def.addLvl(lvl);
			document.addListDefinition(def);
			ListInstance list = new ListInstance(id);
			list.setAbstractNumId(id);
			document.addList(list);
		}
		return id;
	}

	/** Gives the section that holds the paragraph the columns of the item (left/right: two columns). */
	private void setColumns(AndroidDocument document, Story.Element para, int id) {
		Story.Element section = para;
		while (section != null && section.getTag() != XML.Tag.w_sect) {
			section = section.getParent();
		}
		if (section == null) {
			List<Story.Element> sections = document.getSections();
			if (sections.isEmpty()) {
				return;
			}
			section = sections.get(sections.size() - 1);
		}
		SectionProperties props = section.attr >= 0 ? document.getSectionProperties(section).copy() : new SectionProperties();
		props.setColumns(id == R.id.write_action_column_single ? 1 : id == R.id.write_action_column_triple ? 3 : 2);
		section.attr = document.getPropertiesPool().addSectionProperties(props);
	}
}
