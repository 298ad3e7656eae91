package feature.company.fundamentals.ui;

import scanner.ScanResponse;
import scanner.ScanResultHandler;

/**
 * Hands the responses of the calendar's peer scan to the request that asked for them.
 */
class PeerScanHandler implements ScanResultHandler {

    private final PeerScanRequest request;

    PeerScanHandler(PeerScanRequest request) {
        this.request = request;
    }

    @Override
    public void handle(ScanResponse response) {
        request.onScanResponse(response);
    }
}
