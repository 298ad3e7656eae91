package trader.common;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import jclient.DesktopWindow;

/**
 * Keeps the open windows of one kind, in named branches, up to a capacity. When more are
 * registered, the oldest entries of unlocked branches are let go first.
 */
public class WindowRegistry {

    /**
     * Looks at the registered windows one after the other until it has its answer.
     *
     * @param <T> the answer
     */
    public interface Finder<T> {
        /**
         * @return the answer, or null to go on with the next window
         */
        T find(Object window);
    }

    private final int m_capacity;
    private final List<RegistryBranch> m_branches = new CopyOnWriteArrayList<RegistryBranch>();
    private final AtomicInteger m_nextSlot = new AtomicInteger(1);
    private RegistryBranch m_slots;

    public WindowRegistry(int capacity) {
        m_capacity = capacity;
    }

    protected RegistryBranch createBranch(String name) {
        RegistryBranch branch = new RegistryBranch(this, name);
        m_branches.add(branch);
        return branch;
    }

    /**
     * @return the first answer of the finder, or null when it has none for any window
     */
    public <T> T find(Finder<T> finder) {
        for (RegistryCursor cursor = entries(); cursor.hasNext();) {
            T answer = finder.find(cursor.next().getValue());
            if (answer != null) {
                return answer;
            }
        }
        return null;
    }

    /**
     * @return the registered windows of all branches, branch by branch, oldest first
     */
    public RegistryCursor entries() {
        List<Map.Entry<String, Object>> entries = new ArrayList<Map.Entry<String, Object>>();
        for (RegistryBranch branch : m_branches) {
            entries.addAll(branch.snapshot());
        }
        return new RegistryCursor(entries.iterator());
    }

    /**
     * @return the registered windows of the desktop that the filter accepts, oldest first
     */
    public List<DesktopWindow> findWindows(SelectionFilter filter) {
        List<DesktopWindow> found = new ArrayList<DesktopWindow>();
        for (RegistryCursor cursor = entries(); cursor.hasNext();) {
            Object window = cursor.next().getValue();
            if (window instanceof DesktopWindow && filter.accept((DesktopWindow) window)) {
                found.add((DesktopWindow) window);
            }
        }
        return found;
    }

    /**
     * A slot for a new window: the window made for it is registered here when it takes the slot.
     *
     * @return the slot, or null while the registry is full
     */
    public synchronized StatusInfo getStatusInfo() {
        if (size() >= m_capacity) {
            return null;
        }
        if (m_slots == null) {
            m_slots = createBranch("slots");
        }
        final RegistryBranch slots = m_slots;
        return new StatusInfo(m_nextSlot.getAndIncrement()) {
            @Override
            public void setWindow(Object window) {
                super.setWindow(window);
                final String key = getId();
                slots.put(key, window);
                if (window instanceof Window) {
                    // A closed window gives its slot up, as the books of the tab book do.
                    ((Window) window).addWindowListener(new WindowAdapter() {
                        @Override
                        public void windowClosed(WindowEvent e) {
                            slots.remove(key);
                        }
                    });
                }
            }
        };
    }

    private int size() {
        int size = 0;
        for (RegistryBranch branch : m_branches) {
            size += branch.size();
        }
        return size;
    }

    /**
     * Lets the oldest windows of unlocked branches go until the registry is within its capacity.
     */
    void trim() {
        int size = size();
        for (RegistryBranch branch : m_branches) {
            while (   size > m_capacity
                   && !branch.isLocked()
                   && branch.removeOldest()) {
                size--;
            }
        }
    }
}
