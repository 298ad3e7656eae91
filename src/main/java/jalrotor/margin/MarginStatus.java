package jalrotor.margin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Whether an exposure fee is charged to the account now; its listeners hear of each margin update.
 */
class MarginStatus
{
    private final List<ChangeListener> m_listeners = new CopyOnWriteArrayList<>();
    private volatile boolean m_active;

    boolean isActive()
    {
        return m_active;
    }

    void setActive( boolean active)
    {
        m_active = active;
    }

    void addChangeListener( ChangeListener listener)
    {
        m_listeners.add( listener);
    }

    void fireChanged()
    {
        ChangeEvent event = new ChangeEvent( this);
        for (ChangeListener listener : m_listeners) {
            listener.stateChanged( event);
        }
    }
}
