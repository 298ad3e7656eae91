package feature.pricehistory.ui;

/**
 * Repaints the price and side tables with the rows they hold.
 */
final class RefreshTask implements Runnable {

    private final PriceHistoryPanel panel;

    RefreshTask(PriceHistoryPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        PriceTableModel model = PriceHistoryPanel.getTableModel(panel);
        if (model == null) {
            return;
        }
        model.fireTableDataChanged();
        PriceHistoryPanel.getRowModel(panel).fireTableDataChanged();
        PriceHistoryPanel.getTable(panel).repaint();
    }
}
