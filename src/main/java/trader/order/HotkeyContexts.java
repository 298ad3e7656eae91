package trader.order;

/**
 * The windows whose hotkeys a hotkey context stands for.
 */
public enum HotkeyContexts {
    JOURNAL
}
