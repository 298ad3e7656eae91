package feature.common.db;

/**
 * Told of each change of a database's items.
 *
 * @param <T> the items of the database
 */
public interface DbChangeListener<T> {

	void onChange(ChangeEvent<T> event);
}
