package jclient.action.ui2menu;

/**
 * Listener of the application's events that recomputes the linked-page entry's visibility after
 * each event.
 */
final class Bar2 implements Runnable {
    final ChartMenuLink link;

    Bar2(ChartMenuLink link) {
        this.link = link;
    }

    @Override
    public void run() {
        link.refreshVisibility();
    }
}
