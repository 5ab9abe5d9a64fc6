package com.tf.write.filter.docx.ex;

import com.tf.drawing.IShape;
import com.tf.write.filter.xmlmodel.aml.AML_annotation;
import com.tf.write.filter.xmlmodel.aml.HRunContent;
import com.tf.write.filter.xmlmodel.w.HDate;
import com.tf.write.filter.xmlmodel.w.IParaLevelElement;
import com.tf.write.filter.xmlmodel.w.W_p;
import com.tf.write.filter.xmlmodel.w.W_r;
import com.tf.write.filter.xmlmodel.w.W_tbl;
import com.tf.write.filter.xmlmodel.w.W_tc;
import com.tf.write.filter.xmlmodel.w.W_tr;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;
import com.tf.write.model.Document;
import com.tf.write.model.Story;
import com.tf.write.model.WriteClientBounds;
import com.tf.write.model.XML;
import com.tf.write.model.properties.AnnotationProperties;
import com.tf.write.model.properties.ParagraphProperties;
import com.tf.write.model.properties.PropertiesPool;
import com.tf.write.model.properties.RunProperties;
import com.tf.write.model.properties.TableProperties;
import com.tf.write.model.properties.TableRowProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Turns the write model (stories of sections, paragraphs, runs and tables over a properties pool)
 * into the WordprocessingML model that the DOCX exporters write.
 */
public class WriteModelConverter {

	private final Document document;
	private final PropertiesPool pool;
	private int annotationId;

	public WriteModelConverter(Document document) {
		this.document = document;
		this.pool = document.getPropertiesPool();
	}

	/** The body: each section's paragraphs and tables; a section's properties go to its last paragraph, the last section's to the body. */
	public W_wordDocument convert() {
		W_wordDocument wordDocument = new W_wordDocument(document);
		List<Story.Element> sections = document.getSections();
		for (int i = 0; i < sections.size(); i++) {
			Story.Element section = sections.get(i);
			int first = wordDocument.body.size();
			convertContent(section, wordDocument.body);
			if (section.attr < 0) {
				continue;
			}
			if (i == sections.size() - 1) {
				wordDocument.sectPr = pool.getSectionProperties(section.attr);
			} else {
				if (wordDocument.body.size() == first || !(wordDocument.body.lastElement() instanceof W_p)) {
					// a section ends with a paragraph that carries its properties
					W_p p = new W_p();
					p.pPr = new ParagraphProperties();
					wordDocument.body.add(p);
				}
				((W_p) wordDocument.body.lastElement()).sectPr = pool.getSectionProperties(section.attr);
			}
		}
		return wordDocument;
	}

	/** The paragraphs and tables below a section, table cell or header/footer root. */
	public void convertContent(Story.Element container, Vector<IParaLevelElement> out) {
		for (int i = 0; i < container.getChildCount(); i++) {
			Story.Element e = container.getChild(i);
			if (e.getTag() == XML.Tag.w_p) {
				out.add(convertParagraph(e));
			} else if (e.getTag() == XML.Tag.w_tbl) {
				out.add(convertTable(e));
			}
		}
	}

	/**
	 * A paragraph of the body starts with the drawing runs of the shapes anchored in it (or after the
	 * text, in the last one); the drawing run of an inline shape stands in the text at its anchor.
	 */
	private W_p convertParagraph(Story.Element para) {
		W_p p = new W_p();
		p.pPr = para.attr >= 0 ? pool.getParagraphProperties(para.attr) : new ParagraphProperties();
		Story main = document.getMainStory();
		List<W_r> inline = new ArrayList<W_r>();
		for (IShape shape : document.getDrawingGroupContainer().getShapes()) {
			int anchor = shape.getBounds() instanceof WriteClientBounds ? ((WriteClientBounds) shape.getBounds()).anchor : 0;
			if (para.story == main && anchor >= para.getStartOffset() && (anchor < para.getEndOffset() || para.getEndOffset() >= main.getLength())) {
				W_r r = new W_r(new RunProperties(), "");
				r.shape = shape;
				(shape.getBounds() instanceof WriteClientBounds && ((WriteClientBounds) shape.getBounds()).inline ? inline : p.runs).add(r);
			}
		}
		AML_annotation current = null;
		AnnotationProperties currentProps = null;
		for (int i = 0; i < para.getChildCount(); i++) {
			Story.Element run = para.getChild(i);
			RunProperties rPr = run.attr >= 0 ? pool.getRunProperties(run.attr) : new RunProperties();
			String text = run.getText();
			if (text.endsWith("\n")) {
				// the paragraph mark
				p.markRPr = rPr;
				text = text.substring(0, text.length() - 1);
			}
			// the inline drawings at their places in the text split it
			for (int from = 0;;) {
				while (!inline.isEmpty() && ((WriteClientBounds) inline.get(0).shape.getBounds()).anchor <= run.getStartOffset() + from) {
					p.runs.add(inline.remove(0));
					currentProps = null;
				}
				int to = inline.isEmpty() ? text.length()
						: Math.min(text.length(), ((WriteClientBounds) inline.get(0).shape.getBounds()).anchor - run.getStartOffset());
				if (to > from) {
					W_r r = new W_r(rPr, text.substring(from, to));
					AnnotationProperties annoProps = rPr.getAnnotationProperties();
					if (annoProps != null && annoProps != currentProps) {
						current = new AML_annotation();
						current._id = String.valueOf(annotationId++);
						current._type = annoProps.getType();
						current._author = annoProps.getAuthor();
						current._createdate = annoProps.getDate() == null ? null : new HDate(annoProps.getDate());
						current.content = new HRunContent();
					}
					currentProps = annoProps;
					if (annoProps != null) {
						r.annotation = current;
						((HRunContent) current.content).runs.add(r);
					}
					p.runs.add(r);
				}
				if (to >= text.length()) {
					break;
				}
				from = to;
			}
		}
		p.runs.addAll(inline);
		return p;
	}

	private W_tbl convertTable(Story.Element table) {
		W_tbl tbl = new W_tbl();
		tbl.tblPr = table.attr >= 0 ? pool.getTableProperties(table.attr) : new TableProperties();
		for (int i = 0; i < table.getChildCount(); i++) {
			Story.Element row = table.getChild(i);
			W_tr tr = new W_tr();
			if (row.attr >= 0) {
				TableRowProperties trPr = pool.getTableRowProperties(row.attr);
				tr.trPr.wBefore = trPr.getWBefore();
				tr.trPr.wAfter = trPr.getWAfter();
				tr.trPr.hidden = trPr.isHidden() ? Boolean.TRUE : null;
			}
			for (int j = 0; j < row.getChildCount(); j++) {
				Story.Element cell = row.getChild(j);
				W_tc tc = new W_tc();
				tc.tcPr = cell.attr >= 0 ? pool.getTableCellProperties(cell.attr) : null;
				convertContent(cell, tc.content);
				if (tc.content.isEmpty() || !(tc.content.lastElement() instanceof W_p)) {
					// a cell ends with a paragraph
					W_p p = new W_p();
					p.pPr = new ParagraphProperties();
					tc.content.add(p);
				}
				tr.cells.add(tc);
			}
			tbl.rows.add(tr);
		}
		return tbl;
	}
}
