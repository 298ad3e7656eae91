package feature.selector;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The recorded uses of the features: the latest use of each feature, by feature id.
 */
public class UsageLog {
	private final Map<Integer, FeatureUsage> m_usages = new ConcurrentHashMap<Integer, FeatureUsage>();

	public void record(FeatureUsage usage) {
		m_usages.put(usage.getId(), usage);
	}

	/** @return The latest recorded use of the feature, null if none was recorded. */
	public FeatureUsage getLastUsage(int id) {
		return m_usages.get(id);
	}
}
