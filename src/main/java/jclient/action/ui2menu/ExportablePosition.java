package jclient.action.ui2menu;

/**
 * Listener of the application's events that shows or hides the MultiCharts entries again after
 * each event.
 */
final class ExportablePosition implements Runnable {
    final MultiChartsMenu menu;

    ExportablePosition(MultiChartsMenu menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        menu.updateVisibility();
    }
}
