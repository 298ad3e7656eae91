package veldaren;

import java.awt.event.MouseEvent;
import java.util.EventListener;

/**
 * A listener that accepts mouse events.
 */
public interface MouseClickListener extends EventListener {
    /**
     * Same signature as MouseEventListener, but a distinct type, so one cannot stand in for the
     * other.
     */
    public abstract void handle(MouseEvent event);
}
