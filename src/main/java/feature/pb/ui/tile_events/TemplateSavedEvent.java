package feature.pb.ui.tile_events;

import feature.pb.data.BacktestingToolTemplate;

/**
 * A template was saved; the template is null when the save named none.
 */
public class TemplateSavedEvent extends TileEvent<BacktestingToolTemplate> {
    private static final long serialVersionUID = 1L;

    public TemplateSavedEvent(Object source, BacktestingToolTemplate template) {
        super(source, template);
    }

    public BacktestingToolTemplate getTemplate() {
        return getValue();
    }
}
