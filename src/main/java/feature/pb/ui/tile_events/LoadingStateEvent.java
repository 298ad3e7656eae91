package feature.pb.ui.tile_events;

import feature.event.PayloadEvent;

/**
 * The tile's content started or finished loading; while a template is edited it is not loading.
 */
public class LoadingStateEvent extends TileEvent<Boolean> {
    private static final long serialVersionUID = 1L;

    private final boolean editing;

    public LoadingStateEvent(Object source, boolean loading, boolean editing) {
        super(source, Boolean.valueOf(loading));
        this.editing = editing;
    }

    public boolean isEditing() {
        return editing;
    }

    /** The loading state the event carries; null for an event that carries none. */
    public static Boolean getLoadingState(PayloadEvent event) {
        if (!(event instanceof LoadingStateEvent)) {
            return null;
        }
        LoadingStateEvent loadingEvent = (LoadingStateEvent) event;
        return loadingEvent.isEditing() ? Boolean.FALSE : loadingEvent.getValue();
    }
}
