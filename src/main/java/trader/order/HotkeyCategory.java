package trader.order;

/**
 * The group of the hotkey settings that a window's hotkeys are listed under.
 */
public enum HotkeyCategory {
    ORDER_TICKET
}
