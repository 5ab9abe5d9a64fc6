/*
 * Keeps slides in order and hands out their ids: a slide added or inserted with id 0 gets the next
 * number from a running counter, and a slide that already has a larger id raises that counter.
 * Lookups go by position, by identity or by id.
 */
package com.tf.show.doc;

import java.util.ArrayList;

public final class SlideList<T extends Slide> {

    ArrayList<T> slideList;

    /**
     * Starts at 1, so the first slide added with id 0 receives 2.
     */
    private int nLastSlideId = 1;

    public SlideList(){
        slideList = new ArrayList<T>();
    }

    public final void addSlide(T slide){
        if(slide.getSlideId() == 0){
            slide.setSlideId(++nLastSlideId);
        } else if(slide.getSlideId() >= nLastSlideId || (slide.getSlideId() < 0 && nLastSlideId > 0)){
            nLastSlideId = slide.getSlideId();
        }

        slideList.add(slide);
    }
    
    public final void insertSlide(T slide, int index){
        if(index < slideList.size()){
            if(slide.getSlideId() == 0){
                slide.setSlideId(++nLastSlideId);
            } else if(slide.getSlideId() >= nLastSlideId || (slide.getSlideId() < 0 && nLastSlideId > 0)){
                nLastSlideId = slide.getSlideId();
            }
            
            slideList.add(index, slide);
        } else {
            addSlide(slide);
        }
    }

    public final void removeSlide(final T slide){
        final int idx = slideList.indexOf(slide);
        if(idx >= 0 && idx < slideList.size()){
            slideList.remove(idx);
        }
        if(idx > slideList.size() - 1){
            slideList.size();
        }
    }

    public final void moveSlide(final T slide, int newIndex){
        int oldIndex = slideList.indexOf(slide);
        slideList.remove(slide);
        // Removing the slide first shifts later items left, so a forward move is cut by one:
        // moving A in [A,B,C,D] to 3 gives [B,C,A,D].
        if(oldIndex >= 0 && oldIndex < newIndex){
            newIndex--;
        }
        slideList.add(newIndex, slide);
    }

    public final void dispose(){
        Slide item;
        for(int i = 0; i < slideList.size(); i++){
            item = getSlide(i);
            item.dispose();
        }
        slideList.removeAll(slideList);
        slideList.clear();
        slideList = null;
    }

    public final Slide getSlide(int index){
        // A negative index reads slot 0, and an index past the end returns null.
        index = Math.max(0, index);
        return (slideList.size() > 0 && slideList.size() > index) ? slideList.get(index) : null;
    }

    public final int getSlide(Slide slide){
        return slideList.indexOf(slide);
    }

    public final Slide getSlideByID(final int nSlideID){
        Slide s = null;
        for(int i = 0; i < slideList.size(); i++){
            s = getSlide(i);

            if(s.getSlideId() == nSlideID){
                return s;
            }
        }
        return null;
    }

}
