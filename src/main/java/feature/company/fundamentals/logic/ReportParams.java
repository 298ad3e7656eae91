package feature.company.fundamentals.logic;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The choices a report section is written with (such as which view of the estimates), by key.
 */
public class ReportParams {

    private final Map<String, Object> values = new ConcurrentHashMap<String, Object>();

    public void set(String key, Object value) {
        values.put(key, value);
    }

    /** The choice of the key; null while none was made. */
    public Object get(String key) {
        return values.get(key);
    }
}
