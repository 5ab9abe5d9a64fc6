/*
 * A slide master that also keeps the master text styles, keyed by a level name built from text
 * type and level. Its name and extra color schemes live on the theme the document holds under this
 * master's theme key, so those calls need both the document and that theme. getClone copies slide
 * properties, the preserve flag and the text styles. It then links the date, footer and slide
 * number styles to the copy's OTHER style.
 */
package com.tf.show.doc;

import com.tf.drawing.ColorMap;
import com.tf.drawing.ExtraColorScheme;
import com.tf.drawing.IShape;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLTheme;
import com.tf.show.doc.text.MasterStyleTextType;
import com.tf.show.doc.text.Style;
import com.tf.show.doc.text.StyleContext;
import com.tf.show.doc.text.event.ChangeListener;
import com.tf.show.util.ShowDocUtil;
import com.tf.show.util.SlideFactory;

import java.net.URI;
import java.util.List;

public final class Master extends Slide implements IMasterTextStyle {

	/**
	 * Holds Style values under names from MasterStyleTextType.getLevelName. dispose sets it to
	 * null.
	 */
	private StyleContext masterTextStyle = new StyleContext();
	
	private boolean preserve = false;


	
	public Master() { }
	
	
	public Master(ShowDoc showDoc) {
		super(showDoc);
	}


	
	public final Style addMasterTextStyle(MasterStyleTextType type, int level, Style style) {
		// Each type and level pair maps to one key, so a later add with the same pair goes to the
		// same entry.
		String sTypeLevel = type.getLevelName(level);
		return (Style) masterTextStyle.addStyle(sTypeLevel, style);
	}

	
	public final Style getMasterTextStyle(MasterStyleTextType type, int level) {
		String sTypeLevel = type.getLevelName(level);
		return (Style) masterTextStyle.getStyle(sTypeLevel);
	}

	

	public final List<ExtraColorScheme> getExtraClrSchemeLst() {
		return ((DrawingMLTheme)getDocument().getTheme(themeKey)).getExtraColorSchemeList();
	}
	
	
	public final boolean isMaster() {
		return true;
	}


	public final boolean isLayout() {
		return false;
	}

	
	public final IShape getBackground() {
		return background;
	}
	
	
	public final ShowHeaderFooter getSlideHeaderFooter() {
		if(_headersFooters != null) {
			return _headersFooters;
		}
		
		ShowDoc doc = getDocument();
		// The document-wide object is created on first use and stored on the document. Every
		// master without its own settings then returns that same instance.
		if(doc.slideHeaderFooter == null) {
			doc.slideHeaderFooter = new ShowHeaderFooter();
		}
		return doc.slideHeaderFooter;
	}
	
	
	public final Master getClone() {
		Master newMaster = new Master();
		// The document is set before properties are copied, because the no-arg constructor leaves
		// it unset.
		newMaster.setDocument(getDocument());
		
		SlideFactory.copySlideProperties(this, newMaster);
		newMaster.preserve = preserve;
		// This replaces the empty context made at construction. Afterwards, each of the date,
		// footer and slide number level-0 styles resolves through the copy's OTHER level-0 style.
		// Any style that is missing is skipped.
		newMaster.masterTextStyle = (StyleContext)this.masterTextStyle.clone();
		Style otherStyle = newMaster.getMasterTextStyle(MasterStyleTextType.OTHER, 0);
		if (otherStyle != null) {
			Style dateTextStyle = newMaster.getMasterTextStyle(MasterStyleTextType.DATEANDTIME, 0);
			if (dateTextStyle != null) {
				dateTextStyle.setResolveParent(otherStyle);
			}
			Style footerTextStyle = newMaster.getMasterTextStyle(MasterStyleTextType.FOOTER, 0);
			if (footerTextStyle != null) {
				footerTextStyle.setResolveParent(otherStyle);
			}
			Style slideNumberTextStyle = newMaster.getMasterTextStyle(MasterStyleTextType.SLIDENUMBER, 0);
			if (slideNumberTextStyle != null) {
				slideNumberTextStyle.setResolveParent(otherStyle);
			}
		}
		return newMaster;
	}
	
	
	public final ColorMap getColorMap() {
		return colorMap;
	}

	
	public final URI getThemeKey() {
		return themeKey;
	}


	public final String getName() {
		DrawingMLTheme theme = (DrawingMLTheme)getDocument().getTheme(themeKey);
		String ret = theme.getName();
		// When the theme has no name, a custom name is computed and written to the theme through
		// setName, so later calls find it there.
		if(ret == null) {
			ret = ShowDocUtil.getCustomThemeName(getDocument());
			setName(ret);
		}
		return ret;
	}

	
	public final void setName(String name) {
		DrawingMLTheme theme = (DrawingMLTheme)getDocument().getTheme(themeKey);
		theme.setName(name);
	}


	public final boolean isPreserved() {
		return preserve;
	}


	public final void setPreseved(boolean preserve) {
		this.preserve = preserve;
	}

	
	public final void dispose() {
		super.dispose();

		// Listeners are removed before the context itself is disposed and the field is cleared.
		for(ChangeListener ls: masterTextStyle.getChangeListeners()){
			masterTextStyle.removeChangeListener(ls);
		}
		masterTextStyle.dispose();
		masterTextStyle = null;
	}


}
