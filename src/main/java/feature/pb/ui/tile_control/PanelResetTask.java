package feature.pb.ui.tile_control;

/** Removes the panel host once editing ended, and shows the controls again. */
class PanelResetTask implements Runnable {
    private final BacktestingToolTile tile;
    PanelResetTask(BacktestingToolTile tile) {
        this.tile = tile;
    }

    @Override
    public void run() {
        tile.resetPanel();
        tile.setControlsVisible(true);
        tile.refreshState();
    }
}
