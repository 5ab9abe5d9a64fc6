package com.tf.drawing.filter.ex;

import com.tf.drawing.DrawingIDMap;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IDrawingGroupContainer;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.filter.DFUtil;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.record.MsofbtDg;
import com.tf.drawing.filter.record.MsofbtDgg;
import com.tf.drawing.filter.record.MsofbtOPT;
import com.tf.drawing.filter.record.MsofbtSp;
import com.tf.drawing.filter.record.MsofbtSpgr;
import com.tf.drawing.filter.record.MsofbtSplitMenuColors;
import com.thinkfree.io.DocumentSession;

import java.io.CharArrayWriter;

/**
 * TF Drawing 객체를 Office Drawing(Escher) record로 변환하는 유틸.
 */
public class TFConverter {

    protected ShapeConverter _converter;

    public TFConverter(ShapeConverter conv) {
        setConverter(conv);
    }

    public ShapeConverter getConverter() {
        return _converter;
    }

    public void setConverter(ShapeConverter conv) {
        _converter = conv;
    }

    /**
     * Children are written in the order added: Dgg first, then the blip store only when it holds
     * at least one entry, then OPT and SplitMenuColors.
     */
    public MContainer createDrawingGroup(IDrawingGroupContainer docDrawingGroup) {
        // 0xF000 : DggContainer
        MContainer container = (MContainer) DFUtil.createRecord(0xF000, getConverter().getDocumentSession());
        MsofbtDgg dgg = createDgg(docDrawingGroup);
        MsofbtOPT opt = createDefaultOPT(docDrawingGroup);
        MsofbtSplitMenuColors colorRecord = createDefaultColor(docDrawingGroup);
        container.addChild(dgg);

        if (docDrawingGroup.getBlipStore() != null && docDrawingGroup.getBlipStore().size() != 0) {
            MContainer blipStore = createBlipContainer(docDrawingGroup);
            container.addChild(blipStore);
        }
        // The container length is computed only after the last child is added, so any further
        // child must be added before that call.
        container.addChild(opt);
        container.addChild(colorRecord);
        //record의 크기를 정함
        DFUtil.recordLength(container);
        return container;
    }

    protected MsofbtDgg createDgg(IDrawingGroupContainer rootShape){
        // 0xF006 : Dgg
        MsofbtDgg dgg = (MsofbtDgg) DFUtil.createRecord(0xF006, getConverter().getDocumentSession());
        DrawingIDMap drawingIDMap = rootShape.getDrawingIDMap(); //drawing ID map 반환

        dgg.spidMax = drawingIDMap.getMaxShapeID();
        dgg.cidcl = drawingIDMap.getLastClusterNumber()+1;
        dgg.cspSaved = _converter.getShapeCount(rootShape);

        dgg.cdgSaved = drawingIDMap.getDrawingContainerNumber();

        // fidcl의 크기는 (cidcl-1)이다.
        int length = (int)dgg.cidcl - 1;
        // There is one entry per cluster, numbered 1 to last. For example, a last cluster of 3
        // gives cidcl 4 and three entries, and a last cluster of 0 gives none.
        dgg.fidcl = new MsofbtDgg.FIDCL[length];
        for (int i = 0; i < dgg.fidcl.length; i++) {
            dgg.fidcl[i] = new MsofbtDgg.FIDCL();
            // Cluster numbers start at 1, so entry i describes cluster i+1.
            dgg.fidcl[i].dgid = drawingIDMap.getDrawingContainerIndex(i+1);
            dgg.fidcl[i].cspidCur = drawingIDMap.getShapeIDCount(i+1);
        }
        // The length is 16 bytes for the four fixed fields plus 8 per entry, so three entries give
        // 40.
        dgg.setRecordLength(length*8+16);
        return dgg;
    }
    /**
     * Default OPT 를 생성해준다.
     * @return MsofbtOPT
     */
    public MsofbtOPT createDefaultOPT(IDrawingGroupContainer drawinggroup){
            // 0xF00B : OPT
            MsofbtOPT opt = (MsofbtOPT) DFUtil.createRecord(0xF00B, getConverter().getDocumentSession());
            // 모든 속성에 대한 값을 일일이 지정하지 않고, 기본 속성만 지정한다.
            // (property id, value) 쌍의 목록
            int[] defaultOPT = new int[]{
                    0x0181, 0x08000004,
                    0x0183, 0x08000000,
                    0x01BF, 0x00100010,
                    0x01C0, 0x08000001,
                    0x01FF, 0x00080008,
                    0x0201, 0x08000002
            };

            // The table holds (id, value) pairs, so it must have an even length; six pairs give
            // six properties.
            int propertyCount = defaultOPT.length/2;
            ShapeConverter converter = _converter; //record writer를 가져옴.
            //opt property를 write하기 위한 CharArrayWriter
            CharArrayWriter caWriter = new CharArrayWriter();

            //opt의 property에 대한 loop
            for (int i = 0; i < propertyCount; i++) {
                converter.writeSInt2(caWriter, defaultOPT[i*2]);//2bytes의 id와 4 bytes의 값 쓰기
                converter.writeSInt4(caWriter, defaultOPT[i*2+1]);
            }
            //opt data를 만들어냄
            char[] tempData = caWriter.toCharArray();
            // The record length is the count of chars written, one per byte, so six pairs of 2 + 4
            // bytes give 36.
            int optDataCnt = tempData.length;
            int[] optData = new int[optDataCnt];
            for (int i = 0; i < optDataCnt; i++) {
                optData[i] = tempData[i];
            }
            opt.data = optData;
            // The instance carries the property count, which is 6 here.
            opt.setRecordVerInstance(3, propertyCount);
            opt.setRecordLength(optDataCnt);
            opt.setChildren();
            return opt;
    }
    /**
     *  메뉴 설정과 관련된 color(항상 4개)를 지정함
     *  fill(134217741) / line(134217740) / shadow(134217751) / 3D(268435703)
     *  @return MsofbtSplitMenuColors
     */
    protected MsofbtSplitMenuColors createDefaultColor(IDrawingGroupContainer drawinggroup){
        // 0xF11E : SplitMenuColors
        MsofbtSplitMenuColors colorRecord = (MsofbtSplitMenuColors)
                DFUtil.createRecord(0xF11E, getConverter().getDocumentSession());
        // The instance holds the number of colors, which is always four.
        colorRecord.setRecordVerInstance(0, 4);
        colorRecord.fillColor = 134217741;
        colorRecord.lineColor = 134217740;
        colorRecord.shadowColor = 134217751;
        colorRecord._3dColor = 268435703;
        return colorRecord;
    }

    /**
     * 각 BLIP의 image정보를 저장함
     */
    protected MContainer createBlipContainer(IDrawingGroupContainer docDrawingGroup) {
        return _converter.createBlipContainer(docDrawingGroup);
    }

    /**
     * DgContainer(Dg Record + ShapeContainer)로 변환함.
     */
    public MContainer createDgContainer(IDrawingContainer docDrawing) {
        //dgcontainer 생성 (0xF002)
        MContainer dgContainer = (MContainer) DFUtil.createRecord(0xF002, getConverter().getDocumentSession());

        //dg record 생성
        MsofbtDg dg = createDg(docDrawing);
        //shapecontainer 생성
        MContainer spContainer = createShapeList(docDrawing);

        // Dg goes before the shape group container, and the length is computed only after both are
        // added.
        dgContainer.addChild(dg);
        dgContainer.addChild(spContainer);
        DFUtil.recordLength(dgContainer);
        return dgContainer;
    }

    /**
     * 기본적인 Dg Record를 생성함.
     */
    protected MsofbtDg createDg(IDrawingContainer rootShape) {
        // 0xF008 : Dg
        MsofbtDg dg = (MsofbtDg) DFUtil.createRecord(0xF008, getConverter().getDocumentSession());

        // The instance is this drawing's index in the group's drawing ID map.
        dg.setRecordVerInstance(0, rootShape.getDrawingGroupContainer().getDrawingIDMap().getDrawingContainerIndex(rootShape));
        // The extra one counts the group SpContainer that createSpContainer puts ahead of the
        // listed shapes; the shapes inside groups count too.
        dg.csp = countShapes(rootShape.getShapeList()) + 1;
        dg.spidCur = rootShape.getLastShapeID();
        return dg;
    }

    private static int countShapes(IShapeList list) {
        int count = list.size();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof GroupShape)
                count += countShapes(((GroupShape) list.get(i)).getChildren());
        }
        return count;
    }

    /**
     * Shape들을 한데 모아 SpgrContainer로 변환함.
     */
    protected MContainer createShapeList(IDrawingContainer rootShapes) {
        // 0xF003 : SpgrContainer
        MContainer shapeList = (MContainer) DFUtil.createRecord(0xF003, getConverter().getDocumentSession());
        //Sp Container(Spgr Record + Sp Record) 생성
        MContainer spContainer = createSpContainer(rootShapes);
        // The group's own SpContainer must be the first child, ahead of the listed shapes, which
        // follow in list order.
        shapeList.addChild(spContainer);

        //shape들을 모음.
        IShapeList drawList = rootShapes.getShapeList();

        for (int i = 0; i < drawList.size(); i++) {
            IShape iShape= drawList.get(i);

            //group이면 group shape로, 아니면 일반 shape로 변환
            if (iShape instanceof GroupShape) {
                shapeList.addChild(_converter.createGroupShape((GroupShape)iShape, rootShapes, true));
            } else {
                shapeList.addChild(_converter.createShape(iShape));
            }
        }
        return shapeList;
    }
    // Spgr Record, Sp Record 생성
    // Spgr Record의 m_anchor는 0으로 채운다.
    protected MContainer createSpContainer(IDrawingContainer drawingContainer){
        DocumentSession session = getConverter().getDocumentSession();
        // 0xF004 : SpContainer
        MContainer container = (MContainer) DFUtil.createRecord(0xF004, session);
        // 0xF009 : Spgr
        MsofbtSpgr spgr = (MsofbtSpgr) DFUtil.createRecord(0xF009, session);

        //spgr의 anchor를 0으로 채움
        spgr.m_anchor = new byte[16];
        for (int i = 0; i < 16; i++)
            spgr.m_anchor[i] = 0;
        // 0xF00A : Sp
        MsofbtSp sp = (MsofbtSp) DFUtil.createRecord(0xF00A, session);
        drawingContainer.getShapeList().size();
        int id = drawingContainer.getLastShapeID();
        // The group takes the first ID of the cluster (1024 IDs) of the last shape ID; for
        // example, 0x00000D05 becomes 0x00000C00.
        sp.spid = id & 0xFFFFFC00;
        sp.grfPersistent = 5;
        //spgr을 먼저 적용 그리고 sp를 적용함.
        container.addChild(spgr);
        container.addChild(sp);
        return container;
    }
}
