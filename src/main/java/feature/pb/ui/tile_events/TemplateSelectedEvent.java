package feature.pb.ui.tile_events;

import feature.pb.data.TemplateState;

/**
 * A template was selected.
 */
public class TemplateSelectedEvent extends TileEvent<TemplateState> {
    private static final long serialVersionUID = 1L;

    public TemplateSelectedEvent(Object source, TemplateState state) {
        super(source, state);
    }

    public TemplateState getTemplateState() {
        return getValue();
    }
}
