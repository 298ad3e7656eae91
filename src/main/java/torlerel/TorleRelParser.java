package torlerel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Decodes a generic tick that carries text fields, {@code key=value} separated by ';'.
 */
public class TorleRelParser extends RawTickHandler {
    @Override
    protected Object decode(byte[] bytes) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String part : new String(bytes).split(";")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                fields.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
            } else if (!part.trim().isEmpty()) {
                throw new IllegalArgumentException("field without '=': " + part);
            }
        }
        return fields;
    }
}
