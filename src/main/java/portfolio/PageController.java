package portfolio;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import portfolio.view.DirtyChecker;

/**
 * Refreshes the page of the portfolio panel: each refresh that no unsaved change holds back is told
 * to the listeners as the "refresh" property (its count).
 */
public class PageController {
    public static final String REFRESH = "refresh";

    private final PropertyChangeSupport support = new PropertyChangeSupport(this);
    private final DirtyChecker dirtyChecker;
    private int refreshCount;

    public PageController(DirtyChecker dirtyChecker) {
        this.dirtyChecker = dirtyChecker;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        support.addPropertyChangeListener(listener);
    }

    /** Tells the listeners that the page is to be shown anew; not while the page holds unsaved changes. */
    public void refresh() {
        if (dirtyChecker != null && dirtyChecker.isDirty()) {
            return;
        }
        int old = refreshCount++;
        support.firePropertyChange(REFRESH, old, refreshCount);
    }

    public int getRefreshCount() {
        return refreshCount;
    }

    public void dispose() {
        for (PropertyChangeListener listener : support.getPropertyChangeListeners()) {
            support.removePropertyChangeListener(listener);
        }
    }
}
