package trader.common;

import java.util.Iterator;
import java.util.Map;

/**
 * Walks over the windows of a registry as they were when the walk began: key and window.
 */
public class RegistryCursor {
    private final Iterator<Map.Entry<String, Object>> m_entries;

    RegistryCursor(Iterator<Map.Entry<String, Object>> entries) {
        m_entries = entries;
    }

    public boolean hasNext() {
        return m_entries.hasNext();
    }

    public Map.Entry<String, Object> next() {
        return m_entries.next();
    }
}
