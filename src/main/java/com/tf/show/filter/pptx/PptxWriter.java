package com.tf.show.filter.pptx;

import com.tf.common.imageutil.TFPicture;
import com.tf.drawing.AutoShape;
import com.tf.drawing.ColorMap;
import com.tf.drawing.ColorScheme;
import com.tf.drawing.ColorSchemeKey;
import com.tf.drawing.ExtraColorScheme;
import com.tf.drawing.FillFormat;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.LineFormat;
import com.tf.drawing.MSOColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLTheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTLineEndProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTLineProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTNoFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGColorChoice;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGLineDashProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGLineFillProperties;
import com.tf.drawing.openxml.drawingml.ex.exporters.DrawingMLCTLinePropertiesTagExporter;
import com.tf.drawing.openxml.drawingml.ex.exporters.DrawingMLEGColorChoiceTagExporter;
import com.tf.drawing.openxml.drawingml.ex.exporters.DrawingMLEGLineFillPropertiesTagExporter;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLineWidth;
import com.tf.show.doc.CustomShow;
import com.tf.show.doc.Layout;
import com.tf.show.doc.Master;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.ShowDocumentProperties;
import com.tf.show.doc.ShowHeaderFooter;
import com.tf.show.doc.Slide;
import com.tf.show.doc.SlideShowSettings;
import com.tf.show.doc.anim.DocElement;
import com.tf.show.doc.drawingmodel.ShowAutoShape;
import com.tf.show.doc.drawingmodel.ShowClientBounds;
import com.tf.show.doc.drawingmodel.ShowClientTextbox;
import com.tf.show.doc.table.ShowTableShape;
import com.tf.show.doc.table.TableCell;
import com.tf.show.doc.table.TableProperties;
import com.tf.show.doc.table.TableRow;
import com.tf.show.doc.text.AttributeSet;
import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.show.doc.text.Element;
import com.tf.show.doc.text.FieldData;
import com.tf.show.doc.text.MasterStyleTextType;
import com.tf.show.doc.text.ShowStyleConstants;
import com.tf.show.doc.text.SimpleAttributeSet;
import com.tf.show.filter.IShowWriter;
import com.tf.show.util.PlaceholderUtil;
import com.thinkfree.io.DocumentSession;

import org.apache.poi.ooxml.POIXMLProperties;
import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.apache.poi.openxml4j.opc.PackagePartName;
import org.apache.poi.openxml4j.opc.PackageProperties;
import org.apache.poi.openxml4j.opc.PackagingURIHelper;
import org.apache.poi.openxml4j.opc.TargetMode;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import static com.tf.drawing.openxml.drawingml.ex.exporters.DrawingMLComplexTypeTagExporter.escape;

/**
 * Writes the model as a .pptx file (an Open XML package). POI makes the package (parts, content
 * types, relationships, core properties); the presentation, themes, masters, layouts, slides and
 * notes are written as XML here, lines and colours through the project's DrawingML exporters.
 * Twips become EMU (635 each), points hundredths of a point; the parts are those that PptxReader
 * reads.
 */
public class PptxWriter implements IShowWriter {

	private static final String P = "http://schemas.openxmlformats.org/presentationml/2006/main";
	private static final String A = "http://schemas.openxmlformats.org/drawingml/2006/main";
	private static final String R = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
	private static final String REL = R + "/";
	private static final String NS = " xmlns:a=\"" + A + "\" xmlns:r=\"" + R + "\" xmlns:p=\"" + P + "\"";
	private static final String CT = "application/vnd.openxmlformats-officedocument.presentationml.";
	private static final String[] PLACEHOLDERS = {"title", "body", "dt", "sldNum", "ftr", "hdr", "ctrTitle",
			"subTitle", "obj", "pic", "tbl", "chart", "sldImg"};
	/** The preset geometries of the binary format's shape types 1, 2, ... (20 is "line"). */
	public static final String[] GEOMETRIES = {"rect", "roundRect", "ellipse", "diamond", "triangle", "rtTriangle",
			"parallelogram", "trapezoid", "hexagon", "octagon", "plus", "star5", "rightArrow"};
	private static final String[] SCHEME_SLOTS = {"dk1", "lt1", "dk2", "lt2", "accent1", "accent2", "accent3",
			"accent4", "accent5", "accent6", "hlink", "folHlink"};
	private static final String[] MAP_SLOTS = {"bg1", "tx1", "bg2", "tx2", "accent1", "accent2", "accent3",
			"accent4", "accent5", "accent6", "hlink", "folHlink"};
	private static final String[] RUN_KEYS = {ShowStyleConstants.FONT_SIZE, ShowStyleConstants.BOLD,
			ShowStyleConstants.ITALIC, ShowStyleConstants.UNDERLINE, ShowStyleConstants.FONT_COLOR,
			ShowStyleConstants.FONT_FAMILY};
	/** The preset dashes and line end types in the order of the binary format's numbers (LineFormat's). */
	public static final String[] DASHES = {"solid", "sysDash", "sysDot", "sysDashDot", "sysDashDotDot", "dot", "dash",
			"lgDash", "dashDot", "lgDashDot", "lgDashDotDot"};
	public static final String[] ARROWHEADS = {"none", "triangle", "stealth", "diamond", "oval", "arrow"};
	private static final String[] STYLE_KEYS = {ShowStyleConstants.FONT_SIZE, ShowStyleConstants.BOLD,
			ShowStyleConstants.ITALIC, ShowStyleConstants.UNDERLINE, ShowStyleConstants.FONT_COLOR,
			ShowStyleConstants.FONT_FAMILY, ShowStyleConstants.ALIGNMENT, ShowStyleConstants.BULLET,
			ShowStyleConstants.BULLET_CHAR};

	private final DocumentSession session;

	private ShowDoc doc;

	private OPCPackage pkg;

	/** The media part of each picture of the document's store, by its 1-based index. */
	private final HashMap<Integer, PackagePartName> media = new HashMap<Integer, PackagePartName>();

	private final HashMap<URI, PackagePartName> themes = new HashMap<URI, PackagePartName>();

	private int themeCount;

	private PackagePartName firstTheme;

	private final HashMap<Layout, PackagePartName> layoutParts = new HashMap<Layout, PackagePartName>();

	private long nextMasterId = 2147483648L;

	public PptxWriter(DocumentSession session) {
		this.session = session;
	}

	public void setShowDoc(ShowDoc doc) {
		this.doc = doc;
	}

	public void write(OutputStream out, String path, int filterType) throws Exception {
		pkg = OPCPackage.create(out);
		String kind = filterType == 305 ? "template" : filterType == 306 ? "slideshow" : "presentation";
		PackagePart pres = createPart("/ppt/presentation.xml", CT + kind + ".main+xml");
		pkg.addRelationship(pres.getPartName(), TargetMode.INTERNAL, REL + "officeDocument");
		writeProperties();

		StringBuilder masterIds = new StringBuilder();
		for (int i = 0; i < doc.getMasterCount(); i++) {
			PackagePart master = writeMaster(doc.getMaster(i), i + 1);
			String id = pres.addRelationship(master.getPartName(), TargetMode.INTERNAL, REL + "slideMaster").getId();
			masterIds.append("<p:sldMasterId id=\"").append(nextMasterId++).append("\" r:id=\"").append(id).append("\"/>");
		}
		PackagePart notesMaster = null;
		StringBuilder slideIds = new StringBuilder();
		HashMap<Integer, String> slideRels = new HashMap<Integer, String>();
		int nextSlideId = 256;
		for (int i = 0; i < doc.getSlideCount(); i++) {
			Slide slide = doc.getSlide(i);
			String notes = slide.getNotesText();
			if (notesMaster == null && notes != null && notes.length() > 0) {
				notesMaster = writeNotesMaster();
			}
			PackagePart part = writeSlide(slide, i + 1, notesMaster);
			String id = pres.addRelationship(part.getPartName(), TargetMode.INTERNAL, REL + "slide").getId();
			int slideId = slide.getSlideId() >= nextSlideId ? slide.getSlideId() : nextSlideId;
			nextSlideId = slideId + 1;
			slideRels.put(Integer.valueOf(slide.getSlideId()), id);
			slideIds.append("<p:sldId id=\"").append(slideId).append("\" r:id=\"").append(id).append("\"/>");
		}

		StringBuilder x = new StringBuilder(header("p:presentation"));
		x.append("<p:sldMasterIdLst>").append(masterIds).append("</p:sldMasterIdLst>");
		if (notesMaster != null) {
			x.append("<p:notesMasterIdLst><p:notesMasterId r:id=\"")
					.append(pres.addRelationship(notesMaster.getPartName(), TargetMode.INTERNAL, REL + "notesMaster").getId())
					.append("\"/></p:notesMasterIdLst>");
		}
		if (slideIds.length() > 0) {
			x.append("<p:sldIdLst>").append(slideIds).append("</p:sldIdLst>");
		}
		java.awt.Dimension size = doc.getPageSet().getPaperSize();
		x.append("<p:sldSz cx=\"").append(emu(size.width)).append("\" cy=\"").append(emu(size.height)).append("\"/>");
		x.append("<p:notesSz cx=\"").append(emu(size.height)).append("\" cy=\"").append(emu(size.width)).append("\"/>");
		if (!doc.getCustomShows().isEmpty()) {
			x.append("<p:custShowLst>");
			int id = 0;
			for (CustomShow show : doc.getCustomShows()) {
				x.append("<p:custShow name=\"").append(escape(show.name)).append("\" id=\"").append(id++).append("\"><p:sldLst>");
				for (Integer slideId : show.slideIds) {
					if (slideRels.get(slideId) != null) {
						x.append("<p:sld r:id=\"").append(slideRels.get(slideId)).append("\"/>");
					}
				}
				x.append("</p:sldLst></p:custShow>");
			}
			x.append("</p:custShowLst>");
		}
		x.append("<p:defaultTextStyle>");
		for (int level = 0; level <= 8; level++) {
			levelStyle(x, level, doc.getMasterTextStyle(level));
		}
		x.append("</p:defaultTextStyle></p:presentation>");
		put(pres, x);

		PackagePart props = createPart("/ppt/presProps.xml", CT + "presProps+xml");
		pres.addRelationship(props.getPartName(), TargetMode.INTERNAL, REL + "presProps");
		put(props, showSettings());
		pkg.close();
	}

	private void writeProperties() throws Exception {
		ShowDocumentProperties p = doc.getDocumentProperties();
		if (p == null) {
			return;
		}
		PackageProperties pp = pkg.getPackageProperties();
		pp.setTitleProperty(Optional.ofNullable(p.title));
		pp.setSubjectProperty(Optional.ofNullable(p.subject));
		pp.setCreatorProperty(Optional.ofNullable(p.creator));
		pp.setLastModifiedByProperty(Optional.ofNullable(p.lastModifiedBy));
		pp.setCreatedProperty(Optional.ofNullable(p.created));
		pp.setModifiedProperty(Optional.ofNullable(p.modified));
		pp.setRevisionProperty(Optional.ofNullable(p.revision != null ? p.revision.toString() : null));
		POIXMLProperties all = new POIXMLProperties(pkg);
		POIXMLProperties.ExtendedProperties ext = all.getExtendedProperties();
		if (p.totalTime != null) {
			ext.setTotalTime(p.totalTime.intValue());
		}
		if (p.slides != null) {
			ext.setSlides(p.slides);
			ext.setHiddenSlides(p.hiddenSlides);
			ext.setNotes(p.notes);
			ext.setParagraphs(p.paragraphs);
			ext.setWords(p.words);
			ext.setMMClips(p.mmClips);
			ext.setPresentationFormat(p.presentationFormat);
		}
		all.commit();
	}

	// masters, layouts, themes

	private PackagePart writeMaster(Master master, int n) throws Exception {
		PackagePart part = createPart("/ppt/slideMasters/slideMaster" + n + ".xml", CT + "slideMaster+xml");
		URI key = master.getThemeKey();
		PackagePartName theme = key != null ? themes.get(key) : null;
		if (theme == null) {
			theme = writeTheme(key != null ? doc.getTheme(key) : null);
			if (key != null) {
				themes.put(key, theme);
			}
		}
		part.addRelationship(theme, TargetMode.INTERNAL, REL + "theme");

		StringBuilder layoutIds = new StringBuilder();
		for (Layout layout : doc.getLayouts()) {
			if (doc.getMaster(layout) == master) {
				PackagePart lp = writeLayout(layout, layoutParts.size() + 1, part);
				// ids that sort in the order of the layouts: the reader takes them in id order
				String id = part.addRelationship(lp.getPartName(), TargetMode.INTERNAL, REL + "slideLayout",
						String.format("rId%03d", layoutParts.size())).getId();
				layoutIds.append("<p:sldLayoutId id=\"").append(nextMasterId++).append("\" r:id=\"").append(id).append("\"/>");
			}
		}
		StringBuilder x = new StringBuilder(header("p:sldMaster"));
		cSld(x, master, part, null);
		x.append("<p:clrMap");
		colorMap(x, master.getColorMap());
		x.append("/>");
		if (layoutIds.length() > 0) {
			x.append("<p:sldLayoutIdLst>").append(layoutIds).append("</p:sldLayoutIdLst>");
		}
		animation(x, master);
		ShowHeaderFooter hf = master.getSelfSlideHeaderFooter();
		if (hf != null) {
			x.append("<p:hf sldNum=\"").append(hf.slideNumberVisible ? 1 : 0).append("\" hdr=\"0\" ftr=\"")
					.append(hf.footerVisible ? 1 : 0).append("\" dt=\"").append(hf.dateVisible ? 1 : 0).append("\"/>");
		}
		x.append("<p:txStyles>");
		String[] names = {"titleStyle", "bodyStyle", "otherStyle"};
		MasterStyleTextType[] kinds = {MasterStyleTextType.TITLE, MasterStyleTextType.BODY, MasterStyleTextType.OTHER};
		for (int k = 0; k < kinds.length; k++) {
			x.append("<p:").append(names[k]).append(">");
			for (int level = 0; level <= 8; level++) {
				levelStyle(x, level, master.getMasterTextStyle(kinds[k], level));
			}
			x.append("</p:").append(names[k]).append(">");
		}
		x.append("</p:txStyles></p:sldMaster>");
		put(part, x);
		return part;
	}

	private PackagePart writeLayout(Layout layout, int n, PackagePart master) throws Exception {
		PackagePart part = createPart("/ppt/slideLayouts/slideLayout" + n + ".xml", CT + "slideLayout+xml");
		layoutParts.put(layout, part.getPartName());
		part.addRelationship(master.getPartName(), TargetMode.INTERNAL, REL + "slideMaster");
		StringBuilder x = new StringBuilder(header("p:sldLayout"));
		x.insert(x.length() - 1, (layout.layoutType != null ? " type=\"" + layout.layoutType.value() + "\"" : "")
				+ (layout.useMasterObject() ? "" : " showMasterSp=\"0\""));
		cSld(x, layout, part, layout.getOwnName());
		colorMapOverride(x, layout);
		animation(x, layout);
		x.append("</p:sldLayout>");
		put(part, x);
		return part;
	}

	private PackagePartName writeTheme(DrawingMLTheme theme) throws Exception {
		PackagePart part = createPart("/ppt/theme/theme" + (++themeCount) + ".xml",
				"application/vnd.openxmlformats-officedocument.theme+xml");
		if (firstTheme == null) {
			firstTheme = part.getPartName();
		}
		String name = theme != null && theme.getName() != null ? theme.getName() : "Office Theme";
		StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
		x.append("<a:theme xmlns:a=\"").append(A).append("\" name=\"").append(escape(name)).append("\"><a:themeElements>");
		colorScheme(x, theme != null ? theme.getColorScheme() : null);
		String font = "<a:latin typeface=\"Calibri\"/><a:ea typeface=\"\"/><a:cs typeface=\"\"/>";
		x.append("<a:fontScheme name=\"Office\"><a:majorFont>").append(font).append("</a:majorFont><a:minorFont>")
				.append(font).append("</a:minorFont></a:fontScheme><a:fmtScheme name=\"Office\">");
		String solid = "<a:solidFill><a:schemeClr val=\"phClr\"/></a:solidFill>";
		x.append("<a:fillStyleLst>").append(solid).append(solid).append(solid).append("</a:fillStyleLst><a:lnStyleLst>");
		for (int i = 0; i < 3; i++) {
			x.append("<a:ln w=\"").append(9525 * (i + 1)).append("\">").append(solid).append("</a:ln>");
		}
		x.append("</a:lnStyleLst><a:effectStyleLst>");
		for (int i = 0; i < 3; i++) {
			x.append("<a:effectStyle><a:effectLst/></a:effectStyle>");
		}
		x.append("</a:effectStyleLst><a:bgFillStyleLst>").append(solid).append(solid).append(solid)
				.append("</a:bgFillStyleLst></a:fmtScheme></a:themeElements><a:objectDefaults/>");
		if (theme != null && !theme.getExtraColorSchemeList().isEmpty()) {
			x.append("<a:extraClrSchemeLst>");
			for (ExtraColorScheme extra : theme.getExtraColorSchemeList()) {
				x.append("<a:extraClrScheme>");
				colorScheme(x, extra.colorScheme);
				x.append("<a:clrMap");
				colorMap(x, extra.colorMap);
				x.append("/></a:extraClrScheme>");
			}
			x.append("</a:extraClrSchemeLst>");
		}
		x.append("</a:theme>");
		put(part, x);
		return part.getPartName();
	}

	private static void colorScheme(StringBuilder x, ColorScheme scheme) {
		x.append("<a:clrScheme name=\"").append(escape(scheme != null && scheme.name != null ? scheme.name : "Office")).append("\">");
		for (int i = 0; i < SCHEME_SLOTS.length; i++) {
			MSOColor c = scheme != null ? scheme.colorScheme.get(ColorSchemeKey.getKey(SCHEME_SLOTS[i])) : null;
			x.append("<a:").append(SCHEME_SLOTS[i]).append(">");
			color(x, c != null ? c : new MSOColor(i == 1 || i == 3 ? 0xFFFFFF : 0));
			x.append("</a:").append(SCHEME_SLOTS[i]).append(">");
		}
		x.append("</a:clrScheme>");
	}

	/** The attributes of a colour map (clrMap, overrideClrMapping): every slot onto its scheme slot. */
	private static void colorMap(StringBuilder x, ColorMap map) {
		String[] plain = {"lt1", "dk1", "lt2", "dk2"};
		for (int i = 0; i < MAP_SLOTS.length; i++) {
			ColorSchemeKey key = ColorSchemeKey.getKey(MAP_SLOTS[i]);
			String target = map != null ? map.getColorIndex(key).getName() : i < 4 ? plain[i] : MAP_SLOTS[i];
			x.append(' ').append(MAP_SLOTS[i]).append("=\"").append(target).append('"');
		}
	}

	private static void colorMapOverride(StringBuilder x, Slide slide) {
		if (slide.getOwnColorMap() != null) {
			x.append("<p:clrMapOvr><a:overrideClrMapping");
			colorMap(x, slide.getOwnColorMap());
			x.append("/></p:clrMapOvr>");
		} else {
			x.append("<p:clrMapOvr><a:masterClrMapping/></p:clrMapOvr>");
		}
	}

	// slides and notes

	private PackagePart writeSlide(Slide slide, int n, PackagePart notesMaster) throws Exception {
		PackagePart part = createPart("/ppt/slides/slide" + n + ".xml", CT + "slide+xml");
		PackagePartName layout = layoutParts.get(doc.getLayout(slide));
		if (layout != null) {
			part.addRelationship(layout, TargetMode.INTERNAL, REL + "slideLayout");
		}
		StringBuilder x = new StringBuilder(header("p:sld"));
		x.insert(x.length() - 1, (slide.isVisible() ? "" : " show=\"0\"") + (slide.useMasterObject() ? "" : " showMasterSp=\"0\""));
		cSld(x, slide, part, null);
		colorMapOverride(x, slide);
		animation(x, slide);
		x.append("</p:sld>");
		put(part, x);

		String notes = slide.getNotesText();
		if (notes != null && notes.length() > 0) {
			PackagePart np = createPart("/ppt/notesSlides/notesSlide" + n + ".xml", CT + "notesSlide+xml");
			part.addRelationship(np.getPartName(), TargetMode.INTERNAL, REL + "notesSlide");
			np.addRelationship(part.getPartName(), TargetMode.INTERNAL, REL + "slide");
			np.addRelationship(notesMaster.getPartName(), TargetMode.INTERNAL, REL + "notesMaster");
			StringBuilder nx = new StringBuilder(header("p:notes"));
			nx.append("<p:cSld><p:spTree>").append(treeHeader()).append("<p:sp><p:nvSpPr><p:cNvPr id=\"2\" name=\"Notes\"/>")
					.append("<p:cNvSpPr/><p:nvPr><p:ph type=\"body\" idx=\"1\"/></p:nvPr></p:nvSpPr><p:spPr/>")
					.append("<p:txBody><a:bodyPr/><a:lstStyle/>");
			for (String line : notes.split("\n", -1)) {
				nx.append("<a:p>");
				if (line.length() > 0) {
					nx.append("<a:r><a:rPr lang=\"en-US\"/><a:t>").append(escape(line)).append("</a:t></a:r>");
				}
				nx.append("</a:p>");
			}
			nx.append("</p:txBody></p:sp></p:spTree></p:cSld><p:clrMapOvr><a:masterClrMapping/></p:clrMapOvr></p:notes>");
			put(np, nx);
		}
		return part;
	}

	private PackagePart writeNotesMaster() throws Exception {
		PackagePart part = createPart("/ppt/notesMasters/notesMaster1.xml", CT + "notesMaster+xml");
		part.addRelationship(firstTheme != null ? firstTheme : writeTheme(null), TargetMode.INTERNAL, REL + "theme");
		StringBuilder x = new StringBuilder(header("p:notesMaster"));
		x.append("<p:cSld><p:spTree>").append(treeHeader()).append("</p:spTree></p:cSld><p:clrMap");
		colorMap(x, null);
		x.append("/></p:notesMaster>");
		put(part, x);
		return part;
	}

	/** The common slide data: background and shape tree. */
	private void cSld(StringBuilder x, Slide slide, PackagePart part, String name) throws Exception {
		x.append("<p:cSld").append(name != null ? " name=\"" + escape(name) + "\"" : "").append(">");
		IShape bg = slide.getOwnBackground();
		if (bg != null && !slide.useMasterBackground()) {
			x.append("<p:bg><p:bgPr>");
			fill(x, bg.getFillFormat());
			x.append("<a:effectLst/></p:bgPr></p:bg>");
		}
		x.append("<p:spTree>").append(treeHeader());
		shapes(x, slide.getShapeList(), slide, part);
		x.append("</p:spTree></p:cSld>");
	}

	private void animation(StringBuilder x, Slide slide) {
		if (slide.getOwnTransition() != null && slide.getOwnTransition().getElement() != null) {
			element(x, slide.getOwnTransition().getElement());
		}
		if (slide.getTiming() != null && slide.getTiming().getElement() != null) {
			element(x, slide.getTiming().getElement());
		}
	}

	/** A presentation element kept as read (transition, timing), under the p prefix. */
	private static void element(StringBuilder x, DocElement e) {
		x.append("<p:").append(e.getName());
		for (Map.Entry<String, String> a : e.getAttributes().entrySet()) {
			x.append(' ').append(a.getKey()).append("=\"").append(escape(a.getValue())).append('"');
		}
		x.append('>');
		for (DocElement c : e.getChildNodes()) {
			element(x, c);
		}
		x.append("</p:").append(e.getName()).append('>');
	}

	private static String treeHeader() {
		return "<p:nvGrpSpPr><p:cNvPr id=\"1\" name=\"\"/><p:cNvGrpSpPr/><p:nvPr/></p:nvGrpSpPr><p:grpSpPr/>";
	}

	// shapes

	private void shapes(StringBuilder x, IShapeList list, Slide slide, PackagePart part) throws Exception {
		for (int i = 0; i < list.size(); i++) {
			IShape shape = list.get(i);
			if (shape instanceof GroupShape) {
				GroupShape g = (GroupShape) shape;
				x.append("<p:grpSp><p:nvGrpSpPr>").append(nvPr(g, "Group")).append("<p:cNvGrpSpPr/><p:nvPr/></p:nvGrpSpPr><p:grpSpPr>");
				xfrm(x, g.getBounds(), "a", true);
				x.append("</p:grpSpPr>");
				shapes(x, g.getChildren(), slide, part);
				x.append("</p:grpSp>");
			} else if (shape instanceof ShowTableShape) {
				table(x, (ShowTableShape) shape);
			} else if (shape instanceof AutoShape && shape.getShapeType() == 75) {
				picture(x, (AutoShape) shape, part);
			} else if (shape instanceof AutoShape) {
				shape(x, (AutoShape) shape);
			}
		}
	}

	private static String nvPr(IShape shape, String name) {
		return "<p:cNvPr id=\"" + shape.getShapeID() + "\" name=\"" + name + " " + shape.getShapeID() + "\"/>";
	}

	private void shape(StringBuilder x, AutoShape shape) {
		int type = shape.getShapeType();
		x.append("<p:sp><p:nvSpPr>").append(nvPr(shape, type == 202 ? "TextBox" : "Shape"))
				.append(type == 202 ? "<p:cNvSpPr txBox=\"1\"/>" : "<p:cNvSpPr/>").append("<p:nvPr>");
		int ph = shape instanceof ShowAutoShape ? ((ShowAutoShape) shape).getPlaceholderType() : PlaceholderUtil.NONE;
		if (ph != PlaceholderUtil.NONE) {
			int idx = ((ShowAutoShape) shape).getPlaceholderIndex();
			x.append("<p:ph").append(ph > 0 && ph <= PLACEHOLDERS.length ? " type=\"" + PLACEHOLDERS[ph - 1] + "\"" : "")
					.append(idx != 0 ? " idx=\"" + Integer.toUnsignedString(idx) + "\"" : "").append("/>");
		}
		x.append("</p:nvPr></p:nvSpPr><p:spPr>");
		xfrm(x, shape.getBounds(), "a", false);
		String prst = type == 20 ? "line" : type >= 1 && type <= GEOMETRIES.length ? GEOMETRIES[type - 1] : "rect";
		x.append("<a:prstGeom prst=\"").append(prst).append("\"><a:avLst/></a:prstGeom>");
		fill(x, shape.getFillFormat());
		line(x, shape.getLineFormat());
		x.append("</p:spPr>");
		if (shape.getClientTextbox() instanceof ShowClientTextbox) {
			x.append("<p:txBody><a:bodyPr/>");
			text(x, ((ShowClientTextbox) shape.getClientTextbox()).getDoc());
			x.append("</p:txBody>");
		}
		x.append("</p:sp>");
	}

	private void picture(StringBuilder x, AutoShape shape, PackagePart part) throws Exception {
		x.append("<p:pic><p:nvPicPr>").append(nvPr(shape, "Picture")).append("<p:cNvPicPr/><p:nvPr/></p:nvPicPr><p:blipFill>");
		int index = shape.getBlipFormat().getImageIndex();
		List store = doc.getBlipStore();
		if (index > 0 && index <= store.size() && store.get(index - 1) instanceof TFPicture) {
			PackagePartName image = media(index, (TFPicture) store.get(index - 1));
			String id = null;
			for (org.apache.poi.openxml4j.opc.PackageRelationship r : part.getRelationshipsByType(REL + "image")) {
				if (r.getTargetURI().equals(PackagingURIHelper.relativizeURI(part.getPartName().getURI(), image.getURI()))) {
					id = r.getId();
				}
			}
			if (id == null) {
				id = part.addRelationship(image, TargetMode.INTERNAL, REL + "image").getId();
			}
			x.append("<a:blip r:embed=\"").append(id).append("\"/>");
		}
		x.append("<a:stretch><a:fillRect/></a:stretch></p:blipFill><p:spPr>");
		xfrm(x, shape.getBounds(), "a", false);
		x.append("<a:prstGeom prst=\"rect\"><a:avLst/></a:prstGeom></p:spPr></p:pic>");
	}

	private PackagePartName media(int index, TFPicture picture) throws Exception {
		PackagePartName name = media.get(Integer.valueOf(index));
		if (name == null) {
			String[] ext = {"gif", "jpeg", "wmf", "bmp", "png", "png", "png", "emf", "png", "tiff"};
			int t = picture.getImageType();
			String e = t >= 0 && t < ext.length ? ext[t] : "png";
			String type = "wmf".equals(e) ? "image/x-wmf" : "emf".equals(e) ? "image/x-emf" : "image/" + e;
			PackagePart part = createPart("/ppt/media/image" + index + "." + e, type);
			InputStream in = picture.getImageData().createInputStream();
			try {
				OutputStream os = part.getOutputStream();
				os.write(in.readAllBytes());
				os.close();
			} finally {
				in.close();
			}
			name = part.getPartName();
			media.put(Integer.valueOf(index), name);
		}
		return name;
	}

	private void table(StringBuilder x, ShowTableShape table) {
		x.append("<p:graphicFrame><p:nvGraphicFramePr>").append(nvPr(table, "Table"))
				.append("<p:cNvGraphicFramePr><a:graphicFrameLocks noGrp=\"1\"/></p:cNvGraphicFramePr><p:nvPr/></p:nvGraphicFramePr>");
		xfrm(x, table.getBounds(), "p", false);
		x.append("<a:graphic><a:graphicData uri=\"http://schemas.openxmlformats.org/drawingml/2006/table\"><a:tbl>");
		TableProperties p = table.getTableProperties();
		x.append("<a:tblPr firstRow=\"").append(p.firstRow ? 1 : 0).append("\" lastRow=\"").append(p.lastRow ? 1 : 0)
				.append("\" firstCol=\"").append(p.firstColumn ? 1 : 0).append("\" lastCol=\"").append(p.lastColumn ? 1 : 0)
				.append("\" bandRow=\"").append(p.bandRow ? 1 : 0).append("\" bandCol=\"").append(p.bandColumn ? 1 : 0).append("\">");
		if (p.getTableStyleId() != null) {
			x.append("<a:tableStyleId>").append(escape(p.getTableStyleId().toString())).append("</a:tableStyleId>");
		}
		x.append("</a:tblPr><a:tblGrid>");
		for (Integer w : table.getColumnWidths()) {
			x.append("<a:gridCol w=\"").append(emu(w.intValue())).append("\"/>");
		}
		x.append("</a:tblGrid>");
		for (int r = 0; r < table.getTableRowList().size(); r++) {
			TableRow row = table.getTableRowList().get(r);
			x.append("<a:tr h=\"").append(emu(row.height)).append("\">");
			for (int c = 0; c < row.getTableCellList().size(); c++) {
				TableCell cell = row.getTableCellList().get(c);
				x.append("<a:tc").append(cell.gridSpan > 1 ? " gridSpan=\"" + cell.gridSpan + "\"" : "")
						.append(cell.rowSpan > 1 ? " rowSpan=\"" + cell.rowSpan + "\"" : "")
						.append(cell.gridSpan == 0 ? " hMerge=\"1\"" : "").append(cell.rowSpan == 0 ? " vMerge=\"1\"" : "")
						.append("><a:txBody><a:bodyPr/>");
				text(x, cell.getTextBody().getDefaultStyledDocument());
				x.append("</a:txBody><a:tcPr>");
				if (cell.fillColor != null) {
					solid(x, cell.fillColor);
				}
				x.append("</a:tcPr></a:tc>");
			}
			x.append("</a:tr>");
		}
		x.append("</a:tbl></a:graphicData></a:graphic></p:graphicFrame>");
	}

	/** The transform of the bounds; a group's children keep slide coordinates (child space = own space). */
	private static void xfrm(StringBuilder x, Object bounds, String prefix, boolean group) {
		if (!(bounds instanceof ShowClientBounds)) {
			return;
		}
		ShowClientBounds b = (ShowClientBounds) bounds;
		x.append('<').append(prefix).append(":xfrm");
		if (b.rotation != 0) {
			x.append(" rot=\"").append(Math.round(b.rotation * 60000)).append('"');
		}
		x.append(b.flipH ? " flipH=\"1\"" : "").append(b.flipV ? " flipV=\"1\"" : "").append('>');
		String off = "<a:off x=\"" + emu(b.x) + "\" y=\"" + emu(b.y) + "\"/>";
		String ext = "<a:ext cx=\"" + emu(b.width) + "\" cy=\"" + emu(b.height) + "\"/>";
		x.append(off).append(ext);
		if (group) {
			x.append(off.replace("a:off", "a:chOff")).append(ext.replace("a:ext", "a:chExt"));
		}
		x.append("</").append(prefix).append(":xfrm>");
	}

	/** The fill as DrawingML (a:solidFill or a:noFill); also the word processor's shapes. */
	public static void fill(StringBuilder x, FillFormat fill) {
		DrawingMLEGLineFillProperties f = new DrawingMLEGLineFillProperties();
		if (fill != null && fill.isFilled() && fill.getColor() != null) {
			f.solidFill = choice(fill.getColor());
		} else {
			f.noFill = new DrawingMLCTNoFillProperties();
		}
		export(x, new DrawingMLEGLineFillPropertiesTagExporter(f, "a"));
	}

	private static void solid(StringBuilder x, MSOColor color) {
		DrawingMLEGLineFillProperties f = new DrawingMLEGLineFillProperties();
		f.solidFill = choice(color);
		export(x, new DrawingMLEGLineFillPropertiesTagExporter(f, "a"));
	}

	/** The line as DrawingML (a:ln); also the word processor's shapes. */
	public static void line(StringBuilder x, LineFormat line) {
		DrawingMLCTLineProperties ln = new DrawingMLCTLineProperties();
		ln._EG_LineFillProperties = new DrawingMLEGLineFillProperties();
		if (line.isStroked() && line.getColor() != null) {
			ln._EG_LineFillProperties.solidFill = choice(line.getColor());
			Object width = line.get(LineFormat.WIDTH);
			if (width instanceof Number) {
				ln.w = new DrawingMLSTLineWidth();
				ln.w.value = new DrawingMLSTCoordinate();
				ln.w.value.value = Math.round(((Number) width).doubleValue() * 12700);
			}
			Object dash = line.get(LineFormat.DASH_STYLE);
			if (dash instanceof Integer && ((Integer) dash).intValue() > 0 && ((Integer) dash).intValue() < DASHES.length) {
				ln._EG_LineDashProperties = new DrawingMLEGLineDashProperties();
				ln._EG_LineDashProperties.prstDash = DASHES[((Integer) dash).intValue()];
			}
			ln.headEnd = lineEnd(line.get(LineFormat.START_ARROW_HEAD));
			ln.tailEnd = lineEnd(line.get(LineFormat.END_ARROW_HEAD));
		} else {
			ln._EG_LineFillProperties.noFill = new DrawingMLCTNoFillProperties();
		}
		export(x, new DrawingMLCTLinePropertiesTagExporter("ln", ln, "a"));
	}

	/** A line end of an arrowhead (the binary format's numbering); null for none. */
	private static DrawingMLCTLineEndProperties lineEnd(Object arrowhead) {
		if (!(arrowhead instanceof Integer) || ((Integer) arrowhead).intValue() <= 0
				|| ((Integer) arrowhead).intValue() >= ARROWHEADS.length) {
			return null;
		}
		DrawingMLCTLineEndProperties end = new DrawingMLCTLineEndProperties();
		end.type = ARROWHEADS[((Integer) arrowhead).intValue()];
		return end;
	}

	/** The DrawingML colour of a model colour: a scheme slot, else its RGB value. */
	private static DrawingMLEGColorChoice choice(MSOColor color) {
		DrawingMLEGColorChoice c = new DrawingMLEGColorChoice();
		ColorSchemeKey key = color.getType() == MSOColor.TYPE_SCHEME ? ColorSchemeKey.getKey(color.getValue()) : null;
		if (key != null) {
			c.name = "schemeClr";
			c.val = key.getName();
		} else {
			int v = color.getValue();
			c.name = "srgbClr";
			c.val = String.format("%02X%02X%02X", v & 0xFF, (v >> 8) & 0xFF, (v >> 16) & 0xFF);
		}
		return c;
	}

	private static void color(StringBuilder x, MSOColor color) {
		export(x, new DrawingMLEGColorChoiceTagExporter(choice(color), "a"));
	}

	private static void export(StringBuilder x, com.tf.drawing.openxml.drawingml.ex.exporters.DrawingMLComplexTypeTagExporter<?> e) {
		StringWriter w = new StringWriter();
		e.export(w);
		x.append(w);
	}

	// text

	/**
	 * The list styles and paragraphs of a text. The run attributes that paragraphs hold
	 * themselves go into the list style of their level when all paragraphs of that level hold
	 * the same (with their paragraph attributes, which master placeholders' styles are read from);
	 * else into their runs.
	 */
	private static void text(StringBuilder x, DefaultStyledDocument text) {
		Element root = text.getDefaultRootElement();
		Map<Integer, Map<String, Object>> levels = new LinkedHashMap<Integer, Map<String, Object>>();
		ArrayList<Integer> mixed = new ArrayList<Integer>();
		for (int i = 0; i < root.getElementCount(); i++) {
			AttributeSet a = root.getElement(i).getAttributes();
			Integer level = Integer.valueOf(a.isDefined(ShowStyleConstants.LEVEL) ? ShowStyleConstants.getLevel(a) : 0);
			Map<String, Object> own = own(a, STYLE_KEYS);
			if (!levels.containsKey(level)) {
				levels.put(level, own);
			} else if (!levels.get(level).equals(own)) {
				mixed.add(level);
			}
		}
		x.append("<a:lstStyle>");
		for (Map.Entry<Integer, Map<String, Object>> e : levels.entrySet()) {
			if (!mixed.contains(e.getKey()) && !e.getValue().isEmpty()) {
				SimpleAttributeSet style = new SimpleAttributeSet();
				for (Map.Entry<String, Object> v : e.getValue().entrySet()) {
					style.addAttribute(v.getKey(), v.getValue());
				}
				levelStyle(x, e.getKey().intValue(), style);
			}
		}
		x.append("</a:lstStyle>");
		for (int i = 0; i < root.getElementCount(); i++) {
			Element p = root.getElement(i);
			AttributeSet pa = p.getAttributes();
			int level = pa.isDefined(ShowStyleConstants.LEVEL) ? ShowStyleConstants.getLevel(pa) : 0;
			Map<String, Object> fold = mixed.contains(Integer.valueOf(level)) ? own(pa, RUN_KEYS) : new HashMap<String, Object>();
			x.append("<a:p>");
			paragraphProperties(x, "a:pPr", pa, null);
			for (int j = 0; j < p.getElementCount(); j++) {
				Element run = p.getElement(j);
				String s;
				try {
					s = text.getText(run.getStartOffset(), run.getEndOffset() - run.getStartOffset());
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
				if (s.endsWith("\n")) {
					s = s.substring(0, s.length() - 1);
				}
				Map<String, Object> attrs = new LinkedHashMap<String, Object>(fold);
				attrs.putAll(own(run.getAttributes(), RUN_KEYS));
				FieldData field = run.getAttributes().isDefined(ShowStyleConstants.FIELD)
						? ShowStyleConstants.getFieldData(run.getAttributes()) : null;
				String[] parts = s.split("\u000B", -1);
				for (int k = 0; k < parts.length; k++) {
					if (k > 0) {
						x.append("<a:br>");
						runProperties(x, "a:rPr", attrs);
						x.append("</a:br>");
					}
					if (parts[k].length() == 0) {
						continue;
					}
					if (field != null) {
						String type = field.type == FieldData.SLIDE_NUMBER ? "slidenum"
								: field.type == FieldData.FOOTER ? "ftr" : "datetime1";
						x.append("<a:fld id=\"{").append(java.util.UUID.randomUUID().toString().toUpperCase())
								.append("}\" type=\"").append(type).append("\">");
					} else {
						x.append("<a:r>");
					}
					runProperties(x, "a:rPr", attrs);
					x.append("<a:t>").append(escape(parts[k])).append("</a:t>").append(field != null ? "</a:fld>" : "</a:r>");
				}
			}
			x.append("</a:p>");
		}
	}

	/** The attributes of the keys that the set defines itself. */
	private static Map<String, Object> own(AttributeSet a, String[] keys) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (String k : keys) {
			if (a != null && a.isDefined(k) && a.getAttribute(k) != null) {
				m.put(k, a.getAttribute(k));
			}
		}
		return m;
	}

	/** A level of a text style: lvlNpPr with the paragraph attributes and the run attributes as defRPr. */
	private static void levelStyle(StringBuilder x, int level, AttributeSet style) {
		if (style == null) {
			return;
		}
		paragraphProperties(x, "a:lvl" + (level + 1) + "pPr", style, own(style, RUN_KEYS));
	}

	private static void paragraphProperties(StringBuilder x, String tag, AttributeSet a, Map<String, Object> defaults) {
		x.append('<').append(tag);
		if (tag.equals("a:pPr") && a.isDefined(ShowStyleConstants.LEVEL) && ShowStyleConstants.getLevel(a) > 0) {
			x.append(" lvl=\"").append(ShowStyleConstants.getLevel(a)).append('"');
		}
		if (a.isDefined(ShowStyleConstants.ALIGNMENT)) {
			String[] names = {"l", "ctr", "r", "just"};
			int align = ShowStyleConstants.getAlignment(a);
			x.append(" algn=\"").append(align >= 0 && align < 4 ? names[align] : "l").append('"');
		}
		x.append('>');
		if (a.isDefined(ShowStyleConstants.BULLET)) {
			if (!ShowStyleConstants.isBullet(a)) {
				x.append("<a:buNone/>");
			} else if (a.isDefined(ShowStyleConstants.BULLET_CHAR)) {
				x.append("<a:buChar char=\"").append(escape(ShowStyleConstants.getBulletChar(a))).append("\"/>");
			} else {
				x.append("<a:buAutoNum type=\"arabicPeriod\"/>");
			}
		}
		if (defaults != null && !defaults.isEmpty()) {
			runProperties(x, "a:defRPr", defaults);
		}
		x.append("</").append(tag).append('>');
	}

	private static void runProperties(StringBuilder x, String tag, Map<String, Object> a) {
		x.append('<').append(tag).append(" lang=\"en-US\"");
		Object size = a.get(ShowStyleConstants.FONT_SIZE);
		if (size instanceof Number) {
			x.append(" sz=\"").append(Math.round(((Number) size).floatValue() * 100)).append('"');
		}
		for (String[] k : new String[][] {{ShowStyleConstants.BOLD, "b"}, {ShowStyleConstants.ITALIC, "i"}}) {
			if (a.get(k[0]) != null) {
				x.append(' ').append(k[1]).append("=\"").append(Boolean.TRUE.equals(a.get(k[0])) ? 1 : 0).append('"');
			}
		}
		if (a.get(ShowStyleConstants.UNDERLINE) != null) {
			x.append(" u=\"").append(Boolean.TRUE.equals(a.get(ShowStyleConstants.UNDERLINE)) ? "sng" : "none").append('"');
		}
		x.append('>');
		if (a.get(ShowStyleConstants.FONT_COLOR) instanceof MSOColor) {
			solid(x, (MSOColor) a.get(ShowStyleConstants.FONT_COLOR));
		}
		if (a.get(ShowStyleConstants.FONT_FAMILY) != null) {
			x.append("<a:latin typeface=\"").append(escape((String) a.get(ShowStyleConstants.FONT_FAMILY))).append("\"/>");
		}
		x.append("</").append(tag).append('>');
	}

	// slide show settings

	private StringBuilder showSettings() {
		SlideShowSettings s = doc.getSlideShowSettings();
		StringBuilder x = new StringBuilder(header("p:presentationPr"));
		x.append("<p:showPr loop=\"").append(flag(s, SlideShowSettings.Key.LOOP)).append("\" showNarration=\"")
				.append(flag(s, SlideShowSettings.Key.SHOW_NARRATION)).append("\" showAnimation=\"")
				.append(flag(s, SlideShowSettings.Key.SHOW_ANIMATION)).append("\" useTimings=\"")
				.append(flag(s, SlideShowSettings.Key.USE_TIMING)).append("\">");
		Object type = s.get(SlideShowSettings.Key.SHOW_TYPE);
		if (type == SlideShowSettings.ShowType.BROWSE) {
			x.append("<p:browse showScrollbar=\"").append(flag(s, SlideShowSettings.Key.SHOW_TYPE_BROWSE_SHOW_SCROLLBAR))
					.append("\"/>");
		} else if (type == SlideShowSettings.ShowType.KIOSK) {
			x.append("<p:kiosk restart=\"").append(s.get(SlideShowSettings.Key.SHOW_TYPE_KIOSK_RESTART_TIME)).append("\"/>");
		} else {
			x.append("<p:present/>");
		}
		Object choice = s.get(SlideShowSettings.Key.SLIDE_LIST_CHOICE);
		if (choice == SlideShowSettings.SlideListChoice.SLIDE_RANGE) {
			x.append("<p:sldRg st=\"").append(s.get(SlideShowSettings.Key.SLIDE_LIST_CHOICE_RANGE_START))
					.append("\" end=\"").append(s.get(SlideShowSettings.Key.SLIDE_LIST_CHOICE_RANGE_END)).append("\"/>");
		} else if (choice == SlideShowSettings.SlideListChoice.CUSTOM_SHOW) {
			x.append("<p:custShow id=\"").append(s.get(SlideShowSettings.Key.SLIDE_LIST_CHOICE_CUSTOMSHOW_ID)).append("\"/>");
		} else {
			x.append("<p:sldAll/>");
		}
		x.append("</p:showPr></p:presentationPr>");
		return x;
	}

	private static int flag(SlideShowSettings s, SlideShowSettings.Key key) {
		return Boolean.TRUE.equals(s.get(key)) ? 1 : 0;
	}

	// package

	private PackagePart createPart(String name, String contentType) throws Exception {
		return pkg.createPart(PackagingURIHelper.createPartName(name), contentType);
	}

	private static void put(PackagePart part, CharSequence xml) throws Exception {
		OutputStream os = part.getOutputStream();
		try {
			os.write(xml.toString().getBytes(StandardCharsets.UTF_8));
		} finally {
			os.close();
		}
	}

	private static String header(String root) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><" + root + NS + ">";
	}

	private static long emu(int twips) {
		return twips * 635L;
	}
}
