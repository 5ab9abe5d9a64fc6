package com.tf.write.filter.xmlmodel.aml;

import com.tf.write.filter.xmlmodel.w.HDate;
import com.tf.write.filter.xmlmodel.w.IParaLevelElement;

/**
 * A tracked change: its kind ("Word.Insertion", "Word.Deletion", "Word.Formatting"), id, author,
 * date, and what it holds (HRunContent for runs, HTblRowPropContent for former row properties).
 */
public class AML_annotation implements IParaLevelElement {

	public static final String INSERTION = "Word.Insertion";
	public static final String DELETION = "Word.Deletion";
	public static final String FORMATTING = "Word.Formatting";

	public String _id;
	public String _type;
	public String _author;
	public HDate _createdate;
	public Object content;

	public String get_author() {
		return _author == null ? "" : _author;
	}
}
