/*
 * Waits for a sidecar scanner response. When one arrives and the scanner reports enabled, it
 * unregisters itself and hands a ScannerResponseTask, built from this listener's requestor, flags
 * and callback, to Log.invokeLater.
 */
package belvalio;

import jutils.Log;

import scanner.sidecar.BacktestingListener;
import scanner.sidecar.SidecarScannerManager;

import trader.common.factory.ControlFlags;
import trader.common.factory.TimeSalesData;

/**
 * Loads the scanner content of the requestor once the sidecar scanner responds.
 */
class ScannerResponseListener implements BacktestingListener {
    final SidecarScannerContentRequestor requestor;
    final ControlFlags factory;
    final TimeSalesData callback;

    ScannerResponseListener(SidecarScannerContentRequestor requestor,
            ControlFlags factory, TimeSalesData callback) {
        this.requestor = requestor;
        this.factory = factory;
        this.callback = callback;
    }

    @Override
    public void onResponse() {
        if (!SidecarScannerManager.isEnabled()) {
            return;
        }
        // While the scanner is still disabled, the listener stays registered for later responses.
        // Once it is removed, further responses cannot queue the load again.
        SidecarScannerContentRequestor.getSidecarScanner().removeListener(this);
        Log.invokeLater( new ScannerResponseTask(this));
    }
}
