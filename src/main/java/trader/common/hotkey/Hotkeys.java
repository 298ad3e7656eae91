package trader.common.hotkey;

/**
 * The hotkeys of a table of orders, handed to its popup menu.
 */
public interface Hotkeys extends HotkeySet {
}
