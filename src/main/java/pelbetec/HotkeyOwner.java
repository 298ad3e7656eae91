package pelbetec;

/**
 * A panel with hotkeys of its own.
 */
public interface HotkeyOwner extends HotkeyHandlerLocator {
}
