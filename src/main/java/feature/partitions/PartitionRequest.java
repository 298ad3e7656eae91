package feature.partitions;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import jalrotor.def.AccountSpec;

/**
 * A request about the partitions of one account or model: the spec it is for and the properties
 * (name to value) that the partition holds, such as an investment model's sync dates.
 */
public class PartitionRequest {
	private final AccountSpec m_accountSpec;
	private final Map<String, String> m_properties = new LinkedHashMap<String, String>();

	public PartitionRequest(AccountSpec accountSpec) {
		m_accountSpec = accountSpec;
	}

	public AccountSpec getAccountSpec() { return m_accountSpec; }

	/** @return the properties, read-only; callers that change them copy the map first */
	public synchronized Map<String, String> getProperties() {
		return Collections.unmodifiableMap(new LinkedHashMap<String, String>(m_properties));
	}

	/** Replaces the properties with those the partition was loaded with. */
	public synchronized void setProperties(Map<String, String> properties) {
		m_properties.clear();
		if (properties != null) {
			m_properties.putAll(properties);
		}
	}

	@Override
	public String toString() {
		return "PartitionRequest[" + (m_accountSpec == null ? "" : m_accountSpec.getLabel()) + " " + m_properties + "]";
	}
}
