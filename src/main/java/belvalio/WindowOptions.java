package belvalio;

import mivalia.ISetting;

/**
 * The options of the window kinds that are kept to a few frames, by option id (see
 * trader.constrained.ConstrainedFrameOption).
 */
public class WindowOptions implements ISetting {
	private int m_newsDetailsOption;

	/** What news details do when one more is asked for: 0 opens a new frame, 1 refreshes the open one. */
	public int getNewsDetailsOption() { return m_newsDetailsOption; }
	public void setNewsDetailsOption( int option) { m_newsDetailsOption = option; }
}
