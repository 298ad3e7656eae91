package pelbetec;

/**
 * A hotkey-aware component whose manager dispatches its hotkeys through handleHotkey.
 */
public interface HotkeyComponent extends HotkeyAwareComponent {
}
