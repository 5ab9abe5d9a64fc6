package com.tf.write.filter.docx.ex.xmlmodel;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.docx.types.ST_Jc;
import com.tf.write.filter.xmlmodel.w.W_jc;

import java.io.IOException;

/**
 * The DocxExporter for {@link W_jc}: an alignment of a paragraph, a level or a row.
 */
public final class DocxW_jcExporter {

	public static void exportDocx(SimpleXmlSerializer serializer, W_jc w_jc) throws IOException {
		serializer.writeStartElement(DocxW_pExporter.NS_W, "jc");
		serializer.writeAttribute(DocxW_pExporter.NS_W, "val", w_jc.val);
		serializer.writeEndElement();
	}

	/** The alignment of an ST_Jc code (0 left, 1 center, 2 right, 3 both ...). */
	public static W_jc toW_jc(int code) {
		for (ST_Jc jc : ST_Jc.values()) {
			if (jc.toWriteValue() == code) {
				return new W_jc(jc.toString());
			}
		}
		return new W_jc("left");
	}
}
