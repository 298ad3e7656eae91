package belvalio;

import mivalia.ISetting;

/**
 * The account flags of the user's settings that the market data settings take over once.
 */
public class AccountSettings implements ISetting {
	private boolean m_hasSeenAllowOrderFromAnyMD;
	private boolean m_realPaperDisclaimerAcked;

	public boolean hasSeenAllowOrderFromAnyMD() { return m_hasSeenAllowOrderFromAnyMD; }
	public boolean isRealPaperDisclaimerAcked() { return m_realPaperDisclaimerAcked; }

	public void setHasSeenAllowOrderFromAnyMD( boolean seen) { m_hasSeenAllowOrderFromAnyMD = seen; }
	public void setRealPaperDisclaimerAcked( boolean acked) { m_realPaperDisclaimerAcked = acked; }
}
