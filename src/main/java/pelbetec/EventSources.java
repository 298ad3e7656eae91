package pelbetec;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JPopupMenu;

/**
 * The component an event comes from, as hotkey actions look for their window from it.
 */
public final class EventSources {

    private EventSources() {
    }

    /**
     * The source of the event when it is a component; for a popup menu, the component it was
     * shown on. Null for any other source.
     */
    public static Component getComponent(EventObject event) {
        Object source = event == null ? null : event.getSource();
        if (source instanceof JPopupMenu && ((JPopupMenu) source).getInvoker() != null) {
            return ((JPopupMenu) source).getInvoker();
        }
        return source instanceof Component ? (Component) source : null;
    }
}
