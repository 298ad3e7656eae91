package feature.search.recorder;

import java.util.ArrayList;
import java.util.List;

/**
 * The path of a recorded component, from the outermost container (a menu bar, a toolbar, a
 * popup) down to the component's own parent.
 */
public class ArParent {
    private final List<Parent> parents = new ArrayList<Parent>();

    public void add(Parent parent) {
        parents.add(parent);
    }

    public Parent get(int index) {
        return parents.get(index);
    }

    /** The outermost level, or null for an empty path. */
    public Parent getFirst() {
        return parents.isEmpty() ? null : parents.get(0);
    }

    /** The innermost level, the one holding the component; null for an empty path. */
    public Parent target() {
        return parents.isEmpty() ? null : parents.get(parents.size() - 1);
    }

    public int size() {
        return parents.size();
    }

    @Override
    public String toString() {
        return parents.toString();
    }
}
