package feature.pb.ui.tile_events;

import feature.pb.data.PerformanceResult;

/**
 * The performance of the tile's model.
 */
public class PerformanceEvent extends TileEvent<PerformanceResult> {

    private static final long serialVersionUID = 1L;

    public PerformanceEvent(Object source, PerformanceResult performance) {
        super(source, performance);
    }

    public PerformanceResult getPerformance() {
        return getValue();
    }
}
