package feature.pb.ui.tile_events;

import feature.pb.data.BacktestingToolTemplate;

import java.util.Collection;

/**
 * The templates were loaded.
 */
public class TemplatesLoadedEvent extends TileEvent<Collection<BacktestingToolTemplate>> {
    private static final long serialVersionUID = 1L;

    public TemplatesLoadedEvent(Object source, Collection<BacktestingToolTemplate> templates) {
        super(source, templates);
    }

    public Collection<BacktestingToolTemplate> getTemplates() {
        return getValue();
    }
}
