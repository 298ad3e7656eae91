package feature.pricehistory.ui;

/**
 * Sizes the panel once it is laid out: its preferred size and the rows the navigator loads.
 */
final class InitialSizeTask implements Runnable {

    private final PriceHistoryPanel panel;

    InitialSizeTask(PriceHistoryPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.updatePreferredSize();
        PriceHistoryPanel.refreshTable(panel);
    }
}
