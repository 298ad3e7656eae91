package feature.pb.ui.tile_events;

/**
 * The tile's model was refreshed: views show its data again.
 */
public class RefreshEvent extends TileEvent<Void> {

    private static final long serialVersionUID = 1L;

    public RefreshEvent(Object source) {
        super(source, null);
    }
}
