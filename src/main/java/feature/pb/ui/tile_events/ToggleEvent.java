package feature.pb.ui.tile_events;

/**
 * The performance view was toggled on or off.
 */
public class ToggleEvent extends TileEvent<Boolean> {

    private static final long serialVersionUID = 1L;

    public ToggleEvent(Object source, boolean toggled) {
        super(source, toggled);
    }
}
