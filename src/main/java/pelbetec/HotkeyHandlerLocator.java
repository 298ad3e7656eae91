package pelbetec;

/**
 * The component that hotkey actions search upwards for to find the hotkey handler of the window
 * they were invoked in.
 */
public interface HotkeyHandlerLocator extends HotkeyLocator {
}
