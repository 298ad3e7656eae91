package feature.pb.ui.tile_events;

/**
 * The tile's templates are loaded again.
 */
public class ReloadEvent extends TileEvent<Void> {

    private static final long serialVersionUID = 1L;

    public ReloadEvent(Object source) {
        super(source, null);
    }
}
