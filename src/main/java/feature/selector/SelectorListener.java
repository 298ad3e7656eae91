package feature.selector;

/**
 * Takes part in the selection of features and columns: a listener told about selector events,
 * or a change handed to a {@link ViewChangeListener}, identified by its id.
 */
public interface SelectorListener {
	/** @return The id of the change; by default the identity of this object. */
	default int getId() {
		return System.identityHashCode(this);
	}

	/** Told when the selection of a kind of items changed; a change passed on ignores it. */
	default void selectorChanged(SelectorEvent event) {
	}
}
