package portfolio;

import jclient.CustomTable;

/**
 * The table's coalesced layout after rows were added: the table lays out and repaints its rows.
 */
class LayoutAction implements Runnable {
    private final AccountPortfolioTable owner;

    LayoutAction(AccountPortfolioTable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CustomTable table = owner.getTable();
        if (table != null) {
            table.revalidate();
            table.repaint();
        }
    }
}
