/*
 * A layout slide, which answers true to isLayout and false to isMaster. When no name is set, it
 * derives one from the document. When it has no header/footer settings of its own, it uses those
 * of its parent in the document.
 */
package com.tf.show.doc;

import com.tf.show.common.ShowModelResourceManager;
import com.tf.show.util.ShowDocUtil;
import com.tf.show.util.SlideFactory;

public final class Layout extends Slide {

	@Override
	public final Slide getClone() {
		return copyLayout();
	}

	public Layout() {
	}

	
	public Layout(ShowDoc doc) {
		super(doc);
	}
	

	public final boolean isMaster() {
		return false;
	}


	public final boolean isLayout() {
		return true;
	}

	
	public final String getName() {
		if(name == null) {
			// The derived name is stored in the field, so later calls and getOwnName return it
			// without recomputing it.
			name = ShowDocUtil.getLayoutName(showDoc, this, ShowModelResourceManager.getString("IDS_NAME_CUSTOM_LAYOUT"));
		}
		return name;
	}
	

	public final String getOwnName() {
		return name;
	}
	
	
	public final ShowHeaderFooter getSlideHeaderFooter() {
		// Without its own settings, the result comes from the slide the document returns as this
		// layout's parent.
		return _headersFooters != null ? _headersFooters : 
			getDocument().getParent(this).getSlideHeaderFooter();
	}
	

	private Layout copyLayout() {
		Layout newSlide = new Layout(showDoc);
		SlideFactory.copySlideProperties(this, newSlide);
		return newSlide;
	}

	
	public final void dispose() {
		super.dispose();
	}

	

}
