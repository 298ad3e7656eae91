package scanner;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import elrelin.BatchDefinition;

/**
 * The security definitions that the scan's quotes have brought, by key: a later batch takes the
 * cached definition of a contract before the one it carries.
 */
public class SecDefCache
{
	private final Map<Object, BatchDefinition> definitions = new ConcurrentHashMap<Object, BatchDefinition>();

	public void add(BatchDefinition definition) {
		if (definition != null && definition.getKey() != null) {
			definitions.put(definition.getKey(), definition);
		}
	}

	/** The cached definition of the key, or null. */
	public BatchDefinition get(Object key) {
		return key == null ? null : definitions.get(key);
	}
}
