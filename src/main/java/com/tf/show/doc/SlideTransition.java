/*
 * Wraps a slide's p:transition element, reading and writing its effect, sound action, speed and
 * advance settings. Each setter except setElement creates an empty transition element first when
 * none exists, while the getters return null in that case. The effect is not a named field but the
 * first child whose name is neither sndAc nor extLst, so setEffectElement swaps that child out.
 */
package com.tf.show.doc;

import com.tf.show.doc.anim.CTSlideTransition;
import com.tf.show.doc.anim.CTTransitionSoundAction;
import com.tf.show.doc.anim.DocElement;
import com.tf.show.doc.anim.STTransitionSpeed;

import java.util.Iterator;

/**
 * 슬라이드 전환 효과 (p:transition)
 */
public class SlideTransition implements Cloneable {

    private CTSlideTransition element;

    // Getter
    public final CTSlideTransition getElement() {
        return element;
    }

    /**
     * @param element
     */
    public final void setElement(final CTSlideTransition element) {
        this.element = element;
    }

    // sndAc, extLst 가 아닌 첫 번째 자식 요소(전환 효과)를 반환한다.
    public final DocElement getEffectElement() {
        if (this.element != null) {
            final Iterator i = this.element.getChildNodes().iterator();
            while (i.hasNext()) {
                DocElement el = (DocElement) i.next();
                String name = el.getName();
                // Children are scanned in order, so if several qualify only the first is treated
                // as the effect.
                if( !"sndAc".equals(name) && !"extLst".equals(name) ) {
                    return el;
                }
            }
        }
        return null;
    }

    /**
     * @param e
     */
    public final void setEffectElement(final DocElement e) {
        if (this.element == null) {
            // Created here so an effect can be set on a slide that had no transition.
            this.element = new CTSlideTransition("transition");
        }
        // The old effect is removed before the new one is appended at the end of the children;
        // passing null just removes the effect.
        DocElement org = getEffectElement();
        if( org != null ) {
            this.element.removeChildNode( org );
        }
        if( e != null ) {
            this.element.appendChildNode( e );
        }
    }

    // p:sndAc
    /**
     * @param sndAc
     */
    public final void setSoundAction(final CTTransitionSoundAction sndAc) {
        if (this.element == null) {
            this.element = new CTSlideTransition("transition");
        }
        element.setSoundAction(sndAc);
    }

    // p:spd
    public final STTransitionSpeed getSpeed() {
        return (element != null) ? element.getTransitionSpeed() : null;
    }

    /**
     * @param speed
     */
    public final void setSpeed(final STTransitionSpeed speed) {
        if (element == null) {
            element = new CTSlideTransition("transition");
        }
        element.setTransitionSpeed(speed);
    }

    // p:advClick
    public final Boolean getAdvanceOnClick() {
        return (element != null) ? element.getAdvanceOnClick() : null;
    }

    /**
     * @param advClick
     */
    public final void setAdvanceOnClick(final Boolean advClick) {
        if (element == null) {
            element = new CTSlideTransition("transition");
        }
        element.setAdvanceOnClick(advClick);
    }

    // p:advTm
    public final Long getAdvanceAfterTime() {
        return (element != null) ? element.getAdvanceAfterTime() : null;
    }

    /**
     * @param advTm
     */
    public final void setAdvanceAfterTime(final Long advTm) {
        if (element == null) {
            element = new CTSlideTransition("transition");
        }
        element.setAdvanceAfterTime(advTm);
    }

    @Override
    public Object clone() {
        // Built through the constructor rather than super.clone, so the copy starts with no
        // element and gets one only by cloning this instance's element.
        SlideTransition ret = new SlideTransition();
        if( this.element != null ) {
            ret.element = (CTSlideTransition) this.element.clone();
        }
        return ret;
    }
}
