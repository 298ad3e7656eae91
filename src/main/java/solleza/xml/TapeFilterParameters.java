package solleza.xml;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The filter of a time and sales tape: the tick types it shows and those it leaves out.
 */
public class TapeFilterParameters {

    private Set<Object> includedTypes = Collections.emptySet();
    private Set<Object> excludedTypes = Collections.emptySet();

    public void setIncludedTypes(Set<?> types) {
        includedTypes = new HashSet<Object>(types);
    }

    public void setExcludedTypes(Set<?> types) {
        excludedTypes = new HashSet<Object>(types);
    }

    @Override
    public String toString() {
        return "included=" + includedTypes + " excluded=" + excludedTypes;
    }
}
