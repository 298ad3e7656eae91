package pelbetec;

/**
 * The popup menu of a page whose items are hotkey actions, drawn in the page's theme.
 */
public class HotkeyPopupMenu extends ThemedPopupMenu {

    private static final long serialVersionUID = 1L;
}
