package pelbetec;

/**
 * An order handler that acts on the original order of an item that has no order of its own.
 */
public interface OriginalOrderHandler extends SelectionHotkeyHandler {
}
