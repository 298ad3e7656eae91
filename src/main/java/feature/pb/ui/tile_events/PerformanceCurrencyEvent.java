package feature.pb.ui.tile_events;

import feature.pb.data.PerformanceResult;

/**
 * The performance results are now shown in another currency.
 */
public class PerformanceCurrencyEvent extends TileEvent<PerformanceResult> {

    private static final long serialVersionUID = 1L;

    public PerformanceCurrencyEvent(Object source, PerformanceResult result) {
        super(source, result);
    }
}
