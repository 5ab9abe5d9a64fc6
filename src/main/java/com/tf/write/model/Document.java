package com.tf.write.model;

import com.tf.write.model.properties.DocumentProperties;
import com.tf.write.model.properties.ListDefinition;
import com.tf.write.model.properties.ListInstance;
import com.tf.write.model.properties.ParagraphProperties;
import com.tf.write.model.properties.PropertiesPool;
import com.tf.write.model.properties.RunProperties;
import com.tf.write.model.properties.SectionProperties;
import com.tf.write.model.properties.Style;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A word processing document: its stories (story 0 is the body; headers and footers follow), the
 * pool of element properties, styles, lists, default formatting and settings.
 */
public class Document {

	public static final int MAIN_STORY = 0;

	private final List<Story> stories = new ArrayList<Story>();
	private final PropertiesPool propertiesPool = new PropertiesPool();
	private final AnnotationManager annotationManager = new AnnotationManager();
	private final DocumentProperties docPr = new DocumentProperties();
	private final Map<String, Style> styles = new LinkedHashMap<String, Style>();
	private final Map<Integer, ListDefinition> listDefinitions = new HashMap<Integer, ListDefinition>();
	private final Map<Integer, ListInstance> lists = new HashMap<Integer, ListInstance>();
	private final RunProperties defaultRunProperties = new RunProperties();
	private final ParagraphProperties defaultParagraphProperties = new ParagraphProperties();
	private final WriteDrawingGroupContainer drawingGroupContainer = new WriteDrawingGroupContainer();

	public Document() {
		newStory(XML.Tag.w_body);
	}

	/** Adds a story (a header or footer story for w_hdr / w_ftr) and returns its id. */
	public int newStory(XML.Tag tag) {
		Story story = (tag == XML.Tag.w_hdr || tag == XML.Tag.w_ftr) ? new HdrFtrStory(this, tag) : new Story(this, tag);
		story.id = stories.size();
		stories.add(story);
		return story.id;
	}

	public Story getStory(int id) {
		return stories.get(id);
	}

	public int getStoryCount() {
		return stories.size();
	}

	public Story getMainStory() {
		return stories.get(MAIN_STORY);
	}

	public PropertiesPool getPropertiesPool() {
		return propertiesPool;
	}

	public AnnotationManager getAnnotationManager() {
		return annotationManager;
	}

	public DocumentProperties getDocPr() {
		return docPr;
	}

	public void addStyle(Style style) {
		styles.put(style.getId(), style);
	}

	public Style getStyle(String id) {
		return id == null ? null : styles.get(id);
	}

	/** The default style of the type ("paragraph", "character" ...), or null. */
	public Style getDefaultStyle(String type) {
		for (Style s : styles.values()) {
			if (s.isDefault() && s.getType().equals(type)) {
				return s;
			}
		}
		return null;
	}

	public void addListDefinition(ListDefinition def) {
		listDefinitions.put(def.getId(), def);
	}

	public ListDefinition getListDefinition(int abstractNumId) {
		return listDefinitions.get(abstractNumId);
	}

	public void addList(ListInstance list) {
		lists.put(list.getId(), list);
	}

	public ListInstance getList(int numId) {
		return lists.get(numId);
	}

	/** The run properties of the document defaults (w:docDefaults). */
	public RunProperties getDefaultRunProperties() {
		return defaultRunProperties;
	}

	public ParagraphProperties getDefaultParagraphProperties() {
		return defaultParagraphProperties;
	}

	/** The floating shapes and their pictures. */
	public WriteDrawingGroupContainer getDrawingGroupContainer() {
		return drawingGroupContainer;
	}

	/** The sections of the body in order. */
	public List<Story.Element> getSections() {
		return getMainStory().getRootElement().getElements(XML.Tag.w_sect);
	}

	public SectionProperties getSectionProperties(Story.Element section) {
		return propertiesPool.getSectionProperties(section.attr);
	}

	public ParagraphProperties getParagraphProperties(Story.Element paragraph) {
		return propertiesPool.getParagraphProperties(paragraph.attr);
	}

	public RunProperties getRunProperties(Story.Element run) {
		return propertiesPool.getRunProperties(run.attr);
	}

	/** The styles in the order they were added. */
	public java.util.Collection<Style> getStyles() {
		return styles.values();
	}

	public java.util.Collection<ListDefinition> getListDefinitions() {
		return listDefinitions.values();
	}

	public java.util.Collection<ListInstance> getLists() {
		return lists.values();
	}
}
