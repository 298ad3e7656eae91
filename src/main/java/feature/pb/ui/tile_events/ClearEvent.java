package feature.pb.ui.tile_events;

/**
 * The tile's templates were cleared.
 */
public class ClearEvent extends TileEvent<Void> {

    private static final long serialVersionUID = 1L;

    public ClearEvent(Object source) {
        super(source, null);
    }
}
