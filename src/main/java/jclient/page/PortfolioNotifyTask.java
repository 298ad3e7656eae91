package jclient.page;

import jclient.PositionRowNode;
import portfolio.PortfolioRecord;

/**
 * A task that passes a position and its row node to the position listener
 * of the model.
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
     * Passes the position to the position listener.
     */
    @Override
    public void run() {
        // The listener is fetched when the task runs, not when it is built, so it reaches
        // whichever listener the model holds at that time.
        PortfolioTableModel.getPositionListener(this.owner).positionChanged(
            this.portfolio, this.callback);
    }
}
