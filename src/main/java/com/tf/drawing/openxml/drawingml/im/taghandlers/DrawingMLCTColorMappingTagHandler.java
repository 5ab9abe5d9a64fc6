/*
 * Builds a DrawingMLCTColorMapping from a color map element. start creates the model and copies
 * twelve attributes (bg1, tx1, bg2, tx2, accent1 to accent6, hlink and folHlink) as raw strings,
 * without parsing or checking them. The only child it handles is extLst: getNewHandler gives it an
 * extension list handler once, and notifyElementEnd stores the result. The isReadExtLst flag,
 * never reset, carries that state between the two calls.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColorMapping;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.DrawingMLImportContext;
import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;

import org.xml.sax.Attributes;

public final class DrawingMLCTColorMappingTagHandler extends DrawingMLTagHandler<DrawingMLCTColorMapping> {
    
    public DrawingMLCTColorMappingTagHandler(DrawingMLImportContext context) {
        super(context);
    }
    

    private boolean isReadExtLst = false;
    
    
    @Override
    public final void start(String name, Attributes attributes){
        super.start(name, attributes);
        
        // Each start replaces the model, so a missing attribute leaves its field as the new model
        // holds it rather than as a previous element set it.
        object = new DrawingMLCTColorMapping();
        
        //attribute
        if(attributes.getValue("bg1") != null){
            // Values are kept verbatim; for example, bg1="lt1" puts the string lt1 in object.bg1,
            // with no lookup into any color scheme.
            object.bg1 = (attributes.getValue("bg1"));
        }
        if(attributes.getValue("tx1") != null){
            object.tx1 = (attributes.getValue("tx1"));
        }
        if(attributes.getValue("bg2") != null){
            object.bg2 = (attributes.getValue("bg2"));
        }
        if(attributes.getValue("tx2") != null){
            object.tx2 = (attributes.getValue("tx2"));
        }
        if(attributes.getValue("accent1") != null){
            object.accent1 = (attributes.getValue("accent1"));
        }
        if(attributes.getValue("accent2") != null){
            object.accent2 = (attributes.getValue("accent2"));
        }
        if(attributes.getValue("accent3") != null){
            object.accent3 = (attributes.getValue("accent3"));
        }
        if(attributes.getValue("accent4") != null){
            object.accent4 = (attributes.getValue("accent4"));
        }
        if(attributes.getValue("accent5") != null){
            object.accent5 = (attributes.getValue("accent5"));
        }
        if(attributes.getValue("accent6") != null){
            object.accent6 = (attributes.getValue("accent6"));
        }
        if(attributes.getValue("hlink") != null){
            object.hlink = (attributes.getValue("hlink"));
        }
        if(attributes.getValue("folHlink") != null){
            object.folHlink = (attributes.getValue("folHlink"));
        }
    }
    
    @Override
    public final void notifyElementEnd(String name, DrawingMLTagHandler tagHandler) {
        
        //element
        if (name.compareTo("extLst") == 0) {
            // The cast relies on getNewHandler creating a
            // DrawingMLCTOfficeArtExtensionListTagHandler for extLst.
            object.extLst = (DrawingMLCTOfficeArtExtensionList) tagHandler.getObject();
        }
    }
    
    @Override
    public final DrawingMLTagHandler getNewHandler(String name) {
        DrawingMLTagHandler tagHandler = null;
        
        //element
        if (name.compareTo("extLst") == 0) {
            // A second extLst gets null because the flag stays true.
            if (!isReadExtLst) {
                tagHandler = new DrawingMLCTOfficeArtExtensionListTagHandler(context);
                tagHandler.setParent(this);
                
                isReadExtLst = true;
            }
        }
        
        return tagHandler;
    }
}
