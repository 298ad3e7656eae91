package trader.common.hotkey;

/**
 * The hotkeys of an entry table, handed to its popup menu.
 */
public interface KeyBindings extends Hotkeys {
}
