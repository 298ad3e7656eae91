package feature.pb.ui.tile_events;

import feature.pb.data.PerformanceDataType;

/**
 * Another type of performance data was chosen.
 */
public class ContentTable extends TileEvent<PerformanceDataType> {

    private static final long serialVersionUID = 1L;

    public ContentTable(Object source, PerformanceDataType type) {
        super(source, type);
    }
}
