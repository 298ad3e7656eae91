package jtable.basic;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** The columns that were hidden (see {@link IColumn#setShown}); a column that is no longer used drops out by itself. */
final class HiddenColumns {
    static final Set<IColumn<?, ?, ?, ?>> COLUMNS = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private HiddenColumns() {
    }
}
