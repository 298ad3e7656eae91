package trader.configuration;

/**
 * A configuration listener that the settings (ClientApp.getConfiguration) tell of each change.
 */
public interface ConfigurationListener extends ConfigListener {
}
