package trader.extendedentry;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Loads an editor panel in the background and says when it is ready: listeners that wait for it
 * run on the event thread once it is loaded, or at once when it already is.
 */
public class EditorLoader {

    private volatile JComponent current;
    private final List<Runnable> waiting = new ArrayList<Runnable>();

    /** The loaded panel, or null while it is loading. */
    public JComponent current() {
        return current;
    }

    /** Runs the listener on the event thread once the panel is loaded. */
    public void whenLoaded(Runnable listener) {
        synchronized (waiting) {
            if (current == null) {
                waiting.add(listener);
                return;
            }
        }
        SwingUtilities.invokeLater(listener);
    }

    /** Hands in the loaded panel and runs the listeners that waited for it. */
    public void loaded(JComponent panel) {
        List<Runnable> ready;
        synchronized (waiting) {
            current = panel;
            ready = new ArrayList<Runnable>(waiting);
            waiting.clear();
        }
        for (Runnable listener : ready) {
            SwingUtilities.invokeLater(listener);
        }
    }
}
