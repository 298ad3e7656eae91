package trader.common.hotkey;

/**
 * The hotkeys of a combo table, handed to the popup menu of its rows.
 */
public interface HotkeyMap extends Hotkeys {
}
