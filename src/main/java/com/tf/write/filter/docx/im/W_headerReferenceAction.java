/*
 * Handles a section's header reference by attaching a header story to the section properties on
 * top of sectPrStack. The first time a relationship id is seen, it creates a new header story,
 * pushes it on the stories stack, and parses the referenced header part through the main handler;
 * later references reuse the cached story ID. The needpop flag carries the push from start to end,
 * which pops the story again.
 */
package com.tf.write.filter.docx.im;

import com.tf.common.openxml.PackageReader;
import com.tf.common.openxml.types.CT_Relationships;
import com.tf.common.util.TFCommonUtil;
import com.tf.write.filter.docx.DocxConstants;
import com.tf.write.filter.docx.types.CT_HdrFtrRef;
import com.tf.write.model.HdrFtrStory;
import com.tf.write.model.XML;
import com.tf.write.model.properties.SectionProperties;
import com.thinkfree.io.IoUtil;

import java.io.InputStream;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

final class W_headerReferenceAction extends SectPrTagAction {
    private final WordprocessingMLHandler wordprocessingMLHandler;

    W_headerReferenceAction(WordprocessingMLHandler wordprocessingMLHandler) {
        super();
        this.wordprocessingMLHandler = wordprocessingMLHandler;
    }

    /**
     * True only between a start that pushed a new header story and its end, so a reused header
     * never causes a pop.
     */
    private boolean needpop = false;

    @Override
    public final void start(String nsUri, Attributes atts) throws SAXException {
        // Header kind from the type attribute; only 1, 2 and 4 are mapped below, to odd, even and
        // first, and any other value leaves the section's header IDs unchanged.
        int id = CT_HdrFtrRef.getType(atts);

        String rId = CT_HdrFtrRef.getId(atts);
        if (rId != null) {
            SectionProperties sectPr = (SectionProperties) wordprocessingMLHandler.sectPrStack.peek();
            // Maps relationship id to story ID, so a header part referenced by several sections is
            // parsed once and its story is shared.
            Integer processed = wordprocessingMLHandler.processedHeaderId.get(rId);
            if (processed != null) {
                switch (id) {
                case 1:
                    sectPr.setHeaderOddStoryID(processed);
                    break;
                case 2:
                    sectPr.setHeaderEvenStoryID(processed);
                    break;
                case 4:
                    sectPr.setHeaderFirstStoryID(processed);
                    break;
                }
            } else {
                needpop = true;
                int headerStoryID = wordprocessingMLHandler.document.newStory(XML.Tag.w_hdr);
                HdrFtrStory headerStory = (HdrFtrStory) wordprocessingMLHandler.document
                        .getStory(headerStoryID);
                // The new story keeps the raw type value, even when it is none of the mapped
                // kinds.
                headerStory.type = id;

                switch (id) {
                case 1:
                    sectPr.setHeaderOddStoryID(headerStoryID);
                    break;
                case 2:
                    sectPr.setHeaderEvenStoryID(headerStoryID);
                    break;
                case 4:
                    sectPr.setHeaderFirstStoryID(headerStoryID);
                    break;
                }

                wordprocessingMLHandler.stories.push(headerStory);
                // Recorded before the part is parsed, so the id already maps to this story while
                // its content is being read.
                wordprocessingMLHandler.processedHeaderId.put(rId, headerStoryID);

                PackageReader reader = wordprocessingMLHandler.mainHandler.getPackageReader();
                CT_Relationships rels = wordprocessingMLHandler.mainHandler
                        .getDocumentRelationships();

                InputStream is = null;
                InputStream is2 = null;
                try {
                    is = reader.getPartStreamByID(rels, rId, DocxConstants.TYPE_HEADER,
                            DocxConstants.CONTENT_HEADER);
                    // a second stream is opened only to detect the encoding
                    is2 = reader.getPartStreamByID(rels, rId, DocxConstants.TYPE_HEADER,
                            DocxConstants.CONTENT_HEADER);
                    // Detection reads from is2, which is why a second stream is opened: is is
                    // still at its start when handed to parse.
                    String encoding = TFCommonUtil.getUTFEncoding(is2);
                    is2.close();
                    wordprocessingMLHandler.mainHandler.parse(is,
                            reader.getRelationshipByID(rels, rId).toPartName(rels), encoding);
                } catch (Exception e) {
                    // Any failure while opening, sniffing or parsing the part closes both streams
                    // and is reported as a SAXException.
                    IoUtil.close(is);
                    IoUtil.close(is2);
                    throw new SAXException();
                }
            }
        } else {
            // Without an id the reference cannot be resolved to a part, so it is treated as fatal.
            throw new SAXException("headerReference requires id.");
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
