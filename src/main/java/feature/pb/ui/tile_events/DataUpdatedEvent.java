package feature.pb.ui.tile_events;

import feature.pb.data.PerformanceResult;

/**
 * New performance results arrived.
 */
public class DataUpdatedEvent extends TileEvent<PerformanceResult> {

    private static final long serialVersionUID = 1L;

    public DataUpdatedEvent(Object source, PerformanceResult result) {
        super(source, result);
    }
}
