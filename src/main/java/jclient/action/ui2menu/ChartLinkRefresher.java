package jclient.action.ui2menu;

/**
 * Listener of the application's events that recomputes the linked-page entry's visibility after
 * each event.
 */
final class ChartLinkRefresher implements Runnable {
    final ChartMenuLink link;

    ChartLinkRefresher(ChartMenuLink link) {
        this.link = link;
    }

    @Override
    public void run() {
        link.refreshVisibility();
    }
}
