package feature.pb.ui.tile_events;

/**
 * The details text of the tile's model.
 */
public class ModelDetailsEvent extends TileEvent<String> {

    private static final long serialVersionUID = 1L;

    public ModelDetailsEvent(Object source, String details) {
        super(source, details);
    }

    public String getDetails() {
        return getValue();
    }
}
