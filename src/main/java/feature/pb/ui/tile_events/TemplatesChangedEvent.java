package feature.pb.ui.tile_events;

import feature.pb.data.TemplateLibrary;

/**
 * The templates of the library changed.
 */
public class TemplatesChangedEvent extends TileEvent<TemplateLibrary> {
    private static final long serialVersionUID = 1L;

    public TemplatesChangedEvent(Object source, TemplateLibrary library) {
        super(source, library);
    }

    public TemplateLibrary getLibrary() {
        return getValue();
    }
}
