package feature.common.db;

/**
 * A client that a database serves and tells of its changes.
 *
 * @param <T> the items of the database
 */
public interface DatabaseClient<T> extends DbChangeListener<T> {
}
