package feature.event;

import java.awt.Component;
import java.awt.Container;

import javax.swing.SwingUtilities;

/**
 * Hands an event to every listener in the window of its source, the source included, in the
 * order of the component tree. Events fired off the event thread are handed on from it.
 */
public final class EventDispatcher {

    private EventDispatcher() {
    }

    public static void fire(PayloadEvent event) {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(() -> fire(event));
            return;
        }
        Object source = event.getSource();
        if (!(source instanceof Component)) {
            if (source instanceof PayloadEventListener) {
                ((PayloadEventListener) source).handlePayloadEvent(event);
            }
            return;
        }
        Component root = SwingUtilities.getRoot((Component) source);
        deliver(root == null ? (Component) source : root, event);
    }

    private static void deliver(Component component, PayloadEvent event) {
        if (component instanceof PayloadEventListener) {
            ((PayloadEventListener) component).handlePayloadEvent(event);
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                deliver(child, event);
            }
        }
    }
}
