package pelbetec;

/**
 * A window that the hotkeys of its manager act on, such as a ticket window; the manager is told
 * which one an event happened in.
 */
public interface HotkeyTarget {
}
