package feature.partitions.ui;

import jclient.PositionModel;

import jcolumn.sort.RowRegistry;

import jtable.basic.ActiveTable;

/**
 * The portfolio page of one partition: its rows are sorted by its own sorter, and its view takes
 * the grid font of the table that shows it.
 */
public class PartitionPage extends PositionModel {
	private final PartitionView view;

	public PartitionPage(PartitionView view) {
		this.view = view;
	}

	public PartitionView view() {
		return view;
	}

	public RowRegistry createSorter(ActiveTable table) {
		return new RowRegistry(this, table);
	}
}
