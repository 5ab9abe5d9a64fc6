/*
 * Walks a container's paragraph-level elements in order and hands each one to the exporter for its
 * type. Paragraphs and annotations go to DocxW_pExporter, and tables go to DocxW_tblExporter.
 * Elements of any other type produce no output. The word document taken from the exporter engine
 * is passed along with every call.
 */
package com.tf.write.filter.docx.ex.xmlmodel;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.ex.DocxDirectExporter;
import com.tf.write.filter.docx.ex.DocxExportException;
import com.tf.write.filter.xmlmodel.aml.AML_annotation;
import com.tf.write.filter.xmlmodel.w.IParaLevelElement;
import com.tf.write.filter.xmlmodel.w.IParaLevelElementContainer;
import com.tf.write.filter.xmlmodel.w.W_p;
import com.tf.write.filter.xmlmodel.w.W_tbl;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;
import java.util.Vector;

/**
 * The DocxExporter for paragraph contents list
 */
public final class ParagraphsExporter {

	/**
	 * It exports content list to DOCX
	 * 
	 * @param exporter
	 *            ExporterEngine
	 * @param serializer
	 *            SimpleXmlSerializer to serialize xml Document
	 * @param w_paralevelelementcontainer
	 *            target list
	 * @throws InvalidFormatException
	 * @throws DocxExportException
	 * @throws IllegalArgumentException
	 * @throws IllegalStateException
	 * @throws IOException
	 */
	public static void exportDocx(DocxDirectExporter exporter, SimpleXmlSerializer serializer, IParaLevelElementContainer w_paralevelelementcontainer)
			throws InvalidFormatException, DocxExportException, IllegalArgumentException, IllegalStateException, IOException {

		// The engine's word document is read once and shared by every element exported in the
		// loop.
		W_wordDocument wordDocument = exporter.wordDocument;
		// The container returns a raw Vector, so each element is cast to IParaLevelElement, and
		// the size is read once before the loop starts.
		Vector list_w_paralevelelementcontainer = w_paralevelelementcontainer.getParaLevelElement();
		int list_w_paralevelelement_size = list_w_paralevelelementcontainer
				.size();
		//paralevelelement (ELEMENT)
		for (int i = 0; i < list_w_paralevelelement_size; i++) {

			// A list element that does not implement IParaLevelElement would make this cast throw
			// ClassCastException.
			IParaLevelElement w_paralevelelement = (IParaLevelElement) list_w_paralevelelementcontainer
					.elementAt(i);

			// The instanceof checks run in order W_p, W_tbl, AML_annotation; an element matching
			// none of them is skipped silently.
			if (w_paralevelelement instanceof W_p)
				DocxW_pExporter.exportDocx(exporter, serializer,
						(W_p) w_paralevelelement, wordDocument);
			else if (w_paralevelelement instanceof W_tbl)
				DocxW_tblExporter.exportDocx(exporter, serializer,
						(W_tbl) w_paralevelelement, wordDocument);
			else if (w_paralevelelement instanceof AML_annotation)
				DocxW_pExporter.exportAml_annotation(exporter, serializer,
						(AML_annotation) w_paralevelelement, wordDocument);

		}

	}

}
