package feature.pb.ui.tile_control;

/** Shows the value of the synced account's portfolio. */
class PriceUpdateTask implements Runnable {
    private final BacktestingToolTile tile;
    PriceUpdateTask(BacktestingToolTile tile) {
        this.tile = tile;
    }

    @Override
    public void run() {
        tile.updatePriceLabels();
    }
}
