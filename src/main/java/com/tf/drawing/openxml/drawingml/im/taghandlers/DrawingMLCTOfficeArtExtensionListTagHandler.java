package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTOfficeArtExtension;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.DrawingMLImportContext;
import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;

import org.xml.sax.Attributes;

/**
 * Reads an extension list: the uri of each ext child. What an ext holds is not read.
 */
public final class DrawingMLCTOfficeArtExtensionListTagHandler extends DrawingMLTagHandler<DrawingMLCTOfficeArtExtensionList> {

    public DrawingMLCTOfficeArtExtensionListTagHandler(DrawingMLImportContext context) {
        super(context);
    }

    @Override
    public final void start(String name, Attributes attributes) {
        super.start(name, attributes);

        object = new DrawingMLCTOfficeArtExtensionList();
        object._EG_OfficeArtExtensionList = new DrawingMLEGOfficeArtExtensionList();
    }

    @Override
    public final DrawingMLTagHandler getNewHandler(String name) {
        if (name.compareTo("ext") != 0) {
            return null;
        }
        DrawingMLTagHandler<DrawingMLCTOfficeArtExtension> tagHandler = new DrawingMLTagHandler<DrawingMLCTOfficeArtExtension>(context) {
            @Override
            public void start(String name, Attributes attributes) {
                object = new DrawingMLCTOfficeArtExtension();
                object.uri = attributes.getValue("uri");
            }
        };
        tagHandler.setParent(this);
        return tagHandler;
    }

    @Override
    public final void notifyElementEnd(String name, DrawingMLTagHandler tagHandler) {
        if (name.compareTo("ext") == 0) {
            object._EG_OfficeArtExtensionList.exts.add((DrawingMLCTOfficeArtExtension) tagHandler.getObject());
        }
    }
}
