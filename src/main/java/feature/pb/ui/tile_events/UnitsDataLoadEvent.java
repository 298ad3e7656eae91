package feature.pb.ui.tile_events;

import java.util.List;

/**
 * The units (values over time) of the partition, the benchmark or the strategy of the tile's
 * model, with the label they are shown under.
 */
public class UnitsDataLoadEvent extends TileEvent<List<Double>> {

    private static final long serialVersionUID = 1L;

    private final UnitsDataLoadEvent$Type type;
    private String label;

    public UnitsDataLoadEvent(Object source, UnitsDataLoadEvent$Type type, List<Double> units) {
        super(source, units);
        this.type = type;
    }

    public UnitsDataLoadEvent$Type getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
