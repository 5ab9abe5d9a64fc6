package com.tf.write.filter.docx.im;

import com.tf.common.openxml.PackageReader;
import com.tf.common.openxml.types.CT_Relationships;
import com.tf.common.util.TFCommonUtil;
import com.tf.write.filter.docx.DocxConstants;
import com.tf.write.filter.docx.types.CT_HdrFtrRef;
import com.tf.write.model.HdrFtrStory;
import com.tf.write.model.XML;
import com.tf.write.model.properties.SectionProperties;

import java.io.InputStream;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles a footer reference inside sectPr, as W_headerReferenceAction does a header: binds a
 * footer story to the section on top of sectPrStack and parses each footer part once.
 */
final class W_footerReferenceAction extends SectPrTagAction {

    private final WordprocessingMLHandler wordprocessingMLHandler;

    /** Set only when start pushed a new story, so end pops only what start pushed. */
    private boolean needpop = false;

    W_footerReferenceAction(WordprocessingMLHandler wordprocessingMLHandler) {
        this.wordprocessingMLHandler = wordprocessingMLHandler;
    }

    @Override
    public final void start(String nsUri, Attributes atts) throws SAXException {
        int type = CT_HdrFtrRef.getType(atts);
        String rId = CT_HdrFtrRef.getId(atts);
        if (rId == null) {
            throw new SAXException("footerReference requires id.");
        }
        SectionProperties sectPr = wordprocessingMLHandler.sectPrStack.peek();
        Integer storyID = wordprocessingMLHandler.processedHeaderId.get(rId);
        if (storyID == null) {
            storyID = wordprocessingMLHandler.document.newStory(XML.Tag.w_ftr);
            HdrFtrStory footerStory = (HdrFtrStory) wordprocessingMLHandler.document.getStory(storyID);
            footerStory.type = type;
            wordprocessingMLHandler.stories.push(footerStory);
            wordprocessingMLHandler.processedHeaderId.put(rId, storyID);
            needpop = true;
            PackageReader reader = wordprocessingMLHandler.mainHandler.getPackageReader();
            CT_Relationships rels = wordprocessingMLHandler.mainHandler.getDocumentRelationships();
            try {
                InputStream head = reader.getPartStreamByID(rels, rId, DocxConstants.TYPE_FOOTER, DocxConstants.CONTENT_FOOTER);
                String encoding;
                try {
                    encoding = TFCommonUtil.getUTFEncoding(head);
                } finally {
                    head.close();
                }
                wordprocessingMLHandler.mainHandler.parse(
                        reader.getPartStreamByID(rels, rId, DocxConstants.TYPE_FOOTER, DocxConstants.CONTENT_FOOTER),
                        reader.getRelationshipByID(rels, rId).toPartName(rels), encoding);
            } catch (Exception e) {
                throw new SAXException(e);
            }
        }
        switch (type) {
        case 1:
            sectPr.setFooterOddStoryID(storyID);
            break;
        case 2:
            sectPr.setFooterEvenStoryID(storyID);
            break;
        case 4:
            sectPr.setFooterFirstStoryID(storyID);
            break;
        }
    }

    @Override
    public final void end(String nsUri) throws SAXException {
        if (needpop) {
            needpop = false;
            wordprocessingMLHandler.stories.pop();
        }
    }
}
