package feature.tabs;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The books docked on one desktop: the tab list of a docked book belongs to its desktop's group,
 * that of a book on no desktop to none.
 */
public final class TabGroup {

    private static final Map<Object, TabGroup> GROUPS = new WeakHashMap<Object, TabGroup>();

    private TabGroup() {
    }

    /** The group of the desktop; the same one each time it is asked for. */
    public static synchronized TabGroup of(Object desktop) {
        return GROUPS.computeIfAbsent(desktop, key -> new TabGroup());
    }
}
