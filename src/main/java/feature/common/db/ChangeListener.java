package feature.common.db;

/**
 * A listener that a database adds to itself, to keep its storage in step with its changes.
 *
 * @param <T> the items of the database
 */
public interface ChangeListener<T> extends DbChangeListener<T> {
}
