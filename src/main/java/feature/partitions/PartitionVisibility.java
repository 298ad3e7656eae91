package feature.partitions;

/**
 * Whether the partition (investment strategy) views are shown, and whether they can be picked.
 */
public class PartitionVisibility {
	private final boolean m_visible;
	private final boolean m_enabled;

	public PartitionVisibility(boolean visible, boolean enabled) {
		m_visible = visible;
		m_enabled = enabled;
	}

	public boolean isVisible() { return m_visible; }

	public boolean isEnabled() { return m_enabled; }
}
