/*
 * Stores slide-show settings as a map from Key to value in which only values differing from each
 * key's default are kept. The typed setters all go through set, and get falls back to the key's
 * default when the map holds nothing for it, so an empty map means every setting is at its
 * default.
 */
package com.tf.show.doc;

import com.tf.drawing.MSOColor;

import java.util.HashMap;
import java.util.Map;

/**
 * PresentationML -> p:showPr
 *
 */
public final class SlideShowSettings {
    /**
     * ShowType
     */
    public static enum ShowType {
        PRESENTER,
        BROWSE,
        KIOSK
    };

    /**
     * SlideListChoice
     */
    public static enum SlideListChoice {
        ALL_SLIDES,
        SLIDE_RANGE,
        CUSTOM_SHOW
    }

    public static enum Key {

        SHOW_TYPE(ShowType.PRESENTER),
        SHOW_TYPE_BROWSE_SHOW_SCROLLBAR(Boolean.TRUE),
        /**
         * 5 min × 60 s × 1000 ms = 300000 ms.
         */
        SHOW_TYPE_KIOSK_RESTART_TIME( 5/*5min*/ * 60/*300sec*/ * 1000/*300000ms*/ ),

        SLIDE_LIST_CHOICE(SlideListChoice.ALL_SLIDES),
        SLIDE_LIST_CHOICE_RANGE_START(0),
        SLIDE_LIST_CHOICE_RANGE_END(Integer.MAX_VALUE),
        SLIDE_LIST_CHOICE_CUSTOMSHOW_ID(0),

        PEN_COLOR(MSOColor.BLACK),

        LOOP(Boolean.FALSE),
        SHOW_NARRATION(Boolean.FALSE),
        SHOW_ANIMATION(Boolean.TRUE),
        USE_TIMING(Boolean.TRUE),

        SHOW_DEVICE(0);



        public final Object getDefaultValue() {
            return defaultValue;
        }
        private final Object defaultValue;
        private Key(Object defaultValue) {
            this.defaultValue = defaultValue;
        }
    }

    /**
     * Sized to the number of keys, the most distinct entries set can store.
     */
    public Map<Key, Object> map = new HashMap<Key, Object>(Key.values().length);

    /**
     * showType
     */
    public final void setShowType(final ShowType val) {
        set(Key.SHOW_TYPE, val);
    }

    /**
     * show scrollBar on browse mode
     */
    public final void setShowScrollBarOnBrowseMode(final Boolean val) {
        set(Key.SHOW_TYPE_BROWSE_SHOW_SCROLLBAR, val);
    }

    /**
     * slideListChoice
     */
    public final void setSlideListChoice(final SlideListChoice val) {
        set(Key.SLIDE_LIST_CHOICE, val);
    }

    /**
     * slideRangeStartIndex
     */
    public final void setSlideRangeStartIndex(final Integer val) {
        set(Key.SLIDE_LIST_CHOICE_RANGE_START, val);
    }

    /**
     * slideRangeEndIndex
     */
    public final void setSlideRangeEndIndex(final Integer val) {
        set(Key.SLIDE_LIST_CHOICE_RANGE_END, val);
    }

    /**
     * customShowID
     */
    public final void setCustomShowID(final Integer val) {
        set(Key.SLIDE_LIST_CHOICE_CUSTOMSHOW_ID, val);
    }

    /**
     * loop
     */
    public final void setLoop(final Boolean val) {
        set(Key.LOOP, val);
    }

    /**
     * showNarration
     */
    public final void setShowNarration(final Boolean val) {
        set(Key.SHOW_NARRATION, val);
    }

    /**
     * showAnimation
     */
    public final void setShowAnimation(final Boolean val) {
        set(Key.SHOW_ANIMATION, val);
    }

    /**
     * useTiming
     */
    public final void setUseTiming(final Boolean val) {
        set(Key.USE_TIMING, val);
    }


    public Object get(Key key) {
        Object ret = map.get(key);
        // A key that was never set, or was set to null, reads as its default; for example
        // SLIDE_LIST_CHOICE_RANGE_END yields Integer.MAX_VALUE.
        return (ret != null)? ret : key.getDefaultValue();
    }

    public void set(Key key, Object val) {
        // Storing a value equal to the default removes the entry instead of keeping it, so
        // setLoop(false) clears any LOOP entry; the check uses the default's equals, so only a
        // value of the same type matches, and a Long 0 does not match an Integer 0.
        if( key.getDefaultValue().equals( val ) ) {
            map.remove(key);
        } else {
            map.put(key, val);
        }
    }

    @Override
    public final String toString() {
        // Lists only the overridden entries, not the defaults.
        return map.toString();
    }
}
