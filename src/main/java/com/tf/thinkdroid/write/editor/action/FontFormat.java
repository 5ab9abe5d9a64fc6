/*
 * Runs the editor's character-format commands: font size and its step buttons, bold, italic,
 * superscript and subscript, colour, caps, strike, outline, shadow, emboss and engrave. Each
 * command builds a RunProperties holding only the changed attributes and hands it to the inherited
 * doIt through extras. Toggles read the current state from InputContextResolver, invert it, and
 * switch off effects the code treats as exclusive. isEnabled bounds the size steps, and
 * onPrepareToolbarItem pushes the same resolved state to the action bar and to this action's own
 * selected state.
 */
package com.tf.thinkdroid.write.editor.action;

import android.graphics.Color;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.widget.IActionbarManager;
import com.tf.thinkdroid.write.R;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.write.model.AndroidDocument;
import com.tf.write.model.Range;
import com.tf.write.model.Story;
import com.tf.write.model.properties.RunProperties;
import com.tf.write.model.properties.RunPropertiesResolver;
import com.tf.write.model.struct.AutoableColor;
import com.tf.write.model.util.InputContextResolver;

public final class FontFormat
    extends AbstractFont
{
	/**
	 * Point sizes offered for selection; the code here reads only the last entry, 320, as the
	 * upper bound for stepping up.
	 */
	public final static String[] FONT_SIZE_LIST = {
		"8", "9", "10", "11", "12", "14","16", "18", "20", "22", "24", "26","28", "36", 
		"48", "72", "96", "108", "120", "160", "200", "240", "280", "320"
	};
	
    public FontFormat(WriteEditorActivity editor, int actionID)
    {
        super(editor, actionID);
    }
    
    @Override
    public final void doIt(TFAction.Extras extras)
    {
        // Outside edit mode every command does nothing.
        if (!getActivity().isEditMode()) {
            return;
        }
        
        AndroidDocument document = getActivity().getDocument();
        
        switch (getActionID()) {
	        case R.id.write_action_font_size:
	        case R.id.write_action_font_size_stepup:
	        case R.id.write_action_font_size_stepdown:
	        {
	    		int actionID = getActionID();
	        	if (actionID == R.id.write_action_font_size_stepdown 
	        	 || actionID == R.id.write_action_font_size_stepup) {
	        	    	 	
		        	// Resolver sizes are halved to get points, matching the doubling in setSize
		        	// below, so stored sizes are twice the point value.
		        	int size = InputContextResolver.getFontSize(document) / 2;
		        	
		    		Range range = document.getSelection().current();
		    		// With a real selection, the size comes from the leaf element at the selection
		    		// start instead of the input context.
		    		if (range.isSelection()) {
		        	    Story story = document.getStory(range.mStory);
		        	    size = RunPropertiesResolver.getSize(story.getLeafElement(range.getStartOffset())) / 2;
		        	}
		    		
		    		switch (getActionID()) {
			    		case R.id.write_action_font_size_stepup:
		    				// Steps are one point, not to the next list entry: 12 becomes 13 up or
		    				// 11 down. Stepping up stops at 320 and stepping down stops at 1.
		    				size = Integer.parseInt(FONT_SIZE_LIST[FONT_SIZE_LIST.length - 1]) > size ? size + 1 : size;
			    			break;
			    		case R.id.write_action_font_size_stepdown:
			    			size = size > 1 ? size - 1 : size;
			    			break;
		    		}
		    		
		    		// The stepped size is written into the incoming extras as a string, so both
		    		// step buttons share the parsing path below with a size picked from the list.
		    		// The popup is kept open.
		    		setExtraSelected(extras, Integer.toString(size));
		    		setExtraClosePopup(extras, false);
                }
	    		
	    		// With no selected value nothing is applied; a string that is not a number makes
	    		// parseInt throw.
	    		String fontSizeString = (String)getExtraSelected(extras);
	            if (fontSizeString != null) {
		    		int fontSize = Integer.parseInt(fontSizeString);
		    		RunProperties props = new RunProperties();
		    		// Doubling converts points back to the stored unit; for example, 11 points is
		    		// stored as 22.
		    		props.setSize(fontSize * 2);
	
		           	setExtraRunProperties(extras, props);
		            super.doIt(extras);
	    		}
            }break;
            
	        case R.id.write_action_font_bold:
	        {
				RunProperties props = new RunProperties();
	        	// Each toggle builds fresh one-slot extras carrying only its own properties, so
	        	// anything in the incoming extras is ignored.
	        	props.setBold(!InputContextResolver.isBold(document));                	
				TFAction.Extras ext = new TFAction.Extras(1);
	        	setExtraRunProperties(ext, props);
	
	            super.doIt(ext); 
            }break;
            
            
            
            
	        case R.id.write_action_font_italic:
	        {
				RunProperties props = new RunProperties();
	        	props.setItalic(!InputContextResolver.isItalic(document));                	
				TFAction.Extras ext = new TFAction.Extras(1);
	        	setExtraRunProperties(ext, props);
	
	            super.doIt(ext); 
            }break;
            
            
            
	        // vertical alignment: 0 normal, 1 superscript, 2 subscript
	        case R.id.write_action_font_superscript:
	        case R.id.write_action_font_subscript:
	        {
	        	// Superscript and subscript share one attribute. Pressing the active one clears it
	        	// to 0; pressing the other sets its own value, which replaces the previous one.
	        	Integer vertAlign = 0;
	            int actionID = getActionID();
	            
	            boolean superscript = InputContextResolver.getVertAlign(document) == 1;
	            boolean subscript   = InputContextResolver.getVertAlign(document) == 2;
	            
	            switch (actionID) {
	                case R.id.write_action_font_superscript:
						vertAlign = superscript ? 0 : 1;
	                    break;
	                case R.id.write_action_font_subscript:
						vertAlign = subscript   ? 0 : 2;
	                    break;
	            }
	            RunProperties props = new RunProperties();
	            props.setVertAlign(vertAlign);
	            
	           	TFAction.Extras ext = new TFAction.Extras(1);
	        	setExtraRunProperties(ext, props);
	        	
	            super.doIt(ext);
            }break;
            
            
            
            
	        case R.id.write_action_font_color:
	        {
	        	Object tmp = getExtraSelected(extras);
	        	
	        	if (tmp != null) {  
	        		// The SELECTED_AUTOMATIC marker is matched by identity and maps to the auto
	        		// colour; any other value is cast to an Integer RGB.
	        		AutoableColor color = (tmp == SELECTED_AUTOMATIC) ? AutoableColor.AUTO : new AutoableColor(((Integer)tmp).intValue());
					RunProperties props = new RunProperties();
					props.setColor(color);  // color should not be null, when 'Automatic' is selected
		           	
	        		setExtraRunProperties(extras, props);
		            super.doIt(extras);		
	        	}
            }break;
            
            
            
            
	        // AllCaps & SmallCaps
	        case R.id.write_action_font_allcaps:
	        {
				RunProperties props = new RunProperties();
				// All caps and small caps are kept exclusive: toggling all caps also turns small
				// caps off whenever small caps is set, and the small-caps case mirrors this.
				boolean isAllCaps = InputContextResolver.isAllCaps(document);
				boolean isSmallCaps = InputContextResolver.isSmallCaps(document);
				
				// turn off small caps.
				if (isSmallCaps) {
					props.setSmallCaps(false);
				}
				
	        	props.setCaps(!isAllCaps);
				TFAction.Extras ext = new TFAction.Extras(1);
				
	        	setExtraRunProperties(ext, props);

	            super.doIt(ext); 
            }break;
            
	        case R.id.write_action_font_smallcaps:
	        {
				RunProperties props = new RunProperties();

	        	boolean isAllCaps = InputContextResolver.isAllCaps(document);
	        	boolean isSmallCaps = InputContextResolver.isSmallCaps(document);
	        	
	        	if (isAllCaps) {
	        		props.setCaps(false);
	        	}
	        	
	        	props.setSmallCaps(!isSmallCaps);
	        	
				TFAction.Extras ext = new TFAction.Extras(1);
	        	setExtraRunProperties(ext, props);
	        	
	            super.doIt(ext); 
            }break;
            
            
            
	        // Strike & DStrike
	        case R.id.write_action_font_strike:
	        {
				RunProperties props = new RunProperties();
				// Single and double strike exclude each other the same way as the caps pair.
				boolean isStrike = InputContextResolver.isStrike(document);
				boolean isDStrike = InputContextResolver.isDStrike(document);
				
				// turn off double strike.
				if (isDStrike) {
					props.setDStrike(false);
				}
				
	        	props.setStrike(!isStrike);
				TFAction.Extras ext = new TFAction.Extras(1);
	        	setExtraRunProperties(ext, props);
	            super.doIt(ext); 
            }break;
            
	        case R.id.write_action_font_dstrike:
	        {
				RunProperties props = new RunProperties();
	        	boolean isStrike = InputContextResolver.isStrike(document);
	        	boolean isDStrike = InputContextResolver.isDStrike(document);
	        	
	        	if (isStrike) {
	        		props.setStrike(false);
	        	}
	        	props.setDStrike(!isDStrike);
	        	
				TFAction.Extras ext = new TFAction.Extras(1);
	        	setExtraRunProperties(ext, props);
	            super.doIt(ext); 
            }break;
            
            
            
	        // Shade & Outline
	        case R.id.write_action_font_shade:
	        {
				// Shade builds no properties here and passes the incoming extras unchanged to the
				// inherited doIt.
				super.doIt(extras);
            }break;
	        case R.id.write_action_font_outline:
	        {
				RunProperties props = new RunProperties();
	        	
				boolean isShowIn3D = InputContextResolver.isOutline(document);
				props.setOutline(!isShowIn3D);
				
				// turn off conflicting effects.
				if (props.isOutline(true)) {
					if (InputContextResolver.isEmboss(document)) {
						props.setEmboss(false);
					}
					if (InputContextResolver.isImprint(document)) {
						props.setImprint(false);
					}
				}
				
				TFAction.Extras ext = new TFAction.Extras(1);
	        	setExtraRunProperties(ext, props);
	            super.doIt(ext); 
            }break;
            
            
            
	        // Shadow & 3D
	        case R.id.write_action_font_shadow:
	        {
				RunProperties props = new RunProperties();
	        	
				boolean isShadow = InputContextResolver.isShadow(document);
				props.setShadow(!isShadow);
				
				// turn off conflicting effects.
				if (props.isShadow(true)) {
					if (InputContextResolver.isEmboss(document)) {
						props.setEmboss(false);
					}
					if (InputContextResolver.isImprint(document)) {
						props.setImprint(false);
					}
				}
				
				TFAction.Extras ext = new TFAction.Extras(1);
	        	setExtraRunProperties(ext, props);
	            super.doIt(ext); 
            }break;
            
            
	            
	        // Emboss & Imprint
	        case R.id.write_action_font_emboss:
	        {
				RunProperties props = new RunProperties();
	        	
				boolean isEmboss = InputContextResolver.isEmboss(document);
				props.setEmboss(!isEmboss);
				
				// turn off conflicting effects.
				if (props.isEmboss(true)) {
					if (InputContextResolver.isImprint(document)) {
						props.setImprint(false);
					}
					if (InputContextResolver.isOutline(document)) {
						props.setOutline(false);
					}
					if (InputContextResolver.isShadow(document)) {
						props.setShadow(false);
					}
				}
				
				TFAction.Extras ext = new TFAction.Extras(1);
	        	setExtraRunProperties(ext, props);
	        	
	            super.doIt(ext); 
            }break;
            
	        case R.id.write_action_font_engrave:
	        {
				RunProperties props = new RunProperties();
	        	
				boolean isImprint = InputContextResolver.isImprint(document);
				// Engrave is stored as the imprint attribute and, when switched on, clears emboss,
				// outline and shadow.
				props.setImprint(!isImprint);
				
				// turn off conflicting effects.
				if (props.isImprint(true)) {
					if (InputContextResolver.isEmboss(document)) {
						props.setEmboss(false);
					}
					if (InputContextResolver.isOutline(document)) {
						props.setOutline(false);
					}
					if (InputContextResolver.isShadow(document)) {
						props.setShadow(false);
					}
				}
				
				TFAction.Extras ext = new TFAction.Extras(1);
	        	setExtraRunProperties(ext, props);
	            super.doIt(ext); 
            }break;
        }    
    }

	@Override
	public final boolean isEnabled() {
		boolean ret = super.isEnabled();
		boolean sizeEnabled;

		// for sync font size combo-box and stepup/stepdown feature
		int actionId = getActionID();
    	// Enabled state uses the input-context size only, whereas doIt uses the size at the
    	// selection start when text is selected.
    	int size = InputContextResolver.getFontSize(getActivity().getDocument()) / 2;
		switch (actionId) {
    		case R.id.write_action_font_size_stepup:
    			// Step up is enabled for any size below 320, so 319 enables it and 320 disables
    			// it.
    			if (size < 1 || size < Integer.parseInt(FONT_SIZE_LIST[FONT_SIZE_LIST.length - 1])) {
    				sizeEnabled = true;
    			}else{
    				sizeEnabled = false;
    			}
    			break;
    		case R.id.write_action_font_size_stepdown:
    			// Step down depends only on size above 1; both inner branches give true.
    			if (size > 1) {
    				if(size < Integer.parseInt(FONT_SIZE_LIST[FONT_SIZE_LIST.length - 1])){
						sizeEnabled = true;
    				}else{
						sizeEnabled = true;
    				}
    			}else{
					sizeEnabled = false;
    			}
    			break;
    		default:
    			sizeEnabled = true;
    			break;
		}
		// Both the inherited check and the size rule must pass.
		return ret & sizeEnabled;
	}
	
	@Override
	public final void onPrepareToolbarItem(boolean isAdded) {
		super.onPrepareToolbarItem(isAdded);
		// State is refreshed only when the item is being added.
		if (isAdded) {
			int actionID = getActionID();
			IActionbarManager mgr = getActionbarManager();
			AndroidDocument doc = getActivity().getDocument();
			
			switch (actionID) {
				case R.id.write_action_font_size:
		        case R.id.write_action_font_size_stepup:
		        case R.id.write_action_font_size_stepdown:
				{
			    	// All three size items show the same point size, halved from the resolver
			    	// value as in doIt.
			    	int size = InputContextResolver.getFontSize(doc) / 2;
			    	
					// The action bar item and this action's own selected state are always set to
					// the same value.
					mgr.setSelected(actionID, size);
	                setSelectedObject(size);
				}break;
				
		        case R.id.write_action_font_bold:
		        {
			    	boolean isBold = InputContextResolver.isBold(doc);
	
					mgr.setSelected(actionID, isBold);
	                setSelected(isBold);
				}break;
	            
				
		        case R.id.write_action_font_italic:
		        {
			    	boolean isItalic = InputContextResolver.isItalic(doc);
	
					mgr.setSelected(actionID, isItalic);
	                setSelected(isItalic);
				}break;
	            
		        case R.id.write_action_font_superscript:
		        {
			    	boolean isSuperScript = InputContextResolver.getVertAlign(doc) == 1;
	
					mgr.setSelected(actionID, isSuperScript);
	                setSelected(isSuperScript);
				}break;
	                
		        case R.id.write_action_font_subscript:
		        {
			    	boolean isSubScript = InputContextResolver.getVertAlign(doc) == 2;
	
					mgr.setSelected(actionID, isSubScript);
	                setSelected(isSubScript);
				}break;
	            
		        case R.id.write_action_font_color:
		        {
		        	// The colour is chosen in this order: an explicit colour on the input run
		        	// properties (auto shows as black), then the input context stored in them,
		        	// then the document's resolved input-context run.
		        	int color = Color.BLACK;
	        		RunProperties props = doc.getInputRunProperties();
	            	if (props.containsKey(RunProperties.COLOR)) {
	            		AutoableColor ac = props.getColor(true);
	    	        	if (ac == AutoableColor.AUTO){
	    	        		color = Color.BLACK;
	    	        	}else{
	    	        		color = ac.getRGB();
	    	        	}
	            	}else if (props.containsKey(RunProperties.INPUT_CONTEXT)) {
	            		color = RunPropertiesResolver.getColor(props.getInputContext());
	            	}else {
	            		RunProperties inputContextRun = InputContextResolver.getInputContextRun(doc);
	            		color = RunPropertiesResolver.getColor(inputContextRun);
	            	}
	            	
					mgr.setSelected(actionID, color);
	                setSelectedObject(color);
				}break;
	            
				// AllCaps & SmallCaps
		        case R.id.write_action_font_allcaps:
		        {
			    	boolean isAllCaps = InputContextResolver.isAllCaps(doc);
	
					mgr.setSelected(actionID, isAllCaps);
	                setSelected(isAllCaps);
				}break;
				
		        case R.id.write_action_font_smallcaps:
		        {
			    	boolean isSmallCaps = InputContextResolver.isSmallCaps(doc);
	
					mgr.setSelected(actionID, isSmallCaps);
	                setSelected(isSmallCaps);
				}break;
	            
				// Strike & DStrike
		        case R.id.write_action_font_strike:
		        {
			    	boolean isStrike = InputContextResolver.isStrike(doc);
	
					mgr.setSelected(actionID, isStrike);
	                setSelected(isStrike);
				}break;
				
		        case R.id.write_action_font_dstrike:
		        {
			    	boolean isDStrike = InputContextResolver.isDStrike(doc);
	
					mgr.setSelected(actionID, isDStrike);
	                setSelected(isDStrike);
				}break;
	            
		        case R.id.write_action_font_outline:
		        {
					// The outline state is read from the document's input context, like the other
					// toggles below.
					boolean isShowIn3D = InputContextResolver.isOutline(doc);

					mgr.setSelected(actionID, isShowIn3D);
	                setSelected(isShowIn3D);
				}break;
	                
		        case R.id.write_action_font_shadow:
		        {
					boolean isShadow = InputContextResolver.isShadow(doc);

					mgr.setSelected(actionID, isShadow);
	                setSelected(isShadow);
				}break;
	            
	            
		        // Emboss & Imprint
		        case R.id.write_action_font_emboss:
		        {
					boolean isEmboss = InputContextResolver.isEmboss(doc);

					mgr.setSelected(actionID, isEmboss);
					setSelected(isEmboss);
				}break;
				
		        case R.id.write_action_font_engrave:
		        {
					// Engrave's toolbar state reflects the imprint attribute, matching what doIt
					// toggles.
					boolean isImprint = InputContextResolver.isImprint(doc);

					mgr.setSelected(actionID, isImprint);
					setSelected(isImprint);
				}break;
			}
		}
	}
}
