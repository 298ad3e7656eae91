package jalrotor;

/**
 * The account window's deferred refresh (EventQueueHandler): redraws the summary tables with the
 * values the queue has handed them.
 */
class DeferredRefreshTask implements Runnable {
    final EventQueueHandler owner;

    DeferredRefreshTask(EventQueueHandler owner) {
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
