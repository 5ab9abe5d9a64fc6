package com.tf.write.model;

/**
 * The element kinds of a story's element tree, named after the WordprocessingML tags they come from.
 */
public class XML {

	public enum Tag {
		/** the root of the main story */
		w_body,
		/** a section: its paragraphs and tables; attr is its SectionProperties */
		w_sect,
		/** a paragraph; attr is its ParagraphProperties */
		w_p,
		/** a run of text with one formatting; attr is its RunProperties */
		w_r,
		/** a table; attr is its TableProperties */
		w_tbl,
		/** a table row; attr is its TableRowProperties */
		w_tr,
		/** a table cell; attr is its TableCellProperties */
		w_tc,
		/** the root of a header story */
		w_hdr,
		/** the root of a footer story */
		w_ftr
	}
}
