/*
 * Rebuilds a CompletedOrdersPage and updates its view, or does nothing once the page is closed.
 */
package jclient.page;

class DelayedRefreshTask implements Runnable {

    final CompletedOrdersPage instance;

    DelayedRefreshTask(CompletedOrdersPage instance) {
        this.instance = instance;
    }

    @Override
    public void run() {
        if (instance.isClosed()) {
            return;
        }

        instance.rebuild();
        instance.getView().update();
    }

}
