package trader.common.quote;

/**
 * Repaints the quote table after a quote menu was shown over it, so that no part of the menu's
 * image stays behind.
 */
class MenuRepaintTask implements Runnable {
    final QuoteTable table;

    MenuRepaintTask(QuoteTable quoteTable) {
        this.table = quoteTable;
    }

    @Override
    public void run() {
        table.repaint();
    }
}
