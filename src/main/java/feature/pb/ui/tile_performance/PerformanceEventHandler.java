package feature.pb.ui.tile_performance;

import feature.event.PayloadEvent;
import feature.pb.ui.tile_events.ContentRow;
import feature.pb.ui.tile_events.ContentTable;
import feature.pb.ui.tile_events.DataUpdatedEvent;
import feature.pb.ui.tile_events.ExportablePosition;
import feature.pb.ui.tile_events.ModelStateEvent;
import feature.pb.ui.tile_events.ResetEvent;
import feature.pb.ui.tile_events.ResponseText;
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
        if (event instanceof ExportablePosition) {
            PerformancePanel.dispatchSelection(panel, (ExportablePosition) event);
        } else if (event instanceof ResetEvent) {
            PerformancePanel.dispatchReset(panel, (ResetEvent) event);
        } else if (event instanceof DataUpdatedEvent) {
            PerformancePanel.dispatchDataUpdate(panel, (DataUpdatedEvent) event);
        } else if (event instanceof ContentRow) {
            PerformancePanel.dispatchPeriodChange(panel, (ContentRow) event);
        } else if (event instanceof ToggleEvent) {
            PerformancePanel.dispatchExternalToggle(panel, (ToggleEvent) event);
        } else if (event instanceof ContentTable) {
            PerformancePanel.dispatchExternalData(panel, (ContentTable) event);
        } else if (event instanceof ResponseText) {
            PerformancePanel.dispatchCurrencyChange(panel, (ResponseText) event);
        } else if (event instanceof ModelStateEvent && !((ModelStateEvent) event).getValue()) {
            PerformancePanel.dispatchLoadDefaults(panel);
        }
    }
}
