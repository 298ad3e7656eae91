package feature.pb.ui.tile_control;

import feature.event.PayloadEvent;
import feature.pb.ui.tile_events.PerformanceTypeEvent;
import feature.pb.ui.tile_events.RulesEvent;
import feature.pb.ui.tile_events.TileEventHandler;

/**
 * Keeps the tile's content in step with the events of its panels: the rules and the performance
 * type they show.
 */
class PayloadEventRouter implements TileEventHandler {
    private final StrategyControlTile tile;

    PayloadEventRouter(StrategyControlTile tile) {
        this.tile = tile;
    }

    @Override
    public void handle(PayloadEvent event) {
        if (event instanceof RulesEvent) {
            tile.applyRuleEvent((RulesEvent) event);
        } else if (event instanceof PerformanceTypeEvent) {
            tile.applyDataEvent((PerformanceTypeEvent) event);
        }
    }
}
