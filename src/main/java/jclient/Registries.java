package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cybezo.settings.ActionHandler;
import cybezo.settings.ChartAction;

/**
 * The application's registries: each holds its entries by key (what a deserialized entry is
 * replaced with) and makes the new items of the lists that are edited in the settings.
 */
public final class Registries
{
	/**
	 * The chart toolbar's actions by key; its list items are action handlers.
	 */
	public static final Registry<ActionHandler, ChartAction> CHART_ACTIONS = new Registry<ActionHandler, ChartAction>(ActionHandler.class);

	private Registries() {
	}

	/**
	 * Entries by key, and the class of the list items that go with them.
	 *
	 * @param <I> the list item type
	 * @param <E> the entry type
	 */
	public static final class Registry<I, E>
	{
		private final Class<? extends I> itemClass;
		private final Map<Integer, E> entries = new ConcurrentHashMap<Integer, E>();

		public Registry(Class<? extends I> itemClass) {
			this.itemClass = itemClass;
		}

		public Class<? extends I> itemClass() {
			return itemClass;
		}

		/**
		 * A new list item, made with the item class's no-argument constructor.
		 */
		public I newItem() {
			try {
				return itemClass.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("cannot make a " + itemClass.getName(), e);
			}
		}

		public void register(int key, E entry) {
			entries.put(Integer.valueOf(key), entry);
		}

		/**
		 * The entry of the key; null when none is registered.
		 */
		public E byKey(int key) {
			return entries.get(Integer.valueOf(key));
		}
	}
}
