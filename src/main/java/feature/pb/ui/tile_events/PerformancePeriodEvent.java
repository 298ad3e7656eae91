package feature.pb.ui.tile_events;

import feature.pb.data.PerformanceResult;

/**
 * The performance results now cover another period.
 */
public class PerformancePeriodEvent extends TileEvent<PerformanceResult> {

    private static final long serialVersionUID = 1L;

    public PerformancePeriodEvent(Object source, PerformanceResult result) {
        super(source, result);
    }
}
