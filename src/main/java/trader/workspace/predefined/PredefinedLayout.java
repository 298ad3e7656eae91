package trader.workspace.predefined;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A layout of the predefined workspaces, known by its name: the components built for it listen to
 * it, and are told when it changes.
 */
public class PredefinedLayout
{
    /** Told when the layout changes. */
    public interface Listener
    {
        void layoutChanged(PredefinedLayout layout);
    }

    private final String name;
    private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

    /**
     * @param name the layout's name; null for the layout of no name
     */
    public PredefinedLayout(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public void addListener(Listener listener)
    {
        listeners.add(listener);
    }

    public void removeListener(Listener listener)
    {
        listeners.remove(listener);
    }

    /** Tells every listener that the layout changed. */
    public void fireLayoutChanged()
    {
        for (Listener listener : listeners)
        {
            listener.layoutChanged(this);
        }
    }
}
