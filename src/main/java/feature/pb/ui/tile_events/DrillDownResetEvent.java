package feature.pb.ui.tile_events;

/**
 * The drill down of the tile's model is cleared.
 */
public class DrillDownResetEvent extends TileEvent<Void> {

    private static final long serialVersionUID = 1L;

    public DrillDownResetEvent(Object source) {
        super(source, null);
    }
}
