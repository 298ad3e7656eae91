package veldaren;

import java.awt.AWTEvent;
import java.util.EventListener;

/**
 * A listener that accepts AWT events.
 */
public interface AwtEventListener extends EventListener {
    /**
     * Receives any AWT event, not only mouse events.
     */
    public abstract void handle(AWTEvent event);
}
