package com.tf.write.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tf.write.model.properties.ListDefinition;
import com.tf.write.model.properties.ListInstance;
import com.tf.write.model.properties.ListProperties;
import com.tf.write.model.properties.Lvl;
import com.tf.write.model.properties.LvlOverride;
import com.tf.write.model.properties.ParagraphProperties;
import com.tf.write.model.properties.ParagraphPropertiesResolver;
import com.tf.write.model.properties.RunProperties;
import com.tf.write.model.properties.RunPropertiesResolver;
import com.tf.write.model.properties.Style;
import com.tf.write.model.util.InputContextResolver;
import com.tf.write.model.util.ListLabelResolver;

import org.junit.Test;

/**
 * Rules of the write model: offsets and runs, splitting and formatting ranges, the formatting
 * that styles and defaults give, the input context at the caret and list labels.
 */
public class WriteModelTest {

	private final AndroidDocument doc = new AndroidDocument();
	private final Story story = doc.getMainStory();
	private final Story.Element section = story.createBranchElement(XML.Tag.w_sect, null);

	private Story.Element para(ParagraphProperties pPr, Object... runs) {
		Story.Element p = story.createBranchElement(XML.Tag.w_p, section);
		p.attr = doc.getPropertiesPool().addParagraphProperties(pPr == null ? new ParagraphProperties() : pPr);
		for (int i = 0; i < runs.length; i += 2) {
			Story.LeafElement r = story.createLeafElement(XML.Tag.w_r, p);
			r.attr = doc.getPropertiesPool().addRunProperties(runs[i + 1] == null ? new RunProperties() : (RunProperties) runs[i + 1]);
			story.appendLeaf(p, r, (String) runs[i]);
		}
		Story.LeafElement mark = story.createLeafElement(XML.Tag.w_r, p);
		mark.attr = doc.getPropertiesPool().addRunProperties(new RunProperties());
		story.appendLeaf(p, mark, "\n");
		return p;
	}

	private static RunProperties size(int halfPoints) {
		RunProperties r = new RunProperties();
		r.setSize(halfPoints);
		return r;
	}

	@Test
	public void offsetsFindTheirRunsAndBadRangesAreRefused() throws Exception {
		assertNull(story.getLeafElement(0));
		Story.Element p1 = para(null, "Hello", null, " world", size(30));
		Story.Element p2 = para(null, "Two", null);
		assertEquals("Hello world\nTwo\n", story.getText(0, story.getLength()));
		assertEquals("Hello", story.getLeafElement(4).getText());
		assertEquals(" world", story.getLeafElement(5).getText());
		assertEquals("\n", story.getLeafElement(11).getText());
		// the first offset of a paragraph is in that paragraph, the end of the story in the last run
		assertTrue(story.getParagraphElement(12) == p2);
		assertTrue(story.getParagraphElement(11) == p1);
		assertEquals("\n", story.getLeafElement(story.getLength()).getText());
		assertEquals(0, p1.getStartOffset());
		assertEquals(12, p1.getEndOffset());
		assertEquals(2, section.getElements(XML.Tag.w_p).size());
		for (int[] bad : new int[][] { { -1, 1 }, { 14, 3 }, { 0, -1 } }) {
			try {
				story.getText(bad[0], bad[1]);
				fail();
			} catch (BadLocationException e) {
				assertEquals(bad[0], e.offsetRequested());
			}
		}
	}

	@Test
	public void applyingRunPropertiesSplitsRunsAndKeepsTheOthers() throws Exception {
		Story.Element p = para(null, "Hello", size(30), " world", null);
		RunProperties delta = new RunProperties();
		delta.setBold(true);
		doc.applyRunProperties(0, 2, 8, delta);
		assertEquals("Hello world\n", story.getText(0, story.getLength()));
		String[] texts = { "He", "llo", " wo", "rld", "\n" };
		boolean[] bold = { false, true, true, false, false };
		assertEquals(texts.length, p.getChildCount());
		for (int i = 0; i < texts.length; i++) {
			assertEquals(texts[i], p.getChild(i).getText());
			assertEquals(texts[i], bold[i], doc.getRunProperties(p.getChild(i)).isBold(false));
		}
		// the size of the split run stays on both parts; the delta is not shared with the untouched part
		assertEquals(30, doc.getRunProperties(p.getChild(0)).getSize(0));
		assertEquals(30, doc.getRunProperties(p.getChild(1)).getSize(0));
		assertEquals(2, p.getChild(1).getStartOffset());
		assertEquals(8, p.getChild(3).getStartOffset());
	}

	@Test
	public void stylesAndDefaultsGiveTheEffectiveFormatting() {
		doc.getDefaultRunProperties().setSize(22);
		Style base = new Style("Base");
		base.getRunProperties().setItalic(true);
		base.getRunProperties().setSize(24);
		Style heading = new Style("Heading");
		heading.setBasedOn("Base");
		heading.getRunProperties().setSize(30);
		Style strong = new Style("Strong");
		strong.setType("character");
		strong.getRunProperties().setBold(true);
		strong.getRunProperties().setSize(26);
		doc.addStyle(base);
		doc.addStyle(heading);
		doc.addStyle(strong);
		ParagraphProperties pPr = new ParagraphProperties();
		pPr.setStyle("Heading");
		RunProperties styled = new RunProperties();
		styled.setStyle("Strong");
		RunProperties direct = new RunProperties();
		direct.setStyle("Strong");
		direct.setSize(40);
		direct.setItalic(false);
		Story.Element p = para(pPr, "a", null, "b", styled, "c", direct);
		Story.Element plain = para(null, "d", null);

		RunProperties a = RunPropertiesResolver.resolve(doc, p.getChild(0));
		assertEquals(30, a.getSize(0));
		assertTrue(a.isItalic(false));
		RunProperties b = RunPropertiesResolver.resolve(doc, p.getChild(1));
		assertEquals(26, b.getSize(0));
		assertTrue(b.isBold(false));
		RunProperties c = RunPropertiesResolver.resolve(doc, p.getChild(2));
		assertEquals(40, c.getSize(0));
		assertFalse(c.isItalic(true));
		assertEquals(22, RunPropertiesResolver.getSize(plain.getChild(0)));
		// resolving does not change the stored properties
		assertEquals(40, doc.getRunProperties(p.getChild(2)).getSize(0));
		assertNull(doc.getRunProperties(p.getChild(0)).get(RunProperties.SIZE));

		// paragraph formatting: style chain under the paragraph's own
		base.getParagraphProperties().setJc(2);
		base.getParagraphProperties().setInt(ParagraphProperties.IND_LEFT, 300);
		heading.getParagraphProperties().setJc(1);
		pPr.setInt(ParagraphProperties.IND_LEFT, 100);
		ParagraphProperties effective = ParagraphPropertiesResolver.resolve(doc, p);
		assertEquals(1, effective.getJc(0));
		assertEquals(100, effective.getInt(ParagraphProperties.IND_LEFT, 0));
		assertEquals(0, ParagraphPropertiesResolver.resolve(doc, plain).getJc(0));

		// a style based on itself (through another) ends
		base.setBasedOn("Heading");
		assertEquals(30, RunPropertiesResolver.getSize(p.getChild(0)));
		assertEquals(0xFF000000, RunPropertiesResolver.getColor(a));
	}

	@Test
	public void inputContextIsTheCharacterBeforeTheCaret() {
		RunProperties bold = new RunProperties();
		bold.setBold(true);
		para(null, "ab", bold, "cd", size(30));
		para(null, "ef", size(40));
		Range r = doc.getSelection().current();
		r.mDot = r.mMark = 3; // after "abc"
		assertEquals(30, InputContextResolver.getFontSize(doc));
		assertFalse(InputContextResolver.isBold(doc));
		r.mDot = r.mMark = 2; // after "ab"
		assertTrue(InputContextResolver.isBold(doc));
		r.mDot = r.mMark = 5; // start of the second paragraph: its own first character
		assertEquals(40, InputContextResolver.getFontSize(doc));
		r.mDot = r.mMark = 0;
		assertTrue(InputContextResolver.isBold(doc));

		// formatting chosen at the caret counts there, not for a selection
		RunProperties input = new RunProperties();
		input.setItalic(true);
		doc.setInputRunProperties(input);
		assertTrue(InputContextResolver.isItalic(doc));
		r.mDot = 3;
		assertFalse(InputContextResolver.isItalic(doc));
		assertTrue(InputContextResolver.isBold(doc));
	}

	@Test
	public void listLabelsCountPerLevelAndRestart() {
		ListDefinition def = new ListDefinition(5);
		Lvl l0 = new Lvl();
		l0.setLvlText("%1.");
		l0.setNumFmt("upperRoman");
		Lvl l1 = new Lvl();
		l1.setIlvl(1);
		l1.setNumFmt("lowerLetter");
		l1.setLvlText("%1.%2");
		l1.setStart(3);
		def.addLvl(l0);
		def.addLvl(l1);
		doc.addListDefinition(def);
		ListInstance list = new ListInstance(1);
		list.setAbstractNumId(5);
		LvlOverride o = new LvlOverride();
		o.setILvl(0);
		o.setStartOverride(4);
		list.addLvlOverride(0, o);
		doc.addList(list);
		ListInstance bullets = new ListInstance(2);
		bullets.setAbstractNumId(6);
		ListDefinition bulletDef = new ListDefinition(6);
		Lvl b = new Lvl();
		b.setNumFmt("bullet");
		b.setLvlText("\uF0B7");
		bulletDef.addLvl(b);
		doc.addListDefinition(bulletDef);
		doc.addList(bullets);

		String[] labels = { "IV.", "IV.c", "IV.d", "V.", "V.c", null, "VI.", "\u2022" };
		int[][] items = { { 1, 0 }, { 1, 1 }, { 1, 1 }, { 1, 0 }, { 1, 1 }, null, { 1, 0 }, { 2, 0 } };
		Story.Element[] paras = new Story.Element[items.length];
		for (int i = 0; i < items.length; i++) {
			ParagraphProperties pPr = new ParagraphProperties();
			if (items[i] != null) {
				ListProperties lp = new ListProperties();
				lp.setNumId(items[i][0]);
				lp.setIlvl(items[i][1]);
				pPr.setListProperties(lp);
			}
			paras[i] = para(pPr, "item", null);
		}
		for (int i = 0; i < items.length; i++) {
			assertEquals("paragraph " + i, labels[i], ListLabelResolver.getLabel(doc, paras[i]));
		}
		assertEquals("bb", ListLabelResolver.format(28, "lowerLetter"));
		assertEquals("xiv", ListLabelResolver.format(14, "lowerRoman"));
		assertEquals("", ListLabelResolver.format(3, "none"));
	}
}
