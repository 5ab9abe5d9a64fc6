package com.tf.show.doc.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import javax.swing.undo.UndoManager;

/** The text model: paragraphs split and joined at line breaks, runs, styles, undo and redo. */
public class DefaultStyledDocumentTest {

	@Test
	public void paragraphsRunsAndStyles() throws Exception {
		StyleContext styles = new StyleContext();
		Style body = styles.addStyle("Body0", null);
		ShowStyleConstants.setFontSize(body, 32f);
		DefaultStyledDocument d = new DefaultStyledDocument();
		SimpleAttributeSet bold = new SimpleAttributeSet();
		ShowStyleConstants.setBold(bold, true);
		d.insertString(0, "Hello world", null);
		d.setLogicalStyle(0, body);
		SimpleAttributeSet centre = new SimpleAttributeSet();
		ShowStyleConstants.setAlignment(centre, ShowStyleConstants.ALIGN_CENTER);
		d.setParagraphAttributes1(0, 0, centre, false);
		d.insertString(5, "\n", bold);

		// the new paragraph keeps the attributes and style of the one it split
		Element root = d.getDefaultRootElement();
		assertEquals(2, root.getElementCount());
		assertEquals(6, root.getElement(1).getStartOffset());
		assertEquals(ShowStyleConstants.ALIGN_CENTER, ShowStyleConstants.getAlignment(root.getElement(1).getAttributes()));
		// a run resolves through its paragraph to the style
		assertEquals(32f, ShowStyleConstants.getFontSize(d.getCharacterElement(7).getAttributes()), 0);
		assertTrue(ShowStyleConstants.isBold(d.getCharacterElement(5).getAttributes()));
		assertFalse(ShowStyleConstants.isBold(d.getCharacterElement(4).getAttributes()));
		assertEquals(0, d.getCharacterElement(2).getStartOffset());
		assertEquals(5, d.getCharacterElement(2).getEndOffset());

		// removing the break joins the paragraphs
		d.remove(5, 1);
		assertEquals(1, d.getDefaultRootElement().getElementCount());
		assertEquals("Hello world", d.getText(0, d.getLength()));
		try {
			d.remove(5, 20);
			throw new AssertionError();
		} catch (BadLocationException expected) {
		}

		// a cloned context's styles are separate, their parents following the copies
		Style level1 = styles.addStyle("Body1", body);
		StyleContext copy = (StyleContext) styles.clone();
		ShowStyleConstants.setFontSize(copy.getStyle("Body0"), 20f);
		assertEquals(32f, ShowStyleConstants.getFontSize(level1), 0);
		assertEquals(20f, ShowStyleConstants.getFontSize(copy.getStyle("Body1")), 0);
	}

	@Test
	public void editsUndoAndRedo() throws Exception {
		DefaultStyledDocument d = new DefaultStyledDocument();
		d.insertString(0, "ab", null);
		UndoManager undo = new UndoManager();
		d.addUndoableEditListener(undo);
		d.insertString(2, "\ncd", null);
		SimpleAttributeSet italic = new SimpleAttributeSet();
		ShowStyleConstants.setItalic(italic, true);
		d.setCharacterAttributes(0, 1, italic, false);
		d.remove(0, 1);
		assertEquals("b\ncd", d.getText(0, d.getLength()));

		undo.undo();
		assertEquals("ab\ncd", d.getText(0, d.getLength()));
		assertTrue(ShowStyleConstants.isItalic(d.getCharacterElement(0).getAttributes()));
		undo.undo();
		assertFalse(ShowStyleConstants.isItalic(d.getCharacterElement(0).getAttributes()));
		undo.undo();
		assertEquals("ab", d.getText(0, d.getLength()));
		assertEquals(1, d.getDefaultRootElement().getElementCount());
		assertFalse(undo.canUndo());
		undo.redo();
		assertEquals(2, d.getDefaultRootElement().getElementCount());
		assertEquals("ab\ncd", d.getText(0, d.getLength()));
	}
}
