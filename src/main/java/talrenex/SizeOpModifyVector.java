package talrenex;

import java.util.Collections;
import java.util.Vector;

/**
 * The sizes the user changed RFQ sizes by, kept from session to session in a file of the session's
 * folder. Before it is written, entries that are no size are dropped; read back, the sizes are put
 * in ascending order again.
 */
public class SizeOpModifyVector extends Vector<Integer> {

    private static final long serialVersionUID = 1L;

    public synchronized void prepareSave() {
        removeIf(size -> size == null || size.intValue() <= 0);
    }

    public synchronized void restore() {
        Collections.sort(this);
    }
}
