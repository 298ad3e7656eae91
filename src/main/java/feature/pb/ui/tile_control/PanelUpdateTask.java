package feature.pb.ui.tile_control;

/** Adds or removes the panel host as the tile's editing state asks. */
class PanelUpdateTask implements Runnable {
    private final BacktestingToolTile tile;
    PanelUpdateTask(BacktestingToolTile tile) {
        this.tile = tile;
    }

    @Override
    public void run() {
        tile.resetPanel();
    }
}
