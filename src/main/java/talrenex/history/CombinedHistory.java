package talrenex.history;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The order history of several panels of one window taken together, in the order the panels were
 * given.
 */
public class CombinedHistory implements History {
    private final List<History> parts;

    public CombinedHistory(History... parts) {
        this.parts = Collections.unmodifiableList(Arrays.asList(parts));
    }
}
