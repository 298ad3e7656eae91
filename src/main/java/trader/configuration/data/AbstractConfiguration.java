package trader.configuration.data;

import feature.configure.ConfigurationRegistry;
import feature.selector.FeatureManager;

import jclient.ClientApp;

/**
 * The application's configuration as the windows' settings actions reach it: the settings tree
 * that finds and opens the pages of the configuration dialog, and the features that are turned
 * on. Both are the running application's.
 */
public class AbstractConfiguration {

    private static final AbstractConfiguration INSTANCE = new AbstractConfiguration();

    protected AbstractConfiguration() {
    }

    public static AbstractConfiguration getInstance() {
        return INSTANCE;
    }

    public static AbstractConfiguration instance() {
        return INSTANCE;
    }

    /** The pages of the configuration dialog, found as nodes. */
    public SettingsTree getSettingsTree() {
        return new SettingsTree(registry());
    }

    /** The pages of the configuration dialog, found by their paths. */
    public ConfigTree getConfigTree() {
        return new ConfigTree(registry());
    }

    public FeatureManager getFeatureManager() {
        return ClientApp.getInstance().getFeatureManager();
    }

    private static ConfigurationRegistry registry() {
        return ClientApp.getInstance().getConfigDialog();
    }
}
