package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * 
 * This element encloses all of various effects specified for a given shape.
 */
public class DrawingMLCTEffectList extends DrawingMLObject {

	/**
	 * minOccurs="0" maxOccurs="1"
	 * 
	 * 
	 * Specifies if a blur should be applied to an object.
	 */
	public DrawingMLCTBlurEffect blur = null;

	/**
	 * minOccurs="0" maxOccurs="1"
	 * 
	 * 
	 * Specifies if a fill overlay should be applied to an object.
	 */
	public DrawingMLCTFillOverlayEffect fillOverlay = null;

	/**
	 * minOccurs="0" maxOccurs="1"
	 * 
	 * 
	 * Specifies if a glow shadow should be applied to an object.
	 */
	public DrawingMLCTGlowEffect glow = null;

	/**
	 * minOccurs="0" maxOccurs="1"
	 * 
	 * 
	 * Specifies if an inner shadow should be applied to an object.
	 */
	public DrawingMLCTInnerShadowEffect innerShdw = null;

	/**
	 * minOccurs="0" maxOccurs="1"
	 * 
	 * 
	 * Specifies if an outer shadow should be applied to an object.
	 */
	public DrawingMLCTOuterShadowEffect outerShdw = null;

	/**
	 * minOccurs="0" maxOccurs="1"
	 * 
	 * 
	 * Specifies if a preset should be applied to an object.
	 */
	public DrawingMLCTPresetShadowEffect prstShdw = null;

	/**
	 * minOccurs="0" maxOccurs="1"
	 * 
	 * 
	 * Specifies if a reflection should be applied to an object.
	 */
	public DrawingMLCTReflectionEffect reflection = null;

	/**
	 * minOccurs="0" maxOccurs="1"
	 * 
	 * 
	 * Specifies if soft edges should be applied to an object.
	 */
	public DrawingMLCTSoftEdgesEffect softEdge = null;

	/**
	 * @return the blur
	 */
	public DrawingMLCTBlurEffect getBlur() {
		// Each getter here returns the public field unchanged, so an effect that was never set
		// comes back as null.
		return blur;
	}

	/**
	 * @return the fillOverlay
	 */
	public DrawingMLCTFillOverlayEffect getFillOverlay() {
		return fillOverlay;
	}

	/**
	 * @return the glow
	 */
	public DrawingMLCTGlowEffect getGlow() {
		return glow;
	}

	/**
	 * @return the innerShdw
	 */
	public DrawingMLCTInnerShadowEffect getInnerShdw() {
		return innerShdw;
	}

	/**
	 * @return the outerShdw
	 */
	public DrawingMLCTOuterShadowEffect getOuterShdw() {
		// Outer, inner and preset shadows are separate fields; more than one can be set at once,
		// and nothing here picks between them.
		return outerShdw;
	}

	/**
	 * @return the prstShdw
	 */
	public DrawingMLCTPresetShadowEffect getPrstShdw() {
		return prstShdw;
	}

	/**
	 * @return the reflection
	 */
	public DrawingMLCTReflectionEffect getReflection() {
		return reflection;
	}

	/**
	 * @return the softEdge
	 */
	public DrawingMLCTSoftEdgesEffect getSoftEdge() {
		// The fields are public, so they can be replaced without going through these getters.
		return softEdge;
	}
}
