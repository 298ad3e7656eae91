package feature.common.db;

import java.util.HashMap;
import java.util.Map;

/**
 * A change that a database fires, with the details that its listeners may read by name.
 *
 * @param <T> the items of the database
 */
public class DatabaseChange<T> extends ChangeEvent<T> {
	private final Map<String, Object> details = new HashMap<String, Object>();

	public DatabaseChange(AbstractDatabase$ChangeStateType type, T item, Object source) {
		super(type, item, source);
	}

	public void put(String name, Object value) {
		details.put(name, value);
	}

	public Object get(String name) {
		return details.get(name);
	}
}
