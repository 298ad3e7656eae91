package feature.common.db;

/**
 * A change of an item of a database: inserted, updated or deleted, and who made it.
 *
 * @param <T> the items of the database
 */
public class ChangeEvent<T> {
	private final AbstractDatabase$ChangeStateType type;
	private final T item;
	private final Object source;

	public ChangeEvent(AbstractDatabase$ChangeStateType type, T item, Object source) {
		this.type = type;
		this.item = item;
		this.source = source;
	}

	public AbstractDatabase$ChangeStateType getChangeType() {
		return type;
	}

	public AbstractDatabase$ChangeStateType getType() {
		return type;
	}

	public T getItem() {
		return item;
	}

	/** The window or object that made the change; may be null. */
	public Object getSource() {
		return source;
	}

	@Override
	public String toString() {
		return type + " " + item;
	}
}
