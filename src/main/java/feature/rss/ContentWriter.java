package feature.rss;

/**
 * The news feature's writer of news contents, which the news panels share through the news
 * manager. Its members come with the panels that use them.
 */
public class ContentWriter {

    private final Settings settings = new Settings();

    /** The settings that the writer follows. */
    public Settings getSettings() {
        return settings;
    }

    /** Adds the instrument to the news of the model. */
    public void add(NewsItemModel model, jclient.Instrument2 instrument) {
        model.add(instrument);
    }

    /** The writer's settings: RSS news is on as {@link RssFlags} says. */
    public static final class Settings {
        public boolean isEnabled() {
            return RssFlags.isEnabled();
        }
    }
}
