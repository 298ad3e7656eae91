package trader.common;

import java.awt.Component;
import java.awt.event.ComponentListener;
import java.awt.event.FocusListener;
import java.awt.event.HierarchyListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeListener;
import java.util.EventListener;

/**
 * Adds a listener to a component for each kind of component event that the listener takes.
 */
public final class ComponentListeners {

    private ComponentListeners() {
    }

    public static void addListener(Component component, EventListener listener) {
        if (listener instanceof ComponentListener) {
            component.addComponentListener((ComponentListener)listener);
        }
        if (listener instanceof HierarchyListener) {
            component.addHierarchyListener((HierarchyListener)listener);
        }
        if (listener instanceof FocusListener) {
            component.addFocusListener((FocusListener)listener);
        }
        if (listener instanceof KeyListener) {
            component.addKeyListener((KeyListener)listener);
        }
        if (listener instanceof MouseListener) {
            component.addMouseListener((MouseListener)listener);
        }
        if (listener instanceof MouseMotionListener) {
            component.addMouseMotionListener((MouseMotionListener)listener);
        }
        if (listener instanceof PropertyChangeListener) {
            component.addPropertyChangeListener((PropertyChangeListener)listener);
        }
    }
}
