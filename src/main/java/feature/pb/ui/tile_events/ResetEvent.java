package feature.pb.ui.tile_events;

/**
 * The tile's model was reset: views drop what they show of it.
 */
public class ResetEvent extends TileEvent<Void> {

    private static final long serialVersionUID = 1L;

    public ResetEvent(Object source) {
        super(source, null);
    }
}
