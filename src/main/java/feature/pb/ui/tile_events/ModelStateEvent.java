package feature.pb.ui.tile_events;

/**
 * The tile's model was set up: the value is true when it is complete, false when it still lacks
 * data.
 */
public class ModelStateEvent extends TileEvent<Boolean> {

    private static final long serialVersionUID = 1L;

    public ModelStateEvent(Object source, boolean initialized) {
        super(source, initialized);
    }
}
