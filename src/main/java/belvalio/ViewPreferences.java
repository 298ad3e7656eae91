package belvalio;

import mivalia.ISetting;

/**
 * How the portfolio view groups positions: by their strategies (combos) or one by one.
 */
public class ViewPreferences implements ISetting {
	private boolean m_prefersStrategies;

	public boolean prefersStrategies() { return m_prefersStrategies; }
	public void setPrefersStrategies( boolean prefersStrategies) { m_prefersStrategies = prefersStrategies; }
}
