/*
 * Builds a DrawingMLCTCamera from one camera element during SAX import. start makes a fresh model
 * and copies whichever of the prst, fov and zoom attributes are present. getNewHandler supplies a
 * sphere-coordinates handler for the first rot child, and notifyElementEnd stores that child's
 * result in rot. The isReadRot flag is the only state kept across calls and is never cleared, so
 * one instance hands out at most one rot handler.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTCamera;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSphereCoords;
import com.tf.drawing.openxml.drawingml.im.DrawingMLImportContext;
import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFOVAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositivePercentage;

import org.xml.sax.Attributes;

public final class DrawingMLCTCameraTagHandler extends DrawingMLTagHandler<DrawingMLCTCamera> {
    
    public DrawingMLCTCameraTagHandler(DrawingMLImportContext context) {
        super(context);
    }
    

    /**
     * Turns true once a rot handler has been handed out; any later rot child then gets null.
     */
    private boolean isReadRot = false;
    
    
    @Override
    public final void start(String name, Attributes attributes){
        super.start(name, attributes);
        
        object = new DrawingMLCTCamera();
        
        //attribute
        if(attributes.getValue("prst") != null){
            object.prst = (attributes.getValue("prst"));
        }
        if(attributes.getValue("fov") != null){
            // fov is stored as a wrapper whose value field holds the angle parsed from the
            // attribute string.
            DrawingMLSTFOVAngle fov = new DrawingMLSTFOVAngle();
            fov.value = DrawingMLSTAngle.createObjectFromString(attributes.getValue("fov"));
            object.fov = fov;
        }
        if(attributes.getValue("zoom") != null){
            object.zoom = DrawingMLSTPositivePercentage.createObjectFromString(attributes.getValue("zoom"));
        }
    }
    
    @Override
    public final void notifyElementEnd(String name, DrawingMLTagHandler tagHandler) {
        
        //element
        if (name.compareTo("rot") == 0) {
            // The cast holds because the only handler this class creates for rot is a
            // DrawingMLCTSphereCoordsTagHandler.
            object.rot = (DrawingMLCTSphereCoords) tagHandler.getObject();
        }
    }
    
    @Override
    public final DrawingMLTagHandler getNewHandler(String name) {
        DrawingMLTagHandler tagHandler = null;
        
        //element
        if (name.compareTo("rot") == 0) {
            if (!isReadRot) {
                tagHandler = new DrawingMLCTSphereCoordsTagHandler(context);
                tagHandler.setParent(this);
                
                isReadRot = true;
            }
        }
        
        return tagHandler;
    }
}
