/*
 * Converts a hyperlink element into field runs in the paragraph on top of paraElementStack. In
 * start it writes a begin marker, an instruction run of the form Hyperlink "target" \l "anchor" \o
 * "tooltip", and a separate marker; the element's content follows as the field result, and end
 * closes it with an end marker. A relationship id, when it resolves, supplies the target in place
 * of docLocation. Annotation properties on annoPropsStack are copied into each field run.
 */
package com.tf.write.filter.docx.im;

import com.tf.common.openxml.TagAction;
import com.tf.common.openxml.types.CT_Relationship;
import com.tf.common.openxml.types.CT_Relationships;
import com.tf.write.constant.IDelimiterSymbols;
import com.tf.write.model.Story;
import com.tf.write.model.XML;
import com.tf.write.model.properties.AnnotationProperties;
import com.tf.write.model.properties.RunProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

final class W_hyperlinkAction extends TagAction {
    private final WordprocessingMLHandler wordprocessingMLHandler;

    W_hyperlinkAction(WordprocessingMLHandler wordprocessingMLHandler) {
        // Only p, hyperlink and fldSimple parents produce field runs; under the other listed
        // parents the element is accepted but writes nothing.
        super(new String[] { "p", "hyperlink", "fldSimple", "sdtContent", "smartTag", "customXml" });
        this.wordprocessingMLHandler = wordprocessingMLHandler;
    }

    @Override
    public final void start(String nsUri,
        Attributes atts) throws SAXException {
        // Called first, before the begin, instruction, separate and end run property indexes below
        // are read.
        wordprocessingMLHandler.setDefaultFieldRunPr();
        CT_Relationships rels;

        String parent = getNearestParent(wordprocessingMLHandler.tagContext);
        Story.Element pe = (Story.Element) wordprocessingMLHandler.paraElementStack.peek();
        Story story = pe.story;

        // Absent attributes stay null and are then left out of the instruction.
        String anchor = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "anchor") != null ? atts.getValue(
            "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "anchor") : null;
        String tooltip = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tooltip") != null ? atts.getValue(
            "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tooltip") : null;
        String docLocation = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "docLocation") != null ? atts.getValue(
            "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "docLocation") : null;

        // A relationship id overrides docLocation with the relationship's target; if the current
        // stream has no relationships or the id is unknown, docLocation keeps its attribute value.
        if (atts.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id") != null) {
            rels = wordprocessingMLHandler.mainHandler.getCurrentStreamRelationships();
            if (rels != null) {
                CT_Relationship rel = rels.getByID(atts.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships",
                    "id"));
                if (rel != null) {
                    docLocation = rel.getTarget().toString();
                }
            }
        }

        if (parent.equals("p") || parent.equals("hyperlink") || parent.equals("fldSimple")) {
            // With target a.docx, anchor sec1 and tooltip Tip, the text becomes ` Hyperlink
            // "a.docx" \l "sec1" \o "Tip" ` with a single leading and trailing space.
            StringBuilder instr = new StringBuilder();
            instr.append(" Hyperlink");
            if (docLocation != null) {
                instr.append(" \"" + docLocation + "\"");
            }
            if (anchor != null) {
                instr.append(" \\l \"" + anchor + "\"");
            }
            if (tooltip != null) {
                instr.append(" \\o \"" + tooltip + "\"");
            }
            instr.append(' ');

            // With annotation properties active, each field run gets its own copy of the default
            // field run properties carrying them, added to the pool as a new entry; otherwise the
            // runs share the default pool indexes directly.
            if (!wordprocessingMLHandler.annoPropsStack.isEmpty()) {
                AnnotationProperties annoProps = (AnnotationProperties) wordprocessingMLHandler.annoPropsStack.peek();
                // Edits go to the clone, and addRunProperties returns the pool index that becomes
                // the run's attr.
                RunProperties beginFldProps = wordprocessingMLHandler.propsPool.getRunProperties(
                    wordprocessingMLHandler.beginFldRunPrIndex).clone();

                Story.LeafElement beginFldRun = story.createLeafElement(XML.Tag.w_r, pe);
                beginFldProps.setAnnotationProperties(annoProps);
                ((Story.Element) beginFldRun).attr = wordprocessingMLHandler.propsPool.addRunProperties(beginFldProps);

                // Marker runs carry SPECIAL_STRING, while the instruction run carries the built
                // text; the order begin, instruction, separate is what lets the result runs
                // follow.
                wordprocessingMLHandler.addRun(pe, beginFldRun, IDelimiterSymbols.SPECIAL_STRING);

                RunProperties instrProps = wordprocessingMLHandler.propsPool.getRunProperties(
                    wordprocessingMLHandler.instrFldRunPrIndex).clone();

                Story.LeafElement instrRun = story.createLeafElement(XML.Tag.w_r, pe);
                instrProps.setAnnotationProperties(annoProps);
                ((Story.Element) instrRun).attr = wordprocessingMLHandler.propsPool.addRunProperties(instrProps);

                wordprocessingMLHandler.addRun(pe, instrRun, instr.toString());

                RunProperties separateFldProps = wordprocessingMLHandler.propsPool.getRunProperties(
                    wordprocessingMLHandler.separateFldRunPrIndex).clone();

                Story.LeafElement separateFldRun = story.createLeafElement(XML.Tag.w_r, pe);
                separateFldProps.setAnnotationProperties(annoProps);
                ((Story.Element) separateFldRun).attr = wordprocessingMLHandler.propsPool.addRunProperties(separateFldProps);

                wordprocessingMLHandler.addRun(pe, separateFldRun, IDelimiterSymbols.SPECIAL_STRING);
            } else {
                Story.LeafElement beginFldRun = story.createLeafElement(XML.Tag.w_r, pe);
                ((Story.Element) beginFldRun).attr = wordprocessingMLHandler.beginFldRunPrIndex;
                wordprocessingMLHandler.addRun(pe, beginFldRun, IDelimiterSymbols.SPECIAL_STRING);

                Story.LeafElement instrRun = story.createLeafElement(XML.Tag.w_r, pe);
                ((Story.Element) instrRun).attr = wordprocessingMLHandler.instrFldRunPrIndex;
                wordprocessingMLHandler.addRun(pe, instrRun, instr.toString());

                Story.LeafElement separateFldRun = story.createLeafElement(XML.Tag.w_r, pe);
                ((Story.Element) separateFldRun).attr = wordprocessingMLHandler.separateFldRunPrIndex;
                wordprocessingMLHandler.addRun(pe, separateFldRun,
                    IDelimiterSymbols.SPECIAL_STRING);
            }
        }
    }

    @Override
    public final void end(String nsUri) throws SAXException {
        // Uses the same parent test as start, so an end marker is written only where start wrote
        // the opening runs, provided the nearest parent resolves the same way at both points.
        String parent = getNearestParent(wordprocessingMLHandler.tagContext);
        Story.Element pe = (Story.Element) wordprocessingMLHandler.paraElementStack.peek();
        Story story = pe.story;

        if (parent.equals("p") || parent.equals("hyperlink") || parent.equals("fldSimple")) {
            Story.LeafElement endFldRun = story.createLeafElement(XML.Tag.w_r, pe);
            // Same annotation handling as the opening runs, so the end marker matches the other
            // field runs.
            if (!wordprocessingMLHandler.annoPropsStack.isEmpty()) {
                AnnotationProperties annoProps = (AnnotationProperties) wordprocessingMLHandler.annoPropsStack.peek();
                RunProperties endFldProps = wordprocessingMLHandler.propsPool.getRunProperties(
                    wordprocessingMLHandler.endFldRunPrIndex).clone();
                endFldProps.setAnnotationProperties(annoProps);
                ((Story.Element) endFldRun).attr = wordprocessingMLHandler.propsPool.addRunProperties(endFldProps);
            } else {
                ((Story.Element) endFldRun).attr = wordprocessingMLHandler.endFldRunPrIndex;
            }
            wordprocessingMLHandler.addRun(pe, endFldRun, IDelimiterSymbols.SPECIAL_STRING);
        }
    }
}
