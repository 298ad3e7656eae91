package belvalio;

import mivalia.ISetting;

/**
 * What the account windows show: the lines of empty accounts and the lines whose value is zero.
 */
public class AccountViewSettings implements ISetting {
	private boolean m_showEmpty;
	private boolean m_showZero;

	public boolean isShowEmpty() { return m_showEmpty; }
	public boolean isShowZero() { return m_showZero; }

	public void setShowEmpty( boolean show) { m_showEmpty = show; }
	public void setShowZero( boolean show) { m_showZero = show; }
}
