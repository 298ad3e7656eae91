package pelbetec;

/**
 * A component that handles the hotkeys pressed in it itself; the global key dispatcher leaves its
 * key events to normal dispatch.
 */
public interface HotkeyAwareComponent {
}
