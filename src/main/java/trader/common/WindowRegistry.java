package trader.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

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
     * Lets the oldest windows of unlocked branches go until the registry is within its capacity.
     */
    void trim() {
        int size = 0;
        for (RegistryBranch branch : m_branches) {
            size += branch.size();
        }
        for (RegistryBranch branch : m_branches) {
            while (   size > m_capacity
                   && !branch.isLocked()
                   && branch.removeOldest()) {
                size--;
            }
        }
    }
}
