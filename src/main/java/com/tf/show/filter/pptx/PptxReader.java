package com.tf.show.filter.pptx;

import com.tf.common.openxml.PackageReader;
import com.tf.drawing.ColorMap;
import com.tf.drawing.FillFormat;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.MSOColor;
import com.tf.drawing.ShapeRange;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLTheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.MSOColorContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTBaseStyles;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColorMapping;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColorScheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColorSchemeList;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTOfficeStyleSheet;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGColorChoice;
import com.tf.drawing.openxml.drawingml.im.DrawingMLImportContext;
import com.tf.drawing.openxml.drawingml.im.DrawingMLSAXHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTColorMappingTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTColorSchemeListTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTColorSchemeTagHandler;
import com.tf.show.doc.CustomShow;
import com.tf.show.doc.Layout;
import com.tf.show.doc.Master;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.ShowDocumentProperties;
import com.tf.show.doc.ShowHeaderFooter;
import com.tf.show.doc.Slide;
import com.tf.show.doc.SlideLayoutType;
import com.tf.show.doc.SlideShowSettings;
import com.tf.show.doc.SlideTiming;
import com.tf.show.doc.SlideTransition;
import com.tf.show.doc.anim.CTSlideTiming;
import com.tf.show.doc.anim.CTSlideTransition;
import com.tf.show.doc.anim.DocElement;
import com.tf.show.doc.drawingmodel.ShowAutoShape;
import com.tf.show.doc.drawingmodel.ShowClientBounds;
import com.tf.show.doc.drawingmodel.ShowClientTextbox;
import com.tf.show.doc.table.ShowTableShape;
import com.tf.show.doc.table.TableCell;
import com.tf.show.doc.table.TableProperties;
import com.tf.show.doc.table.TableRow;
import com.tf.show.doc.table.TableStyleID;
import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.show.doc.text.FieldData;
import com.tf.show.doc.text.MasterStyleTextType;
import com.tf.show.doc.text.MutableAttributeSet;
import com.tf.show.doc.text.ShowStyleConstants;
import com.tf.show.doc.text.SimpleAttributeSet;
import com.tf.show.doc.text.Style;
import com.tf.show.filter.AbstractShowReader;
import com.tf.show.util.PlaceholderUtil;
import com.thinkfree.io.DocumentSession;
import com.thinkfree.io.RoBinary;

import org.apache.poi.ooxml.POIXMLProperties;
import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.apache.poi.openxml4j.opc.PackageProperties;
import org.apache.poi.openxml4j.opc.PackageRelationship;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import java.io.InputStream;
import java.math.BigInteger;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParserFactory;

/**
 * Reads a .pptx file (an Open XML package) into the model. POI opens the package and follows
 * its relationships; the theme's colour schemes and the masters' colour maps go through the
 * project's DrawingML tag handlers; presentation, masters, layouts, slides and notes are read
 * from their XML here. Lengths become twips (635 EMU each), font sizes points.
 */
public class PptxReader extends AbstractShowReader {

	private static final String REL_OFFICE_DOCUMENT =
			"http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument";

	private OPCPackage pkg;

	private ShowDoc doc;

	private final HashMap<String, Master> masters = new HashMap<String, Master>();

	private final HashMap<String, Layout> layouts = new HashMap<String, Layout>();

	public PptxReader(DocumentSession session) {
		super(session);
	}

	public void read(RoBinary binary, ShowDoc doc) throws Exception {
		this.doc = doc;
		InputStream in = binary.createInputStream();
		try {
			pkg = OPCPackage.open(in);
		} finally {
			in.close();
		}
		try {
			readProperties();
			PackageRelationship rel = pkg.getRelationshipsByType(REL_OFFICE_DOCUMENT).getRelationship(0);
			PackagePart presPart = pkg.getPart(rel);
			Element pres = parse(presPart);
			doc.setType(304);

			Element size = child(pres, "sldSz");
			if (size != null) {
				doc.getPageSet().setPaperSize(twips(size.getAttribute("cx")), twips(size.getAttribute("cy")));
			}
			readLevelStyles(child(pres, "defaultTextStyle"), null, null, doc);

			for (Element id : children(child(pres, "sldMasterIdLst"), "sldMasterId")) {
				readMaster(presPart.getRelatedPart(presPart.getRelationship(id.getAttributeNS(R, "id"))));
			}
			fireStarted(doc);

			HashMap<String, Slide> slidesByRel = new HashMap<String, Slide>();
			for (Element id : children(child(pres, "sldIdLst"), "sldId")) {
				String relId = id.getAttributeNS(R, "id");
				Slide slide = readSlide(presPart.getRelatedPart(presPart.getRelationship(relId)),
						Integer.parseInt(id.getAttribute("id")));
				slidesByRel.put(relId, slide);
				fireSlideRead(doc, doc.getSlideCount() - 1);
			}
			for (Element show : children(child(pres, "custShowLst"), "custShow")) {
				ArrayList<Integer> ids = new ArrayList<Integer>();
				for (Element s : children(child(show, "sldLst"), "sld")) {
					Slide slide = slidesByRel.get(s.getAttributeNS(R, "id"));
					if (slide != null) {
						ids.add(slide.getSlideId());
					}
				}
				doc.getCustomShows().add(new CustomShow(show.getAttribute("name"), ids.toArray(new Integer[ids.size()])));
			}
			for (PackageRelationship r : presPart.getRelationshipsByType(REL + "presProps")) {
				readShowSettings(child(parse(presPart.getRelatedPart(r)), "showPr"));
			}
			fireEnded(doc);
		} finally {
			pkg.revert();
		}
	}

	private static final String R = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";

	private static final String REL = R + "/";

	private void readProperties() {
		properties = new ShowDocumentProperties();
		try {
			PackageProperties p = pkg.getPackageProperties();
			properties.title = p.getTitleProperty().orElse(null);
			properties.subject = p.getSubjectProperty().orElse(null);
			properties.creator = p.getCreatorProperty().orElse(null);
			properties.lastModifiedBy = p.getLastModifiedByProperty().orElse(null);
			properties.created = p.getCreatedProperty().orElse(null);
			properties.modified = p.getModifiedProperty().orElse(null);
			String revision = p.getRevisionProperty().orElse(null);
			properties.revision = revision != null ? Integer.valueOf(revision.trim()) : null;
			properties.totalTime = BigInteger.valueOf(new POIXMLProperties(pkg).getExtendedProperties().getTotalTime());
		} catch (Exception e) {
			// a package without core properties has none to read
		}
	}

	// masters, layouts, themes

	private void readMaster(PackagePart part) throws Exception {
		Element root = parse(part);
		Master master = new Master(doc);
		doc.addMaster(master);
		masters.put(part.getPartName().getName(), master);
		master.setMasterId(doc.getMasterCount());

		for (PackageRelationship r : part.getRelationshipsByType(REL + "theme")) {
			PackagePart themePart = part.getRelatedPart(r);
			URI key = themePart.getPartName().getURI();
			if (doc.getTheme(key) == null) {
				doc.putTheme(key, readTheme(themePart));
			}
			master.setThemeKey(key);
		}
		master.setColorMap(readColorMap(part, "clrMap"));

		Element txStyles = child(root, "txStyles");
		readLevelStyles(child(txStyles, "titleStyle"), master, MasterStyleTextType.TITLE, null);
		readLevelStyles(child(txStyles, "bodyStyle"), master, MasterStyleTextType.BODY, null);
		readLevelStyles(child(txStyles, "otherStyle"), master, MasterStyleTextType.OTHER, null);
		Element hf = child(root, "hf");
		if (hf != null) {
			ShowHeaderFooter headerFooter = new ShowHeaderFooter();
			headerFooter.dateVisible = !offAttr(hf, "dt");
			headerFooter.footerVisible = !offAttr(hf, "ftr");
			headerFooter.slideNumberVisible = !offAttr(hf, "sldNum");
			master.setSlideHeadersFooters(headerFooter);
		}
		// the text styles of date, footer and slide number: the master's placeholders' own, over "other"
		readPlaceholderStyles(master, child(child(root, "cSld"), "spTree"));
		readCommon(root, master, part);

		for (PackageRelationship r : part.getRelationshipsByType(REL + "slideLayout")) {
			PackagePart layoutPart = part.getRelatedPart(r);
			Element layoutRoot = parse(layoutPart);
			Layout layout = new Layout(doc);
			doc.addLayout(layout, master);
			layouts.put(layoutPart.getPartName().getName(), layout);
			String type = layoutRoot.getAttribute("type");
			layout.layoutType = SlideLayoutType.fromValue(type.length() > 0 ? type : "cust");
			String name = child(layoutRoot, "cSld").getAttribute("name");
			if (name.length() > 0) {
				layout.setName(name);
			}
			readCommon(layoutRoot, layout, layoutPart);
		}
	}

	private void readPlaceholderStyles(Master master, Element spTree) {
		Style other = master.getMasterTextStyle(MasterStyleTextType.OTHER, 0);
		for (Element sp : children(spTree, "sp")) {
			int type = placeholderType(sp);
			MasterStyleTextType kind = textType(type);
			if (type == PlaceholderUtil.DATE || type == PlaceholderUtil.FOOTER || type == PlaceholderUtil.SLIDE_NUMBER) {
				Style style = master.addMasterTextStyle(kind, 0, other);
				Element lstStyle = child(child(sp, "txBody"), "lstStyle");
				Element lvl = child(lstStyle, "lvl1pPr");
				if (lvl != null) {
					paragraphAttributes(lvl, style);
					runAttributes(child(lvl, "defRPr"), style);
				}
			}
		}
	}

	private DrawingMLTheme readTheme(PackagePart part) throws Exception {
		DrawingMLImportContext context = new DrawingMLImportContext(DrawingMLImportContext.Type.DEFAULT);
		DrawingMLCTColorSchemeTagHandler schemeHandler = new DrawingMLCTColorSchemeTagHandler(context);
		DrawingMLCTColorSchemeListTagHandler listHandler = new DrawingMLCTColorSchemeListTagHandler(context);
		DrawingMLSAXHandler sax = new DrawingMLSAXHandler();
		sax.addRoot("clrScheme", schemeHandler);
		sax.addRoot("extraClrSchemeLst", listHandler);
		saxParse(part, sax);
		DrawingMLCTOfficeStyleSheet sheet = new DrawingMLCTOfficeStyleSheet();
		sheet.name = parse(part).getAttribute("name");
		sheet.themeElements = new DrawingMLCTBaseStyles();
		sheet.themeElements.clrScheme = (DrawingMLCTColorScheme) schemeHandler.getObject();
		sheet.extraClrSchemeLst = (DrawingMLCTColorSchemeList) listHandler.getObject();
		return new DrawingMLTheme(sheet);
	}

	/** The colour map of the part's first element of that name (clrMap, or overrideClrMapping); null if none. */
	private ColorMap readColorMap(PackagePart part, String name) throws Exception {
		DrawingMLCTColorMappingTagHandler handler =
				new DrawingMLCTColorMappingTagHandler(new DrawingMLImportContext(DrawingMLImportContext.Type.DEFAULT));
		DrawingMLSAXHandler sax = new DrawingMLSAXHandler();
		sax.addRoot(name, handler);
		saxParse(part, sax);
		DrawingMLCTColorMapping mapping = (DrawingMLCTColorMapping) handler.getObject();
		return mapping != null ? DrawingMLTheme.toColorMap(mapping) : null;
	}

	/** Level styles lvl1pPr..lvl9pPr: into the master's styles of the kind, or the document's default styles. */
	private void readLevelStyles(Element list, Master master, MasterStyleTextType kind, ShowDoc defaults) {
		for (int level = 0; level <= 8; level++) {
			Element lvl = child(list, "lvl" + (level + 1) + "pPr");
			Style style = defaults != null ? defaults.getMasterTextStyle(level)
					: master.addMasterTextStyle(kind, level, doc.getMasterTextStyle(level));
			ShowStyleConstants.setLevel(style, level);
			if (lvl != null) {
				paragraphAttributes(lvl, style);
				runAttributes(child(lvl, "defRPr"), style);
			}
		}
	}

	// slides

	private Slide readSlide(PackagePart part, int slideId) throws Exception {
		Element root = parse(part);
		Slide slide = new Slide(doc);
		slide.setSlideId(slideId);
		Layout layout = null;
		for (PackageRelationship r : part.getRelationshipsByType(REL + "slideLayout")) {
			layout = layouts.get(part.getRelatedPart(r).getPartName().getName());
		}
		doc.addSlide(slide, layout);
		if (layout != null) {
			slide.layoutType = layout.layoutType;
			slide.setMasterId(doc.getMaster(layout).getMasterId());
		}
		if (offAttr(root, "show")) {
			slide.setVisible(false);
		}
		readCommon(root, slide, part);

		for (PackageRelationship r : part.getRelationshipsByType(REL + "notesSlide")) {
			PackagePart notesPart = part.getRelatedPart(r);
			Element notesTree = child(child(parse(notesPart), "cSld"), "spTree");
			for (Element sp : children(notesTree, "sp")) {
				if (placeholderType(sp) == PlaceholderUtil.BODY) {
					slide.getNotes().setText(plainText(child(sp, "txBody")));
					slide.getNotes()._slideId = slideId;
				}
			}
		}
		return slide;
	}

	/** What masters, layouts and slides have alike: colour map override, background, shapes, transition, timing. */
	private void readCommon(Element root, Slide slide, PackagePart part) throws Exception {
		if (!slide.isMaster() && child(child(root, "clrMapOvr"), "overrideClrMapping") != null) {
			slide.setColorMap(readColorMap(part, "overrideClrMapping"));
		}
		if (offAttr(root, "showMasterSp")) {
			slide.setUseMasterObject(false);
		}
		Element cSld = child(root, "cSld");
		Element bg = child(cSld, "bg");
		if (bg != null) {
			ShowAutoShape background = newShape(slide, 0, 1);
			MSOColor color = null;
			Element bgPr = child(bg, "bgPr");
			if (bgPr != null) {
				color = fillColor(bgPr);
			} else if (child(bg, "bgRef") != null) {
				color = color(child(bg, "bgRef"));
			}
			background.setFillFormat(fill(color != null ? color : new MSOColor(0xFFFFFF)));
			slide.setBackground(background);
			slide.setUseMasterBackground(false);
		}
		readShapes(child(cSld, "spTree"), slide, slide.getList(), part, null);

		Element transition = child(root, "transition");
		if (transition != null) {
			SlideTransition t = new SlideTransition();
			t.setElement((CTSlideTransition) toDocElement(transition));
			slide.setTransition(t);
		}
		Element timing = child(root, "timing");
		if (timing != null) {
			SlideTiming t = new SlideTiming();
			t.setElement((CTSlideTiming) toDocElement(timing));
			slide.setTiming(t);
		}
		// the file's shape ids become ids of the document's drawing group; the timing follows them
		slide.updateIDs();
	}

	private static DocElement toDocElement(Element e) {
		DocElement d = DocElement.create(e.getLocalName());
		for (int i = 0; i < e.getAttributes().getLength(); i++) {
			Node a = e.getAttributes().item(i);
			if (a.getLocalName() != null && !"xmlns".equals(a.getPrefix())) {
				d.setAttribute(a.getLocalName(), a.getNodeValue());
			}
		}
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				d.appendChildNode(toDocElement((Element) n));
			}
		}
		return d;
	}

	// shapes

	/** Group transform: {offX, offY, scaleX, scaleY, childOffX, childOffY} in EMU; null at the top. */
	private void readShapes(Element tree, Slide slide, ShapeRange list, PackagePart part, double[] group) throws Exception {
		for (Node n = tree == null ? null : tree.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element)) {
				continue;
			}
			Element e = (Element) n;
			String name = e.getLocalName();
			IShape shape = null;
			if ("sp".equals(name) || "cxnSp".equals(name)) {
				shape = readShape(e, slide, group);
			} else if ("pic".equals(name)) {
				shape = readPicture(e, slide, part, group);
			} else if ("grpSp".equals(name)) {
				shape = readGroup(e, slide, part, group);
			} else if ("graphicFrame".equals(name)) {
				shape = readTable(e, slide, group);
			}
			if (shape != null) {
				list.add(shape);
			}
		}
	}

	private ShowAutoShape readShape(Element sp, Slide slide, double[] group) {
		Element nv = firstChild(sp);
		Element spPr = child(sp, "spPr");
		Element geom = child(spPr, "prstGeom");
		int type = geom != null ? shapeType(geom.getAttribute("prst")) : 1;
		if (boolAttr(child(nv, "cNvSpPr"), "txBox")) {
			type = 202;
		}
		ShowAutoShape shape = newShape(slide, shapeId(nv), type);
		Element ph = child(child(nv, "nvPr"), "ph");
		if (ph != null) {
			shape.setPlaceholderType(placeholderType(sp));
			String idx = ph.getAttribute("idx");
			shape.setPlaceholderIndex(idx.length() > 0 ? (int) Long.parseLong(idx) : 0);
		}
		ShowClientBounds bounds = bounds(child(spPr, "xfrm"), group);
		if (bounds == null && ph != null) {
			bounds = inheritedBounds(slide, shape);
		}
		shape.setBounds(bounds);
		Element style = child(sp, "style");
		MSOColor fillColor = fillColor(spPr);
		if (fillColor == null && !hasFill(spPr) && style != null) {
			fillColor = color(child(style, "fillRef"));
		}
		shape.setFillFormat(fill(fillColor));
		Element ln = child(spPr, "ln");
		MSOColor lineColor = ln != null ? fillColor(ln) : null;
		if (lineColor == null && (ln == null || !hasFill(ln)) && style != null) {
			lineColor = color(child(style, "lnRef"));
		}
		double width = ln != null && ln.getAttribute("w").length() > 0 ? Long.parseLong(ln.getAttribute("w")) / 12700.0 : 0.75;
		com.tf.drawing.LineFormat lineFormat = line(lineColor, width);
		String dash = ln != null && child(ln, "prstDash") != null ? child(ln, "prstDash").getAttribute("val") : "";
		int dashIndex = java.util.Arrays.asList(PptxWriter.DASHES).indexOf(dash);
		if (dashIndex > 0) {
			lineFormat.put(com.tf.drawing.LineFormat.DASH_STYLE, Integer.valueOf(dashIndex));
		}
		lineEnd(lineFormat, com.tf.drawing.LineFormat.START_ARROW_HEAD, child(ln, "headEnd"));
		lineEnd(lineFormat, com.tf.drawing.LineFormat.END_ARROW_HEAD, child(ln, "tailEnd"));
		put(shape, IShape.LINE_FORMAT, lineFormat);
		Element txBody = child(sp, "txBody");
		if (txBody != null) {
			DefaultStyledDocument text = readText(txBody, slide, textType(shape.getPlaceholderType()));
			text.setShapeObject(shape);
			shape.setClientTextbox(new ShowClientTextbox(text));
		}
		return shape;
	}

	/** The arrowhead of a line end (headEnd, tailEnd) as the binary format numbers it. */
	private static void lineEnd(com.tf.drawing.LineFormat line, IShape.Key key, Element end) {
		int index = end == null ? -1 : java.util.Arrays.asList(PptxWriter.ARROWHEADS).indexOf(end.getAttribute("type"));
		if (index > 0) {
			line.put(key, Integer.valueOf(index));
		}
	}

	private ShowAutoShape readPicture(Element pic, Slide slide, PackagePart part, double[] group) throws Exception {
		Element nv = firstChild(pic);
		ShowAutoShape shape = newShape(slide, shapeId(nv), 75);
		shape.setBounds(bounds(child(child(pic, "spPr"), "xfrm"), group));
		shape.setFillFormat(fill(null));
		put(shape, IShape.LINE_FORMAT, line(null, 0));
		Element blip = child(child(pic, "blipFill"), "blip");
		String embed = blip == null ? "" : blip.getAttributeNS(R, "embed");
		if (embed.length() > 0) {
			PackagePart image = part.getRelatedPart(part.getRelationship(embed));
			InputStream in = image.getInputStream();
			try {
				com.tf.drawing.BlipFormat blipFormat = new com.tf.drawing.BlipFormat();
				blipFormat.put(com.tf.drawing.BlipFormat.IMAGE_INDEX, Integer.valueOf(addPicture(doc, in.readAllBytes())));
				put(shape, IShape.BLIP_FORMAT, blipFormat);
			} finally {
				in.close();
			}
		}
		return shape;
	}

	private GroupShape readGroup(Element grpSp, Slide slide, PackagePart part, double[] group) throws Exception {
		GroupShape shape = new GroupShape();
		shape.setShapeID(shapeId(firstChild(grpSp)));
		shape.setContainer(slide);
		Element xfrm = child(child(grpSp, "grpSpPr"), "xfrm");
		shape.setBounds(bounds(xfrm, group));
		double[] inner = group;
		if (xfrm != null && child(xfrm, "chExt") != null) {
			double[] off = transform(group, emu(child(xfrm, "off"), "x"), emu(child(xfrm, "off"), "y"));
			double cx = emu(child(xfrm, "chExt"), "cx");
			double cy = emu(child(xfrm, "chExt"), "cy");
			double sx = (cx == 0 ? 1 : emu(child(xfrm, "ext"), "cx") / cx) * (group == null ? 1 : group[2]);
			double sy = (cy == 0 ? 1 : emu(child(xfrm, "ext"), "cy") / cy) * (group == null ? 1 : group[3]);
			inner = new double[] {off[0], off[1], sx, sy, emu(child(xfrm, "chOff"), "x"), emu(child(xfrm, "chOff"), "y")};
		}
		readShapes(grpSp, slide, shape.getChildren(), part, inner);
		return shape;
	}

	private ShowTableShape readTable(Element frame, Slide slide, double[] group) {
		Element tbl = child(child(child(frame, "graphic"), "graphicData"), "tbl");
		if (tbl == null) {
			return null;
		}
		ShowTableShape table = new ShowTableShape();
		table.setShapeID(shapeId(firstChild(frame)));
		table.setContainer(slide);
		table.setBounds(bounds(child(frame, "xfrm"), group));
		Element tblPr = child(tbl, "tblPr");
		if (tblPr != null) {
			TableProperties p = table.getTableProperties();
			p.firstRow = boolAttr(tblPr, "firstRow");
			p.lastRow = boolAttr(tblPr, "lastRow");
			p.firstColumn = boolAttr(tblPr, "firstCol");
			p.lastColumn = boolAttr(tblPr, "lastCol");
			p.bandRow = boolAttr(tblPr, "bandRow");
			p.bandColumn = boolAttr(tblPr, "bandCol");
			Element styleId = child(tblPr, "tableStyleId");
			if (styleId != null) {
				p.setTableStyleId(new TableStyleID(styleId.getTextContent().trim()));
			}
		}
		for (Element col : children(child(tbl, "tblGrid"), "gridCol")) {
			table.getColumnWidths().add(Integer.valueOf(twips(col.getAttribute("w"))));
		}
		for (Element tr : children(tbl, "tr")) {
			TableRow row = new TableRow();
			row.height = twips(tr.getAttribute("h"));
			for (Element tc : children(tr, "tc")) {
				TableCell cell = new TableCell();
				cell.gridSpan = boolAttr(tc, "hMerge") ? 0 : intAttr(tc, "gridSpan", 1);
				cell.rowSpan = boolAttr(tc, "vMerge") ? 0 : intAttr(tc, "rowSpan", 1);
				Element txBody = child(tc, "txBody");
				if (txBody != null) {
					cell.getTextBody().setDefaultStyledDocument(readText(txBody, slide, MasterStyleTextType.OTHER));
				}
				cell.fillColor = fillColor(child(tc, "tcPr"));
				row.getTableCellList().add(cell);
			}
			table.getTableRowList().add(row);
		}
		return table;
	}

	/** The bounds of the placeholder of the same index, else type, on the layout and then the master. */
	private ShowClientBounds inheritedBounds(Slide slide, ShowAutoShape shape) {
		for (Slide parent = doc.getParent(slide); parent != null; parent = doc.getParent(parent)) {
			IShape match = findPlaceholder(parent.getShapeList(), shape, true);
			if (match == null) {
				match = findPlaceholder(parent.getShapeList(), shape, false);
			}
			if (match != null && match.getBounds() instanceof ShowClientBounds) {
				ShowClientBounds b = (ShowClientBounds) match.getBounds();
				return new ShowClientBounds(b.x, b.y, b.width, b.height);
			}
		}
		return null;
	}

	private static IShape findPlaceholder(IShapeList list, ShowAutoShape shape, boolean byIndex) {
		for (int i = 0; i < list.size(); i++) {
			if (!(list.get(i) instanceof ShowAutoShape)) {
				continue;
			}
			ShowAutoShape s = (ShowAutoShape) list.get(i);
			if (s.getPlaceholderType() == PlaceholderUtil.NONE) {
				continue;
			}
			if (byIndex ? shape.getPlaceholderIndex() > 0 && s.getPlaceholderIndex() == shape.getPlaceholderIndex()
					: kind(s.getPlaceholderType()) == kind(shape.getPlaceholderType())) {
				return s;
			}
		}
		return null;
	}

	/** Placeholder types that stand in for one another: a centred title for a title, an object or subtitle for a body. */
	private static int kind(int type) {
		if (type == PlaceholderUtil.CENTER_TITLE) {
			return PlaceholderUtil.TITLE;
		}
		return type == PlaceholderUtil.OBJECT || type == PlaceholderUtil.SUBTITLE ? PlaceholderUtil.BODY : type;
	}

	private static ShowClientBounds bounds(Element xfrm, double[] group) {
		if (xfrm == null || child(xfrm, "off") == null) {
			return null;
		}
		double[] p = transform(group, emu(child(xfrm, "off"), "x"), emu(child(xfrm, "off"), "y"));
		double w = emu(child(xfrm, "ext"), "cx") * (group == null ? 1 : group[2]);
		double h = emu(child(xfrm, "ext"), "cy") * (group == null ? 1 : group[3]);
		ShowClientBounds b = new ShowClientBounds((int) Math.round(p[0] / 635), (int) Math.round(p[1] / 635),
				(int) Math.round(w / 635), (int) Math.round(h / 635));
		String rot = xfrm.getAttribute("rot");
		b.rotation = rot.length() > 0 ? Long.parseLong(rot) / 60000.0 : 0;
		b.flipH = boolAttr(xfrm, "flipH");
		b.flipV = boolAttr(xfrm, "flipV");
		return b;
	}

	private static double[] transform(double[] group, double x, double y) {
		if (group == null) {
			return new double[] {x, y};
		}
		return new double[] {group[0] + (x - group[4]) * group[2], group[1] + (y - group[5]) * group[3]};
	}

	// text

	private DefaultStyledDocument readText(Element txBody, Slide slide, MasterStyleTextType kind) {
		DefaultStyledDocument text = new DefaultStyledDocument();
		Master master = slide.isMaster() ? (Master) slide : com.tf.show.util.ShowDocUtil.getMaster(doc, slide);
		Element lstStyle = child(txBody, "lstStyle");
		boolean first = true;
		try {
			for (Element p : children(txBody, "p")) {
				if (!first) {
					text.insertString(text.getLength(), "\n", null);
				}
				first = false;
				int start = text.getLength();
				Element pPr = child(p, "pPr");
				int level = pPr != null && pPr.getAttribute("lvl").length() > 0 ? Integer.parseInt(pPr.getAttribute("lvl")) : 0;
				SimpleAttributeSet paragraph = new SimpleAttributeSet();
				Element listLevel = child(lstStyle, "lvl" + (level + 1) + "pPr");
				if (listLevel != null) {
					paragraphAttributes(listLevel, paragraph);
					runAttributes(child(listLevel, "defRPr"), paragraph);
				}
				ShowStyleConstants.setLevel(paragraph, level);
				paragraphAttributes(pPr, paragraph);
				for (Node n = p.getFirstChild(); n != null; n = n.getNextSibling()) {
					if (!(n instanceof Element)) {
						continue;
					}
					Element run = (Element) n;
					String name = run.getLocalName();
					if ("r".equals(name) || "fld".equals(name)) {
						SimpleAttributeSet attrs = new SimpleAttributeSet();
						runAttributes(child(run, "rPr"), attrs);
						if ("fld".equals(name)) {
							String type = run.getAttribute("type");
							ShowStyleConstants.setFieldData(attrs, new FieldData(type.startsWith("datetime")
									? FieldData.DATE_TIME_UPDATED : "slidenum".equals(type) ? FieldData.SLIDE_NUMBER : FieldData.FOOTER));
						}
						Element t = child(run, "t");
						String s = t != null ? t.getTextContent() : "";
						text.insertString(text.getLength(), s, attrs);
					} else if ("br".equals(name)) {
						SimpleAttributeSet attrs = new SimpleAttributeSet();
						runAttributes(child(run, "rPr"), attrs);
						text.insertString(text.getLength(), "\u000B", attrs);
					}
				}
				text.setParagraphAttributes1(start, 0, paragraph, false);
				Style style = master != null ? master.getMasterTextStyle(kind, level) : null;
				text.setLogicalStyle(start, style != null ? style : doc.getMasterTextStyle(level));
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return text;
	}

	private static String plainText(Element txBody) {
		StringBuilder sb = new StringBuilder();
		for (Element p : children(txBody, "p")) {
			if (sb.length() > 0) {
				sb.append('\n');
			}
			for (Node n = p.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element && child((Element) n, "t") != null) {
					sb.append(child((Element) n, "t").getTextContent());
				}
			}
		}
		return sb.toString();
	}

	private static void paragraphAttributes(Element pPr, MutableAttributeSet a) {
		if (pPr == null) {
			return;
		}
		String algn = pPr.getAttribute("algn");
		if (algn.length() > 0) {
			ShowStyleConstants.setAlignment(a, "ctr".equals(algn) ? ShowStyleConstants.ALIGN_CENTER
					: "r".equals(algn) ? ShowStyleConstants.ALIGN_RIGHT
					: "just".equals(algn) || "dist".equals(algn) ? ShowStyleConstants.ALIGN_JUSTIFIED : ShowStyleConstants.ALIGN_LEFT);
		}
		if (child(pPr, "buNone") != null) {
			ShowStyleConstants.setBullet(a, false);
		} else if (child(pPr, "buChar") != null) {
			ShowStyleConstants.setBullet(a, true);
			ShowStyleConstants.setBulletChar(a, child(pPr, "buChar").getAttribute("char"));
		} else if (child(pPr, "buAutoNum") != null) {
			ShowStyleConstants.setBullet(a, true);
		}
	}

	private static void runAttributes(Element rPr, MutableAttributeSet a) {
		if (rPr == null) {
			return;
		}
		if (rPr.getAttribute("sz").length() > 0) {
			ShowStyleConstants.setFontSize(a, Integer.parseInt(rPr.getAttribute("sz")) / 100f);
		}
		if (rPr.getAttribute("b").length() > 0) {
			ShowStyleConstants.setBold(a, boolAttr(rPr, "b"));
		}
		if (rPr.getAttribute("i").length() > 0) {
			ShowStyleConstants.setItalic(a, boolAttr(rPr, "i"));
		}
		if (rPr.getAttribute("u").length() > 0) {
			ShowStyleConstants.setUnderline(a, !"none".equals(rPr.getAttribute("u")));
		}
		MSOColor color = fillColor(rPr);
		if (color != null) {
			ShowStyleConstants.setFontColorIndex(a, color);
		}
		Element latin = child(rPr, "latin");
		if (latin != null && !latin.getAttribute("typeface").startsWith("+")) {
			ShowStyleConstants.setFontFamily(a, latin.getAttribute("typeface"));
		}
	}

	// colours and fills

	/** The colour of a solid fill (or a gradient's first stop) among the element's children; null for none. */
	private static MSOColor fillColor(Element parent) {
		Element solid = child(parent, "solidFill");
		if (solid != null) {
			return color(solid);
		}
		Element grad = child(parent, "gradFill");
		if (grad != null) {
			return color(child(child(grad, "gsLst"), "gs"));
		}
		return null;
	}

	private static boolean hasFill(Element parent) {
		return child(parent, "noFill") != null || child(parent, "solidFill") != null || child(parent, "gradFill") != null
				|| child(parent, "blipFill") != null || child(parent, "pattFill") != null;
	}

	/** The colour choice among the element's children, through the project's DrawingML colour conversion. */
	private static MSOColor color(Element parent) {
		Element c = firstChild(parent);
		if (c == null) {
			return null;
		}
		DrawingMLEGColorChoice choice = new DrawingMLEGColorChoice();
		choice.name = c.getLocalName();
		choice.val = c.getAttribute("val");
		choice.lastClr = c.getAttribute("lastClr");
		if ("sysClr".equals(choice.name) && choice.lastClr.length() == 0) {
			choice.lastClr = "window".equals(choice.val) ? "FFFFFF" : "000000";
		}
		if ("prstClr".equals(choice.name)) {
			choice.name = "srgbClr";
			choice.val = "white".equals(choice.val) ? "FFFFFF" : "black".equals(choice.val) ? "000000"
					: "red".equals(choice.val) ? "FF0000" : "green".equals(choice.val) ? "008000"
					: "blue".equals(choice.val) ? "0000FF" : "808080";
		}
		return MSOColorContext.toMSOColor(choice);
	}

	// ids and types

	private static long shapeId(Element nv) {
		String id = child(nv, "cNvPr") != null ? child(nv, "cNvPr").getAttribute("id") : "";
		return id.length() > 0 ? Long.parseLong(id) : 0;
	}

	private static int placeholderType(Element sp) {
		Element ph = child(child(firstChild(sp), "nvPr"), "ph");
		if (ph == null) {
			return PlaceholderUtil.NONE;
		}
		String type = ph.getAttribute("type");
		String[] names = {"title", "body", "dt", "sldNum", "ftr", "hdr", "ctrTitle", "subTitle", "obj", "pic", "tbl", "chart", "sldImg"};
		for (int i = 0; i < names.length; i++) {
			if (names[i].equals(type)) {
				return i + 1;
			}
		}
		return PlaceholderUtil.OBJECT;
	}

	/** The binary format's shape type of a preset geometry; other geometries as rectangles. */
	private static int shapeType(String prst) {
		String[] names = {"rect", "roundRect", "ellipse", "diamond", "triangle", "rtTriangle", "parallelogram",
				"trapezoid", "hexagon", "octagon", "plus", "star5", "rightArrow"};
		for (int i = 0; i < names.length; i++) {
			if (names[i].equals(prst)) {
				return i + 1;
			}
		}
		if ("line".equals(prst) || "straightConnector1".equals(prst)) {
			return 20;
		}
		return 1;
	}

	// XML

	private static Element parse(PackagePart part) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		InputStream in = part.getInputStream();
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.setEntityResolver(PackageReader.NO_ENTITIES);
			Document d = builder.parse(in);
			return d.getDocumentElement();
		} finally {
			in.close();
		}
	}

	private static void saxParse(PackagePart part, DrawingMLSAXHandler handler) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		InputStream in = part.getInputStream();
		try {
			XMLReader reader = factory.newSAXParser().getXMLReader();
			reader.setContentHandler(handler);
			reader.setEntityResolver(PackageReader.NO_ENTITIES);
			reader.parse(new InputSource(in));
		} finally {
			in.close();
		}
	}

	private static Element firstChild(Element parent) {
		for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}

	private static Element child(Element parent, String name) {
		for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && name.equals(n.getLocalName())) {
				return (Element) n;
			}
		}
		return null;
	}

	private static List<Element> children(Element parent, String name) {
		ArrayList<Element> list = new ArrayList<Element>();
		for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && name.equals(n.getLocalName())) {
				list.add((Element) n);
			}
		}
		return list;
	}

	private static double emu(Element e, String attr) {
		String v = e == null ? "" : e.getAttribute(attr);
		return v.length() > 0 ? Double.parseDouble(v) : 0;
	}

	private static int twips(String emu) {
		return emu.length() > 0 ? (int) Math.round(Long.parseLong(emu) / 635.0) : 0;
	}

	private static int intAttr(Element e, String name, int def) {
		String v = e.getAttribute(name);
		return v.length() > 0 ? Integer.parseInt(v) : def;
	}

	/** An xsd:boolean attribute: "1" or "true"; false when absent or when the element is null. */
	private static boolean boolAttr(Element e, String name) {
		String v = e == null ? null : e.getAttribute(name);
		return "1".equals(v) || "true".equals(v);
	}

	/** An xsd:boolean attribute that is on unless it says "0" or "false". */
	private static boolean offAttr(Element e, String name) {
		String v = e.getAttribute(name);
		return "0".equals(v) || "false".equals(v);
	}

	private void readShowSettings(Element showPr) {
		if (showPr == null) {
			return;
		}
		SlideShowSettings s = doc.getSlideShowSettings();
		s.setLoop(boolAttr(showPr, "loop"));
		s.setShowNarration(boolAttr(showPr, "showNarration"));
		s.setShowAnimation(!offAttr(showPr, "showAnimation"));
		s.setUseTiming(!offAttr(showPr, "useTimings"));
		if (child(showPr, "browse") != null) {
			s.setShowType(SlideShowSettings.ShowType.BROWSE);
			s.setShowScrollBarOnBrowseMode(!offAttr(child(showPr, "browse"), "showScrollbar"));
		} else if (child(showPr, "kiosk") != null) {
			s.setShowType(SlideShowSettings.ShowType.KIOSK);
			String restart = child(showPr, "kiosk").getAttribute("restart");
			if (restart.length() > 0) {
				s.set(SlideShowSettings.Key.SHOW_TYPE_KIOSK_RESTART_TIME, Integer.valueOf(restart));
			}
		}
		Element range = child(showPr, "sldRg");
		Element custom = child(showPr, "custShow");
		if (range != null) {
			s.setSlideListChoice(SlideShowSettings.SlideListChoice.SLIDE_RANGE);
			s.setSlideRangeStartIndex(Integer.valueOf(range.getAttribute("st")));
			s.setSlideRangeEndIndex(Integer.valueOf(range.getAttribute("end")));
		} else if (custom != null) {
			s.setSlideListChoice(SlideShowSettings.SlideListChoice.CUSTOM_SHOW);
			s.setCustomShowID(Integer.valueOf(custom.getAttribute("id")));
		}
	}
}
