package feature.ui;

import java.awt.LayoutManager;
import java.awt.event.MouseListener;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * A section of a window's page: its listeners hear when it is shown or hidden, so that the page
 * can lay itself out again.
 */
public class SectionPanel extends JPanel {

    private final EventListenerList m_listeners = new EventListenerList();

    public SectionPanel(LayoutManager layout) {
        super(layout);
    }

    public void addChangeListener(ChangeListener listener) {
        m_listeners.add(ChangeListener.class, listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        m_listeners.remove(ChangeListener.class, listener);
    }

    /** A listener of the mouse on the section. */
    public void addListener(MouseListener listener) {
        addMouseListener(listener);
    }

    @Override
    public void setVisible(boolean visible) {
        boolean changed = visible != isVisible();
        super.setVisible(visible);
        if (changed) {
            fireStateChanged();
        }
    }

    protected void fireStateChanged() {
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : m_listeners.getListeners(ChangeListener.class)) {
            listener.stateChanged(event);
        }
    }
}
