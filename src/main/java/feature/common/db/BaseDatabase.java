package feature.common.db;

/**
 * A database that serves clients: each client is told of the changes and can look items up.
 *
 * @param <T> the items
 */
public abstract class BaseDatabase<T> extends AbstractDatabase<T> {

	public void addClient(DatabaseClient<T> client) {
		addListener(client);
	}

	/** The database's own client stays for as long as the database. */
	public void removeClient(DatabaseClient<T> client) {
		if (!isOwnClient(client)) {
			removeListener(client);
		}
	}

	/** True for the client that the database added for itself. */
	public boolean isOwnClient(DatabaseClient<T> client) {
		return false;
	}

	public T get(Integer key) {
		return findById(key);
	}
}
