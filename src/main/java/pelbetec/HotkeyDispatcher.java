package pelbetec;

import java.awt.Component;

/**
 * Runs the action found for a hotkey event on the hotkey component the event was handled by.
 */
public class HotkeyDispatcher {

    /**
     * @return true when an action was found and ran
     */
    public boolean dispatch(HotkeyEvent event, HotkeyComponent component, HotkeyAction action) {
        Component target = component instanceof Component ? (Component) component : event.target();
        return HotkeyActions.perform(action, target);
    }
}
