package belvalio;

import veldaren.JtsSplitPane;
import veldaren.SplitPanel;

import mivalia.DontObfuscate;

/**
 * The divider of a split pane: where it is and where it was before.
 */
public class SplitConfiguration extends ExtendedConfiguration implements DontObfuscate {
	/** -1 means no location stored. */
	private int m_dividerLocation = -1;
	private int m_lastDividerLocation = -1;

	public int getDividerLocation() { return m_dividerLocation; }
	public void setDividerLocation(int location) { m_dividerLocation = location; }
	public int getLastDividerLocation() { return m_lastDividerLocation; }
	public void setLastDividerLocation(int location) { m_lastDividerLocation = location; }

	public void save(JtsSplitPane split) {
		m_dividerLocation = split.getDividerLocation();
		m_lastDividerLocation = split.getLastDividerLocation();
	}

	public void store(SplitPanel split) {
		save(split);
	}

	/** Puts the divider back where it was saved; a pane with nothing saved stays as it is. */
	public void restore(JtsSplitPane split) {
		if (m_lastDividerLocation >= 0) {
			split.setLastDividerLocation(m_lastDividerLocation);
		}
		if (m_dividerLocation >= 0) {
			split.setDividerLocation(m_dividerLocation);
		}
	}
}
