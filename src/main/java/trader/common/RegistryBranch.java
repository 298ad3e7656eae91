package trader.common;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A named branch of a window registry: windows by key, in the order they were registered. The
 * windows of a locked branch stay when the registry is over its capacity.
 */
public class RegistryBranch {
    private final WindowRegistry m_registry;
    private final String m_name;
    private final Map<String, Object> m_entries = new LinkedHashMap<String, Object>();
    private volatile boolean m_locked;

    RegistryBranch(WindowRegistry registry, String name) {
        m_registry = registry;
        m_name = name;
    }

    public String getName() {
        return m_name;
    }

    public boolean isLocked() {
        return m_locked;
    }

    public void setLocked(boolean locked) {
        m_locked = locked;
    }

    /**
     * Registers the window under the key, in place of any window registered under it before.
     */
    public void put(String key, Object window) {
        synchronized (m_entries) {
            m_entries.put(key, window);
        }
        m_registry.trim();
    }

    /**
     * @return the window that was registered under the key, or null
     */
    public Object remove(String key) {
        synchronized (m_entries) {
            return m_entries.remove(key);
        }
    }

    int size() {
        synchronized (m_entries) {
            return m_entries.size();
        }
    }

    boolean removeOldest() {
        synchronized (m_entries) {
            Iterator<String> keys = m_entries.keySet().iterator();
            if (!keys.hasNext()) {
                return false;
            }
            keys.next();
            keys.remove();
            return true;
        }
    }

    List<Map.Entry<String, Object>> snapshot() {
        List<Map.Entry<String, Object>> copy = new ArrayList<Map.Entry<String, Object>>();
        synchronized (m_entries) {
            for (Map.Entry<String, Object> entry : m_entries.entrySet()) {
                copy.add(new AbstractMap.SimpleImmutableEntry<String, Object>(entry));
            }
        }
        return copy;
    }
}
