/*
 * A LinkedList of ColorScheme entries that refuses duplicates. Every public add path casts its
 * argument to ColorScheme and inserts it only when no stored element equals it. The list therefore
 * keeps insertion order, with each membership check done by a linear scan.
 */
package com.tf.show.doc;

import com.tf.drawing.ColorScheme;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

public class ColorSchemeLinkedList extends LinkedList {
	
	
	@Override
	public void add(int index, Object element) {
		ColorScheme colorScheme = (ColorScheme)element;
		// Because the argument is typed ColorScheme, this call binds to the private overload that
		// performs the duplicate check, rather than recursing into this method.
		add(index, colorScheme);			
	}

	@Override
	public boolean add(Object element) {
		ColorScheme colorScheme = (ColorScheme)element;
		return add(colorScheme);
	}

	@Override
	public void addFirst(Object element) {
		ColorScheme colorScheme = (ColorScheme)element;
		if(!existScheme(colorScheme)){
			super.addFirst(colorScheme);
		}
	}

	@Override
	public void addLast(Object element) {
		ColorScheme colorScheme = (ColorScheme)element;
		if(!existScheme(colorScheme)) {
			super.addLast(colorScheme);
		}
	}

	private boolean add(ColorScheme colorScheme){
		// Returns false and leaves the list unchanged when an equal scheme is already stored.
		return existScheme(colorScheme) ? false : super.add(colorScheme);
	}
	
	private void add(int index, ColorScheme colorScheme){
		if(!existScheme(colorScheme)){
			super.add(index, colorScheme);
		}
	}
	
	@Override
	public boolean addAll(Collection c) {
		Iterator iter = c.iterator();
		while(iter.hasNext()){
			ColorScheme colorScheme = (ColorScheme)iter.next();
			add(colorScheme);
		}
		// Reports true even when every element was a duplicate and nothing was added.
		return true;
	}

	@Override
	public boolean addAll(int index, Collection c) {
		Iterator iter = c.iterator();
		while(iter.hasNext()){
			ColorScheme colorScheme = (ColorScheme)iter.next();
			// The index advances only after an insertion, so the new schemes keep their source
			// order at the target position and skipped duplicates leave no gap.
			if(!existScheme(colorScheme)) add(index++, colorScheme);
		}
		return true;
	}

	private boolean existScheme(ColorScheme colorScheme){
		// The candidate's equals is compared against each stored element.
		for(Object s : this){
			if(colorScheme.equals(s)) return true;
		}
		return false;
	}
}
