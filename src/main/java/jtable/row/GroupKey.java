package jtable.row;

/**
 * The group a row falls into, by name; {@link #DEFAULT} is no group.
 */
public final class GroupKey {
    public static final GroupKey DEFAULT = new GroupKey("");

    private final String name;

    public GroupKey(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GroupKey && ((GroupKey) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
