package feature.xmlalgo;

import java.util.Objects;

/**
 * The key of an algo's definition: its strategy and the provider that offers it.
 */
public final class AlgoKey {
	private final String m_strategy;
	private final String m_provider;

	public AlgoKey(String strategy, String provider) {
		m_strategy = strategy;
		m_provider = provider;
	}

	public String getStrategy() { return m_strategy; }
	public String getProvider() { return m_provider; }

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof AlgoKey)) {
			return false;
		}
		AlgoKey other = (AlgoKey) o;
		return Objects.equals(m_strategy, other.m_strategy) && Objects.equals(m_provider, other.m_provider);
	}

	@Override
	public int hashCode() {
		return Objects.hash(m_strategy, m_provider);
	}

	@Override
	public String toString() {
		return m_provider + ":" + m_strategy;
	}
}
