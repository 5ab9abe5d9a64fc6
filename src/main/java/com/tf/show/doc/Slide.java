/*
 * A presentation slide, and the base class for layouts and masters. It holds shapes, background,
 * notes, timing, transition, link info, theme key and color map. An unset theme key, color map or
 * master background is resolved through the document's getParent, and getTransition walks from
 * slide to layout to master. Shape ids come from the document's drawing id map for this slide, and
 * updateIDs renumbers every shape, then remaps solver rules and timing to the new ids. dispose
 * frees text documents and nulls the references, including the document.
 */
package com.tf.show.doc;

import com.tf.base.TFLog;
import com.tf.drawing.AutoShape;
import com.tf.drawing.ColorMap;
import com.tf.drawing.ColorScheme;
import com.tf.drawing.ColorSchemeKey;
import com.tf.drawing.FillFormat;
import com.tf.drawing.Format;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IClientTextbox;
import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IDrawingGroupContainer;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.MSOColor;
import com.tf.drawing.ShapeRange;
import com.tf.drawing.SolverContainer;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLTheme;
import com.tf.drawing.util.DrawingUtil;
import com.tf.drawing.util.ShapeTypeUtils;
import com.tf.show.doc.binaryrecord.SSlideInfoAtom;
import com.tf.show.doc.drawingmodel.ShowAutoShape;
import com.tf.show.doc.drawingmodel.ShowClientTextbox;
import com.tf.show.doc.table.ShowTableShape;
import com.tf.show.doc.table.TableCell;
import com.tf.show.doc.table.TableElementList;
import com.tf.show.doc.table.TableRow;
import com.tf.show.doc.text.AttributeSet;
import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.show.doc.text.ShowStyleConstants;
import com.tf.show.doc.text.SimpleAttributeSet;
import com.tf.show.util.PlaceholderUtil;
import com.tf.show.util.ShowDocUtil;
import com.tf.show.util.ShowUtil;
import com.tf.show.util.SlideFactory;

import java.awt.Color;
import java.awt.Dimension;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class Slide implements IDrawingContainer {

	protected SlideTiming timing;

	protected SlideTransition transition;
	
	public Notes notes = null;

	protected ShapeRange shapeList = new ShapeRange();
	
	protected SlideLinkInfo linkInfo;
	
	protected IShape background;
	
	protected boolean visible = true;
	
	public SlideLayoutType layoutType = SlideLayoutType.DEFAULT;
	
	
	protected SolverContainer solver;

	protected URI themeKey = null;

	protected ColorMap colorMap = null;
	
	protected String name = null;
	
	protected ShowDoc showDoc;
	
	private boolean bHideBody = false;
	
	/**
	 * A binary slide info record whose hide flag setVisible keeps in step with visible.
	 */
	protected SSlideInfoAtom _transition;
	
	/**
	 * This slide's own header/footer settings. Null means the subclass overrides fall back to a
	 * parent or document value.
	 */
	protected ShowHeaderFooter _headersFooters;
	
	protected int slideId;
	

	public Slide() { }


	/**
	 * Creates link info, a slide info record and a filled background shape. The background color's
	 * type is set to 8 and its value to 0, and the shape is attached to this slide. The no-arg
	 * constructor leaves all of these null.
	 */
	public Slide(ShowDoc showDoc) {
		
		this.showDoc = showDoc;
		this.linkInfo = new SlideLinkInfo();
		this.background = new ShowAutoShape();
		FillFormat ff = new FillFormat();
		ff.setFilled(true);
		MSOColor color = new MSOColor(0 );
		color.setType(8);
		color.setValue(0 );
		ff.setColor(color);
		this.background.setFillFormat(ff);
		this.background.setContainer(this);
		
		this._transition = new SSlideInfoAtom();
	}




	

	public final SlideLinkInfo getLinkInfo() {
		return linkInfo;
	}
	

	
	public final void setLinkInfo(SlideLinkInfo value) {
		linkInfo = value;
	}
	
	
	public final SlideTiming getTiming() {
		return timing;
	}
	
	
	public final void setTiming(SlideTiming timing) {
		this.timing = timing;
	}
	
	
	public final SlideTransition getTransition() {
		Slide resolver = this;
		
		// Stops at the first level with its own transition. A master always ends the walk, and its
		// value is returned even when null. Example: a slide and its layout without transitions,
		// under a master holding T, return T.
		while(resolver.transition == null && !resolver.isMaster()) {
			if(resolver.isLayout()) {
				resolver = resolver.showDoc.getMaster((Layout)resolver);
			} else {
				resolver = resolver.showDoc.getLayout(resolver);
			}
		}
		
		return resolver.transition;
	}
	
	
	public final SlideTransition getOwnTransition() {
		return transition;
	}
	
	
	public final void setTransition(SlideTransition transition) {
		this.transition = transition;
	}
	

	/**
	 * Builds a new object from the placeholders present on this slide rather than from stored
	 * settings, so each call returns a fresh instance.
	 */
	public ShowHeaderFooter getSlideHeaderFooter() {
		ShowHeaderFooter headerFooter = new ShowHeaderFooter();
		// placeholder type 3: date
		IShape ph = PlaceholderUtil.findFirstPlaceholderShape(this, 3);
		if(ph != null) {
			// A date placeholder is first taken as a user-fixed date. A field of type 4087 or 4088
			// in its text switches it to today's date.
			headerFooter.dateVisible = true;
			headerFooter.userDateVisible = true;
			DefaultStyledDocument doc = ((ShowClientTextbox)ph.getClientTextbox()).getDoc();
			// Scans the text one character at a time and stops at the first matching field.
			for(int pos = 0; pos < doc.getLength(); pos ++) {
				AttributeSet as = doc.getCharacterElement(pos).getAttributes();
				if(ShowStyleConstants.isField(as)) {
					int type = ShowStyleConstants.getFieldData(as).type;
					if(type == 4087 || type == 4088) {
						headerFooter.todayDateVisible = true;
						headerFooter.userDateVisible = false;
						break;
					}
				}
			}
		}
		
		// placeholder type 5: footer
		if(PlaceholderUtil.findFirstPlaceholderShape(this, 5) != null) {
			headerFooter.footerVisible = true;
		}
		
		// placeholder type 4: slide number
		if(PlaceholderUtil.findFirstPlaceholderShape(this, 4) != null) {
			headerFooter.slideNumberVisible = true;
		}
		
		return headerFooter;
	}
	
	
	public final ShowHeaderFooter getSelfSlideHeaderFooter() {
		return _headersFooters;
	}
	
	
	/**
	 * The link flags and master id live in linkInfo, which only the ShowDoc constructor or
	 * setLinkInfo provides.
	 */
	public final boolean useMasterScheme() {
		return linkInfo.useMasterScheme();
	}


	public final boolean useMasterBackground() {
		return linkInfo.useMasterBackground();
	}


	public final boolean useMasterObject() {
		return linkInfo.useMasterObject();
	}


	public final void setUseMasterScheme(boolean use) {
		linkInfo.setUseMasterScheme(use);
	}

	
	public final void setUseMasterBackground(boolean use) {
		linkInfo.setUseMasterBackground(use);
	}


	public final void setUseMasterObject(boolean use) {
		linkInfo.setUseMasterObject(use);
	}
	
	
	public final void setMasterId(int masterId) {
		linkInfo.setMasterId(masterId);
	}
	
	
	public final int getMasterId() {
		return linkInfo.getMasterId();
	}
	
	
	public final ColorScheme getColorScheme() {
		ColorScheme cs = null;
		
		// With the master scheme in use, the scheme comes from the master's theme. Otherwise it
		// comes from this slide's resolved theme, falling back to the master's theme when that
		// theme has no scheme.
		if (linkInfo.useMasterScheme()) {
			Master master = ShowDocUtil.getMaster(showDoc, this);
			cs = ((DrawingMLTheme)showDoc.getTheme(master.getThemeKey())).getColorScheme();
		} 
		else {
			cs = showDoc.getTheme(getThemeKey()).getColorScheme();
			
			if(cs == null) {
				Master master = ShowDocUtil.getMaster(showDoc, this);
				cs = showDoc.getTheme(master.getThemeKey()).getColorScheme();
			}
		}
		
		return cs;
	}
	

	public IShape getBackground(){
		// When the parent is a layout, its own getBackground applies the same rule again. Master
		// overrides this method to return its own background, which ends the chain.
		return linkInfo.useMasterBackground() ? showDoc.getParent(this).getBackground() : background;
	}
	
	
	public final void setBackground(IShape background){
		this.background = background;
	}
	
	
	public final IShape getOwnBackground() {
		return background;
	}

	
	public boolean isMaster() {
		return false;
	}
	

	public boolean isLayout() {
		return false;
	}

	
	public final Notes getNotes() {
		// Created on demand. The two notes-text getters below do not create it and return null
		// when it is absent.
		if(notes == null) {
			notes = new Notes();
		}
		return notes;
	}

	
	public final String getNotesTextForExport() {
		String str = notes != null ? notes.getTextForExport() : null;
		
		return str;
	}
	

	public final String getNotesText() {
		
		String str = notes != null ? notes.getText() : null;
			
		return str;
	}
	

	public final void setSlideHeadersFooters(ShowHeaderFooter slideHeadersFooters) {
		this._headersFooters = slideHeadersFooters;
	}
	
	
	public final ShapeRange getList() {
		return shapeList;
	}
	
	
	public final int getCountOfAll() {
		return shapeList.size();
	}


	public final IDrawingGroupContainer getDrawingGroupContainer() {
		// The document itself serves as the drawing group container.
		return (IDrawingGroupContainer)showDoc;
	}


	public final int getLastShapeID() {
		return showDoc.getDrawingIDMap().getLastShapeID(this);
	}
	
	
	public final Color getSchemeColor(int schemeType) {
		ColorSchemeKey index = getColorMap().getColorIndex(ColorSchemeKey.getKey(schemeType));
		// A two-step lookup: the color map turns the requested slot into a scheme index, then the
		// resolved color scheme gives the color at that index, converted to RGB.
		Color c = getColorScheme().colorScheme.get(ColorSchemeKey.getKey(index.getIndex())).toRGBColor(null);
		return c;
	}


	public final IShapeList getShapeList() {
		return shapeList;
	}


	public final SolverContainer getSolverContainer() {
		if(solver == null) {
			solver = new SolverContainer();
		}
		return solver;
	}
	

	public final void setSolverContainer(SolverContainer solver) {
		this.solver = solver;
	}
	

	public final long increaseLastShapeID() {
		return showDoc.getDrawingIDMap().increaseLastShapeID(this);
	}


	public final IShape findShape(long shapeId) {
		IShape ret = null;
		IShape shape;
		
		// Top-level shapes are searched in order, and the first match wins. A group's children are
		// searched through its own findShape only when the group's id does not match.
		for(int i = 0; i< shapeList.size();i++){
			shape = shapeList.get(i);
			if(shape != null && shape.getShapeID() == shapeId) {
				ret = shape;
				break;
			} else if(shape instanceof GroupShape){
				shape = ((GroupShape)shape).findShape(shapeId); 
				if(shape != null){
					ret = shape;
					break;
				}	
			}
		}
		return ret;
	}
	

	public final IShape create(int shapeType, boolean internalCall, boolean internalUse) {
		
		AutoShape shape = new ShowAutoShape();
		
		// Advances this slide's last id in the document's map and gives the new last id to the
		// shape.
		if(internalCall) {
			increaseLastShapeID();
			shape.setShapeID(getLastShapeID());
		}
		
		if(internalUse) {
			// Defaults are copied into a fresh map, so removing the text format for callouts
			// leaves the document's defaults untouched.
			Map<IShape.Key, Object> propMap = new HashMap<IShape.Key, Object>();
			Format.copyMap(showDoc.getDefaultProperties(), propMap);
			
			boolean isCallout = ShapeTypeUtils.isCalloutShape(shapeType);
			if(isCallout){
				propMap.remove(IShape.TEXT_FORMAT);
			}
			shape.putAll(propMap);
		}
		
		shape.setShapeType(shapeType);
		shape.setContainer(this);
		
		return shape;
	}


	public final Dimension getSize() {
		if(showDoc == null) {
			// Without a document, a warning is logged and the size comes from
			// ShowUtil.getSlideSize(0).
			TFLog.warn(TFLog.Category.SHOW, " :::: doc is null");
			int[] size = ShowUtil.getSlideSize(0);
			return new Dimension(size[0], size[1]);
		}
		
		Dimension size = showDoc.getPageSet().getPaperSize();
		return size;
	}
	

	public Slide getClone() {
		Slide newSlide = new Slide(showDoc);
		SlideFactory.copySlideProperties(this, newSlide);
		return newSlide;
	}
	
	
	public final void setDocument(ShowDoc showDoc) {
		this.showDoc = showDoc;
	}
	
	
	public final ShowDoc getDocument() {
		return showDoc;
	}
	
	
	public final void updateIDs() {
		// The background takes an id first, then every shape in the tree. The old-to-new map is
		// then applied to the solver rules and, when present, to timing.
		background.setShapeID(increaseLastShapeID());
		
		Map<Long, Long> idChanged = new HashMap<Long, Long>();
		updateIDs(shapeList, idChanged);
		
		// getSolverContainer creates an empty container when none exists, so rule remapping always
		// has a target.
		DrawingUtil.changeShapeID(getSolverContainer().getRules(), idChanged);
		
		if(timing != null) {
			timing.shapeIDChanged(idChanged);
		}
	}
	

	private void updateIDs(IShapeList shapeList, Map<Long, Long> idChanged) {
		for(int i = 0; i < shapeList.size(); i++) {
			IShape shape = shapeList.get(i);
			
			// Children are renumbered before their group, so a group with two children gets the
			// third id issued in this pass.
			if(shape instanceof GroupShape) {
				IShapeList children = ((GroupShape)shape).getChildren();
				updateIDs(children, idChanged);
			}
			
			long oldID = shape.getShapeID();
			increaseLastShapeID();
			int newID = getLastShapeID();
			shape.setShapeID(newID);
			// Each old id maps to its new one. If two shapes shared an old id, the later shape's
			// entry wins.
			idChanged.put(new Long(oldID), new Long(newID));
		}
	}

	
	public final IClientTextbox createClientTextbox(IShape shape) {
		DefaultStyledDocument doc = (DefaultStyledDocument)ShowUtil.createTextDoc(showDoc, true);
		
		IClientTextbox ct = null;
		// Callout shapes get paragraph alignment 1 on the first paragraph.
		if(ShapeTypeUtils.isCalloutShape(shape.getShapeType())){
			SimpleAttributeSet sas = new SimpleAttributeSet();
			ShowStyleConstants.setAlignment(sas, 1);
			doc.setParagraphAttributes1(0, 1, sas, false);
		}
		
		// Every new text document gets the document's level-0 master text style as its logical
		// style at offset 0.
		doc.setLogicalStyle(0, showDoc.getMasterTextStyle(0));
		ct = new ShowClientTextbox(doc);
		return ct;
	}

	
	public final void setSlideId(int _SlideId) {
		slideId = _SlideId;
	}


	public final int getSlideId() {
		return slideId;
	}

	
	public void dispose() {
		// The references are dropped before the shapes are processed. Only top-level shapes are
		// visited.
		linkInfo = null;
		timing = null;
		background = null;
		_transition = null;
		solver = null;
		notes = null;
		
		if(shapeList != null) {
			
			IShape shape;
			for(int n = 0; n < shapeList.size(); n ++) {
				shape = shapeList.get(n);
				
				// Each table cell's text document is disposed, and any exception is ignored.
				if(shape instanceof ShowTableShape) {
					TableElementList<TableRow> rowList = ((ShowTableShape)shape).getTableRowList();
					for(int r = 0; r < rowList.size(); r ++) {
						
						TableElementList<TableCell> cellList = rowList.get(r).getTableCellList();
						for(int c = 0; c < cellList.size(); c ++) {
							DefaultStyledDocument cellDoc = cellList.get(c).getTextBody().getDefaultStyledDocument();
							if(cellDoc != null) {
								try {
									cellDoc.dispose();
								} catch(Exception e) {
								}
							}
						}
					}
				} else {
					// For other shapes, a ShowClientTextbox's document is disposed and detached
					// from the textbox.
					IClientTextbox temp = shape.getClientTextbox();
					DefaultStyledDocument doc = null;
					
					if(temp != null && temp instanceof ShowClientTextbox) {
						doc = ((ShowClientTextbox)temp).getDoc();
					}
					if(doc != null) {
						((DefaultStyledDocument)doc).dispose();
						((ShowClientTextbox)temp).setDefaultStyledDocument(null);
					}					
				}				
			}
			// The list is emptied and then nulled.
			shapeList.clear();
			shapeList = null;
		}
		showDoc = null;
	}


	public final boolean isVisible() {
		return this.visible;
	}
	
	
	public final void setVisible(boolean visible) {
		this.visible = visible;
		// The info record is created only when hiding, so showing a slide that has none creates
		// nothing. When the record exists, its hide flag mirrors visible.
		if(_transition == null && !visible) {
			_transition = new SSlideInfoAtom();
		}
		if(_transition != null) {
			_transition.setHideSlide(!visible);
		}
	}
	

	public final int getSlideNumber() {
		// -1 when the slide has no document; otherwise the document's index for this slide.
		return showDoc == null ? -1 : showDoc.getSlide(this);
	}	
	
	
	public final void addObject(IShape object) {
		shapeList.add(object);
	}
	
	
	public URI getThemeKey() {
		if (themeKey == null) {
			// An unset key defers to the parent in the document, which can defer further for
			// layouts and slides.
			return showDoc.getParent(this).getThemeKey(); 
		} else {
			return themeKey;
		}
	}


	public final URI getOwnThemeKey() {
		return themeKey;
	}
	
	
	public final void setThemeKey(URI themeKey) {
		this.themeKey = themeKey;
	}
	
	
	public ColorMap getColorMap() {
		if (colorMap == null) {
			// An unset color map resolves up the parent chain in the same way as the theme key.
			return showDoc.getParent(this).getColorMap(); 
		} else {
			return colorMap;
		}
	}


	public final ColorMap getOwnColorMap() {
		return colorMap;
	}
	
	
	public final void setColorMap(ColorMap colorMap) {
		this.colorMap = colorMap;
	}
	
	
	public String getName() {
		return name;
	}

	
	public void setName(String name) {
		this.name = name;
	}
}
