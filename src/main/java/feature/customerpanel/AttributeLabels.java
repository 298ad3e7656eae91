package feature.customerpanel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jalrotor.AppendableLabel;

/** The labels of the account attributes by their raw keys. */
final class AttributeLabels {

	private static final Map<String, AppendableLabel> labels = new ConcurrentHashMap<String, AppendableLabel>();

	private AttributeLabels() { }

	static void register(String rawKey, AppendableLabel label) {
		labels.put(rawKey, label);
	}

	/** The label of the key, or null when it has none. */
	static AppendableLabel lookup(String rawKey) {
		return rawKey == null ? null : labels.get(rawKey);
	}
}
