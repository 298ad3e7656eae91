package qmor.orderui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * What a {@link MouseForwarder} forwards to: the container whose components get the events, the
 * anchor component around which presses are passed on at once, and the dispatcher that runs the
 * queued presses.
 */
final class ForwardingTarget {
    /** Runs posted tasks later on the event thread, or at once when flushed. */
    static final class Dispatcher {
        private final List<Runnable> pending = new ArrayList<>();

        void post(Runnable task) {
            boolean first;
            synchronized (pending) {
                first = pending.isEmpty();
                pending.add(task);
            }
            if (first) {
                SwingUtilities.invokeLater(this::flush);
            }
        }

        void flush() {
            List<Runnable> tasks;
            synchronized (pending) {
                tasks = new ArrayList<>(pending);
                pending.clear();
            }
            for (Runnable task : tasks) {
                task.run();
            }
        }
    }

    private final Component anchor;
    private final Container container;
    private final Dispatcher dispatcher = new Dispatcher();

    ForwardingTarget(Component anchor, Container container) {
        this.anchor = anchor;
        this.container = container;
    }

    static Component getAnchor(ForwardingTarget value) {
        return value.anchor;
    }

    static Container getContainer(ForwardingTarget value) {
        return value.container;
    }

    static Dispatcher getDispatcher(ForwardingTarget value) {
        return value.dispatcher;
    }

    /** @return the bounds of the component in the coordinates of {@code c} */
    static Rectangle getBoundsIn(Component c, Component component) {
        return SwingUtilities.convertRectangle(component.getParent(), component.getBounds(), c);
    }
}
