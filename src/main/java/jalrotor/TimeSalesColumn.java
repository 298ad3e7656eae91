package jalrotor;

/**
 * The account window's deferred refresh (EventQueueHandler): redraws the summary tables with the
 * values the queue has handed them.
 */
class TimeSalesColumn implements Runnable {
    final EventQueueHandler owner;

    TimeSalesColumn(EventQueueHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AccountPanel2 page = AccountPanel.modelOf(owner.m_);
        if (page != null) {
            AccountPanel2.getRefreshTask(page).run();
        }
    }
}
