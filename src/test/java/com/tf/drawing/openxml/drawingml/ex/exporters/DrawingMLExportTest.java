package com.tf.drawing.openxml.drawingml.ex.exporters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTBlipFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTFontCollection;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTFontScheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGeomGuide;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGeomGuideList;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGlowEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGradientFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGradientStop;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGradientStopList;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGraphicalObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGraphicalObjectData;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTHSLEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTHslColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTHyperlink;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTInnerShadowEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTLightRig;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTLineEndProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTLineJoinMiterProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTLineProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTLineStyleList;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTLinearShadeProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTNonVisualDrawingProps;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPicture;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPictureNonVisual;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSphereCoords;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSupplementalFont;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextFont;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGColorChoice;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGColorTransform;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGLineDashProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGLineFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGLineJoinProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGShadeProperties;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.ReferenceEmbeded;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTDrawingElementId;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLineWidth;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositivePercentage;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Writes DrawingML from model objects through the exporters, as a writer calls them, and reads
 * the XML back.
 */
public class DrawingMLExportTest {

	private static final String NS_A = "http://schemas.openxmlformats.org/drawingml/2006/main";

	private static Element parse(String xml) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		String doc = "<root xmlns:a=\"" + NS_A + "\">" + xml + "</root>";
		return factory.newDocumentBuilder().parse(new ByteArrayInputStream(doc.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
	}

	private static Element child(Element parent, String name, int index) {
		NodeList list = parent.getElementsByTagNameNS("*", name);
		return (Element) list.item(index);
	}

	private static Element child(Element parent, String name) {
		return child(parent, name, 0);
	}

	private static DrawingMLSTAngle angle(int v) {
		DrawingMLSTAngle a = new DrawingMLSTAngle();
		a.value = v;
		return a;
	}

	private static DrawingMLSTPositiveFixedAngle fixedAngle(int v) {
		DrawingMLSTPositiveFixedAngle a = new DrawingMLSTPositiveFixedAngle();
		a.value = angle(v);
		return a;
	}

	private static DrawingMLSTPercentage percentage(int v) {
		DrawingMLSTPercentage p = new DrawingMLSTPercentage();
		p.value = v;
		return p;
	}

	private static DrawingMLSTPositiveCoordinate coordinate(long v) {
		DrawingMLSTPositiveCoordinate c = new DrawingMLSTPositiveCoordinate();
		c.value = v;
		return c;
	}

	private static DrawingMLEGColorChoice color(String name, String val, String transform, String transformVal) {
		DrawingMLEGColorChoice c = new DrawingMLEGColorChoice();
		c.name = name;
		c.val = val;
		if (transform != null) {
			DrawingMLEGColorTransform t = new DrawingMLEGColorTransform();
			t.name = transform;
			t.val = transformVal;
			c._EG_ColorTransforms.add(t);
		}
		return c;
	}

	private static DrawingMLCTLineProperties line(long w, String cap) {
		DrawingMLCTLineProperties ln = new DrawingMLCTLineProperties();
		ln.w = new DrawingMLSTLineWidth();
		ln.w.value = new DrawingMLSTCoordinate();
		ln.w.value.value = w;
		ln.cap = cap;
		ln.cmpd = "sng";
		ln.algn = "ctr";
		ln._EG_LineFillProperties = new DrawingMLEGLineFillProperties();
		ln._EG_LineFillProperties.solidFill = color("schemeClr", "phClr", "shade", "95000");
		ln._EG_LineDashProperties = new DrawingMLEGLineDashProperties();
		ln._EG_LineDashProperties.prstDash = "dash";
		ln._EG_LineJoinProperties = new DrawingMLEGLineJoinProperties();
		ln._EG_LineJoinProperties.miter = new DrawingMLCTLineJoinMiterProperties();
		ln._EG_LineJoinProperties.miter.lim = new DrawingMLSTPositivePercentage();
		ln._EG_LineJoinProperties.miter.lim.value = percentage(800000);
		ln.tailEnd = new DrawingMLCTLineEndProperties();
		ln.tailEnd.type = "triangle";
		ln.tailEnd.w = "med";
		ln.tailEnd.len = "lg";
		return ln;
	}

	@Test
	public void linesGradientsAndEffectsReadBackAsGiven() throws Exception {
		StringWriter out = new StringWriter();

		DrawingMLCTLineStyleList lnStyleLst = new DrawingMLCTLineStyleList();
		lnStyleLst.addLn(line(9525, "flat"));
		lnStyleLst.addLn(line(25400, "rnd"));
		new DrawingMLCTLineStyleListTagExporter(lnStyleLst, "a").export(out);

		DrawingMLCTGradientFillProperties gradFill = new DrawingMLCTGradientFillProperties();
		gradFill.rotWithShape = Boolean.TRUE;
		gradFill.gsLst = new DrawingMLCTGradientStopList();
		for (int pos : new int[] { 0, 100000 }) {
			DrawingMLCTGradientStop gs = new DrawingMLCTGradientStop();
			gs.pos = new DrawingMLSTPositiveFixedPercentage();
			gs.pos.value = percentage(pos);
			gs._EG_ColorChoice = color("srgbClr", pos == 0 ? "FF0000" : "0000FF", null, null);
			gradFill.gsLst.addGs(gs);
		}
		gradFill._EG_ShadeProperties = new DrawingMLEGShadeProperties();
		gradFill._EG_ShadeProperties.lin = new DrawingMLCTLinearShadeProperties();
		gradFill._EG_ShadeProperties.lin.ang = fixedAngle(5400000);
		gradFill._EG_ShadeProperties.lin.scaled = Boolean.FALSE;
		new DrawingMLCTGradientFillPropertiesTagExporter("gradFill", gradFill, "a").export(out);

		DrawingMLCTHSLEffect hsl = new DrawingMLCTHSLEffect();
		hsl.hue = fixedAngle(120000);
		hsl.sat = new DrawingMLSTFixedPercentage();
		hsl.sat.value = percentage(-25000);
		new DrawingMLCTHSLEffectTagExporter("hsl", hsl, "a").export(out);

		DrawingMLCTHslColor hslClr = new DrawingMLCTHslColor();
		hslClr.hue = fixedAngle(60000);
		hslClr.sat = percentage(100000);
		hslClr.lum = percentage(50000);
		hslClr._EG_ColorTransforms.add(color("x", null, "alpha", "40000")._EG_ColorTransforms.get(0));
		new DrawingMLCTHslColorTagExporter("hslClr", hslClr, "a").export(out);

		DrawingMLCTGlowEffect glow = new DrawingMLCTGlowEffect();
		glow.rad = coordinate(63500);
		glow._EG_ColorChoice = color("schemeClr", "accent1", "satMod", "175000");
		new DrawingMLCTGlowEffectTagExporter("glow", glow, "a").export(out);

		DrawingMLCTInnerShadowEffect innerShdw = new DrawingMLCTInnerShadowEffect();
		innerShdw.blurRad = coordinate(40000);
		innerShdw.dist = coordinate(23000);
		innerShdw.dir = fixedAngle(5400000);
		innerShdw._EG_ColorChoice = color("srgbClr", "000000", "alpha", "35000");
		new DrawingMLCTInnerShadowEffectTagExporter("innerShdw", innerShdw, "a").export(out);

		DrawingMLCTLightRig lightRig = new DrawingMLCTLightRig();
		lightRig.rig = "threePt";
		lightRig.dir = "t";
		lightRig.rot = new DrawingMLCTSphereCoords();
		lightRig.rot.lat = fixedAngle(0);
		lightRig.rot.lon = fixedAngle(0);
		lightRig.rot.rev = fixedAngle(1200000);
		new DrawingMLCTLightRigTagExporter("lightRig", lightRig, "a").export(out);

		Element root = parse(out.toString());

		Element lnStyle = child(root, "lnStyleLst");
		assertEquals(NS_A, lnStyle.getNamespaceURI());
		assertEquals(2, lnStyle.getElementsByTagNameNS(NS_A, "ln").getLength());
		Element ln = child(lnStyle, "ln", 1);
		assertEquals("25400", ln.getAttribute("w"));
		assertEquals("rnd", ln.getAttribute("cap"));
		assertEquals("sng", ln.getAttribute("cmpd"));
		assertEquals("ctr", ln.getAttribute("algn"));
		Element scheme = child(child(ln, "solidFill"), "schemeClr");
		assertEquals("phClr", scheme.getAttribute("val"));
		assertEquals("95000", child(scheme, "shade").getAttribute("val"));
		assertEquals("dash", child(ln, "prstDash").getAttribute("val"));
		assertEquals("800000", child(ln, "miter").getAttribute("lim"));
		assertNull(child(ln, "headEnd"));
		Element tailEnd = child(ln, "tailEnd");
		assertEquals("triangle", tailEnd.getAttribute("type"));
		assertEquals("med", tailEnd.getAttribute("w"));
		assertEquals("lg", tailEnd.getAttribute("len"));
		// schema order: fill, dash, join, line ends
		String[] order = { "solidFill", "prstDash", "miter", "tailEnd" };
		for (int i = 0; i < order.length; i++) {
			assertEquals(order[i], ln.getChildNodes().item(i).getLocalName());
		}

		Element grad = child(root, "gradFill");
		assertEquals("true", grad.getAttribute("rotWithShape"));
		assertEquals(2, child(grad, "gsLst").getElementsByTagNameNS(NS_A, "gs").getLength());
		Element gs = child(grad, "gs", 1);
		assertEquals("100000", gs.getAttribute("pos"));
		assertEquals("0000FF", child(gs, "srgbClr").getAttribute("val"));
		assertEquals("5400000", child(grad, "lin").getAttribute("ang"));
		assertEquals("false", child(grad, "lin").getAttribute("scaled"));

		Element hslEffect = child(root, "hsl");
		assertEquals("120000", hslEffect.getAttribute("hue"));
		assertEquals("-25000", hslEffect.getAttribute("sat"));
		assertEquals("", hslEffect.getAttribute("lum"));

		Element hslColor = (Element) root.getElementsByTagNameNS(NS_A, "hslClr").item(0);
		assertEquals("60000", hslColor.getAttribute("hue"));
		assertEquals("100000", hslColor.getAttribute("sat"));
		assertEquals("50000", hslColor.getAttribute("lum"));
		assertEquals("40000", child(hslColor, "alpha").getAttribute("val"));

		Element glowElement = child(root, "glow");
		assertEquals("63500", glowElement.getAttribute("rad"));
		assertEquals("175000", child(child(glowElement, "schemeClr"), "satMod").getAttribute("val"));

		Element shadow = child(root, "innerShdw");
		assertEquals("40000", shadow.getAttribute("blurRad"));
		assertEquals("23000", shadow.getAttribute("dist"));
		assertEquals("5400000", shadow.getAttribute("dir"));
		assertEquals("35000", child(child(shadow, "srgbClr"), "alpha").getAttribute("val"));

		Element rig = child(root, "lightRig");
		assertEquals("threePt", rig.getAttribute("rig"));
		assertEquals("t", rig.getAttribute("dir"));
		assertEquals("1200000", child(rig, "rot").getAttribute("rev"));
	}

	@Test
	public void fontSchemeGuidesHyperlinkAndGraphicReadBackAsGiven() throws Exception {
		StringWriter out = new StringWriter();

		DrawingMLCTFontScheme fontScheme = new DrawingMLCTFontScheme();
		fontScheme.name = "Office";
		fontScheme.majorFont = fonts("Cambria", "Jpan", "MS Gothic");
		fontScheme.minorFont = fonts("Calibri", "Hang", "Malgun Gothic");
		new DrawingMLCTFontSchemeTagExporter(fontScheme, "a").export(out);

		DrawingMLCTGeomGuideList gdLst = new DrawingMLCTGeomGuideList();
		for (String[] g : new String[][] { { "adj1", "val 50000" }, { "adj2", "val 25000" } }) {
			DrawingMLCTGeomGuide gd = new DrawingMLCTGeomGuide();
			gd.name = g[0];
			gd.fmla = g[1];
			gdLst.gds.add(gd);
		}
		new DrawingMLCTGeomGuideListTagExporter("avLst", gdLst, "a").export(out);

		DrawingMLCTHyperlink link = new DrawingMLCTHyperlink();
		link.action = "ppaction://hlinkshowjump?jump=nextslide";
		link.tooltip = "Next <slide> & \"more\"";
		link.highlightClick = Boolean.TRUE;
		new DrawingMLCTHyperlinkTagExporter("hlinkClick", link, "a").export(out);

		DrawingMLCTPicture picture = new DrawingMLCTPicture();
		picture.nvPicPr = new DrawingMLCTPictureNonVisual();
		picture.nvPicPr.cNvPr = new DrawingMLCTNonVisualDrawingProps();
		picture.nvPicPr.cNvPr.id = new DrawingMLSTDrawingElementId();
		picture.nvPicPr.cNvPr.id.value = 4;
		picture.nvPicPr.cNvPr.name = "Picture 3";
		picture.blipFill = new DrawingMLCTBlipFillProperties();
		picture.blipFill.blip = new ReferenceEmbeded();
		picture.blipFill.blip.embed = "rId2";
		DrawingMLCTGraphicalObject graphic = new DrawingMLCTGraphicalObject();
		graphic.graphicData = new DrawingMLCTGraphicalObjectData();
		graphic.graphicData.objects.add(picture);
		new DrawingMLCTGraphicalObjectTagExporter(graphic, "a").export(out);

		Element root = parse(out.toString());

		Element scheme = child(root, "fontScheme");
		assertEquals("Office", scheme.getAttribute("name"));
		Element major = child(scheme, "majorFont");
		assertEquals("majorFont", scheme.getFirstChild().getLocalName());
		assertEquals("Cambria", child(major, "latin").getAttribute("typeface"));
		assertEquals("", child(major, "ea").getAttribute("typeface"));
		assertEquals("Jpan", child(major, "font").getAttribute("script"));
		assertEquals("MS Gothic", child(major, "font").getAttribute("typeface"));
		Element minor = child(scheme, "minorFont");
		assertEquals("Calibri", child(minor, "latin").getAttribute("typeface"));
		assertEquals("Malgun Gothic", child(minor, "font").getAttribute("typeface"));

		Element avLst = child(root, "avLst");
		assertEquals(2, avLst.getElementsByTagNameNS(NS_A, "gd").getLength());
		assertEquals("adj2", child(avLst, "gd", 1).getAttribute("name"));
		assertEquals("val 25000", child(avLst, "gd", 1).getAttribute("fmla"));

		Element hlink = child(root, "hlinkClick");
		assertEquals("ppaction://hlinkshowjump?jump=nextslide", hlink.getAttribute("action"));
		assertEquals("Next <slide> & \"more\"", hlink.getAttribute("tooltip"));
		assertEquals("true", hlink.getAttribute("highlightClick"));
		assertEquals(false, hlink.hasAttribute("history"));

		Element graphicData = child(child(root, "graphic"), "graphicData");
		assertEquals("http://schemas.openxmlformats.org/drawingml/2006/picture", graphicData.getAttribute("uri"));
		Element pic = child(graphicData, "pic");
		assertEquals("http://schemas.openxmlformats.org/drawingml/2006/picture", pic.getNamespaceURI());
		assertEquals("4", child(pic, "cNvPr").getAttribute("id"));
		assertEquals("Picture 3", child(pic, "cNvPr").getAttribute("name"));
		assertEquals("rId2", child(pic, "blip").getAttributeNS(
				"http://schemas.openxmlformats.org/officeDocument/2006/relationships", "embed"));
	}

	private static DrawingMLCTFontCollection fonts(String latin, String script, String typeface) {
		DrawingMLCTFontCollection fonts = new DrawingMLCTFontCollection();
		fonts.latin = new DrawingMLCTTextFont();
		fonts.latin.typeface = latin;
		fonts.ea = new DrawingMLCTTextFont();
		fonts.ea.typeface = "";
		DrawingMLCTSupplementalFont font = new DrawingMLCTSupplementalFont();
		font.script = script;
		font.typeface = typeface;
		fonts.addFont(font);
		return fonts;
	}
}
