package pelbetec;

import java.awt.Component;
import java.util.EventObject;

import jclient.ClientApp;

import jutils.Log;

/**
 * Runs a hotkey action for the component a hotkey was pressed in.
 */
public final class HotkeyActions {

    private HotkeyActions() {
    }

    /**
     * Runs the action as if it was invoked on the target, the main frame when there is none.
     *
     * @return true when the action ran, false when there was none or it did not execute
     */
    public static boolean perform(HotkeyAction action, Component target) {
        if (action == null) {
            return false;
        }
        Object source = target != null ? target : ClientApp.getMainFrame();
        try {
            action.takeAction(new EventObject(source));
            return true;
        } catch (ActionException e) {
            Log.debug("hotkey action " + action + " not executed: " + e.getMessage());
            return false;
        }
    }
}
