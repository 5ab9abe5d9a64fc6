package com.tf.show.doc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tf.drawing.ColorMap;
import com.tf.drawing.ColorSchemeKey;
import com.tf.drawing.FillFormat;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.drawing.MSOColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLTheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTOfficeStyleSheet;
import com.tf.show.doc.anim.CTSlideTiming;
import com.tf.show.doc.anim.CTTLShapeTargetElement;
import com.tf.show.doc.anim.CTTimeNodeList;
import com.tf.show.doc.anim.CTTransitionSoundAction;
import com.tf.show.doc.anim.DocElement;
import com.tf.show.doc.anim.STTransitionSpeed;
import com.tf.show.doc.drawingmodel.ShowAutoShape;
import com.tf.show.doc.drawingmodel.ShowClientTextbox;
import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.show.doc.text.FieldData;
import com.tf.show.doc.text.ShowStyleConstants;
import com.tf.show.doc.text.SimpleAttributeSet;
import com.tf.show.util.PlaceholderUtil;

import org.junit.Test;

import java.net.URI;
import java.util.HashMap;

/**
 * S11: the rules of the presentation model: what slides inherit from their layout and master,
 * shape ids, notes, slide ids, custom shows, slide show settings, timing and transition.
 */
public class ShowModelTest {

	private final ShowDoc doc = new ShowDoc();
	private final Master master = new Master(doc);
	private final Layout layout = new Layout(doc);
	private final Slide slide = new Slide(doc);
	private final URI themeKey = URI.create("/ppt/theme/theme1.xml");

	public ShowModelTest() {
		doc.addMaster(master);
		doc.addLayout(layout, master);
		doc.addSlide(slide, layout);
		DrawingMLCTOfficeStyleSheet sheet = new DrawingMLCTOfficeStyleSheet();
		doc.putTheme(themeKey, new DrawingMLTheme(sheet));
		master.setThemeKey(themeKey);
		master.setColorMap(new ColorMap());
	}

	private static ShowAutoShape placeholder(Slide s, int type, String text, FieldData field) throws Exception {
		ShowAutoShape shape = new ShowAutoShape();
		shape.setPlaceholderType(type);
		DefaultStyledDocument d = new DefaultStyledDocument();
		SimpleAttributeSet a = new SimpleAttributeSet();
		if (field != null) {
			ShowStyleConstants.setFieldData(a, field);
		}
		d.insertString(0, text, a);
		shape.setClientTextbox(new ShowClientTextbox(d));
		s.addObject(shape);
		return shape;
	}

	@Test
	public void slidesInheritTransitionThemeColourMapBackgroundAndHeaderFooter() throws Exception {
		// transition: the slide's own, else the layout's, else the master's; none gives null
		assertNull(slide.getTransition());
		SlideTransition masterTransition = new SlideTransition();
		master.setTransition(masterTransition);
		assertSame(masterTransition, slide.getTransition());
		SlideTransition layoutTransition = new SlideTransition();
		layout.setTransition(layoutTransition);
		assertSame(layoutTransition, slide.getTransition());
		assertNull(slide.getOwnTransition());

		// theme key and colour map come from the master unless set lower down
		assertEquals(themeKey, slide.getThemeKey());
		assertSame(master.getColorMap(), slide.getColorMap());
		ColorMap own = new ColorMap();
		layout.setColorMap(own);
		assertSame(own, slide.getColorMap());
		assertNull(slide.getOwnColorMap());
		assertEquals("Custom Design", master.getName());

		// background: the parent's while the slide follows the master
		FillFormat red = new FillFormat();
		red.setColor(new MSOColor(0x0000FF));
		master.getBackground().setFillFormat(red);
		assertSame(master.getBackground(), slide.getBackground());
		slide.setUseMasterBackground(false);
		assertSame(slide.getOwnBackground(), slide.getBackground());
		assertNotSame(master.getBackground(), slide.getBackground());

		// header/footer: a layout without its own uses the master's, which falls back to the document's
		ShowHeaderFooter shared = layout.getSlideHeaderFooter();
		assertSame(doc.slideHeaderFooter, shared);
		ShowHeaderFooter masterOwn = new ShowHeaderFooter();
		master.setSlideHeadersFooters(masterOwn);
		assertSame(masterOwn, layout.getSlideHeaderFooter());

		// a slide's header/footer follows its placeholders; a today's-date field switches off the user date
		placeholder(slide, PlaceholderUtil.DATE, "1 May", null);
		ShowHeaderFooter hf = slide.getSlideHeaderFooter();
		assertTrue(hf.dateVisible && hf.userDateVisible && !hf.todayDateVisible);
		assertFalse(hf.footerVisible || hf.slideNumberVisible);
		Slide other = new Slide(doc);
		doc.addSlide(other, layout);
		placeholder(other, PlaceholderUtil.DATE, "today", new FieldData(FieldData.DATE_TIME_UPDATED));
		placeholder(other, PlaceholderUtil.FOOTER, "Footer", null);
		hf = other.getSlideHeaderFooter();
		assertTrue(hf.todayDateVisible && !hf.userDateVisible && hf.footerVisible);
	}

	@Test
	public void shapeIdsAreTakenAndRenumbered() throws Exception {
		IShape first = slide.create(1, true, false);
		IShape second = slide.create(1, true, false);
		assertEquals(first.getShapeID() + 1, second.getShapeID());
		IShape untouched = slide.create(1, false, false);
		assertEquals(0, untouched.getShapeID());

		// default properties are copied into a shape made for internal use, apart from a callout's text format
		doc.getDefaultProperties().put(IShape.FILL_FORMAT, new FillFormat());
		IShape internal = slide.create(1, true, true);
		assertNotSame(doc.getDefaultProperties().get(IShape.FILL_FORMAT), internal.getFillFormat());

		GroupShape group = new GroupShape();
		group.setShapeID(10);
		ShowAutoShape child = new ShowAutoShape();
		child.setShapeID(11);
		group.getChildren().add(child);
		slide.addObject(group);
		ShowAutoShape animated = new ShowAutoShape();
		animated.setShapeID(12);
		slide.addObject(animated);
		CTSlideTiming timing = (CTSlideTiming) DocElement.create("timing");
		CTTimeNodeList list = (CTTimeNodeList) DocElement.create("tnLst");
		CTTLShapeTargetElement target = (CTTLShapeTargetElement) DocElement.create("spTgt");
		target.setShapeID(12L);
		list.appendChildNode(target);
		timing.setTimeNodeList(list);
		SlideTiming slideTiming = new SlideTiming();
		slideTiming.setElement(timing);
		slide.setTiming(slideTiming);

		long before = slide.getLastShapeID();
		slide.updateIDs();
		// background first, then each shape, a group's children before the group
		assertEquals(before + 1, slide.getOwnBackground().getShapeID());
		assertTrue(child.getShapeID() < group.getShapeID());
		assertEquals(slide.getLastShapeID(), animated.getShapeID());
		// the animation follows its shape to the new id
		assertEquals(Long.valueOf(animated.getShapeID()), target.getShapeID());
		assertSame(child, slide.findShape(child.getShapeID()));
	}

	@Test
	public void notesKeepThePromptTextOutOfTheirText() {
		Notes notes = slide.getNotes();
		assertEquals("", notes.getText());
		notes.setText("");
		assertEquals("", notes.getText());
		assertNull(notes.getTextForExport());
		assertEquals("", slide.getNotesText());
		notes.setText("Say hello");
		assertEquals("Say hello", slide.getNotesTextForExport());
		notes._slideId = 7;
		Notes copy = notes.copy();
		assertEquals("Say hello", copy.getText());
		assertEquals(7, copy._slideId);
		assertEquals(-1, copy.clusterNumber);
	}

	@Test
	public void slideListIdsAndOrder() {
		SlideList<Slide> list = new SlideList<Slide>();
		Slide a = new Slide(doc);
		Slide b = new Slide(doc);
		list.addSlide(a);
		list.addSlide(b);
		assertEquals(2, a.getSlideId());
		assertEquals(3, b.getSlideId());
		Slide c = new Slide(doc);
		c.setSlideId(10);
		list.insertSlide(c, 0);
		Slide d = new Slide(doc);
		list.insertSlide(d, 99);
		assertEquals(11, d.getSlideId());
		assertSame(c, list.getSlide(0));
		assertSame(d, list.getSlide(3));
		assertSame(b, list.getSlideByID(3));
		assertNull(list.getSlideByID(4));
		// moving forward counts the position before removal
		list.moveSlide(c, 3);
		assertEquals(2, list.getSlide(c));
		assertSame(list.getSlide(0), list.getSlide(-5));
		assertNull(list.getSlide(4));
	}

	@Test
	public void slideShowSettingsKeepWhatDiffersFromTheDefaults() {
		SlideShowSettings settings = doc.getSlideShowSettings();
		assertEquals(SlideShowSettings.ShowType.PRESENTER, settings.get(SlideShowSettings.Key.SHOW_TYPE));
		assertEquals(300000, settings.get(SlideShowSettings.Key.SHOW_TYPE_KIOSK_RESTART_TIME));
		settings.setLoop(Boolean.TRUE);
		settings.setSlideRangeEndIndex(5);
		assertEquals(Boolean.TRUE, settings.get(SlideShowSettings.Key.LOOP));
		assertEquals(2, settings.map.size());
		// setting a default again drops it
		settings.setLoop(Boolean.FALSE);
		assertEquals(1, settings.map.size());
	}

	@Test
	public void transitionAndTimingElements() throws Exception {
		SlideTransition transition = new SlideTransition();
		assertNull(transition.getSpeed());
		assertNull(transition.getEffectElement());
		transition.setSoundAction((CTTransitionSoundAction) DocElement.create("sndAc"));
		DocElement fade = DocElement.create("fade");
		transition.setEffectElement(fade);
		assertSame(fade, transition.getEffectElement());
		DocElement wipe = DocElement.create("wipe");
		transition.setEffectElement(wipe);
		assertSame(wipe, transition.getEffectElement());
		assertEquals(2, transition.getElement().getChildNodes().size());
		assertEquals("sndAc", transition.getElement().getChildNodes().get(0).getName());
		assertEquals(STTransitionSpeed.FAST, transition.getSpeed());
		assertEquals(Boolean.TRUE, transition.getAdvanceOnClick());
		transition.setSpeed(STTransitionSpeed.SLOW);
		transition.setAdvanceAfterTime(3000L);
		transition.setAdvanceOnClick(Boolean.FALSE);
		SlideTransition copy = (SlideTransition) transition.clone();
		copy.setSpeed(STTransitionSpeed.MEDIUM);
		assertEquals(STTransitionSpeed.SLOW, transition.getSpeed());
		assertEquals(Long.valueOf(3000), copy.getAdvanceAfterTime());
		assertEquals(Boolean.FALSE, copy.getAdvanceOnClick());
		assertNotSame(transition.getEffectElement(), copy.getEffectElement());

		SlideTiming timing = new SlideTiming();
		assertNull(timing.getTimeNodeList());
		CTTimeNodeList list = (CTTimeNodeList) DocElement.create("tnLst");
		DocElement par = DocElement.create("par");
		CTTLShapeTargetElement target = (CTTLShapeTargetElement) DocElement.create("spTgt");
		target.setShapeID(4L);
		par.appendChildNode(target);
		list.appendChildNode(par);
		timing.setTimeNodeList(list);
		SlideTiming timingCopy = (SlideTiming) timing.clone();
		HashMap<Long, Long> changed = new HashMap<Long, Long>();
		changed.put(4L, 40L);
		changed.put(5L, 50L);
		timing.shapeIDChanged(changed);
		assertEquals(Long.valueOf(40), target.getShapeID());
		// the clone has its own elements
		CTTLShapeTargetElement copied = (CTTLShapeTargetElement) timingCopy.getTimeNodeList().getChildNodes().get(0).getChildNodes().get(0);
		assertEquals(Long.valueOf(4), copied.getShapeID());
	}
}
