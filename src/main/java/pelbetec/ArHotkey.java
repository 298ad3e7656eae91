package pelbetec;

import java.util.ArrayList;

/**
 * The hotkeys of a window kind, in the order they were bound.
 */
public class ArHotkey extends ArrayList<Hotkey> {

    private static final long serialVersionUID = 1L;

    /** The first hotkey whose action is of the given class, or null. */
    public Hotkey find(Class<? extends HotkeyAction> actionClass) {
        for (Hotkey hotkey : this) {
            if (actionClass.isInstance(hotkey.getAction())) {
                return hotkey;
            }
        }
        return null;
    }
}
