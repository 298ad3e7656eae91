package trader.order;

/**
 * The window kind that hotkeys act in.
 */
public enum HotkeyScope {
    BLOTTER,
    CROSS_ENTRY
}
