package belvalio;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import jutils.Log;

/**
 * The views that aggregate positions into groups (as many as the system settings' aggregate group
 * limit allows): a refresh rebuilds each of them, on the event thread.
 */
public class AggregateService {

    private final List<Runnable> views = new CopyOnWriteArrayList<Runnable>();

    /** The view's rebuild runs on each refresh. */
    public void addView(Runnable rebuild) {
        views.add(rebuild);
    }

    public void removeView(Runnable rebuild) {
        views.remove(rebuild);
    }

    public void refresh() {
        Log.debug("Refreshing " + views.size() + " aggregated views");
        for (Runnable view : views) {
            SwingUtilities.invokeLater(view);
        }
    }
}
