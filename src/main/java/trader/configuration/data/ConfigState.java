package trader.configuration.data;

/**
 * Where a window's configuration stands when its managers are set up: freshly made with the
 * defaults, or taken back from stored settings.
 */
public enum ConfigState {
    NEW,
    RESTORED
}
