package belvalio;

import mivalia.ISetting;

/**
 * What the upgrades of the settings have done once: columns added to layouts, notices shown,
 * defaults applied. Each flag starts false and is set when its step has run.
 */
public class UpgradeHistory implements ISetting {
	private boolean m_bondNetPriceMigrated;
	private boolean m_column14Added;
	private boolean m_column14Configured;
	private boolean m_column15Added;
	private boolean m_column16Added;
	private boolean m_column17Added;
	private boolean m_column18Added;
	private boolean m_column19Added;
	private boolean m_column20Added;
	private boolean m_column21Added;
	private boolean m_column29Added;
	private boolean m_column30Added;
	private boolean m_column31Added;
	private boolean m_column32Added;
	private boolean m_frozenDataDefaultsApplied;
	private boolean m_historyNoticeShown;
	private boolean m_historyHidden;
	private boolean m_noticeShown;
	private boolean m_seen;
	private boolean m_slbDashboardAdded;
	private boolean m_upgraded;
	private boolean m_exchangeGroupUpgraded;
	private boolean m_dismissed;
	private boolean m_autoTabAdditionDone;
	private boolean m_mainWinTabsSeen;
	private boolean m_tabsAdded;
	private boolean m_warningSuppressed;

	/** The upgrade is complete once it has run. */
	public boolean isComplete() { return m_upgraded; }

	/** A copy of the former layout is kept until the user has seen the upgraded one. */
	public boolean needsCopy() { return !m_seen; }

	public boolean isBondNetPriceMigrated() { return m_bondNetPriceMigrated; }
	public void setBondNetPriceMigrated( boolean bondNetPriceMigrated) { m_bondNetPriceMigrated = bondNetPriceMigrated; }
	public boolean isColumn14Added() { return m_column14Added; }
	public void setColumn14Added( boolean column14Added) { m_column14Added = column14Added; }
	public boolean isColumn14Configured() { return m_column14Configured; }
	public void setColumn14Configured( boolean column14Configured) { m_column14Configured = column14Configured; }
	public boolean isColumn15Added() { return m_column15Added; }
	public void setColumn15Added( boolean column15Added) { m_column15Added = column15Added; }
	public boolean isColumn16Added() { return m_column16Added; }
	public void setColumn16Added( boolean column16Added) { m_column16Added = column16Added; }
	public boolean isColumn17Added() { return m_column17Added; }
	public void setColumn17Added( boolean column17Added) { m_column17Added = column17Added; }
	public boolean isColumn18Added() { return m_column18Added; }
	public void setColumn18Added( boolean column18Added) { m_column18Added = column18Added; }
	public boolean isColumn19Added() { return m_column19Added; }
	public void setColumn19Added( boolean column19Added) { m_column19Added = column19Added; }
	public boolean isColumn20Added() { return m_column20Added; }
	public void setColumn20Added( boolean column20Added) { m_column20Added = column20Added; }
	public boolean isColumn21Added() { return m_column21Added; }
	public void setColumn21Added( boolean column21Added) { m_column21Added = column21Added; }
	public boolean isColumn29Added() { return m_column29Added; }
	public void setColumn29Added( boolean column29Added) { m_column29Added = column29Added; }
	public boolean isColumn30Added() { return m_column30Added; }
	public void setColumn30Added( boolean column30Added) { m_column30Added = column30Added; }
	public boolean isColumn31Added() { return m_column31Added; }
	public void setColumn31Added( boolean column31Added) { m_column31Added = column31Added; }
	public boolean isColumn32Added() { return m_column32Added; }
	public void setColumn32Added( boolean column32Added) { m_column32Added = column32Added; }
	public boolean isFrozenDataDefaultsApplied() { return m_frozenDataDefaultsApplied; }
	public void setFrozenDataDefaultsApplied( boolean frozenDataDefaultsApplied) { m_frozenDataDefaultsApplied = frozenDataDefaultsApplied; }
	public boolean isHistoryNoticeShown() { return m_historyNoticeShown; }
	public void setHistoryNoticeShown( boolean historyNoticeShown) { m_historyNoticeShown = historyNoticeShown; }
	public boolean isHistoryHidden() { return m_historyHidden; }
	public void setHistoryHidden( boolean historyHidden) { m_historyHidden = historyHidden; }
	public boolean isNoticeShown() { return m_noticeShown; }
	public void setNoticeShown( boolean noticeShown) { m_noticeShown = noticeShown; }
	public boolean isSeen() { return m_seen; }
	public void setSeen( boolean seen) { m_seen = seen; }
	public boolean isSlbDashboardAdded() { return m_slbDashboardAdded; }
	public void setSlbDashboardAdded( boolean slbDashboardAdded) { m_slbDashboardAdded = slbDashboardAdded; }
	public boolean isUpgraded() { return m_upgraded; }
	public void setUpgraded( boolean upgraded) { m_upgraded = upgraded; }
	public boolean isExchangeGroupUpgraded() { return m_exchangeGroupUpgraded; }
	public void setExchangeGroupUpgraded( boolean exchangeGroupUpgraded) { m_exchangeGroupUpgraded = exchangeGroupUpgraded; }
	public boolean isDismissed() { return m_dismissed; }
	public void setDismissed( boolean dismissed) { m_dismissed = dismissed; }
	public boolean isAutoTabAdditionDone() { return m_autoTabAdditionDone; }
	public void setAutoTabAdditionDone( boolean autoTabAdditionDone) { m_autoTabAdditionDone = autoTabAdditionDone; }
	public boolean isMainWinTabsSeen() { return m_mainWinTabsSeen; }
	public void setMainWinTabsSeen( boolean mainWinTabsSeen) { m_mainWinTabsSeen = mainWinTabsSeen; }
	public boolean isTabsAdded() { return m_tabsAdded; }
	public void setTabsAdded( boolean tabsAdded) { m_tabsAdded = tabsAdded; }
	public boolean isWarningSuppressed() { return m_warningSuppressed; }
	public void setWarningSuppressed( boolean warningSuppressed) { m_warningSuppressed = warningSuppressed; }
}
