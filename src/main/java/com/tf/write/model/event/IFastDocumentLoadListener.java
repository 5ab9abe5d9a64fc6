package com.tf.write.model.event;

import com.tf.write.model.Story;

/**
 * Told of each paragraph as an importer completes it, and of the end of loading.
 */
public interface IFastDocumentLoadListener {

	void loadedElement(Story.Element element);

	void end();
}
