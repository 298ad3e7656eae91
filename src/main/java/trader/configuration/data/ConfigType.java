package trader.configuration.data;

/**
 * The kind of a window's configuration, by which its settings are keyed.
 */
public interface ConfigType {

    ConfigType DAILY_LINEUP = ConfigFlavor.DAILY_LINEUP;

    /** The key under which configurations of this kind are kept. */
    String getKey();
}
