package com.tf.write.model.properties;

import java.util.ArrayList;
import java.util.List;

/**
 * The properties of a document's elements, each kind in its own list; an element's attr is an
 * index into the list of its kind.
 */
public class PropertiesPool {

	private final List<RunProperties> runs = new ArrayList<RunProperties>();
	private final List<ParagraphProperties> paras = new ArrayList<ParagraphProperties>();
	private final List<SectionProperties> sections = new ArrayList<SectionProperties>();
	private final List<TableProperties> tables = new ArrayList<TableProperties>();
	private final List<TableRowProperties> rows = new ArrayList<TableRowProperties>();
	private final List<TableCellProperties> cells = new ArrayList<TableCellProperties>();

	public int addRunProperties(RunProperties p) {
		runs.add(p);
		return runs.size() - 1;
	}

	public RunProperties getRunProperties(int index) {
		return runs.get(index);
	}

	public int addParagraphProperties(ParagraphProperties p) {
		paras.add(p);
		return paras.size() - 1;
	}

	public ParagraphProperties getParagraphProperties(int index) {
		return paras.get(index);
	}

	public int addSectionProperties(SectionProperties p) {
		sections.add(p);
		return sections.size() - 1;
	}

	public SectionProperties getSectionProperties(int index) {
		return sections.get(index);
	}

	public int addTableProperties(TableProperties p) {
		tables.add(p);
		return tables.size() - 1;
	}

	public TableProperties getTableProperties(int index) {
		return tables.get(index);
	}

	public int addTableRowProperties(TableRowProperties p) {
		rows.add(p);
		return rows.size() - 1;
	}

	public TableRowProperties getTableRowProperties(int index) {
		return rows.get(index);
	}

	public int addTableCellProperties(TableCellProperties p) {
		cells.add(p);
		return cells.size() - 1;
	}

	public TableCellProperties getTableCellProperties(int index) {
		return cells.get(index);
	}
}
