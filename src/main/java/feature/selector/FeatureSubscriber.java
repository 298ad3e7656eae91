package feature.selector;

/**
 * A model whose content depends on a feature: it subscribes a listener to the feature and is told
 * whether the feature is active.
 */
public interface FeatureSubscriber {
	void subscribeTo(ViewChangeListener listener);

	void unsubscribe();

	void setActive(boolean active);
}
