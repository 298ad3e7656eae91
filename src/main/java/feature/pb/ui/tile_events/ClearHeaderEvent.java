package feature.pb.ui.tile_events;

/**
 * The tile's header is cleared: no strategy name or symbols are shown.
 */
public class ClearHeaderEvent extends TileEvent<Void> {

    private static final long serialVersionUID = 1L;

    public ClearHeaderEvent(Object source) {
        super(source, null);
    }
}
