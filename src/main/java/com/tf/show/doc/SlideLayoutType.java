package com.tf.show.doc;

/**
 * <p>
 * 레이아웃의 종류를 나타내는 열거형이다.
 */
public enum SlideLayoutType{

    /**
     * 슬라이드 제목 Layout 타입
     */
    TITLE("title", 0),

    /**
     * 슬라이드 제목, 내용 Layout 타입
     */
    TITLE_AND_OBJECT("obj", 1),

    /**
     * 구역 머리글 Layout 타입
     */
    SECTION_HEADER("secHead", 2),

    /**
     * 두 가지 내용 Layout 타입
     */
    TWO_OBJECTS("twoObj", 3),

    /**
     * 비교 Layout 타입
     */
    TWO_TEXT_AND_TWO_OBJECTS("twoTxTwoObj", 4),

    /**
     * 제목만 Layout 타입
     */
    TITLE_ONLY("titleOnly", 5),

    /**
     * 빈 화면 Layout 타입
     */
    BLANK("blank", 6),

    /**
     * 캡션 있는 콘텐츠 Layout 타입
     */
    TITLE_OBJECT_AND_CAPTION("objTx", 7),

    /**
     * 캡션 있는 그림 Layout 타입
     */
    PICTURE_AND_CAPTION("picTx", 8),

    /**
     * 제목 및 세로 텍스트 Layout 타입
     */
    VERTICAL_TEXT("vertTx", 9),

    /**
     * Layout 정렬된 세로 제목 및 텍스트 레이아웃
     */
    VERTICAL_TITLE_AND_TEXT("vertTitleAndTx", 10),

    /**
     * 텍스트 Layout 타입
     */
    TEXT("tx", -1),

    /**
     * 2단 텍스트 Layout 타입
     */
    TWO_COLUMN_TEXT("twoColTx", -1),

    /**
     * 표 Layout 타입
     */
    TABLE("tbl", -1),

    /**
     * 텍스트와 차트 Layout 타입
     */
    TEXT_AND_CHART("txAndChart", -1),

    /**
     * 차트와 텍스트 Layout 타입
     */
    CHART_AND_TEXT("chartAndTx", -1),

    /**
     * 다이어그램 Layout 타입
     */
    DIAGRAM("dgm", -1),

    /**
     * 차트 Layout 타입
     */
    CHART("chart", -1),

    /**
     * 텍스트와 클립아트 Layout 타입
     */
    TEXT_AND_CLIP_ART("txAndClipArt", -1),

    /**
     * 클립아트와 텍스트 Layout 타입
     */
    CLIP_ART_AND_TEXT("clipArtAndTx", -1),

    /**
     * 제목, 텍스트 및 콘텐츠 Layout 타입
     */
    TEXT_AND_OBJECT("txAndObj", -1),

    /**
     * 텍스트가 있는 콘텐츠 Layout 타입
     */
    OBJECT_AND_TEXT("objAndTx", -1),

    /**
     * 콘텐츠 Layout 타입
     */
    OBJECT("objOnly", -1),
    
    /**
     * 텍스트와 미디어 Layout 타입
     */
    TEXT_AND_MEDIA("txAndMedia", -1),

    /**
     * 미디어와 텍스트 Layout 타입
     */
    MEDIA_AND_TEXT("mediaAndTx", -1),

    /**
     * 텍스트 위에 콘텐츠 Layout 타입
     */
    OBJECT_OVER_TEXT("objOverTx", -1),

    /**
     * 콘텐츠 위에 텍스트 Layout 타입
     */
    TEXT_OVER_OBJECT("txOverObj", -1),

    /**
     * 텍스트와 2개의 콘텐츠 Layout 타입
     */
    TEXT_AND_TWO_OBJECTS("txAndTwoObj", -1),

    /**
     * 2개의 콘텐츠와 텍스트 Layout 타입
     */
    TWO_OBJECTS_AND_TEXT("twoObjAndTx", -1),

    /**
     * 텍스트 위에 2개의 콘텐츠 Layout 타입
     */
    TWO_OBJECTS_OVER_TEXT("twoObjOverTx", -1),

    /**
     * 4개의 콘텐츠 Layout 타입
     */
    FOUR_OBJECTS("fourObj", -1),

    /**
     * 클립아트와 세로 텍스트 Layout 타입
     */
    CLIP_ART_AND_VERTICAL_TEXT("clipArtAndVertTx", -1),

    /**
     * 제목 및 차트의 위에 세로 텍스트 Layout 타입
     */
    VERTICAL_TITLE_AND_TEXT_OVER_CHART("vertTitleAndTxOverChart", -1),

    /**
     * 콘텐츠와 2개의 콘텐츠 Layout 타입
     */
    OBJECT_AND_TWO_OBJECT("objAndTwoObj", -1),

    /**
     * 2개의 콘텐츠와 콘텐츠 Layout 타입
     */
    TWO_OBJECTS_AND_OBJECT("twoObjAndObj", -1),

    /**
     * 사용자 지정 Layout 타입
     */
    CUSTOM("cust", -1),

    /**
     * 사용자가 그린 Layout 타입
     */
    DEFAULT("userDrawn", -1);
    
    private final String value;
    private final int idx;
    
    /**
     * v is the string that fromValue matches; i is the index that fromIndex matches, with -1 for
     * every type that has no index.
     */
    private SlideLayoutType(final String v, final int i){
        value = v;
        idx = i;
    }
    
    public final String value(){
        return value;
    }
    
    /**
     * Returns 0 to 10 for the first eleven types, in declaration order, and -1 for all the others.
     */
    public final int getIndex(){
        return idx;
    }
    
    /**
     * The match is exact and case-sensitive, so "secHead" gives SECTION_HEADER but "SecHead" does
     * not. No type holds a null string, so a null or unknown string throws
     * IllegalArgumentException.
     */
    public static SlideLayoutType fromValue(final String v){
        for( SlideLayoutType layout : values()){
            if( layout.value.equals(v) )
                return layout;
        }
        throw new IllegalArgumentException(v);
    }
    
    /**
     * Returns the first type in declaration order with that index, so fromIndex(-1) always gives
     * TEXT. Moving TEXT or declaring another -1 type before it changes that result. Any index
     * outside -1 to 10 throws IllegalArgumentException.
     */
    public static SlideLayoutType fromIndex(final int i){
        for( SlideLayoutType layout : values()){
            if( layout.idx == i )
                return layout;
        }
        throw new IllegalArgumentException(String.valueOf(i));
    }
}
