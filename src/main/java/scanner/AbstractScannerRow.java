package scanner;

import jclient.TableConfig;

import jcolumn.Layout;

/**
 * The model of a scanner's result rows, as its controller makes it (createRow) and hands it to its
 * table: the rows of the contracts the scan reports, in rank order.
 */
public abstract class AbstractScannerRow extends TableConfig {

	protected AbstractScannerRow(Layout layout, ScanArrayUpdater updater, boolean smallLook) {
		super(layout, updater, smallLook);
	}

	/** The scan reported the contract in its response. */
	public abstract void onScanData(Contract contract, ScanResponse response);
}
