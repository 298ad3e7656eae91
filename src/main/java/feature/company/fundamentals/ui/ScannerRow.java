/*
 * Scan result model for the fundamentals scanner view that takes small look and font size from the
 * owning view's display settings, and after scan data arrives schedules a ScannerRefreshTask on
 * the Swing event thread.
 */
package feature.company.fundamentals.ui;

import javax.swing.SwingUtilities;

import jclient.ClientApp;

import jcolumn.Layout;

import scanner.Contract;
import scanner.ScanArrayUpdater;
import scanner.ScanResponse;
import scanner.ScanResultTableModel;

class ScannerRow extends ScanResultTableModel {
    /**
     * Set when a refresh is queued; while it stays true, later data is stored but queues no
     * further task.
     */
    boolean refreshQueued = false;
    final FundamentalsScannerView owner;

    public ScannerRow(FundamentalsScannerView owner, Layout layout, ScanArrayUpdater arrayUpdater) {
        super(layout, arrayUpdater);
        this.owner = owner;
    }

    @Override
    public boolean useSmallLook() {
        return FundamentalsScannerView.getDisplaySource(owner).getSettings().isSmallLook();
    }

    @Override
    public int getFontSize() {
        return FundamentalsScannerView.getDisplaySource(owner).getSettings().getFontSettings().getFontSize();
    }

    @Override
    public void onScanData(Contract contract, ScanResponse response) {
        // The base model stores the data first, so the queued refresh sees it.
        super.onScanData(contract, response);
        // queue at most one refresh at a time
        if (!ReportHtmlTable.isEnabled() || !refreshQueued) {
            refreshQueued = true;
            SwingUtilities.invokeLater(new ScannerRefreshTask(this));
        }
    }

    /**
     * Both accessors return the same ClientApp from getClientApp.
     */
    static ClientApp getDefaultSettings() {
        return getClientApp();
    }

    static ClientApp getCurrentSettings() {
        return getClientApp();
    }
}
