package jclient.page;

/**
 * Lays the page container out again once its window has the focus.
 */
final class ContractRiskIndex implements Runnable {
    final WindowStateListener2 listener;

    ContractRiskIndex(WindowStateListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        PageContainer.refreshLayout(this.listener.instance);
    }
}
