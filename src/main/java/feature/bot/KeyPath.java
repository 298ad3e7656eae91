package feature.bot;

import java.util.Objects;

/**
 * Where a value stands in an answer of the language server: the intent at the root, then the keys
 * down to the value, written with " > " between them.
 */
class KeyPath {
    private final KeyPath parent;
    private final String name;
    /** The position of the value in an array of the answer; null where it is no array element. */
    private final Integer index;

    KeyPath(String name) {
        this(null, name, null);
    }

    KeyPath(KeyPath parent, String name, Integer index) {
        this.parent = parent;
        this.name = name;
        this.index = index;
    }

    static String getName(KeyPath path) {
        return path.name;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof KeyPath)) {
            return false;
        }
        KeyPath other = (KeyPath) obj;
        return Objects.equals(name, other.name) && Objects.equals(index, other.index)
                && Objects.equals(parent, other.parent);
    }

    @Override
    public int hashCode() {
        return Objects.hash(parent, name, index);
    }

    @Override
    public String toString() {
        String own = index == null ? name : name + "[" + index + "]";
        return parent == null ? own : parent + " > " + own;
    }
}
