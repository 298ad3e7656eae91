package feature.pb.ui.tile_control;

import feature.pb.data.ModelEvent;

import veldaren.wintab.WintabEvent;
import veldaren.wintab.WintabListener;

/**
 * Hands the backtest's model events to the tile.
 */
class BacktestListener implements WintabListener {
    private final StrategyControlTile tile;

    BacktestListener(StrategyControlTile tile) {
        this.tile = tile;
    }

    @Override
    public void onEvent(WintabEvent event) {
        if (event instanceof ModelEvent) {
            tile.handleModelEvent((ModelEvent) event);
        }
    }
}
