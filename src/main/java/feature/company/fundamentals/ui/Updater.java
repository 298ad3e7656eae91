package feature.company.fundamentals.ui;

import jutils.Log;

/**
 * Repaints the financial summary table once its columns were sized (update) or its data
 * refreshed (refresh), on the event thread and at most once for the calls made before it ran.
 */
class Updater implements Runnable {

    private final FinancialSummaryTableView view;
    private final Runnable after;
    private boolean scheduled;
    private boolean relayout;

    Updater(FinancialSummaryTableView view, Runnable after) {
        this.view = view;
        this.after = after;
    }

    static void scheduleUpdate(Updater updater) {
        updater.schedule(false);
    }

    static void scheduleRefresh(Updater updater) {
        updater.schedule(true);
    }

    private synchronized void schedule(boolean layout) {
        relayout |= layout;
        if (!scheduled) {
            scheduled = true;
            Log.invokeLater(this);
        }
    }

    @Override
    public void run() {
        boolean layout;
        synchronized (this) {
            scheduled = false;
            layout = relayout;
            relayout = false;
        }
        if (layout) {
            FinancialSummaryTableView.updateLayout(view);
        }
        view.revalidate();
        view.repaint();
        if (after != null) {
            after.run();
        }
    }
}
