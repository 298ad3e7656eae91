package feature.livetv;

/**
 * Tells the listeners of a live TV session which content changed and what it changed to.
 */
public class ContentEvent {
    private final LiveTVSessionController source;
    private final LiveTVContent content;

    public ContentEvent(LiveTVSessionController source, LiveTVContent content) {
        this.source = source;
        this.content = content;
    }

    public LiveTVSessionController getSource() {
        return source;
    }

    public LiveTVContent getContent() {
        return content;
    }
}
