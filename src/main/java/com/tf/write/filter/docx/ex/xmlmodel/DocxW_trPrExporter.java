/*
 * Writes a table row's properties as a w:trPr element through the serializer. The W_trPr model
 * writes its own simple child properties through its write_* methods, and DocxW_jcExporter writes
 * the justification. Revision marks come next. Insertion and deletion annotations become w:ins and
 * w:del elements carrying id, author and date attributes, and their runs are written by
 * DocxW_pExporter.exportRun. A formatting annotation becomes w:trPrChange, and the earlier row
 * properties inside it are written by calling this same method again. Every start element written
 * here is closed before the method returns, so start and end calls must stay paired.
 */
package com.tf.write.filter.docx.ex.xmlmodel;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.aml.HRunContent;
import com.tf.write.filter.xmlmodel.aml.HTblRowPropContent;
import com.tf.write.filter.xmlmodel.w.W_trPr;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

/**
 * The DocxExporter for {@link W_trPr} of WriteMLModel
 */
public final class DocxW_trPrExporter {

    /**
     * Exports the docx xml from {@link W_trPr}. <br>
     * 
     * @param serializer           SimpleXmlSerializer to serialize xml Document
     * @param w_trPr               {@link W_trPr}
     * @param wordDocument         wordDocument
     * @throws IOException
     * @throws InvalidFormatException
     */
    public static void exportDocx(SimpleXmlSerializer serializer, W_trPr w_trPr, W_wordDocument wordDocument)
            throws InvalidFormatException, IOException {

        // Opens w:trPr; each branch below writes its children inside it, and the last
        // writeEndElement of the method closes it.
        serializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "trPr");

        // These calls run in a fixed order, with jc placed between gridBefore and tblCellSpacing,
        // so reordering them reorders the children in the output.
        w_trPr.write_trHeight(serializer);
        w_trPr.write_cantSplit(serializer);
        w_trPr.write_cnfStyle(serializer);
        w_trPr.write_divId(serializer);
        w_trPr.write_gridAfter(serializer);
        w_trPr.write_gridBefore(serializer);
        // The jc element is skipped entirely when the row has no justification.
        if(w_trPr.get_jc() != null)
            DocxW_jcExporter.exportDocx(serializer, w_trPr.get_jc());
        w_trPr.write_tblCellSpacing(serializer);
        w_trPr.write_tblHeader(serializer);

        // An insertion revision becomes w:ins with the annotation's id, author and date, where the
        // date is turned into text with String.valueOf.
        if (w_trPr.get_annotation_insertion() != null) {
            serializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "ins");
            serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", w_trPr.get_annotation_insertion()._id);
            serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author",
                                      w_trPr.get_annotation_insertion().get_author());
            serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date",
                                      String.valueOf(w_trPr.get_annotation_insertion()._createdate));

            // The annotation content is cast to HRunContent, and runs are exported only when both
            // the content and its runs list are non-null; otherwise an empty w:ins is written.
            if (w_trPr.get_annotation_insertion().content != null
                    && ((HRunContent) w_trPr.get_annotation_insertion().content).runs != null) {

                for (int i = 0; i < ((HRunContent) w_trPr.get_annotation_insertion().content).runs.size(); i++)
                    DocxW_pExporter.exportRun(serializer, ((HRunContent) w_trPr.get_annotation_insertion().content).runs.get(i), false);
            }
            // Closes w:ins before any w:del or w:trPrChange sibling is opened.
            serializer.writeEndElement();
        }

        // A deletion revision has the same shape as the insertion above but uses the w:del element
        // name.
        if (w_trPr.get_annotation_deletion() != null) {
            serializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "del");
            serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", w_trPr.get_annotation_deletion()._id);
            serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author",
                                      w_trPr.get_annotation_deletion().get_author());
            serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date",
                                      String.valueOf(w_trPr.get_annotation_deletion()._createdate));

            if (w_trPr.get_annotation_deletion().content != null
                    && ((HRunContent) w_trPr.get_annotation_deletion().content).runs != null) {

                for (int i = 0; i < ((HRunContent) w_trPr.get_annotation_deletion().content).runs.size(); i++)
                    DocxW_pExporter.exportRun(serializer, ((HRunContent) w_trPr.get_annotation_deletion().content).runs.get(i), true);
            }
            serializer.writeEndElement();
        }

        if (w_trPr.get_annotation_formatting() != null) {
            //formatting change
            serializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "trPrChange");
            // The formatting revision's id, author and date are written as attributes of
            // w:trPrChange before its nested content.
            serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id",
                                      w_trPr.get_annotation_formatting()._id);
            serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author",
                                      w_trPr.get_annotation_formatting().get_author());
            serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date",
                                      String.valueOf(w_trPr.get_annotation_formatting()._createdate));

            // Recursion writes the earlier row properties held in HTblRowPropContent as a nested
            // w:trPr inside w:trPrChange; it stops once a nested W_trPr has no formatting
            // annotation.
            DocxW_trPrExporter.exportDocx(serializer,
                                          ((HTblRowPropContent) w_trPr.get_annotation_formatting().content).trPr,
                                          wordDocument);
            // Closes w:trPrChange; the following call closes the outer w:trPr opened at the top.
            serializer.writeEndElement();
        }
        serializer.writeEndElement();
    }
}
