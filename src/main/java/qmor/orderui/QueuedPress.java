package qmor.orderui;

import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.List;

import qmor.CollectionUtils;

/**
 * A mouse press that a {@link MouseForwarder} queued: when run, it forwards the press, then the
 * events held back while it waited.
 */
final class QueuedPress implements Runnable {
    private final MouseForwarder forwarder;
    private final MouseEvent event;

    QueuedPress(MouseForwarder forwarder, MouseEvent event) {
        this.forwarder = forwarder;
        this.event = event;
    }

    @Override
    public void run() {
        Container container = ForwardingTarget.getContainer(forwarder.owner);
        if (container == null) {
            return;
        }
        CollectionUtils.forwardMouseEvent(container, event);
        List<?> deferred = MouseForwarder.getDeferred(forwarder);
        MouseForwarder.setDeferred(forwarder, null);
        MouseForwarder.setPressed(forwarder, false);
        if (deferred != null) {
            for (Object e : deferred) {
                CollectionUtils.forwardMouseEvent(container, (MouseEvent) e);
            }
        }
    }
}
