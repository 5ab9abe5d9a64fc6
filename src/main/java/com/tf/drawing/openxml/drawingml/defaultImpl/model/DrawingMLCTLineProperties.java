package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLineWidth;

/**
 *  Line Properties.                                                                                 <br>
 *  This element specifies all line properties for a particular line within a DrawingML document.    <br>
 *  This line could be used to draw the outline of a shape or as a connector between two shapes.     <br>
 *                                                                                                   <br>
 *  a_doc: This element specifies the line width, color, line style, line joins,                      <br>
 *         line endings, and other line properties for a particular shape.                            <br>
 *         The line element allows for any of these uses to specify the line stroke properties        <br>
 *         that should be used by the particular shape.                                               <br>
 */
public class DrawingMLCTLineProperties
extends DrawingMLObject
{
	/**
	 * Fill, dash and join settings are each held as one group object. Each stays null when the
	 * line carries nothing from that group, so callers check before use.
	 */
	public DrawingMLEGLineFillProperties _EG_LineFillProperties = null;
	public DrawingMLEGLineDashProperties _EG_LineDashProperties = null;
	public DrawingMLEGLineJoinProperties _EG_LineJoinProperties = null;
	/**
	 *  Line Head Style.                                                                          <br>
	 *  This element defines the head style of the line.                                          <br>
	 */
	public DrawingMLCTLineEndProperties headEnd = null;
	/**
	 *  Line Tail Style.                                                                          <br>
	 *  This element defines the tail style of the line.                                          <br>
	 */
	public DrawingMLCTLineEndProperties tailEnd = null;
	/**
	 *  Extension List.                                                                           <br>
	 *  This element specifies the list of extensions that can be used to further                  <br>
	 *  extend the meaning of a DrawingML object.                                                 <br>
	 */
	public DrawingMLCTOfficeArtExtensionList extLst = null;

	// Attributes
	/** Line Width.  */
	public DrawingMLSTLineWidth w = null;
	/** End Cap Type.  */
	public String cap = null;
	/** Compound Line Type.  */
	public String cmpd = null;
	/** Pen Alignment
	 *
	 * a doc: Specifies the pen alignment. The pen alignment determines the values to use for generating
	 *        points along the stroke path, relative to the stroke path's path. In center alignment,
	 *        the pen is centered on the path. In inset alignment, the pen is tracking inside the path.<br>
	 */
	public String algn = null;

	/**
	 * These getters return the stored objects themselves. Each returns null for a part that was
	 * never set.
	 */
	public DrawingMLEGLineFillProperties getEGLineFillProperties(){
		return _EG_LineFillProperties;
	}
	public DrawingMLEGLineDashProperties getEGLineDashProperties(){
		return _EG_LineDashProperties;
	}
	public DrawingMLEGLineJoinProperties getEGLineJoinProperties(){
		return _EG_LineJoinProperties;
	}
	public DrawingMLCTLineEndProperties getHeadEnd(){
		return headEnd;
	}
	public DrawingMLCTLineEndProperties getTailEnd(){
		return tailEnd;
	}
	public DrawingMLCTOfficeArtExtensionList getExtLst(){
		return extLst;
	}
	/**
	 * Null means no w attribute was read, which is not the same as a width of zero.
	 */
	public DrawingMLSTLineWidth getW(){
		return w;
	}
	/**
	 * cap, cmpd and algn keep the raw attribute text, and this class does no checking of the
	 * value.
	 */
	public String getCap(){
		return cap;
	}
	public String getCmpd(){
		return cmpd;
	}
	public String getAlgn(){
		return algn;
	}
}
