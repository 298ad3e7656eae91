package feature.configure.order;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The security type codes that presets treat as one MAPPED type.
 */
public class SecTypeRegistry {
    private final Set<String> mappedTypes = new CopyOnWriteArraySet<String>();

    public Set<String> getMappedTypes() {
        return mappedTypes;
    }
}
