package feature.selector;

/**
 * The feature that a column belongs to: the column is offered while the feature is on.
 */
public class Selector extends FeatureKey {

	public Selector(String name, int id, String description, boolean enabledByDefault) {
		super(name, id, description, enabledByDefault);
	}
}
