package belvalio;

import mivalia.ISetting;

/**
 * The account settings of the user: the flags that the market data settings take over once, the
 * accounts picked by hand, and which portfolios the primary account sums.
 */
public class AccountSettings implements ISetting {
	private boolean m_hasSeenAllowOrderFromAnyMD;
	private boolean m_realPaperDisclaimerAcked;
	private ListOfLooseAccts m_accountHistory = new ListOfLooseAccts();
	/** 0: the broker portfolio only; else the broker, away and pending portfolios together. */
	private int m_primaryAccountMode;
	/** Whether the account window's selectable columns show their values in the base currency. */
	private boolean m_showInBase;

	public boolean hasSeenAllowOrderFromAnyMD() { return m_hasSeenAllowOrderFromAnyMD; }
	public boolean isRealPaperDisclaimerAcked() { return m_realPaperDisclaimerAcked; }
	/** The accounts picked by hand in the account selector. */
	public ListOfLooseAccts getAccountHistory() { return m_accountHistory; }
	public int getPrimaryAccountMode() { return m_primaryAccountMode; }
	public boolean isShowInBase() { return m_showInBase; }
	/** Whether the user logs in as an advisor or broker of several accounts (FA, IBroker). */
	public boolean isBroker() { return jclient.ClientApp.isAdvisor(); }
	/** Whether the user has several accounts to pick from where an order's clearing is chosen. */
	public boolean allowsAccountSelection() { return jclient.ClientApp.isMultiAccount(); }
	/** Whether the session is read-only, so account actions that change anything are hidden. */
	public boolean isReadOnly() { return jclient.ClientApp.isReadOnlyMode(); }

	public void setHasSeenAllowOrderFromAnyMD( boolean seen) { m_hasSeenAllowOrderFromAnyMD = seen; }
	public void setRealPaperDisclaimerAcked( boolean acked) { m_realPaperDisclaimerAcked = acked; }
	public void setShowInBase( boolean showInBase) { m_showInBase = showInBase; }

	/** Whether the account window's partitions stand for models (its label then says so). */
	public boolean isPartitionMode() { return m_partitionMode; }
	public void setPartitionMode(boolean partitionMode) { m_partitionMode = partitionMode; }
	private boolean m_partitionMode;

	private transient feature.customerpanel.CustomerPanel dashboardEntry;

	// The section of the customer dashboard that the account's default lists are added to.
	public feature.customerpanel.CustomerPanel getDashboardEntry() {
		if (dashboardEntry == null) {
			dashboardEntry = new feature.customerpanel.CustomerPanel("Dashboard");
		}
		return dashboardEntry;
	}
}
