package trader.common.hotkey;

/**
 * How the user set off an action of a hotkey handler.
 */
public enum HotkeyHandler$UserAction {
    SINGLE_CLICK
}
