package com.tf.write.filter.docx;

/**
 * Relationship types and content types of the parts of a DOCX package.
 */
public final class DocxConstants {

    private DocxConstants() {
    }

    public static final String NS_W = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";

    public static final String NS_R = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";

    public static final String TYPE_OFFICE_DOCUMENT = NS_R + "/officeDocument";

    public static final String TYPE_STYLES = NS_R + "/styles";

    public static final String TYPE_NUMBERING = NS_R + "/numbering";

    public static final String TYPE_SETTINGS = NS_R + "/settings";

    public static final String TYPE_HEADER = NS_R + "/header";

    public static final String CONTENT_HEADER = "application/vnd.openxmlformats-officedocument.wordprocessingml.header+xml";

    public static final String TYPE_FOOTER = NS_R + "/footer";

    public static final String TYPE_IMAGE = NS_R + "/image";

    public static final String CONTENT_FOOTER = "application/vnd.openxmlformats-officedocument.wordprocessingml.footer+xml";
}
