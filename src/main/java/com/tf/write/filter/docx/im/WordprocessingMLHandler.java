package com.tf.write.filter.docx.im;

import com.tf.common.openxml.PackageReader;
import com.tf.common.openxml.TagAction;
import com.tf.common.util.algo.ArrayStack;
import com.tf.write.constant.IDelimiterSymbols;
import com.tf.write.filter.docx.DocxConstants;
import com.tf.write.filter.docx.types.CT_ColorSchemeMapping;
import com.tf.write.filter.docx.types.CT_OnOff;
import com.tf.write.filter.docx.types.CT_TrackChange;
import com.tf.write.filter.xmlmodel.w.HDate;
import com.tf.write.model.Document;
import com.tf.write.model.Story;
import com.tf.write.model.XML;
import com.tf.write.model.properties.AnnotationProperties;
import com.tf.write.model.properties.DocumentProperties;
import com.tf.write.model.properties.FieldProperties;
import com.tf.write.model.properties.ListDefinition;
import com.tf.write.model.properties.ListInstance;
import com.tf.write.model.properties.ListProperties;
import com.tf.write.model.properties.Lvl;
import com.tf.write.model.properties.LvlOverride;
import com.tf.write.model.properties.ParagraphProperties;
import com.tf.write.model.properties.PropertiesPool;
import com.tf.write.model.properties.RunProperties;
import com.tf.write.model.properties.SectionProperties;
import com.tf.write.model.properties.Style;
import com.tf.write.model.properties.TableCellProperties;
import com.tf.write.model.properties.TableProperties;
import com.tf.write.model.properties.TableRowProperties;
import com.tf.write.model.struct.AutoableColor;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SAX handler of the WordprocessingML parts (document, styles, numbering, settings, headers).
 * It builds the document's structure itself (body, sections, paragraphs, runs and their text,
 * tables, styles, lists) and hands each element of the w namespace to the tag action registered
 * under its local name whose parents hold the element's parent; character data of t, instrText,
 * delText, delInstrText and fldData goes to the TextAction. One handler serves all parts of a document: a header
 * part is parsed inside the section that refers to it, so all state is kept on stacks.
 */
final class WordprocessingMLHandler extends DefaultHandler {

    private static final Attributes NO_ATTRIBUTES = new AttributesImpl();

    /** Elements whose content is not read as text (drawings, objects, alternate content); drawings of the body become shapes. */
    private static final String[] SKIPPED = { "drawing", "pict", "object", "AlternateContent", "footnoteReference",
            "endnoteReference", "commentReference" };

    private static final String[] RUN_ANNOTATION_PARENTS = { "p", "body", "tc", "hdr", "ftr", "hyperlink", "fldSimple",
            "smartTag", "customXml", "sdtContent" };

    final ArrayStack<String> tagContext = new ArrayStack<String>();
    final ArrayStack<RunProperties> runPrStack = new ArrayStack<RunProperties>();
    final ArrayStack<ParagraphProperties> paraPrStack = new ArrayStack<ParagraphProperties>();
    final ArrayStack<TableProperties> tblPrStack = new ArrayStack<TableProperties>();
    final ArrayStack<TableProperties> tblPrExStack = new ArrayStack<TableProperties>();
    final ArrayStack<TableCellProperties> tcPrStack = new ArrayStack<TableCellProperties>();
    final ArrayStack<TableRowProperties> trPrStack = new ArrayStack<TableRowProperties>();
    final ArrayStack<SectionProperties> sectPrStack = new ArrayStack<SectionProperties>();
    final ArrayStack<AnnotationProperties> annoPropsStack = new ArrayStack<AnnotationProperties>();
    final ArrayStack<Story.Element> paraElementStack = new ArrayStack<Story.Element>();
    final ArrayStack<Story> stories = new ArrayStack<Story>();

    final Document document;
    final PropertiesPool propsPool;
    final DocumentProperties docPr;
    final DocxHandler mainHandler;

    ListProperties listPr;
    Lvl lvl;
    ListDefinition listDef;
    LvlOverride lvlOverride;
    ListInstance list;
    Style style;
    final Map<Integer, Long> picBulletMapper = new HashMap<Integer, Long>();
    final Map<String, Integer> processedHeaderId = new HashMap<String, Integer>();
    StringBuilder rubyPrContent = new StringBuilder();
    int rubyHpsRaise;
    boolean isResultText;
    boolean isRubyText;
    CT_ColorSchemeMapping clrSchemeMapping;

    /** The result state of each enclosing field, saved at the field's begin. */
    private final ArrayStack<Boolean> outerResultText = new ArrayStack<Boolean>();

    int beginFldRunPrIndex = -1;
    int instrFldRunPrIndex = -1;
    int separateFldRunPrIndex = -1;
    int endFldRunPrIndex = -1;

    /** Where paragraphs and tables go: a section of the body, a table cell or a header's root. */
    private final ArrayStack<Story.Element> containers = new ArrayStack<Story.Element>();
    private final ArrayStack<Story.Element> tableElements = new ArrayStack<Story.Element>();
    private final ArrayStack<TagAction> startedActions = new ArrayStack<TagAction>();
    private final ArrayStack<List<Integer>> gridStack = new ArrayStack<List<Integer>>();
    private final Map<String, List<TagAction>> actions = new HashMap<String, List<TagAction>>();
    private final TextAction textAction;
    private final StringBuilder text = new StringBuilder();
    /** The section properties that end the section at the end of the current paragraph. */
    private SectionProperties pendingSectPr;
    private int skipDepth;
    /** The drawing being read, and the skip depth at its start. */
    private DocxDrawingReader drawing;
    private int drawingDepth;
    /** The relativeHeight of each shape read. */
    final Map<com.tf.drawing.IShape, Long> relativeHeights = new HashMap<com.tf.drawing.IShape, Long>();

    WordprocessingMLHandler(Document document, DocxHandler mainHandler) {
        this.document = document;
        this.propsPool = document.getPropertiesPool();
        this.docPr = document.getDocPr();
        this.mainHandler = mainHandler;
        textAction = new TextAction(this);
        DirectionAction direction = new DirectionAction(this);
        for (String side : new String[] { "top", "left", "bottom", "right", "insideH", "insideV", "between", "tl2br", "tr2bl" }) {
            register(side, direction);
        }
        RunPropertyAction runProperty = new RunPropertyAction(this);
        for (String tag : RunPropertyAction.TAGS) {
            register(tag, runProperty);
        }
        ParagraphPropertyAction paraProperty = new ParagraphPropertyAction(this);
        for (String tag : ParagraphPropertyAction.TAGS) {
            register(tag, paraProperty);
        }
        SectionPropertyAction sectProperty = new SectionPropertyAction(this);
        for (String tag : SectionPropertyAction.TAGS) {
            register(tag, sectProperty);
        }
        TablePropertyAction tableProperty = new TablePropertyAction(this);
        for (String tag : TablePropertyAction.TAGS) {
            register(tag, tableProperty);
        }
        ListPropertyAction listProperty = new ListPropertyAction(this);
        for (String tag : ListPropertyAction.TAGS) {
            register(tag, listProperty);
        }
        register("headerReference", new W_headerReferenceAction(this));
        register("footerReference", new W_footerReferenceAction(this));
        register("hidden", new W_hiddenAction(this));
        register("hideGrammaticalErrors", new W_hideGrammaticalErrorsAction(this));
        register("hideSpellingErrors", new W_hideSpellingErrorsAction(this));
        register("highlight", new W_highlightAction(this));
        register("hps", new W_hpsAction(this));
        register("hpsBaseText", new W_hpsBaseTextAction());
        register("hpsRaise", new W_hpsRaiseAction(this));
        register("hyperlink", new W_hyperlinkAction(this));
        register("hyphenationZone", new W_hyphenationZoneAction(this));
        register("i", new W_iAction(this));
        register("iCs", new W_iCsAction(this));
        register("ignoreMixedContent", new W_ignoreMixedContentAction(this));
        register("ilvl", new W_ilvlAction(this));
        register("imprint", new W_imprintAction(this));
        register("lnNumType", new W_lnNumTypeAction(this));
        register("lvl", new W_lvlAction(this));
        register("lvlJc", new W_lvlJcAction(this));
        register("lvlOverride", new W_lvlOverrideAction(this));
        register("lvlPicBulletId", new W_lvlPictBulletId(this));
        register("lvlRestart", new W_lvlRestartAction(this));
        register("lvlText", new W_lvlTextAction(this));
        register("mirrorIndents", new W_mirrorIndentsAction(this));
        register("mirrorMargins", new W_mirrorMarginsAction(this));
        register("moveFrom", new W_moveFromAction(this));
        register("moveTo", new W_moveToAction(this));
        register("multiLevelType", new W_multiLevelTypeAction(this));
        register("mwSmallCaps", new W_mwSmallCapsAction(this));
        register("name", new W_nameAction(this));
        register("next", new W_nextAction(this));
        register("noBreakHyphen", new W_noBreakHyphenAction());
        register("noColumnBalance", new W_noColumnBalanceAction(this));
        register("noEndnote", new W_noEndnoteAction(this));
        register("noExtraLineSpacing", new W_noExtraLineSpacingAction(this));
        register("noLeading", new W_noLeadingAction(this));
        register("noLineBreaksAfter", new W_noLineBreaksAfterAction(this));
        register("noLineBreaksBefore", new W_noLineBreaksBeforeAction(this));
        register("noProof", new W_noProofAction(this));
        register("noPunctuationKerning", new W_noPunctuationKerningAction(this));
        register("u", new W_uAction(this));
        register("ulTrailSpace", new W_ulTrailSpaceAction(this));
        register("useFELayout", new W_useFELayoutAction(this));
        register("usePrinterMetrics", new W_usePrinterMetricsAction(this));
        register("useWord2002TableStyleRules", new W_useWord2002TableStyleRulesAction(this));
        register("useWord97LineBreakRules", new W_useWord97LineBreakRulesAction(this));
        register("vAlign", new W_vAlignAction(this));
        register("vMerge", new W_vMergeAction(this));
        register("vanish", new W_vanishAction(this));
        register("vertAlign", new W_vertAlignAction(this));
        register("view", new W_viewAction(this));
        register("w", new W_wAction(this));
        register("wAfter", new W_wAfterAction(this));
        register("wBefore", new W_wBeforeAction(this));
        register("webHidden", new W_webHiddenAction(this));
        register("widowControl", new W_widowControlAction(this));
        register("wordWrap", new W_wordWrapAction(this));
        register("wpJustification", new W_wpJustificationAction(this));
        register("wpSpaceWidth", new W_wpSpaceWidthAction(this));
        register("wrapTrailSpaces", new W_wrapTrailSpacesAction(this));
        register("zoom", new W_zoomAction(this));
    }

    private void register(String localName, TagAction action) {
        List<TagAction> list = actions.get(localName);
        if (list == null) {
            list = new ArrayList<TagAction>();
            actions.put(localName, list);
        }
        list.add(action);
    }

    /** A part's external entities are read as empty, so no other file or address is read. */
    @Override
    public InputSource resolveEntity(String publicId, String systemId) throws IOException, SAXException {
        return PackageReader.NO_ENTITIES.resolveEntity(publicId, systemId);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        if (skipDepth > 0 || isSkipped(localName)) {
            if (drawing == null && localName.equals("drawing") && DocxConstants.NS_W.equals(uri) && !stories.isEmpty()
                    && stories.peek() == document.getMainStory() && !paraElementStack.isEmpty()) {
                // a drawing of the body (also inside alternate content) becomes a shape
                drawing = new DocxDrawingReader(this, document.getMainStory().getLength());
                drawingDepth = skipDepth;
            }
            if (drawing != null) {
                drawing.startElement(uri, localName, qName, atts);
            }
            skipDepth++;
            return;
        }
        if (!DocxConstants.NS_W.equals(uri)) {
            // elements of other namespaces stand in the context under their qualified name
            tagContext.push(qName);
            startedActions.push(null);
            return;
        }
        String parent = tagContext.isEmpty() ? "" : tagContext.peek();
        startStructure(localName, parent, atts);
        TagAction started = null;
        List<TagAction> candidates = actions.get(localName);
        if (candidates != null) {
            for (TagAction action : candidates) {
                if (action.isParent(parent)) {
                    action.start(localName, atts);
                    started = action;
                    break;
                }
            }
        }
        tagContext.push(localName);
        startedActions.push(started);
        text.setLength(0);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        if (drawing != null) {
            drawing.characters(ch, start, length);
        }
        if (skipDepth == 0 && !tagContext.isEmpty() && isText(tagContext.peek())) {
            text.append(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (skipDepth > 0) {
            skipDepth--;
            if (drawing != null) {
                drawing.endElement(uri, localName, qName);
                if (skipDepth == drawingDepth) {
                    drawing.end();
                    drawing = null;
                }
            }
            return;
        }
        if (isText(localName) && text.length() > 0 && DocxConstants.NS_W.equals(uri)) {
            String s = text.toString();
            text.setLength(0);
            textAction.start(s, NO_ATTRIBUTES);
        }
        tagContext.pop();
        TagAction started = startedActions.pop();
        if (!DocxConstants.NS_W.equals(uri)) {
            return;
        }
        if (started != null) {
            started.end(localName);
        }
        endStructure(localName, tagContext.isEmpty() ? "" : tagContext.peek());
    }

    /** The TextAction's parents, and delInstrText, for which it has a branch of its own. */
    private boolean isText(String localName) {
        return textAction.isParent(localName) || "delInstrText".equals(localName);
    }

    private boolean isSkipped(String localName) {
        for (String s : SKIPPED) {
            if (s.equals(localName)) {
                return true;
            }
        }
        return false;
    }

    private Story currentStory() {
        return containers.peek().story;
    }

    /** The element kinds that make the document's structure. */
    private void startStructure(String name, String parent, Attributes atts) throws SAXException {
        if (name.equals("body")) {
            Story main = document.getMainStory();
            stories.push(main);
            containers.push(main.createBranchElement(XML.Tag.w_sect, null));
        } else if (name.equals("hdr") || name.equals("ftr")) {
            Story story = stories.peek();
            containers.push(story.getRootElement());
        } else if (name.equals("p")) {
            Story.Element para = currentStory().createBranchElement(XML.Tag.w_p, containers.peek());
            ParagraphProperties pPr = new ParagraphProperties();
            para.attr = propsPool.addParagraphProperties(pPr);
            paraPrStack.push(pPr);
            paraElementStack.push(para);
        } else if (name.equals("pPr")) {
            paraPrStack.push(parent.equals("p") ? paraPrStack.peek() : parent.equals("style") ? style.getParagraphProperties()
                    : parent.equals("lvl") ? lvl.getParagraphProperties()
                    : parent.equals("pPrDefault") ? document.getDefaultParagraphProperties() : new ParagraphProperties());
        } else if (name.equals("r")) {
            runPrStack.push(new RunProperties());
        } else if (name.equals("rPr")) {
            runPrStack.push(parent.equals("r") ? runPrStack.peek() : parent.equals("style") ? style.getRunProperties()
                    : parent.equals("lvl") ? lvl.getRunProperties()
                    : parent.equals("rPrDefault") ? document.getDefaultRunProperties() : new RunProperties());
        } else if (name.equals("tab") && parent.equals("r")) {
            addTextRun(IDelimiterSymbols.TAB_STRING);
        } else if ((name.equals("br") || name.equals("cr")) && parent.equals("r")) {
            addTextRun(IDelimiterSymbols.SOFTBREAK_STRING);
        } else if (name.equals("fldChar") && parent.equals("r")) {
            String type = atts.getValue(DocxConstants.NS_W, "fldCharType");
            setDefaultFieldRunPr();
            if ("begin".equals(type)) {
                addFieldRun(beginFldRunPrIndex);
                outerResultText.push(isResultText);
            } else if ("separate".equals(type)) {
                addFieldRun(separateFldRunPrIndex);
                isResultText = true;
            } else if ("end".equals(type)) {
                addFieldRun(endFldRunPrIndex);
                isResultText = outerResultText.isEmpty() ? false : outerResultText.pop();
            }
        } else if (name.equals("rt")) {
            isRubyText = true;
        } else if ((name.equals("ins") || name.equals("del")) && isRunAnnotationParent(parent)) {
            AnnotationProperties annoProps = new AnnotationProperties();
            annoProps.setType(name.equals("ins") ? "Word.Insertion" : "Word.Deletion");
            handleNewAnnotation(annoProps, atts);
        } else if (name.equals("tbl")) {
            Story.Element tbl = currentStory().createBranchElement(XML.Tag.w_tbl, containers.peek());
            TableProperties tblPr = new TableProperties();
            tbl.attr = propsPool.addTableProperties(tblPr);
            tableElements.push(tbl);
            tblPrStack.push(tblPr);
        } else if (name.equals("tblPr") && !parent.equals("tbl")) {
            tblPrStack.push(new TableProperties());
        } else if (name.equals("tblPrEx")) {
            tblPrExStack.push(new TableProperties());
        } else if (name.equals("tblGrid")) {
            gridStack.push(new ArrayList<Integer>());
        } else if (name.equals("tr")) {
            Story.Element tr = currentStory().createBranchElement(XML.Tag.w_tr, tableElements.peek());
            TableRowProperties trPr = new TableRowProperties();
            tr.attr = propsPool.addTableRowProperties(trPr);
            tableElements.push(tr);
            trPrStack.push(trPr);
        } else if (name.equals("trPr") && !parent.equals("tr")) {
            trPrStack.push(new TableRowProperties());
        } else if (name.equals("tc")) {
            Story.Element tc = currentStory().createBranchElement(XML.Tag.w_tc, tableElements.peek());
            TableCellProperties tcPr = new TableCellProperties();
            tc.attr = propsPool.addTableCellProperties(tcPr);
            containers.push(tc);
            tcPrStack.push(tcPr);
        } else if (name.equals("tcPr") && !parent.equals("tc")) {
            tcPrStack.push(new TableCellProperties());
        } else if (name.equals("sectPr")) {
            sectPrStack.push(new SectionProperties());
        } else if (name.equals("style")) {
            style = new Style(atts.getValue(DocxConstants.NS_W, "styleId"));
            String type = atts.getValue(DocxConstants.NS_W, "type");
            if (type != null) {
                style.setType(type);
            }
            String isDefault = atts.getValue(DocxConstants.NS_W, "default");
            style.setDefault(isDefault != null && CT_OnOff.getVal(atts(DocxConstants.NS_W, "val", isDefault)));
            document.addStyle(style);
        } else if (name.equals("abstractNum")) {
            listDef = new ListDefinition(Integer.parseInt(atts.getValue(DocxConstants.NS_W, "abstractNumId")));
            document.addListDefinition(listDef);
        } else if (name.equals("num")) {
            list = new ListInstance(Integer.parseInt(atts.getValue(DocxConstants.NS_W, "numId")));
            document.addList(list);
        } else if (name.equals("numPr")) {
            listPr = new ListProperties();
            paraPrStack.peek().setListProperties(listPr);
        }
    }

    private void endStructure(String name, String parent) {
        if (name.equals("body")) {
            Story.Element sect = containers.pop();
            if (sect.attr < 0) {
                sect.attr = propsPool.addSectionProperties(new SectionProperties());
            }
            stories.pop();
        } else if (name.equals("hdr") || name.equals("ftr")) {
            containers.pop();
        } else if (name.equals("p")) {
            Story.Element para = paraElementStack.pop();
            ParagraphProperties pPr = paraPrStack.pop();
            Story.LeafElement mark = para.story.createLeafElement(XML.Tag.w_r, para);
            mark.attr = pPr.containsKey(ParagraphProperties.MARK_RUN) ? pPr.getInt(ParagraphProperties.MARK_RUN, -1)
                    : propsPool.addRunProperties(new RunProperties());
            addRun(para, mark, IDelimiterSymbols.NEW_LINE_STRING);
            if (para.story == document.getMainStory()) {
                mainHandler.getReader().fireLoadedElement(para);
            }
            if (pendingSectPr != null) {
                // a paragraph holding sectPr is the last one of its section
                Story.Element sect = containers.pop();
                sect.attr = propsPool.addSectionProperties(pendingSectPr);
                pendingSectPr = null;
                containers.push(sect.story.createBranchElement(XML.Tag.w_sect, null));
            }
        } else if (name.equals("pPr")) {
            paraPrStack.pop();
        } else if (name.equals("r")) {
            runPrStack.pop();
        } else if (name.equals("rPr")) {
            RunProperties rPr = runPrStack.pop();
            // the run properties of a paragraph's mark (p > pPr > rPr)
            if (parent.equals("pPr") && tagContext.size() >= 2 && tagContext.get(tagContext.size() - 2).equals("p")) {
                paraPrStack.peek().put(ParagraphProperties.MARK_RUN, propsPool.addRunProperties(rPr));
            }
        } else if (name.equals("rt")) {
            isRubyText = false;
        } else if ((name.equals("ins") || name.equals("del")) && isRunAnnotationParent(parent)) {
            annoPropsStack.pop();
        } else if (name.equals("tbl")) {
            tableElements.pop();
            tblPrStack.pop();
        } else if (name.equals("tblPr") && !parent.equals("tbl")) {
            tblPrStack.pop();
        } else if (name.equals("tblPrEx")) {
            tblPrExStack.pop();
        } else if (name.equals("tblGrid")) {
            List<Integer> cols = gridStack.pop();
            int[] grid = new int[cols.size()];
            for (int i = 0; i < grid.length; i++) {
                grid[i] = cols.get(i);
            }
            tblPrStack.peek().setGrid(grid);
        } else if (name.equals("tr")) {
            tableElements.pop();
            trPrStack.pop();
        } else if (name.equals("trPr") && !parent.equals("tr")) {
            trPrStack.pop();
        } else if (name.equals("tc")) {
            containers.pop();
            tcPrStack.pop();
        } else if (name.equals("tcPr") && !parent.equals("tc")) {
            tcPrStack.pop();
        } else if (name.equals("sectPr")) {
            SectionProperties sectPr = sectPrStack.pop();
            if (parent.equals("pPr")) {
                pendingSectPr = sectPr;
            } else if (parent.equals("body")) {
                containers.peek().attr = propsPool.addSectionProperties(sectPr);
            }
        }
    }

    /** The grid column widths of the table whose tblGrid is being read. */
    List<Integer> getGrid() {
        return gridStack.peek();
    }

    private static Attributes atts(String uri, String localName, String value) {
        AttributesImpl a = new AttributesImpl();
        a.addAttribute(uri, localName, localName, "CDATA", value);
        return a;
    }

    private void addTextRun(String s) {
        RunProperties runProp = runPrStack.peek();
        if (!annoPropsStack.isEmpty()) {
            runProp.setAnnotationProperties(annoPropsStack.peek());
        }
        Story.Element para = paraElementStack.peek();
        Story.LeafElement run = para.story.createLeafElement(XML.Tag.w_r, para);
        run.attr = propsPool.addRunProperties(runProp);
        addRun(para, run, s);
    }

    private void addFieldRun(int runPrIndex) {
        Story.Element para = paraElementStack.peek();
        Story.LeafElement run = para.story.createLeafElement(XML.Tag.w_r, para);
        if (annoPropsStack.isEmpty()) {
            run.attr = runPrIndex;
        } else {
            RunProperties props = propsPool.getRunProperties(runPrIndex).clone();
            props.setAnnotationProperties(annoPropsStack.peek());
            run.attr = propsPool.addRunProperties(props);
        }
        addRun(para, run, IDelimiterSymbols.SPECIAL_STRING);
    }

    /** Appends the run with its text to the paragraph. */
    void addRun(Story.Element para, Story.LeafElement run, String s) {
        para.story.appendLeaf(para, run, s);
    }

    /** Pools the run properties of the four parts of a field (begin, instruction, separate, end) once. */
    void setDefaultFieldRunPr() {
        if (beginFldRunPrIndex < 0) {
            beginFldRunPrIndex = propsPool.addRunProperties(fieldRunProperties("begin"));
            instrFldRunPrIndex = propsPool.addRunProperties(fieldRunProperties("instruction"));
            separateFldRunPrIndex = propsPool.addRunProperties(fieldRunProperties("separate"));
            endFldRunPrIndex = propsPool.addRunProperties(fieldRunProperties("end"));
        }
    }

    private static RunProperties fieldRunProperties(String type) {
        FieldProperties field = new FieldProperties();
        field.setType(type);
        field.setVisible(false);
        RunProperties props = new RunProperties();
        props.setFieldProperties(field);
        return props;
    }

    /** True for the elements that may hold runs or paragraphs, inside which ins/del/moveFrom/moveTo mark runs. */
    boolean isRunAnnotationParent(String name) {
        for (String s : RUN_ANNOTATION_PARENTS) {
            if (s.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /** Takes the change's author and date and makes it the annotation of the runs inside it. */
    void handleNewAnnotation(AnnotationProperties annoProps, Attributes atts) throws SAXException {
        if (CT_TrackChange.isAuthorDefined(atts)) {
            annoProps.setAuthor(CT_TrackChange.getAuthor(atts));
        }
        HDate date = CT_TrackChange.isDateDefined(atts) ? CT_TrackChange.getDate(atts) : null;
        if (date != null) {
            annoProps.setDate(date.getDate());
        }
        annoPropsStack.push(annoProps);
    }

    /** The colour made opaque (automatic stays automatic). */
    static AutoableColor createOpaqueColorValue(AutoableColor color) {
        if (color == null || color.isAuto()) {
            return AutoableColor.AUTO;
        }
        return new AutoableColor(color.getRGB() | 0xFF000000);
    }
}
