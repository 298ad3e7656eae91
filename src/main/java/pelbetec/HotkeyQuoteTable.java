package pelbetec;

/**
 * A quote table that hotkeys pressed in it act on; it may refuse the actions it cannot take.
 */
public interface HotkeyQuoteTable {

    boolean acceptsHotkeyAction(HotkeyAction action);
}
