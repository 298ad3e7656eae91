package feature.pb.ui.tile_events;

import feature.pb.data.BacktestingToolTemplate;

/**
 * The template of the tile's rules was replaced or modified.
 */
public class TemplateChangedEvent extends TileEvent<BacktestingToolTemplate> {

    private static final long serialVersionUID = 1L;

    public TemplateChangedEvent(Object source, BacktestingToolTemplate template) {
        super(source, template);
    }

    public BacktestingToolTemplate getTemplate() {
        return getValue();
    }
}
