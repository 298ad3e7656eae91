package veldaren.plaf;

import java.awt.GridBagConstraints;

import javax.swing.JPanel;

/**
 * Fills a panel cell by cell with a fixed number of columns: the n-th component added goes into
 * column n modulo the number of column constraints, and a row is full after the last column.
 */
public class ColumnGrid extends GridBuilder {

	private final int columnCount;
	private int inRow;

	public ColumnGrid(JPanel panel, GridBagConstraints... columns) {
		super(panel, columns);
		columnCount = columns.length;
	}

	@Override
	public void add(java.awt.Component component) {
		super.add(component);
		if (++inRow == columnCount) {
			inRow = 0;
			endRow();
		}
	}
}
