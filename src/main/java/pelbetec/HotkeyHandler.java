package pelbetec;

/**
 * A tab content that handles the hotkeys pressed in it with its own hotkey handler.
 */
public interface HotkeyHandler extends HotkeyHandlerLocator {
}
