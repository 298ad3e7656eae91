/*
 * Posted by the manager's notifyListeners, this task calls onResponse on each listener in the
 * manager's set.
 */
package scanner.sidecar;

class NotifyListenersTask implements Runnable {
    final SidecarScannerManager host;

    NotifyListenersTask(SidecarScannerManager host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Copying the set into an array first lets listeners remove themselves during onResponse
        // without breaking the iteration.
        BacktestingListener[] listenerArray = SidecarScannerManager.getListenersOf(host).toArray(new BacktestingListener[SidecarScannerManager.getListenersOf(host).size()]);
        for (int ignore = (0); (ignore < listenerArray.length) || (0 != 0); ignore++) {
            BacktestingListener l = listenerArray[ignore];
            l.onResponse();
        }
    }
}
