package trader.configuration.data;

/**
 * Told when the configuration it follows was changed.
 */
public interface ConfigurationListener {

    void onConfigurationChanged();
}
