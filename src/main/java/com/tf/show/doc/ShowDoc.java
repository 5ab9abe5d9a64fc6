package com.tf.show.doc;

import com.tf.drawing.DrawingIDMap;
import com.tf.drawing.IDrawingGroupContainer;
import com.tf.drawing.IShape;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLTheme;
import com.tf.show.doc.table.style.factory.TableStyleIDList;
import com.tf.show.doc.table.style.factory.TableStyleList;
import com.tf.show.doc.table.style.template.medium.TableStyle_Medium3;
import com.tf.show.doc.table.style.template.medium.TableStyle_Medium4;
import com.tf.show.doc.text.Style;
import com.tf.show.doc.text.StyleContext;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * A presentation: its slides, each on a layout of a master, the masters' themes (by key), the
 * pictures of its shapes, the default text styles and shape properties, the page set-up, custom
 * shows, slide show settings and document properties.
 */
public class ShowDoc implements IDrawingGroupContainer {

	/** The header/footer that masters without their own share. */
	public ShowHeaderFooter slideHeaderFooter;

	private final SlideList<Slide> slides = new SlideList<Slide>();

	private final ArrayList<Master> masters = new ArrayList<Master>();

	private final ArrayList<Layout> layouts = new ArrayList<Layout>();

	private final IdentityHashMap<Slide, Layout> slideLayouts = new IdentityHashMap<Slide, Layout>();

	private final IdentityHashMap<Layout, Master> layoutMasters = new IdentityHashMap<Layout, Master>();

	private final HashMap<URI, DrawingMLTheme> themes = new HashMap<URI, DrawingMLTheme>();

	private final DrawingIDMap drawingIDMap = new DrawingIDMap();

	private final PageSet pageSet = new PageSet();

	private final HashMap<IShape.Key, Object> defaultProperties = new HashMap<IShape.Key, Object>();

	private final StyleContext defaultTextStyles = new StyleContext();

	private final ArrayList blipStore = new ArrayList();

	private final ArrayList<CustomShow> customShows = new ArrayList<CustomShow>();

	private final SlideShowSettings slideShowSettings = new SlideShowSettings();

	private TableStyleList tableStyleList;

	private ShowDocumentProperties documentProperties = new ShowDocumentProperties();

	private long editingStart = System.currentTimeMillis();

	private int type;

	public ShowDoc() {
		for (int level = 0; level <= 8; level++) {
			defaultTextStyles.addStyle("Default" + level, null);
		}
	}

	// slides

	public int getSlideCount() {
		return slides.slideList.size();
	}

	public Slide getSlide(int index) {
		return slides.getSlide(index);
	}

	/** The index of the slide, -1 when it is not a slide of this document. */
	public int getSlide(Slide slide) {
		return slides.getSlide(slide);
	}

	public SlideList<Slide> getSlideList() {
		return slides;
	}

	/** Adds the slide at the end, on the layout (which must be one of this document's). */
	public void addSlide(Slide slide, Layout layout) {
		slide.setDocument(this);
		slides.addSlide(slide);
		setLayout(slide, layout);
	}

	public void setLayout(Slide slide, Layout layout) {
		slideLayouts.put(slide, layout);
	}

	// masters and layouts

	public int getMasterCount() {
		return masters.size();
	}

	public Master getMaster(int index) {
		return masters.get(index);
	}

	public void addMaster(Master master) {
		master.setDocument(this);
		masters.add(master);
	}

	public List<Layout> getLayouts() {
		return layouts;
	}

	/** Adds the layout of the master. */
	public void addLayout(Layout layout, Master master) {
		layout.setDocument(this);
		layouts.add(layout);
		layoutMasters.put(layout, master);
	}

	public Master getMaster(Layout layout) {
		return layoutMasters.get(layout);
	}

	public Layout getLayout(Slide slide) {
		return slideLayouts.get(slide);
	}

	/** What a slide inherits from: a slide's layout, a layout's master; null for a master. */
	public Slide getParent(Slide slide) {
		if (slide.isMaster()) {
			return null;
		} else if (slide.isLayout()) {
			return getMaster((Layout) slide);
		}
		return getLayout(slide);
	}

	// themes

	public DrawingMLTheme getTheme(URI key) {
		return themes.get(key);
	}

	public void putTheme(URI key, DrawingMLTheme theme) {
		themes.put(key, theme);
	}

	/**
	 * The table styles that tables are drawn with: the Medium Style 3 and 4 templates over the first
	 * master's text styles; any other style id gets a DefaultTableStyle.
	 */
	public TableStyleList getTableStyleList() {
		if (tableStyleList == null) {
			tableStyleList = new TableStyleList();
			tableStyleList.addTableStyle(TableStyleIDList.Medium_15, new TableStyle_Medium3(getMaster(0)));
			tableStyleList.addTableStyle(TableStyleIDList.Medium_22, new TableStyle_Medium4(getMaster(0)));
		}
		return tableStyleList;
	}

	// drawing group

	public DrawingIDMap getDrawingIDMap() {
		return drawingIDMap;
	}

	/** The pictures (TFPicture) that shapes name by 1-based index. */
	public List getBlipStore() {
		return blipStore;
	}

	/** Adds the picture and returns its 1-based index. */
	public int addBlip(Object picture) {
		blipStore.add(picture);
		return blipStore.size();
	}

	public PageSet getPageSet() {
		return pageSet;
	}

	/** The properties that new shapes start with. */
	public Map<IShape.Key, Object> getDefaultProperties() {
		return defaultProperties;
	}

	/** The document's default text style of the level (0 to 8); masters' styles resolve through these. */
	public Style getMasterTextStyle(int level) {
		return defaultTextStyles.getStyle("Default" + level);
	}

	// slide show

	public List<CustomShow> getCustomShows() {
		return customShows;
	}

	public SlideShowSettings getSlideShowSettings() {
		return slideShowSettings;
	}

	// properties

	public ShowDocumentProperties getDocumentProperties() {
		return documentProperties;
	}

	public void setDocumentProperties(ShowDocumentProperties p) {
		documentProperties = p;
	}

	/** Milliseconds since the document was opened or last saved. */
	public long getEditingTime() {
		return System.currentTimeMillis() - editingStart;
	}

	public void setTimeAsCurrentTime() {
		editingStart = System.currentTimeMillis();
	}

	/** The document type of the file it was read from: a filter type of ShowFileFormat. */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void dispose() {
		slides.dispose();
		masters.clear();
		layouts.clear();
		slideLayouts.clear();
		layoutMasters.clear();
		blipStore.clear();
	}
}
