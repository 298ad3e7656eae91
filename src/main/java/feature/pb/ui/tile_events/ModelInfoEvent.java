package feature.pb.ui.tile_events;

/**
 * The information text of the tile's model.
 */
public class ModelInfoEvent extends TileEvent<String> {

    private static final long serialVersionUID = 1L;

    public ModelInfoEvent(Object source, String info) {
        super(source, info);
    }

    public String getInfo() {
        return getValue();
    }
}
