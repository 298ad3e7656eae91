package trader.configuration;

/**
 * Told when a configuration it registered for (by its configuration plugin's id) was changed.
 */
public interface ConfigListener {

    void configChanged();
}
