package pelbetec;

/**
 * A handler that a hotkey action hands its selection to, item by item; the kind of handler
 * decides which items it takes (orders, contracts, or the window itself).
 */
public interface HotkeyItemHandler {
}
