package trader.common;

/**
 * Options of a window: DEFAULT for the plain window, EXTENDED for one that shows its extended
 * parts.
 */
public enum WindowOption {
    DEFAULT,
    EXTENDED
}
