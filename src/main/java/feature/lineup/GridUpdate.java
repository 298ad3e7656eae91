package feature.lineup;

import veldaren.wintab.grid.GridWindow;

/**
 * Shows the panel's grid in the lineup window and lays its cells out, on the event thread.
 */
final class GridUpdate implements Runnable {
    private final DailyLineupPanel panel;
    private final GridWindow window;

    GridUpdate(DailyLineupPanel panel, GridWindow window) {
        this.panel = panel;
        this.window = window;
    }

    @Override
    public void run() {
        panel.getGridContent().setWindow(window);
        panel.applyGridSettings();
    }
}
