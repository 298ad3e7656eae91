package jclient;

/**
 * A window whose hotkeys the status bar's hotkey button can show.
 */
public interface HotkeyWindow
{
}
