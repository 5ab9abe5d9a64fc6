package com.tf.thinkdroid.pdf.pdf;

import com.tf.thinkdroid.pdf.render.XYRect;

import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.action.PDAction;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionFactory;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;

import java.io.IOException;

/**
 * What a link or an outline item does. Kinds: 1 go to a page of this document, 4 open a URI.
 */
public abstract class LinkAction {
    /** Area of a link on its page, in page points (null for outline items). */
    public XYRect rect;

    public abstract int getKind();

    /**
     * The action of a dictionary holding /A or /Dest (an outline item or a link annotation);
     * null when there is none or it is of another kind.
     */
    static LinkAction create(PDDocument doc, COSDictionary dict) {
        try {
            COSBase dest = dict.getDictionaryObject(COSName.DEST);
            if (dest != null) {
                return LinkGoTo.create(doc, PDDestination.create(dest));
            }
            COSBase a = dict.getDictionaryObject(COSName.A);
            if (a instanceof COSDictionary) {
                PDAction action = PDActionFactory.createAction((COSDictionary) a);
                if (action instanceof PDActionGoTo) {
                    return LinkGoTo.create(doc, ((PDActionGoTo) action).getDestination());
                } else if (action instanceof PDActionURI) {
                    return new LinkURI(((PDActionURI) action).getURI());
                }
            }
        } catch (IOException e) {
            // an unreadable destination gives no action
        }
        return null;
    }
}
