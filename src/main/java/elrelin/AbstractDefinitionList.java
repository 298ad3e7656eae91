/*
 * Base for typed lists of data records: an ArrayList that each subclass extends by naming its
 * records' security type and making a new empty list of its own kind.
 */
package elrelin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

import jfix.SecurityType;

public abstract class AbstractDefinitionList<T extends DataRecord> extends ArrayList<T> {
    public AbstractDefinitionList() {
        super();
    }

    public AbstractDefinitionList(int i) {
        super(i);
    }

    public AbstractDefinitionList(Collection<T> defs) {
        super(defs);
    }

    /**
     *
     * @return SecurityType of the contained definitions
     */
    public abstract SecurityType getSecType();

    public abstract AbstractDefinitionList<T> createEmpty();

    /**
     * Sorts this list in place with Collections.sort, which is stable.
     */
    public void sortBy(Comparator<? super T> o) {
        Collections.sort(this, o);
    }
}
