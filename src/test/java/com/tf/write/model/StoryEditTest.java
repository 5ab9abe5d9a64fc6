package com.tf.write.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.tf.write.model.properties.ParagraphProperties;
import com.tf.write.model.properties.RunProperties;

import org.junit.Test;

import java.util.List;

/**
 * Text edits of a story: where typed text goes and which formatting it takes, paragraph marks typed
 * and removed.
 */
public class StoryEditTest {

	private final Document doc = new Document();
	private final Story story = doc.getMainStory();
	private final Story.Element section = story.createBranchElement(XML.Tag.w_sect, null);

	private void para(int jc, String... runs) {
		Story.Element p = story.createBranchElement(XML.Tag.w_p, section);
		ParagraphProperties pPr = new ParagraphProperties();
		pPr.setJc(jc);
		p.attr = doc.getPropertiesPool().addParagraphProperties(pPr);
		for (String text : runs) {
			Story.LeafElement r = story.createLeafElement(XML.Tag.w_r, p);
			RunProperties rPr = new RunProperties();
			rPr.setSize(text.length());
			r.attr = doc.getPropertiesPool().addRunProperties(rPr);
			story.appendLeaf(p, r, text);
		}
	}

	private String text() throws BadLocationException {
		return story.getText(0, story.getLength());
	}

	private String runs(int paragraph) {
		Story.Element p = story.getParagraphs().get(paragraph);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < p.getChildCount(); i++) {
			Story.Element r = p.getChild(i);
			sb.append('[').append(r.getText()).append(' ').append(doc.getRunProperties(r).getSize(0)).append(']');
			assertTrue(r.getStartOffset() < r.getEndOffset());
		}
		return sb.toString();
	}

	@Test
	public void typedTextTakesTheFormattingBeforeIt() throws Exception {
		para(0, "ab", "cde", "\n");
		para(1, "fg", "\n");
		para(0, "\n");
		story.insertString(2, "X");    // at a run boundary: into the run before
		story.insertString(6, "Y");    // at the end of a paragraph's text: into its last run
		story.insertString(8, "Z");    // at a paragraph's start: into its first run
		story.insertString(12, "W");   // into an empty paragraph: a run of its own with the mark's formatting
		assertEquals("abXcdeY\nZfg\nW\n", text());
		assertEquals("[abX 2][cdeY 3][\n 1]", runs(0));
		assertEquals("[Zfg 2][\n 1]", runs(1));
		assertEquals("[W 1][\n 1]", runs(2));
		assertEquals(8, story.getParagraphs().get(1).getStartOffset());
	}

	@Test
	public void typedMarkSplitsAndRemovedMarkJoinsParagraphs() throws Exception {
		para(2, "abc", "de", "\n");
		para(1, "fg", "\n");
		story.insertString(1, "1\n2");
		assertEquals("a1\n2bcde\nfg\n", text());
		List<Story.Element> paras = story.getParagraphs();
		assertEquals(3, paras.size());
		assertEquals("[a1 3][\n 1]", runs(0));
		assertEquals("[2bc 3][de 2][\n 1]", runs(1));
		// the new paragraph has the same formatting, in properties of its own
		assertEquals(2, doc.getParagraphProperties(paras.get(1)).getJc(0));
		assertNotSame(doc.getParagraphProperties(paras.get(0)), doc.getParagraphProperties(paras.get(1)));

		// removing from the middle of one paragraph into the next joins them; the second one's properties stay
		story.remove(6, 4);
		assertEquals("a1\n2bcg\n", text());
		assertEquals(2, story.getParagraphs().size());
		assertEquals("[2bc 3][g 2][\n 1]", runs(1));
		assertEquals(1, doc.getParagraphProperties(story.getParagraphs().get(1)).getJc(0));
		assertEquals(0, section.getStartOffset());
		assertEquals(8, section.getEndOffset());
	}
}
