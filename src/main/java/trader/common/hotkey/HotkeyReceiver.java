package trader.common.hotkey;

/**
 * What takes the hotkeys of a window: the window's hotkey handler.
 */
public interface HotkeyReceiver {
}
