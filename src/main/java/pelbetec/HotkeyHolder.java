package pelbetec;

import pelbetec.selection.SelectionProviderLocator;

/**
 * A tab or panel that holds the hotkeys of its window: hotkey actions find their handler and
 * their selection on it.
 */
public interface HotkeyHolder extends HotkeyHandlerLocator, SelectionProviderLocator {
}
