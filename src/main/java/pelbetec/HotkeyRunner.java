package pelbetec;

import java.util.EventObject;

import jutils.Log;

/**
 * Runs a hotkey action for an event; an action that does not execute is logged, not thrown on.
 */
public final class HotkeyRunner {

    private HotkeyRunner() {
    }

    /** @return true when the action ran */
    public static boolean run(HotkeyAction action, EventObject event) {
        try {
            action.takeAction(event);
            return true;
        } catch (ActionException e) {
            Log.info("hotkey action " + action + " not executed: " + e.getMessage());
            return false;
        }
    }
}
