/*
 * Base table for the fundamentals scanner table that installs a new FundamentalsScannerTableUI
 * each time Swing asks it to update its UI.
 */
package feature.company.fundamentals.ui;

import jtable.basic.BaseTable;

class ScannerTableUIBinding extends BaseTable {
    final FundamentalsScannerView$FundamentalsScannerTable owner;

    ScannerTableUIBinding(FundamentalsScannerView$FundamentalsScannerTable table) {
        this.owner = table;
    }

    @Override
    public void updateUI() {
        setUI(new FundamentalsScannerTableUI(this));
    }
}
