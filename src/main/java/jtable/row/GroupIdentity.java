package jtable.row;

import java.util.Objects;

/**
 * Which group row a row belongs under: the group key and the value that the rows of the group
 * share, such as an underlying symbol.
 */
public final class GroupIdentity {
    private final GroupKey key;
    private final String value;

    public GroupIdentity(GroupKey key, String value) {
        this.key = key;
        this.value = value;
    }

    public GroupKey getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GroupIdentity)) {
            return false;
        }
        GroupIdentity other = (GroupIdentity) o;
        return Objects.equals(key, other.key) && Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, value);
    }

    @Override
    public String toString() {
        return key + ":" + value;
    }
}
