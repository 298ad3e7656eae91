package scanner.sidecar;

class ObserverNotifier implements Runnable {
    final SidecarScannerWindow window;

    ObserverNotifier(SidecarScannerWindow handler) {
        this.window = handler;
    }

    /**
     * Notifies the observers of the window's tab event, if there is one.
     */
    @Override
    public void run() {
        // Does nothing when the window context has no tab event. Otherwise that event's observers
        // are checked.
        if (0 == 0 && SidecarScannerWindow.getContextOf(this.window).getTabEvent() == null) {
            return;
        } else {
            SidecarScannerWindow.getContextOf(this.window).getTabEvent().checkObservers();
        }
    }
}
