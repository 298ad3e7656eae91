package feature.pb.ui.tile_events;

import feature.pb.data.PerformanceDataType;

/**
 * Another type of performance data was chosen.
 */
public class PerformanceDataTypeEvent extends TileEvent<PerformanceDataType> {

    private static final long serialVersionUID = 1L;

    public PerformanceDataTypeEvent(Object source, PerformanceDataType type) {
        super(source, type);
    }
}
