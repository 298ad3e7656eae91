package feature.pb.ui.tile_performance;

import feature.event.PayloadEvent;
import feature.pb.ui.tile_events.PerformancePeriodEvent;
import feature.pb.ui.tile_events.PerformanceDataTypeEvent;
import feature.pb.ui.tile_events.DataUpdatedEvent;
import feature.pb.ui.tile_events.SelectionToggleEvent;
import feature.pb.ui.tile_events.ModelStateEvent;
import feature.pb.ui.tile_events.ResetEvent;
import feature.pb.ui.tile_events.PerformanceCurrencyEvent;
import feature.pb.ui.tile_events.TileEventHandler;
import feature.pb.ui.tile_events.ToggleEvent;

/**
 * Hands the events that reach a performance panel to the panel's dispatch helpers. A model that
 * is set up without its data yet puts the panel back to its defaults.
 */
class PerformanceEventHandler implements TileEventHandler {

    final PerformancePanel panel;
    final StrategyPerformanceTile tile;

    PerformanceEventHandler(PerformancePanel panel, StrategyPerformanceTile tile) {
        this.panel = panel;
        this.tile = tile;
    }

    @Override
    public void handle(PayloadEvent event) {
        if (event instanceof SelectionToggleEvent) {
            PerformancePanel.dispatchSelection(panel, (SelectionToggleEvent) event);
        } else if (event instanceof ResetEvent) {
            PerformancePanel.dispatchReset(panel, (ResetEvent) event);
        } else if (event instanceof DataUpdatedEvent) {
            PerformancePanel.dispatchDataUpdate(panel, (DataUpdatedEvent) event);
        } else if (event instanceof PerformancePeriodEvent) {
            PerformancePanel.dispatchPeriodChange(panel, (PerformancePeriodEvent) event);
        } else if (event instanceof ToggleEvent) {
            PerformancePanel.dispatchExternalToggle(panel, (ToggleEvent) event);
        } else if (event instanceof PerformanceDataTypeEvent) {
            PerformancePanel.dispatchExternalData(panel, (PerformanceDataTypeEvent) event);
        } else if (event instanceof PerformanceCurrencyEvent) {
            PerformancePanel.dispatchCurrencyChange(panel, (PerformanceCurrencyEvent) event);
        } else if (event instanceof ModelStateEvent && !((ModelStateEvent) event).getValue()) {
            PerformancePanel.dispatchLoadDefaults(panel);
        }
    }
}
