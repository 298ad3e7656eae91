package pelbetec;

/**
 * A panel that holds the hotkey handler of the grid or window it is part of.
 */
public interface HotkeyHandlerOwner extends HotkeyHandlerLocator {
}
