package veldaren;

import java.awt.event.MouseEvent;
import java.util.EventListener;

/**
 * A listener that accepts mouse events.
 */
public interface MouseEventListener extends EventListener {
    /**
     * Called once per mouse event delivered to this listener.
     */
    public abstract void handle(MouseEvent event);
}
