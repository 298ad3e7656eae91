package jclient.page;

import jclient.PositionRowNode;
import portfolio.PortfolioRecord;

/**
 * A task that populates a row node of the model from its position.
 */
class PortfolioNotifyTask implements Runnable {
    /** The owner of this task. */
    final PortfolioTableModel owner;
    /** The position. */
    final PortfolioRecord portfolio;
    /** The row node of the position. */
    final PositionRowNode callback;

    /**
     * Constructs a new instance.
     * @param model The owner instance.
     * @param item The position.
     * @param node The row node of the position.
     */
    PortfolioNotifyTask(final PortfolioTableModel model,
        final PortfolioRecord item, final PositionRowNode node) {
        this.owner = model;
        this.portfolio = item;
        this.callback = node;
    }

    /**
     * Populates the row node from the position, after the rebuild that queued this task.
     */
    @Override
    public void run() {
        this.owner.populate(this.portfolio, this.callback);
    }
}
