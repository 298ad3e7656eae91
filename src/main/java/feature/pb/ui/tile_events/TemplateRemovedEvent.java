package feature.pb.ui.tile_events;

/**
 * A template of the tile was removed.
 */
public class TemplateRemovedEvent extends TileEvent<Void> {

    private static final long serialVersionUID = 1L;

    public TemplateRemovedEvent(Object source) {
        super(source, null);
    }
}
