package feature.algotrader;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields of an accumulate/distribute order, by the name of the algorithm attribute each one
 * sets, in the order they were set.
 */
public class AccDistFields {

    private final Map<String, String> fields = new LinkedHashMap<String, String>();

    public void set(String name, String value) {
        fields.put(name, value);
    }

    public String get(String name) {
        return fields.get(name);
    }

    public Map<String, String> getFields() {
        return fields;
    }
}
