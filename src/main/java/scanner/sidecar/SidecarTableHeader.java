/*
 * Table header for a sidecar scanner table that installs a QuoteMatrixTableHeaderUI whenever
 * updateUI runs.
 */
package scanner.sidecar;

import jclient.CustomTableHeader;

import trader.qx.QuoteMatrixTableHeaderUI;

class SidecarTableHeader extends CustomTableHeader {


	final SidecarScannerTable table;

	SidecarTableHeader(SidecarScannerTable table) {
		super(table);
		this.table = table;
	}

	@Override
	public void updateUI() {
		setUI(new QuoteMatrixTableHeaderUI());
	}

}
