package scanner;

import jclient.PositionModel;

import jcolumn.Layout;

/**
 * The model of a scanner page's rows, in the columns of its layout: the page makes it
 * (ScannerPage.createColumnTable) and its table shows it.
 */
public class ColumnTable extends PositionModel {

	public ColumnTable(Layout rowLayout) {
		super(rowLayout, (jtable.layout.ArrayUpdater) null, false);
	}
}
