package jalrotor.def;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The options of a dialog, in the order they registered. A change of one option's fields is told
 * to the listeners, except while the options are being loaded.
 *
 * @param <T> the options kept
 */
public class DialogOptions<T>
{
    private final List<T> m_options = new ArrayList<T>();
    private final List<ChangeListener> m_listeners = new CopyOnWriteArrayList<ChangeListener>();
    private boolean m_updating;

    public void addOption(T option)
    {
        m_options.add(option);
    }

    protected List<T> getOptions()
    {
        return Collections.unmodifiableList(m_options);
    }

    public void addChangeListener(ChangeListener listener)
    {
        m_listeners.add(listener);
    }

    public void removeChangeListener(ChangeListener listener)
    {
        m_listeners.remove(listener);
    }

    /** While set, changes made by loading the options are not told. */
    public void setUpdating(boolean updating)
    {
        m_updating = updating;
    }

    public void fireChanged(T option)
    {
        if (m_updating) {
            return;
        }
        ChangeEvent event = new ChangeEvent(option);
        for (ChangeListener listener : m_listeners) {
            listener.stateChanged(event);
        }
    }
}
