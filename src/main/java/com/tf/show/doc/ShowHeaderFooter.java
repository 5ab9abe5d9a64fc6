package com.tf.show.doc;

/** Which header and footer parts a slide shows, and the texts of those given by hand. */
public class ShowHeaderFooter {

	public boolean dateVisible;
	public boolean userDateVisible;
	public boolean todayDateVisible;
	public boolean footerVisible;
	public boolean slideNumberVisible;
	public String userDate;
	public String footer;

	public ShowHeaderFooter() {
	}
}
