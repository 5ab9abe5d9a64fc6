/*
 * Holds a slide's link to its master and notes by id, plus three flags telling whether the slide
 * takes the master's color scheme, background and objects. The master id and the flags are read
 * and changed through paired getters and setters, and clone copies all five fields into a new
 * instance.
 */
package com.tf.show.doc;

public final class SlideLinkInfo {

    protected int masterId;
    protected int notesId;
    protected boolean umScheme;
    protected boolean umBackground;
    protected boolean umObject;
    
    /**
     * Chains through the private constructor, so a fresh instance has both ids 0 and all three
     * use-master flags true.
     */
    public SlideLinkInfo(){
        this(0,0);
    }
    
    private SlideLinkInfo(final int mId, final int nId){
        this(0, 0, true, true, true);
    }
    
    public SlideLinkInfo(final int mId, final int nId,
            final boolean mUseScheme, final boolean mUseBackground, final boolean mUseObject){
        masterId = mId;
        notesId = nId;
        umScheme = mUseScheme;
        umBackground = mUseBackground;
        umObject = mUseObject;
    }
    
    public final int getMasterId(){
        return masterId;
    }
    
    public final void setMasterId(final int id){
        masterId = id;
    }
    
    public final boolean useMasterScheme(){
        return umScheme;
    }
    
    public final boolean useMasterBackground(){
        return umBackground;
    }
    
    public final boolean useMasterObject(){
        return umObject;
    }
    
    public final void setUseMasterScheme(final boolean b){
        umScheme = b;
    }
    
    public final void setUseMasterBackground(final boolean b){
        umBackground = b;
    }
    
    public final void setUseMasterObject(final boolean b){
        umObject = b;
    }

    /**
     * 이 객체의 복사본을 반환한다.
     * @return 이 객체의 복사본
     */
    @Override
    public final Object clone(){
        return new SlideLinkInfo(masterId, notesId, umScheme, umBackground, umObject);
    }
}
