package talrenex;

import java.util.Objects;

/**
 * What a portfolio refresh is about: the key of the instruments it touches, and whether it covers
 * a whole group of them. RESET clears the current row instead.
 */
public final class RefreshType {
    public static final RefreshType RESET = new RefreshType(null, false);

    private final String key;
    private final boolean group;

    public RefreshType(final String key, final boolean group) {
        this.key = key;
        this.group = group;
    }

    public String key() {
        return key;
    }

    public boolean isGroup() {
        return group;
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof RefreshType && ((RefreshType) o).group == group && Objects.equals(((RefreshType) o).key, key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, group);
    }

    @Override
    public String toString() {
        return this == RESET ? "RESET" : key + (group ? " (group)" : "");
    }
}
