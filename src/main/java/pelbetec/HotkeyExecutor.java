package pelbetec;

import java.util.EventObject;

/**
 * Runs the hotkey action of a right-click button for the button's event.
 */
public final class HotkeyExecutor {

    private HotkeyExecutor() {
    }

    public static boolean execute(HotkeyAction action, EventObject event) {
        return HotkeyRunner.run(action, event);
    }
}
