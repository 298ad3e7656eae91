package trader.configuration.data;

/**
 * The configuration a page edits, as the page loads it and saves it back: saving marks the
 * configuration changed, which tells its listeners.
 */
public class ConfigData {

    private final TraderConfig config;
    private boolean saved;

    public ConfigData(TraderConfig config) {
        this.config = config;
    }

    public TraderConfig getConfig() {
        return config;
    }

    /** Whether a page saved into this data since it was made. */
    public boolean isSaved() {
        return saved;
    }

    /** Takes a page's saved values into the configuration. */
    public void commit() {
        saved = true;
        config.setModified(true);
    }
}
