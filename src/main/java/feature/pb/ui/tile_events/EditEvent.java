package feature.pb.ui.tile_events;

/**
 * A template of the tile is being edited: the tile is dirty.
 */
public class EditEvent extends TileEvent<Void> {

    private static final long serialVersionUID = 1L;

    public EditEvent(Object source) {
        super(source, null);
    }
}
