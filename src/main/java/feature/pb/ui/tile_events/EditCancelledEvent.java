package feature.pb.ui.tile_events;

/**
 * The edit of the tile's template was cancelled.
 */
public class EditCancelledEvent extends TileEvent<Void> {

    private static final long serialVersionUID = 1L;

    public EditCancelledEvent(Object source) {
        super(source, null);
    }
}
