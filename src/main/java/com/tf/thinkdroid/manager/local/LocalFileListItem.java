/*
 * A file list item that can carry DRM details: validity, whether forwarding is allowed, and the
 * original extension and MIME type.
 */
package com.tf.thinkdroid.manager.local;

import com.tf.thinkdroid.manager.FileListItem;

public final class LocalFileListItem extends FileListItem {
    
    public static final class DrmContent {
        public boolean    forwardAvailable;
        public boolean    isValid;
        public String orgExtension;
        public String orgMimeType;
    }

    public DrmContent drmContent;

}
