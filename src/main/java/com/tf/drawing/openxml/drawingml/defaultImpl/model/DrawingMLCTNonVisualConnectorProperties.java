package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * Common Non-Visual Connector Properties.
 *
 * a_doc: Specifies the set of common, non-visual properties for the connection shape.
 *        These properties are used to specify additional data related to the shape.
 *        Such data includes locking individual modifications for the shape, and constraining
 *        whether the point on the shape that the shape is connected to should change or stay
 *        the same.
 */
public final class DrawingMLCTNonVisualConnectorProperties
extends DrawingMLObject
{
	/**
	 * Connector Locking.
	 * This element specifies the set of locks for the DrawingML
	 * connector which shall be enforced by the application                       <br>
	 * when the document is opened.										          <br>
	 *
	 * a_doc: Specifies the set of locks to be applied to the connection shape.
	 */
	public DrawingMLCTConnectorLocking cxnSpLocks = null;
	/**
	 *  Start Connection.                                                          <br>
	 *  This element specifies a connection from the beginning of                  <br>
	 *  a connector shape to another shape.                                        <br>
	 *                                                                             <br>
	 *  a doc: Connects the start of the connector to another shape.                                      <br>
	 */
	public DrawingMLCTConnection stCxn = null;
	/**
	 *  End Connection.                                                            <br>
	 *  This element specifies a connection from the end of a                      <br>
	 *  connector shape to another shape.                                          <br>
	 *                                                                             <br>
	 *  a doc: Connects the end of the connector to another shape.                                        <br>
	 */
	public DrawingMLCTConnection endCxn = null;
	/**
	 *  Extension List.                                                                           <br>
	 *  This element specifies the list of extensions that can be used to further                  <br>
	 *  extend the meaning of a DrawingML object.                                                 <br>
	 */
	public DrawingMLCTOfficeArtExtensionList extLst = null;
}
