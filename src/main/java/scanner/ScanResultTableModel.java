package scanner;

import java.util.ArrayList;

import jclient.Position;

import jcolumn.Layout;

/**
 * The result rows of a scan: a row for each contract the scan reports, in the order reported; a
 * contract reported again updates its row.
 */
public class ScanResultTableModel extends AbstractScannerRow {

	public ScanResultTableModel(Layout layout, ScanArrayUpdater updater) {
		super(layout, updater, false);
	}

	@Override
	public void onScanData(Contract contract, ScanResponse response) {
		for (Position row : new ArrayList<Position>(rows())) {
			if (row instanceof ScannerRow && ((ScannerRow) row).scanContract().conid() == contract.conid()) {
				removeRow(row);
			}
		}
		insertRow(new ScannerRow(contract.instrument(), contract), getRowCount());
	}
}
