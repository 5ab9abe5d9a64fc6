/*
 * Copies the line-numbering settings of a section from element attributes onto the section
 * properties being built. Four optional attributes in the WordprocessingML main namespace are
 * read: countBy, distance, restart and start. Each one is converted by its schema-type helper
 * before it is stored. The SectionProperties object is taken from the top of the handler's
 * section-property stack, so an enclosing section action must have pushed it first. Peeking leaves
 * the stack unchanged for later section children, and any attribute that is absent leaves its
 * property as it was.
 */
package com.tf.write.filter.docx.im;

import com.tf.write.filter.docx.types.ST_DecimalNumber;
import com.tf.write.filter.docx.types.ST_LineNumberRestart;
import com.tf.write.filter.docx.types.ST_TwipsMeasure;
import com.tf.write.model.properties.SectionProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The Class W_lnNumTypeAction.
 */
final class W_lnNumTypeAction extends SectPrTagAction {

    /** The wordprocessing m l_ handler. */
    private final WordprocessingMLHandler wordprocessingMLHandler;

    /**
     * Instantiates a new w_ln num type action.
     * 
     * @param wordprocessingMLHandler
     *            the wordprocessing m l_ handler
     */
    W_lnNumTypeAction(WordprocessingMLHandler wordprocessingMLHandler) {
        this.wordprocessingMLHandler = wordprocessingMLHandler;
    }

    @Override
    public final void start(String uri, Attributes attributes) throws SAXException {
        // peek the stack as this action relies on CT_SectPr, which was pushed
        // on the stack
        SectionProperties sectPr = (SectionProperties) wordprocessingMLHandler.sectPrStack.peek();
        // Each attribute is tested for presence before conversion, so a converter only ever sees a
        // value that is actually in the element.
        boolean countByIs = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "countBy") != null;

        if (countByIs) {
            // countBy and start are both parsed as decimal numbers through the same helper.
            sectPr.setLnNumCountBy(ST_DecimalNumber.toWriteValue(attributes.getValue(
                    "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "countBy")));
        }
        boolean distanceIs = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "distance") != null;

        if (distanceIs) {
            // distance is a twips measure and goes through its own converter rather than the
            // decimal one.
            sectPr.setLnNumDistance(ST_TwipsMeasure.toWriteValue(attributes.getValue(
                    "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "distance")));
        }
        boolean restartIs = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "restart") != null;

        if (restartIs) {
            // restart is first mapped from its attribute string to a schema constant, and that
            // constant then supplies the value the model stores.
            sectPr.setLnNumReStart(ST_LineNumberRestart.constant(
                    attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "restart")).toWriteValue());
        }
        boolean startIs = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "start") != null;

        if (startIs) {
            sectPr.setLnNumStart(ST_DecimalNumber.toWriteValue(attributes.getValue(
                    "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "start")));
        }
    }

}
