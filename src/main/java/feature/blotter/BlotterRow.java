/*
 * Blotter table row that reports row type 6 and no row flags to the row table.
 */
package feature.blotter;

import jclient.RowBase;
import jtable.row.RowTable;

class BlotterRow extends RowBase {

	public BlotterRow(RowTable table) {
		super(table);
	}

	@Override
	public int rowType() {
		return 6;
	}

	@Override
	public int rowFlags() {
		return 0;
	}
}
