package com.tf.write.filter.docx.ex.xmlmodel;

import static com.tf.write.filter.docx.ex.xmlmodel.DocxW_pExporter.NS_W;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.ex.DocxDirectExporter;
import com.tf.write.filter.docx.ex.DocxExportException;
import com.tf.write.filter.docx.types.ST_VerticalJc;
import com.tf.write.filter.xmlmodel.w.W_tbl;
import com.tf.write.filter.xmlmodel.w.W_tc;
import com.tf.write.filter.xmlmodel.w.W_tr;
import com.tf.write.filter.xmlmodel.w.W_trPr;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;
import com.tf.write.model.properties.TableCellProperties;
import com.tf.write.model.properties.TableProperties;
import com.tf.write.model.struct.Margins;
import com.tf.write.model.struct.TableWidth;

import java.io.IOException;

/**
 * The DocxExporter for {@link W_tbl}: table properties and grid, rows with their properties, and
 * cells with their properties and content.
 */
public final class DocxW_tblExporter {

	public static void exportDocx(DocxDirectExporter exporter, SimpleXmlSerializer serializer, W_tbl w_tbl,
			W_wordDocument wordDocument) throws InvalidFormatException, DocxExportException, IOException {
		serializer.writeStartElement(NS_W, "tbl");
		TableProperties tblPr = w_tbl.tblPr;
		serializer.writeStartElement(NS_W, "tblPr");
		DocxW_pExporter.writeVal(serializer, "tblStyle", tblPr.getStyle());
		W_trPr.writeWidth(serializer, "tblW", tblPr.getWidth());
		DocxW_pExporter.exportBorders(serializer, "tblBorders", tblPr.getBorder(false), DocxW_pExporter.SIDES, 6);
		exportMargins(serializer, "tblCellMar", tblPr.getMargins(false));
		serializer.writeEndElement();
		serializer.writeStartElement(NS_W, "tblGrid");
		int[] grid = tblPr.getGrid();
		if (grid.length == 0) {
			// a table made in the editor has no grid yet: its columns share six inches
			int cols = 1;
			for (W_tr tr : w_tbl.rows) {
				int n = 0;
				for (W_tc tc : tr.cells) {
					n += tc.tcPr == null ? 1 : tc.tcPr.getGridSpan();
				}
				cols = Math.max(cols, n);
			}
			grid = new int[cols];
			java.util.Arrays.fill(grid, 8640 / cols);
		}
		for (int w : grid) {
			serializer.writeStartElement(NS_W, "gridCol");
			serializer.writeAttribute(NS_W, "w", String.valueOf(w));
			serializer.writeEndElement();
		}
		serializer.writeEndElement();
		for (W_tr tr : w_tbl.rows) {
			serializer.writeStartElement(NS_W, "tr");
			DocxW_trPrExporter.exportDocx(serializer, tr.trPr, wordDocument);
			for (W_tc tc : tr.cells) {
				serializer.writeStartElement(NS_W, "tc");
				exportTcPr(serializer, tc.tcPr);
				ParagraphsExporter.exportDocx(exporter, serializer, tc);
				serializer.writeEndElement();
			}
			serializer.writeEndElement();
		}
		serializer.writeEndElement();
	}

	/** Cell margins: the sides whose width or type is set. */
	private static void exportMargins(SimpleXmlSerializer serializer, String name, Margins margins) throws IOException {
		if (margins == null) {
			return;
		}
		serializer.writeStartElement(NS_W, name);
		for (int i = 0; i < 4; i++) {
			if (margins.margins[i] != 0 || margins.types[i] != 0) {
				W_trPr.writeWidth(serializer, DocxW_pExporter.SIDES[i], new TableWidth(margins.margins[i], margins.types[i]));
			}
		}
		serializer.writeEndElement();
	}

	private static void exportTcPr(SimpleXmlSerializer serializer, TableCellProperties tcPr) throws IOException {
		serializer.writeStartElement(NS_W, "tcPr");
		if (tcPr != null) {
			W_trPr.writeWidth(serializer, "tcW", tcPr.getWidth());
			if (tcPr.getGridSpan() > 1) {
				DocxW_pExporter.writeVal(serializer, "gridSpan", tcPr.getGridSpan());
			}
			if (tcPr.getVmerge() != null) {
				serializer.writeStartElement(NS_W, "vMerge");
				serializer.writeAttribute(NS_W, "val",
						tcPr.getVmerge() == TableCellProperties.Vmerge.Restart ? "restart" : "continue");
				serializer.writeEndElement();
			}
			DocxW_pExporter.exportBorders(serializer, "tcBorders", tcPr.getBorder(false), DocxW_pExporter.SIDES, 8);
			exportMargins(serializer, "tcMar", tcPr.getMargins(false));
			if (tcPr.getValign() != 0) {
				DocxW_pExporter.writeVal(serializer, "vAlign", ST_VerticalJc.values()[tcPr.getValign()].toString());
			}
		}
		serializer.writeEndElement();
	}
}
