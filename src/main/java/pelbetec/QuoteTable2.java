package pelbetec;

/**
 * A quote table that hotkeys pressed in it act on; it may refuse the actions it cannot take.
 */
public interface QuoteTable2 {

    boolean acceptsHotkeyAction(HotkeyAction action);
}
