package feature.configure;

/**
 * An element of a configuration page: receives its node, loads its value when the page is shown,
 * refreshes its UI and writes its value back when the page is applied.
 */
public interface ConfigElement {

    void setConfig(ConfigurationNode cfg);

    void onActivated(boolean firstTime);

    void onRefresh();

    void applyValue(boolean isApply) throws ConfigException;
}
