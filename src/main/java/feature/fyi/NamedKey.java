package feature.fyi;

/**
 * A key that has a name to show.
 */
public interface NamedKey {
    String getName();
}
