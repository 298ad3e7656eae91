package feature.rss.styled;

/**
 * Refreshes the panel of a news item listener on the Swing event thread, after instruments were
 * added or removed.
 */
class PanelRefreshTask implements Runnable {
    final NewsRefreshListener owner;

    PanelRefreshTask(NewsRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        new RefreshRunnable(owner.panel).run();
    }
}
