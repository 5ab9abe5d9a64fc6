/*
 * Stand-in for the entry class of the Google Data client port (com.tf.gdata). The Google Documents
 * List service that filled these entries has been shut down; this keeps only the fields GoogleFile
 * reads.
 */
package com.tf.gdata.data;

public class BaseEntry {
	/** "type:id", e.g. "document:abc". */
	public String resourceId;
	public String title;
	public String author;
	public String content;
	public String Etag;
	public String Id;
	public long updated;
	public String link;
}
