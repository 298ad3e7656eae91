package feature.blotter;

/**
 * Shows the rows of an orders panel in its table, on the event dispatch thread.
 */
class RefreshRunnable implements Runnable {

    private final OrdersBlotterPanel panel;

    RefreshRunnable(OrdersBlotterPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.refresh();
    }
}
