package com.tf.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

public class DrawingModelTest {

	@Test
	public void coloursKeepRedInTheLowByteAndSchemeSlotsResolveThroughMapAndScheme() {
		MSOColor red = new MSOColor(new Color(255, 0, 0));
		assertEquals(0x0000FF, red.getValue());
		assertEquals(new Color(255, 0, 0), red.toRGBColor(null));

		ColorScheme scheme = new ColorScheme();
		scheme.colorScheme.put(ColorSchemeKey.getKey("lt1"), new MSOColor(new Color(250, 240, 230)));
		scheme.colorScheme.put(ColorSchemeKey.getKey("dk1"), new MSOColor(0));
		ColorMap map = new ColorMap();
		map.setColorIndex(ColorSchemeKey.getKey("bg1"), ColorSchemeKey.getKey("lt1"));

		// as a slide looks up a scheme type: through its colour map, then in its scheme
		ColorSchemeKey slot = map.getColorIndex(ColorSchemeKey.getKey(0));
		assertSame(ColorSchemeKey.getKey("lt1"), slot);
		assertSame(ColorSchemeKey.getKey("tx1"), map.getColorIndex(ColorSchemeKey.getKey("tx1")));
		MSOColor schemeColour = new MSOColor(0);
		schemeColour.setType(MSOColor.TYPE_SCHEME);
		schemeColour.setValue(slot.getIndex());
		assertEquals(new Color(250, 240, 230), schemeColour.toRGBColor(scheme));
	}

	@Test
	public void copiedPropertiesShareNoFormatWithTheDefaults() {
		Map<IShape.Key, Object> defaults = new HashMap<IShape.Key, Object>();
		defaults.put(IShape.FILL_FORMAT, new FillFormat());
		Map<IShape.Key, Object> copy = new HashMap<IShape.Key, Object>();
		Format.copyMap(defaults, copy);
		AutoShape shape = new AutoShape();
		shape.putAll(copy);
		shape.getFillFormat().setFilled(false);

		assertNotSame(defaults.get(IShape.FILL_FORMAT), shape.getFillFormat());
		assertTrue(((FillFormat) defaults.get(IShape.FILL_FORMAT)).isFilled());
		assertEquals(false, shape.getFillFormat().isFilled());
	}
}
