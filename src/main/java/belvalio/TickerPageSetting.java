/*
 * Holds the saved state of one ticker page: identity and account fields, layout, order display
 * choices, detach state and speed panel state. The public constructor turns a null account or firm
 * into an empty string and stores the remaining values as given. upgradeSettings brings an
 * instance below version 4 up to date, using the older all-orders flag to pick a show-orders
 * value. It also registers a settings cleanup that blanks the firm when the client has no account
 * number. toString builds a one-line dump, which logSettings writes to the log.
 */
package belvalio;

import feature.orderentry.SpeedPanelState;

import jalrotor.AccountOrGroup;

import jclient.ClientApp;

import jfix.AccountRecord;

import jutils.Log;

import mivalia.DontObfuscate;

/**
 * remember settings for one ticker page
 */
public class TickerPageSetting implements DontObfuscate {
    private String m_name;
    private String m_account; // clearingAccount
    private String m_firm;
    private int m_origin;
    private String m_layout;
    private boolean m_stkOnly;
    /**
     * Read only by upgradeSettings, which maps an older instance onto m_showOrders; neither
     * constructor sets it, so it stays true unless changed elsewhere.
     */
    private boolean m_showAllOrders = true;
    private AccountOrGroup m_acctOrGroup;
    private int m_pageId;
    private boolean m_detached;
    private boolean m_showAccountOnlyOrders;
    private String m_orderRef;
    private NamedDefaultKey m_namedDefault;
    private ShowOrderType m_showOrders = ShowOrderType.SHOW_ALL_ORDERS;
    private CompletedOrderSettings m_completedSettings;
    private boolean m_showOrdersPanel;
    /**
     * A value below 4 makes upgradeSettings run its upgrade steps; both constructors leave it at
     * 4.
     */
    private int m_version = 4;
    private SpeedPanelState m_speedPanelState;

    public String getName() {
        return m_name;
    }

    public String getAccount() {
        return m_account;
    }

    public String getFirm() {
        return m_firm;
    }

    public int getOrigin() {
        return m_origin;
    }

    public String getLayout() {
        return m_layout;
    }

    public boolean isStkOnly() {
        return m_stkOnly;
    }

    public boolean isDetached() {
        return m_detached;
    }

    public AccountOrGroup getAcctOrGroup() {
        return m_acctOrGroup;
    }

    public ShowOrderType getShowOrders() {
        return m_showOrders;
    }

    public boolean isShowAccountOnlyOrders() {
        return m_showAccountOnlyOrders;
    }

    public int getPageId() {
        return m_pageId;
    }

    public String getOrderRef() {
        return m_orderRef;
    }

    public NamedDefaultKey getNamedDefault() {
        return m_namedDefault;
    }

    public CompletedOrderSettings getCompletedSettings() {
        return m_completedSettings;
    }

    public boolean isShowOrdersPanel() {
        return m_showOrdersPanel;
    }

    public SpeedPanelState getSpeedPanelState() {
        return m_speedPanelState;
    }

    public void setName(final String name) {
        m_name = name;
    }

    public void setDetached(final boolean detached) {
        this.m_detached = detached;
    }

    public void setShowOrdersPanel(final boolean showOrdersPanel) {
        m_showOrdersPanel = showOrdersPanel;
    }

    public void setPageId(final int pageId) {
        m_pageId = pageId;
    }

    /**
     * Leaves every field at its declared default: show all orders, version 4, and null, zero or
     * false elsewhere.
     */
    private TickerPageSetting() {
    }

    public TickerPageSetting(
                final String name,
                final String clearingAccount,
                final String firm,
                final int origin,
                final String layout,
                final boolean stkOnly,
                final boolean detached,
                final ShowOrderType showOrders,
                final AccountOrGroup accountOrGroup,
                final int pageId,
                final String orderRef,
                final NamedDefaultKey namedDefault,
                final CompletedOrderSettings completedSettings,
                final boolean showAccountOnlyOrders,
                final boolean showOrdersPanel,
                final SpeedPanelState speedPanelState) {

        m_name = name;
        // Only the account and firm are guarded against null here; other references, including a
        // null name or show-orders value, are stored as passed.
        m_account = (null != clearingAccount) ? clearingAccount : "";
        m_firm = (null != firm) ? firm : "";
        m_origin = origin;
        m_layout = layout;
        m_stkOnly = stkOnly;

        m_acctOrGroup = accountOrGroup;
        m_pageId = pageId;
        m_detached = detached;
        m_orderRef = orderRef;
        m_namedDefault = namedDefault;
        m_showOrders = showOrders;
        m_completedSettings = completedSettings;
        m_showAccountOnlyOrders = showAccountOnlyOrders;
        m_showOrdersPanel = showOrdersPanel;
        m_speedPanelState = speedPanelState;

        // A null name is logged but still accepted.
        if (null == m_name) {
            Log.warn("null name");
        }
    }

    void upgradeSettings() {
        // This step must come before the version-4 step, which reads the flag it sets; a version-0
        // instance therefore ends with SHOW_ALL_ORDERS.
        if (m_version < 1) {
            Log.log("Upgrading page " + m_name);
            m_showAllOrders = true;
        }

        if (m_version < 4) {
            // Example: version 2 with the flag false becomes SHOW_PAGE_ORDERS; with it true,
            // SHOW_ALL_ORDERS.
            m_showOrders = m_showAllOrders ? ShowOrderType.SHOW_ALL_ORDERS : ShowOrderType.SHOW_PAGE_ORDERS;
        }

        // Registered on every call, whatever the version, so calling this twice adds two cleanups.
        // The cleanup holds this instance and changes its firm when the cleanup later runs.
        ClientApp.instance().settings().addCleanup(new ICleanupSettings() {

            @Override
            public void cleanup() {
                final String account = ClientApp.instance().getAccountNumber();
                if (AccountRecord.isEmpty(account)) {
                    m_firm = "";
                }
            }
        });

        // Setting the version last means a later call skips both upgrade steps.
        m_version = 4;
    }

    public void logSettings() {
        Log.log(toString());
    }

    @Override
    public String toString() {
        // Several fields are left out. The labels differ from the fields: m_account is shown as
        // m_clearingAccount, and m_acctOrGroup as m_account.
        StringBuilder builder = new StringBuilder();
        builder.append("PageSetting: ");
        builder.append("m_name [" + m_name + "] ");
        builder.append("m_clearingAccount [" + m_account + "] ");
        builder.append("m_firm [" + m_firm + "] ");
        builder.append("m_origin [" + m_origin + "] ");
        builder.append("m_layout [" + m_layout + "] ");
        builder.append("m_stkOnly [" + m_stkOnly + "] ");
        builder.append("m_detached [" + m_detached + "] ");
        builder.append("m_account [" + m_acctOrGroup + "] ");
        builder.append("m_pageId [" + m_pageId + "] ");
        builder.append("m_completedFilter [" + m_completedSettings + "] ");
        builder.append("m_version [" + m_version + "] ");

        return builder.toString();
    }
}
