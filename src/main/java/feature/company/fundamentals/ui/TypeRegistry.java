package feature.company.fundamentals.ui;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The category of each statement line, by its code; PLAIN for a line registered nowhere.
 */
class TypeRegistry {

    private final Map<String, FieldType> types = new ConcurrentHashMap<String, FieldType>();

    void register(String code, FieldType type) {
        types.put(code, type);
    }

    FieldType lookup(String code) {
        FieldType type = code == null ? null : types.get(code);
        return type == null ? FieldType.PLAIN : type;
    }
}
