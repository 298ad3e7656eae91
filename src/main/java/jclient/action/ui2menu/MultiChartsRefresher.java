package jclient.action.ui2menu;

/**
 * Listener of the application's events that shows or hides the MultiCharts entries again after
 * each event.
 */
final class MultiChartsRefresher implements Runnable {
    final MultiChartsMenu menu;

    MultiChartsRefresher(MultiChartsMenu menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        menu.updateVisibility();
    }
}
