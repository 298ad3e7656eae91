package feature.pb.ui.tile_control;

import javax.swing.JComponent;

import veldaren.sidecar.SidecarPane;

/** Highlights the component in the library pane once it is shown. */
class HighlightTask implements Runnable {
    private final BacktestingToolTile tile;
    private final SidecarPane pane;
    private final JComponent component;
    HighlightTask(BacktestingToolTile tile, SidecarPane pane, JComponent component) {
        this.tile = tile;
        this.pane = pane;
        this.component = component;
    }

    @Override
    public void run() {
        tile.highlightComponent(pane, component);
    }
}
