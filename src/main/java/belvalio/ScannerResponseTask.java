package belvalio;

/**
 * Loads the requestor's scanner content, on the event thread, once the sidecar scanner has
 * responded.
 */
class ScannerResponseTask implements Runnable {
    final ScannerResponseListener listener;

    ScannerResponseTask(ScannerResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        SidecarScannerContentRequestor.loadContentOf(listener.requestor, listener.factory, listener.callback);
    }
}
