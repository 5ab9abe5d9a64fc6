package com.tf.write.model.properties;

/**
 * A named style (w:style) with the paragraph and run properties it gives, based on another style.
 */
public class Style {

	private final String id;
	private String type = "paragraph";
	private String name;
	private String basedOn;
	private String next;
	private boolean hidden;
	private boolean isDefault;
	private final ParagraphProperties paraProps = new ParagraphProperties();
	private final RunProperties runProps = new RunProperties();

	public Style(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	/** "paragraph", "character", "table" or "numbering". */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBasedOn() {
		return basedOn;
	}

	public void setBasedOn(String basedOn) {
		this.basedOn = basedOn;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public boolean isDefault() {
		return isDefault;
	}

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public ParagraphProperties getParagraphProperties() {
		return paraProps;
	}

	public RunProperties getRunProperties() {
		return runProps;
	}
}
