package com.tf.drawing.filter.record;

import com.tf.drawing.filter.MHeader;

/**
 * Child Data의 Anchor세팅.
 * 자식 Shape의 경우 Anchor정보를 다르게 저장하므로 따로 Record를 만듬.
 */
public class MsofbtChildAnchor extends MsofbtAnchor{

     public MsofbtChildAnchor(MHeader header){
        super(header);
    }

    public MsofbtChildAnchor(){
        this(null);
    }

    /**
     * Builds a new anchor from a clone of the header and copies all four coordinates into it.
     */
    public Object clone(){
        MsofbtChildAnchor newChildAnchor = new MsofbtChildAnchor((MHeader) getHeader().clone());
        newChildAnchor.x1 = x1;
        newChildAnchor.x2 = x2;
        newChildAnchor.y1 = y1;
        newChildAnchor.y2 = y2;
        return newChildAnchor;
    }

}
