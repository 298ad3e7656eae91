package feature.company.fundamentals.ui;

import scanner.ScanResponse;
import scanner.ScanResultHandler;

/**
 * Hands the responses of the calendar's peer scan to the request that asked for them.
 */
class JalvaTraPriceMgr implements ScanResultHandler {

    private final ScannerRequest request;

    JalvaTraPriceMgr(ScannerRequest request) {
        this.request = request;
    }

    @Override
    public void handle(ScanResponse response) {
        request.onScanResponse(response);
    }
}
