package feature.selector;

/**
 * Told when a feature is switched. A listener overrides the one method it uses; each of the
 * others hands the change on to the next.
 */
public interface ViewChangeListener {
	default void onChanged(FeatureEvent event) {
		onEvent(event);
	}

	default void onEvent(SelectorListener event) {
		viewChanged(event);
	}

	default void viewChanged(SelectorListener view) {
		onViewChanged(view);
	}

	/** The last of the chain: a listener that overrides none of the methods ignores the change. */
	default void onViewChanged(SelectorListener event) {
	}
}
