package belvalio;

import mivalia.ISetting;

/**
 * Whether the portfolio view splits the account into its partitions.
 */
public class PartitionSettings implements ISetting {
	private boolean m_enabled;

	public boolean isEnabled() { return m_enabled; }
	public void setEnabled( boolean enabled) { m_enabled = enabled; }
}
