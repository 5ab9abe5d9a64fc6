/*
 * Wraps the p:timing element of a slide, giving access to its time-node list and build list and
 * creating the element on demand when a time-node list is set. When shape ids change,
 * shapeIDChanged walks both lists and rewrites every shape reference it finds using an old-to-new
 * id map.
 */
package com.tf.show.doc;

import com.tf.show.doc.anim.CTBuildList;
import com.tf.show.doc.anim.CTSlideTiming;
import com.tf.show.doc.anim.CTTLBuildParagraph;
import com.tf.show.doc.anim.CTTLShapeTargetElement;
import com.tf.show.doc.anim.CTTimeNodeList;
import com.tf.show.doc.anim.DocElement;

import java.util.Map;

/**
 * 슬라이드 애니메이션 타이밍 (p:timing)
 */
public class SlideTiming implements Cloneable {

    private CTSlideTiming element;

    // Getter
    public final CTSlideTiming getElement() {
        return element;
    }

    /**
     * @param element
     */
    public final void setElement(final CTSlideTiming element) {
        this.element = element;
    }

    // p:tnLst
    public final CTTimeNodeList getTimeNodeList() {
        return (element != null) ? element.getTimeNodeList() : null;
    }

    // p:bldLst
    public final CTBuildList getBuildList() {
        return (element != null) ? element.getBuildList() : null;
    }

    /**
     * @param timeNodeList
     */
    public final void setTimeNodeList(final CTTimeNodeList timeNodeList) {
        if( element == null ) {
            // Created lazily so a time-node list can be set on a slide that had no timing.
            element = new CTSlideTiming("timing");
        }
        element.setTimeNodeList(timeNodeList);
    }

    /**
     * the shape id changed. replace it.
     * @param map key=old id, value=new id
     */
    public final void shapeIDChanged(final Map<Long, Long> map) {
        updateShapeID(map, this.getTimeNodeList());
        updateShapeID(map, this.getBuildList());
    }

    private void updateShapeID(final Map<Long, Long> map, final DocElement node) {
        // A shape target is remapped and its children are not visited; an id absent from the map
        // is left as it is.
        if( node instanceof CTTLShapeTargetElement ) {
            Long val = map.get( ((CTTLShapeTargetElement) node).getShapeID() );
            if( val != null ) {
                ((CTTLShapeTargetElement) node).setShapeID(val);
            }
        } else {
            // A build paragraph is remapped and then, like any other node, has its children
            // walked; a null node ends the recursion.
            if( node instanceof CTTLBuildParagraph ) {
                Long val = map.get( ((CTTLBuildParagraph) node).getShapeID() );
                if( val != null ) {
                    ((CTTLBuildParagraph) node).setShapeID(val);
                }
            }
            if( node != null ) {
                for(DocElement e : node.getChildNodes() ) {
                    updateShapeID(map, e);
                }
            }
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        SlideTiming ret = (SlideTiming) super.clone();
        if( this.element != null ) {
            // Replaces the reference shared by super.clone with the element's own clone.
            ret.element = (CTSlideTiming) this.element.clone();
        }
        return ret;
    }

}
