package pelbetec.selection;

/**
 * A hotkey action that acts on a selection, and says for which selections it may be bound and
 * run.
 */
public interface SelectionHotkeyAction {

    boolean isAllowedFor(SelectionContext selection);

    boolean isEnabledFor(SelectionContext selection);
}
