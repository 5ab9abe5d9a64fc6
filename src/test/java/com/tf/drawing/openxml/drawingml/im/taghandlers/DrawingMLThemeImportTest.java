package com.tf.drawing.openxml.drawingml.im.taghandlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tf.drawing.ColorMap;
import com.tf.drawing.ColorScheme;
import com.tf.drawing.ColorSchemeKey;
import com.tf.drawing.ExtraColorScheme;
import com.tf.drawing.MSOColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLTheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTBaseStyles;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTCamera;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColorChangeEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColorReplaceEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColorScheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColorSchemeList;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTOfficeStyleSheet;
import com.tf.drawing.openxml.drawingml.im.DrawingMLImportContext;
import com.tf.drawing.openxml.drawingml.im.DrawingMLSAXHandler;

import org.junit.Test;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.SAXParserFactory;

/**
 * Reads theme XML through the tag handlers as a reader drives them with SAX.
 */
public class DrawingMLThemeImportTest {

	private static final String A = " xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\"";

	private static void parse(String xml, DrawingMLSAXHandler handler) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), handler);
	}

	private static Color rgb(ColorScheme scheme, String slot) {
		return scheme.colorScheme.get(ColorSchemeKey.getKey(slot)).toRGBColor(scheme);
	}

	@Test
	public void themePartGivesColourSchemeExtraSchemesAndMaps() throws Exception {
		String xml = "<a:theme" + A + " name=\"Office\"><a:themeElements>"
				+ "<a:clrScheme name=\"Office\">"
				+ "<a:dk1><a:sysClr val=\"windowText\" lastClr=\"000000\"/></a:dk1>"
				+ "<a:lt1><a:sysClr val=\"window\" lastClr=\"FFFFFF\"/></a:lt1>"
				+ "<a:dk2><a:srgbClr val=\"1F497D\"/></a:dk2>"
				+ "<a:lt2><a:srgbClr val=\"EEECE1\"/></a:lt2>"
				+ "<a:accent1><a:srgbClr val=\"4F81BD\"><a:lumMod val=\"75000\"/></a:srgbClr></a:accent1>"
				+ "<a:accent2><a:srgbClr val=\"C0504D\"/></a:accent2>"
				+ "<a:accent3><a:srgbClr val=\"9BBB59\"/></a:accent3>"
				+ "<a:accent4><a:srgbClr val=\"8064A2\"/></a:accent4>"
				+ "<a:accent5><a:srgbClr val=\"4BACC6\"/></a:accent5>"
				+ "<a:accent6><a:srgbClr val=\"F79646\"/></a:accent6>"
				+ "<a:hlink><a:srgbClr val=\"0000FF\"/></a:hlink>"
				+ "<a:folHlink><a:srgbClr val=\"800080\"/></a:folHlink>"
				+ "<a:extLst><a:ext uri=\"{05A4C25C-085E-4340-85A3-A5531E510DB2}\"><x/></a:ext></a:extLst>"
				+ "</a:clrScheme>"
				+ "<a:fontScheme name=\"Office\"/>"
				+ "</a:themeElements>"
				+ "<a:extraClrSchemeLst><a:extraClrScheme>"
				+ "<a:clrScheme name=\"Extra\"><a:dk1><a:srgbClr val=\"102030\"/></a:dk1>"
				+ "<a:accent1><a:schemeClr val=\"dk1\"/></a:accent1></a:clrScheme>"
				+ "<a:clrMap bg1=\"dk1\" tx1=\"lt1\" bg2=\"dk2\" tx2=\"lt2\" accent1=\"accent1\" accent2=\"accent2\""
				+ " accent3=\"accent3\" accent4=\"accent4\" accent5=\"accent5\" accent6=\"accent6\" hlink=\"hlink\" folHlink=\"folHlink\"/>"
				+ "</a:extraClrScheme></a:extraClrSchemeLst>"
				+ "</a:theme>";
		DrawingMLImportContext context = new DrawingMLImportContext(DrawingMLImportContext.Type.DEFAULT);
		DrawingMLCTColorSchemeTagHandler schemeHandler = new DrawingMLCTColorSchemeTagHandler(context);
		DrawingMLCTColorSchemeListTagHandler listHandler = new DrawingMLCTColorSchemeListTagHandler(context);
		DrawingMLSAXHandler sax = new DrawingMLSAXHandler();
		sax.addRoot("clrScheme", schemeHandler);
		sax.addRoot("extraClrSchemeLst", listHandler);
		parse(xml, sax);

		DrawingMLCTOfficeStyleSheet sheet = new DrawingMLCTOfficeStyleSheet();
		sheet.name = "Office";
		sheet.themeElements = new DrawingMLCTBaseStyles();
		sheet.themeElements.clrScheme = (DrawingMLCTColorScheme) schemeHandler.getObject();
		sheet.extraClrSchemeLst = (DrawingMLCTColorSchemeList) listHandler.getObject();
		DrawingMLTheme theme = new DrawingMLTheme(sheet);

		assertEquals("Office", theme.getName());
		ColorScheme scheme = theme.getColorScheme();
		assertEquals("Office", scheme.name);
		assertEquals(12, scheme.colorScheme.size());
		assertEquals(Color.BLACK, rgb(scheme, "dk1"));
		assertEquals(Color.WHITE, rgb(scheme, "lt1"));
		assertEquals(new Color(0x1F497D), rgb(scheme, "dk2"));
		assertEquals(new Color(0x4F81BD), rgb(scheme, "accent1"));
		assertEquals(new Color(0x800080), rgb(scheme, "folHlink"));
		DrawingMLCTColorScheme clrScheme = sheet.themeElements.clrScheme;
		assertEquals("lumMod", clrScheme.accent1._EG_ColorChoice._EG_ColorTransforms.get(0).name);
		assertEquals("75000", clrScheme.accent1._EG_ColorChoice._EG_ColorTransforms.get(0).val);
		assertEquals("{05A4C25C-085E-4340-85A3-A5531E510DB2}", clrScheme.extLst._EG_OfficeArtExtensionList.exts.get(0).uri);

		assertEquals(1, theme.getExtraColorSchemeList().size());
		ExtraColorScheme extra = theme.getExtraColorSchemeList().get(0);
		assertEquals("Extra", extra.colorScheme.name);
		assertEquals(new Color(0x102030), rgb(extra.colorScheme, "dk1"));
		// a scheme colour is resolved through the scheme it belongs to
		MSOColor accent1 = extra.colorScheme.colorScheme.get(ColorSchemeKey.getKey("accent1"));
		assertEquals(MSOColor.TYPE_SCHEME, accent1.getType());
		assertEquals(new Color(0x102030), accent1.toRGBColor(extra.colorScheme));
		ColorMap map = extra.colorMap;
		assertEquals(ColorSchemeKey.getKey("dk1"), map.getColorIndex(ColorSchemeKey.getKey("bg1")));
		assertEquals(ColorSchemeKey.getKey("lt2"), map.getColorIndex(ColorSchemeKey.getKey("tx2")));
		assertEquals(ColorSchemeKey.getKey("folHlink"), map.getColorIndex(ColorSchemeKey.getKey("folHlink")));
	}

	@Test
	public void cameraColourChangeAndReplaceEffects() throws Exception {
		String xml = "<r" + A + "><a:scene3d>"
				+ "<a:camera prst=\"perspectiveFront\" fov=\"2700000\" zoom=\"120000\">"
				+ "<a:rot lat=\"100\" lon=\"200\" rev=\"300\"/><a:rot lat=\"9\" lon=\"9\" rev=\"9\"/></a:camera>"
				+ "</a:scene3d>"
				+ "<a:clrChange useA=\"1\"><a:clrFrom><a:srgbClr val=\"FFFFFF\"/></a:clrFrom>"
				+ "<a:clrTo><a:srgbClr val=\"FFFFFF\"><a:alpha val=\"0\"/></a:srgbClr></a:clrTo></a:clrChange>"
				+ "<a:clrRepl><a:hslClr hue=\"600000\" sat=\"50000\" lum=\"25000\"><a:tint val=\"40000\"/></a:hslClr></a:clrRepl>"
				+ "</r>";
		DrawingMLImportContext context = new DrawingMLImportContext(DrawingMLImportContext.Type.DEFAULT);
		DrawingMLCTCameraTagHandler camera = new DrawingMLCTCameraTagHandler(context);
		DrawingMLCTColorChangeEffectTagHandler change = new DrawingMLCTColorChangeEffectTagHandler(context);
		DrawingMLCTColorReplaceEffectTagHandler replace = new DrawingMLCTColorReplaceEffectTagHandler(context);
		DrawingMLSAXHandler sax = new DrawingMLSAXHandler();
		sax.addRoot("camera", camera);
		sax.addRoot("clrChange", change);
		sax.addRoot("clrRepl", replace);
		parse(xml, sax);

		DrawingMLCTCamera cam = (DrawingMLCTCamera) camera.getObject();
		assertEquals("perspectiveFront", cam.prst);
		assertEquals(2700000, cam.fov.value.value);
		assertEquals(120000, cam.zoom.value.getValue());
		// only the first rot is read
		assertEquals(100, cam.rot.lat.value.value);
		assertEquals(300, cam.rot.rev.value.value);

		DrawingMLCTColorChangeEffect effect = (DrawingMLCTColorChangeEffect) change.getObject();
		assertTrue(effect.useA);
		assertEquals("FFFFFF", effect.clrFrom._EG_ColorChoice.val);
		assertEquals(0, effect.clrFrom._EG_ColorChoice._EG_ColorTransforms.size());
		assertEquals("alpha", effect.clrTo._EG_ColorChoice._EG_ColorTransforms.get(0).name);

		DrawingMLCTColorReplaceEffect repl = (DrawingMLCTColorReplaceEffect) replace.getObject();
		assertEquals(600000, repl._EG_ColorChoice.hslClr.hue.value.value);
		assertEquals(50000, repl._EG_ColorChoice.hslClr.sat.getValue());
		assertEquals("tint", repl._EG_ColorChoice.hslClr._EG_ColorTransforms.get(0).name);
	}

	@Test
	public void pictureModeMergesTheColourIntoItsContext() throws Exception {
		String xml = "<a:clrTo" + A + "><a:srgbClr val=\"FF8000\"><a:alpha val=\"30000\"/></a:srgbClr></a:clrTo>";
		DrawingMLCTColorTagHandler color = new DrawingMLCTColorTagHandler(
				new DrawingMLImportContext(DrawingMLImportContext.Type.PICTURE));
		DrawingMLSAXHandler sax = new DrawingMLSAXHandler();
		sax.addRoot("clrTo", color);
		parse(xml, sax);

		assertEquals(new Color(0xFF8000), color.msoColorContext.color.toRGBColor(null));
		assertEquals(30000, color.msoColorContext.alpha);
		// in picture mode the colour goes to the context, not to the model object
		assertNull(((DrawingMLCTColor) color.getObject())._EG_ColorChoice);
	}

	@Test
	public void repeatedAndUnknownChildrenAreSkipped() throws Exception {
		String xml = "<a:clrScheme" + A + " name=\"S\">"
				+ "<a:dk1><a:srgbClr val=\"111111\"/></a:dk1>"
				+ "<a:dk1><a:srgbClr val=\"222222\"/></a:dk1>"
				+ "<a:unknown><a:dk2><a:srgbClr val=\"333333\"/></a:dk2></a:unknown>"
				+ "<a:lt1><a:scrgbClr r=\"0\" g=\"0\" b=\"0\"/><a:srgbClr val=\"444444\"/></a:lt1>"
				+ "<a:lt2><a:srgbClr val=\"555555\"/><a:srgbClr val=\"666666\"/></a:lt2>"
				+ "</a:clrScheme>";
		DrawingMLCTColorSchemeTagHandler schemeHandler = new DrawingMLCTColorSchemeTagHandler(
				new DrawingMLImportContext(DrawingMLImportContext.Type.DEFAULT));
		DrawingMLSAXHandler sax = new DrawingMLSAXHandler();
		sax.addRoot("clrScheme", schemeHandler);
		parse(xml, sax);

		DrawingMLCTColorScheme scheme = (DrawingMLCTColorScheme) schemeHandler.getObject();
		assertEquals("111111", scheme.dk1._EG_ColorChoice.val);
		assertNull(scheme.dk2);
		// a colour the choice does not know is skipped; the next one is read
		assertEquals("444444", scheme.lt1._EG_ColorChoice.val);
		// only the first colour of a slot is read
		assertEquals("555555", scheme.lt2._EG_ColorChoice.val);
	}
}
