package trader.configuration;

import trader.configuration.data.ConfigurationListener;

/**
 * A window that loads its configuration again when the configuration it registered for (by its
 * configuration's id) was changed.
 */
public interface ConfigTarget extends ConfigurationListener {

    void restoreConfig();

    @Override
    default void onConfigurationChanged() {
        restoreConfig();
    }
}
