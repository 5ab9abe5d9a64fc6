package com.tf.show.doc.text;

import com.tf.show.doc.text.event.ChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** A set of named styles. */
public class StyleContext implements Cloneable {

	/** A style of a context: a named attribute set. */
	static final class NamedStyle extends SimpleAttributeSet implements Style {

		private final String name;

		NamedStyle(String name, AttributeSet parent) {
			this.name = name;
			setResolveParent(parent);
		}

		public String getName() {
			return name;
		}
	}

	private HashMap<String, Style> styles = new HashMap<String, Style>();

	private ArrayList<ChangeListener> listeners = new ArrayList<ChangeListener>();

	/**
	 * Makes a new empty style under the name, replacing the one of that name; it resolves
	 * through parent (which may be null).
	 */
	public Style addStyle(String name, Style parent) {
		Style style = new NamedStyle(name, parent);
		styles.put(name, style);
		for (ChangeListener l : getChangeListeners()) {
			l.stateChanged(this);
		}
		return style;
	}

	public Style getStyle(String name) {
		return styles.get(name);
	}

	public void removeChangeListener(ChangeListener l) {
		listeners.remove(l);
	}

	public ChangeListener[] getChangeListeners() {
		return listeners.toArray(new ChangeListener[listeners.size()]);
	}

	/**
	 * A copy whose styles can be changed apart from this one's: each style is copied, and a
	 * parent that is one of this context's styles becomes the copy of that style. Listeners are
	 * not copied.
	 */
	@Override
	public Object clone() {
		StyleContext copy = new StyleContext();
		HashMap<Style, Style> copies = new HashMap<Style, Style>();
		for (Map.Entry<String, Style> e : styles.entrySet()) {
			NamedStyle s = new NamedStyle(e.getKey(), null);
			s.addAttributes(e.getValue());
			copies.put(e.getValue(), s);
			copy.styles.put(e.getKey(), s);
		}
		for (Map.Entry<Style, Style> e : copies.entrySet()) {
			AttributeSet parent = e.getKey().getResolveParent();
			Style parentCopy = copies.get(parent);
			e.getValue().setResolveParent(parentCopy != null ? parentCopy : parent);
		}
		return copy;
	}

	public void dispose() {
		styles.clear();
		listeners.clear();
	}
}
