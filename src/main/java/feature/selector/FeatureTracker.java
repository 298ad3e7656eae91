package feature.selector;

import java.util.EnumMap;
import java.util.Map;

/**
 * Counts how often each tracked feature is used in the session.
 */
public class FeatureTracker {

	private final Map<FeatureId, Integer> uses = new EnumMap<FeatureId, Integer>(FeatureId.class);

	public synchronized void track(FeatureId feature) {
		uses.merge(feature, 1, Integer::sum);
	}

	public synchronized int getCount(FeatureId feature) {
		Integer count = uses.get(feature);
		return count == null ? 0 : count.intValue();
	}
}
