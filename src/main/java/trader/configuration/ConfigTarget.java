package trader.configuration;

/**
 * A window that loads its configuration again when the configuration it registered for (by its
 * configuration's id) was changed.
 */
public interface ConfigTarget {

    void restoreConfig();
}
