package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.docx.types.ST_TblWidth;
import com.tf.write.filter.xmlmodel.aml.AML_annotation;
import com.tf.write.model.struct.TableWidth;

import java.io.IOException;

/**
 * The properties of a table row (w:trPr). Each write_ method writes its element when the value is
 * set; the widths before and after the row go with the grid columns skipped there, and the row's
 * hidden flag with the header flag.
 */
public class W_trPr {

	private static final String NS = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";

	public Integer trHeight;
	public Boolean cantSplit;
	public String cnfStyle;
	public Integer divId;
	public Integer gridBefore;
	public Integer gridAfter;
	public TableWidth wBefore;
	public TableWidth wAfter;
	public TableWidth tblCellSpacing;
	public Boolean tblHeader;
	public Boolean hidden;
	public W_jc jc;
	public AML_annotation insertion;
	public AML_annotation deletion;
	public AML_annotation formatting;

	public W_jc get_jc() {
		return jc;
	}

	public AML_annotation get_annotation_insertion() {
		return insertion;
	}

	public AML_annotation get_annotation_deletion() {
		return deletion;
	}

	public AML_annotation get_annotation_formatting() {
		return formatting;
	}

	public void write_trHeight(SimpleXmlSerializer serializer) throws IOException {
		writeVal(serializer, "trHeight", trHeight);
	}

	public void write_cantSplit(SimpleXmlSerializer serializer) throws IOException {
		writeOnOff(serializer, "cantSplit", cantSplit);
	}

	public void write_cnfStyle(SimpleXmlSerializer serializer) throws IOException {
		writeVal(serializer, "cnfStyle", cnfStyle);
	}

	public void write_divId(SimpleXmlSerializer serializer) throws IOException {
		writeVal(serializer, "divId", divId);
	}

	public void write_gridAfter(SimpleXmlSerializer serializer) throws IOException {
		writeVal(serializer, "gridAfter", gridAfter);
		writeWidth(serializer, "wAfter", wAfter);
	}

	public void write_gridBefore(SimpleXmlSerializer serializer) throws IOException {
		writeVal(serializer, "gridBefore", gridBefore);
		writeWidth(serializer, "wBefore", wBefore);
	}

	public void write_tblCellSpacing(SimpleXmlSerializer serializer) throws IOException {
		writeWidth(serializer, "tblCellSpacing", tblCellSpacing);
	}

	public void write_tblHeader(SimpleXmlSerializer serializer) throws IOException {
		writeOnOff(serializer, "tblHeader", tblHeader);
		writeOnOff(serializer, "hidden", hidden);
	}

	private static void writeVal(SimpleXmlSerializer serializer, String name, Object value) throws IOException {
		if (value != null) {
			serializer.writeStartElement(NS, name);
			serializer.writeAttribute(NS, "val", String.valueOf(value));
			serializer.writeEndElement();
		}
	}

	private static void writeOnOff(SimpleXmlSerializer serializer, String name, Boolean value) throws IOException {
		if (value != null) {
			writeVal(serializer, name, value.booleanValue() ? "1" : "0");
		}
	}

	/** Writes a width element (w, type) of the table measure. */
	public static void writeWidth(SimpleXmlSerializer serializer, String name, TableWidth width) throws IOException {
		if (width != null) {
			serializer.writeStartElement(NS, name);
			serializer.writeAttribute(NS, "w", String.valueOf(width.getW()));
			serializer.writeAttribute(NS, "type", ST_TblWidth.values()[width.getType()].toString());
			serializer.writeEndElement();
		}
	}
}
