package feature.pb.ui.tile_events;

import feature.pb.data.PerformanceDataType;

/**
 * The type of performance data that the tile shows.
 */
public class PerformanceTypeEvent extends TileEvent<PerformanceDataType> {

    private static final long serialVersionUID = 1L;

    public PerformanceTypeEvent(Object source, PerformanceDataType dataType) {
        super(source, dataType);
    }

    public PerformanceDataType getDataType() {
        return getValue();
    }
}
