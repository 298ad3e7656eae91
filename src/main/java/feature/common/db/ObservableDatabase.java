package feature.common.db;

/**
 * A database whose listeners are the views that show its items.
 *
 * @param <T> the items
 */
public abstract class ObservableDatabase<T> extends AbstractDatabase<T> {
}
