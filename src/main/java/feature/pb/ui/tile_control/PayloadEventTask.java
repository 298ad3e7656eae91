package feature.pb.ui.tile_control;

import feature.event.PayloadEvent;

/** Hands a tile event to the tile. */
class PayloadEventTask implements Runnable {
    private final BacktestingToolTile tile;
    private final PayloadEvent payload;
    PayloadEventTask(BacktestingToolTile tile, PayloadEvent payload) {
        this.tile = tile;
        this.payload = payload;
    }

    @Override
    public void run() {
        tile.handleEvent(payload);
    }
}
