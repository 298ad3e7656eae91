package jclient.page;

/**
 * Lays the page container out again once its window has the focus.
 */
final class LayoutRefreshTask implements Runnable {
    final PageWindowListener listener;

    LayoutRefreshTask(PageWindowListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        PageContainer.refreshLayout(this.listener.instance);
    }
}
