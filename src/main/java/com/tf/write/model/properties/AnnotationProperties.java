package com.tf.write.model.properties;

import java.util.Date;

/**
 * A tracked change: its type ("Word.Insertion", "Word.Deletion"), author and date.
 */
public class AnnotationProperties {

	private String type;
	private String author;
	private Date date;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}
}
