package feature.pb.ui.tile_events;

import feature.pb.data.PerformanceResult;

/**
 * The drill down of the tile's model: the performance of the part selected.
 */
public class DrillDownEvent extends TileEvent<PerformanceResult> {

    private static final long serialVersionUID = 1L;

    public DrillDownEvent(Object source, PerformanceResult drillDown) {
        super(source, drillDown);
    }

    public PerformanceResult getDrillDown() {
        return getValue();
    }
}
