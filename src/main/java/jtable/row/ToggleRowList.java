package jtable.row;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import jtable.basic.DesktopWindow;

/**
 * Rows some of which are toggled on; a run of toggled rows is drawn joined, without a line
 * between them.
 */
public class ToggleRowList extends DesktopWindow<Object> {
    private final Set<Object> toggled = Collections.newSetFromMap(new IdentityHashMap<>());

    public void setToggled(Object row, boolean on) {
        if (on) {
            toggled.add(row);
        } else {
            toggled.remove(row);
        }
    }

    public boolean isToggled(Object row) {
        return toggled.contains(row);
    }

    /** @return true if the row after this one is toggled */
    public boolean isNextToggled(Object row) {
        int index = indexOf(row);
        return index >= 0 && index + 1 < size() && toggled.contains(get(index + 1));
    }

    /** @return the first row, or null */
    public Object first() {
        return size() == 0 ? null : get(0);
    }

    public void clearToggles() {
        toggled.clear();
    }
}
