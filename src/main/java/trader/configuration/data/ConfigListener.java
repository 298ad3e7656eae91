package trader.configuration.data;

/**
 * Told to refresh when a configuration it registered with (such as the FX trader's) was changed.
 */
public interface ConfigListener {

    void refresh();
}
