package com.tf.thinkdroid.pdf.pdf;

/**
 * A link to a URI.
 */
public final class LinkURI extends LinkAction {
    public String uri;

    public LinkURI(String uri) {
        this.uri = uri;
    }

    public final int getKind() {
        return 4;
    }
}
