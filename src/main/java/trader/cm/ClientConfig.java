package trader.cm;

import com.ib.jolt.ref.interest.Currency;

import jalrotor.def.AccountSpec;
import jalrotor.models.ModelSettings;

import ixnorel.BotRequest;

import jalrotor.PortfolioCashPosition;
import jalrotor.PortfolioType;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.ClientApp;

import jfix.AccountRecord;
import jfix.FixDimensionRequest$RequestType;
import jfix.PortfolioValueUpdate;

/**
 * The account side of the client's configuration: the account the session trades for (from the
 * account record the server sent), whether more accounts can be chosen, the account's base
 * currency and the exchange rates into it.
 */
public class ClientConfig {

    private static final ModelSettings NO_MODELS = new ModelSettings(false, false);

    /** A setting of the session that the logon turns on or off: one of the client's flags. */
    public static final class Switch {
        private final ClientApp.Flag flag;

        Switch(ClientApp.Flag flag) {
            this.flag = flag;
        }

        public boolean isEnabled() {
            return ClientApp.hasFlag(flag);
        }
    }

    /** How combo executions match combo rows. */
    public static final class ComboConfig {
        /** Whether a combo execution matches a combo row by conid alone, whatever its combo key. */
        public boolean isConidOnlyMatch() {
            return ClientApp.hasFlag(ClientApp.Flag.COMBO_CONID_ONLY_MATCH);
        }
    }

    /** How average prices are written: mode 0 in the market rule's short form, 1 rounded with its extra digits. */
    public static final class PriceDisplay {
        public int getMode() {
            return ClientApp.hasFlag(ClientApp.Flag.PRICE_EXTRA_DIGITS) ? 1 : 0;
        }
    }

    /** Whether the pnl of positions is worked out: the session's daily P&L feature. */
    public static final class PnlConfig {
        private final ClientApp app;

        PnlConfig(ClientApp app) {
            this.app = app;
        }

        public boolean isEnabled() {
            return app.getFeatureManager().supportsDailyPnl();
        }
    }

    public static final Switch SIDE_CONFIG = new Switch(ClientApp.Flag.SIDE_CONFIG);
    public static final Switch YIELD_CONFIG = new Switch(ClientApp.Flag.YIELD_DISPLAY);
    private static final ComboConfig COMBO_CONFIG = new ComboConfig();
    private static final PriceDisplay PRICE_DISPLAY = new PriceDisplay();
    private static final Switch TAG_CONFIG = new Switch(ClientApp.Flag.DEFAULT_TAG_SHOWN);

    /** Whether option quantities show as yields. */
    public Switch getYieldConfig() {
        return YIELD_CONFIG;
    }

    public PriceDisplay getPriceDisplay() {
        return PRICE_DISPLAY;
    }

    /** Whether empty cells of the trade pages show the default tag. */
    public Switch getTagConfig() {
        return TAG_CONFIG;
    }

    public ComboConfig getComboConfig() {
        return COMBO_CONFIG;
    }

    public PnlConfig getPnlConfig() {
        return new PnlConfig(app);
    }

    /** The user's blotter options: which blotters are restored, in which colours. */
    public belvalio.BlotterSettings2 getBlotterOptions() {
        return app.getSettings().blotterSettings();
    }

    /** Whether the menu bar ends with the quote table menu. */
    public boolean isQuoteTableEnabled() {
        return ClientApp.hasFlag(ClientApp.Flag.QUOTE_TABLE);
    }

    private final ClientApp app;

    public ClientConfig(ClientApp app) {
        this.app = app;
    }

    /** Whether an allocation change refreshes a pending order that is locked. */
    public boolean updatesLockedOrders() {
        return ClientApp.hasFlag(ClientApp.Flag.UPDATES_LOCKED_ORDERS);
    }

    /** Whether pages open in the main window, as opposed to windows of their own around an anchor window. */
    public boolean isMainWindowMode() {
        return !ClientApp.isMultiWindow();
    }

    /** Whether order tickets offer the extended entry of an order's additional parameters. */
    public boolean isExtendedEntryEnabled() {
        return ClientApp.isExtendedMode();
    }

    /** The scope of the user's rights: a restricted user keeps watchlists and scans in the cloud by default. */
    public static final class UserScope {
        public boolean isRestrictedUserScope() {
            return ClientApp.isRestricted();
        }
    }

    private final UserScope userScope = new UserScope();

    public UserScope getUserScope() {
        return userScope;
    }

    /** Whether the session runs in restricted mode, as the logon set it. */
    public boolean isRestrictedMode() {
        return ClientApp.isRestrictedMode();
    }

    /** Whether turning on an order of the depth book asks the user first. */
    public boolean isConfirmationEnabled() {
        return ClientApp.hasFlag(ClientApp.Flag.ORDER_CONFIRMATION);
    }

    /** Whether frozen market data may be shown by itself, where the caller allows it. */
    public boolean isAutoShowMarketDataEnabled() {
        return ClientApp.hasFlag(ClientApp.Flag.AUTO_SHOW_MARKET_DATA);
    }

    /** Whether bonds show net prices unless the user chose otherwise. */
    public boolean isShowBondNetPriceDefault() {
        return ClientApp.hasFlag(ClientApp.Flag.BOND_NET_PRICE_DEFAULT);
    }

    /** Whether the matching orders' summary ends with the note on its prices. */
    private volatile boolean noteEnabled;

    public boolean isNoteEnabled() {
        return noteEnabled;
    }

    public void setNoteEnabled(boolean noteEnabled) {
        this.noteEnabled = noteEnabled;
    }

    /** Whether a mini CFD order carries the allocation group tags. */
    public boolean sendsGroupTag() {
        return ClientApp.hasFlag(ClientApp.Flag.SENDS_GROUP_TAG);
    }

    /** The account the session works with, or null before the server named it. */
    public String getAccount() {
        return app.getAccountNumber();
    }

    public String getAccountId() {
        return getAccount();
    }

    /** How the session's accounts were set up: 1 once an advisor's accounts, which groups hold, loaded; else 0. */
    public int getInitMode() {
        return ClientApp.isAccountsLoaded() && ClientApp.isAdvisor() && app.getAllocations() != null ? 1 : 0;
    }

    /** Whether the configuration is in force: the server has named the session's account. */
    public boolean isEnabled() {
        return getAccount() != null;
    }

    /** The account that stands when none is chosen. */
    public String getDefaultAccount() {
        return app.getDefaultAccountNumber();
    }

    public AccountSpec getAccountSpec() {
        return specOf(getAccount());
    }

    public AccountSpec getSelectedSpec() {
        return getAccountSpec();
    }

    public AccountSpec getDefaultSpec() {
        return specOf(getDefaultAccount());
    }

    private static AccountSpec specOf(String account) {
        return account == null ? AccountSpec.NONE : new AccountSpec(account);
    }

    /** The page that the server set as the linked page, or null. */
    public String linkedPage() {
        return app.asyncSettings().get("LinkedPage"); // $NON-NLS-1$
    }

    /** The page that the server set as the default page, or null. */
    public String defaultPage() {
        return app.asyncSettings().get("DefaultPage"); // $NON-NLS-1$
    }

    /** The directory the session works in (the installation's), ending with a separator. */
    public String getWorkDir() {
        return ClientApp.getSettingsRoot() + java.io.File.separator;
    }

    /** The directory that files the user exports go to when none was chosen. */
    public String getDefaultDirectory() {
        return belvalio.Settings.getDefaultDirectory();
    }

    /** The code that stands for all accounts. */
    public String getAllAccountsId() {
        return AccountSpec.ALL_CODE;
    }

    /**
     * The model portfolio settings that the server granted (registered with the application); off
     * until it granted them.
     */
    public ModelSettings getPortfolioSettings() {
        ModelSettings settings = app.lookup(ModelSettings.class);
        return settings == null ? NO_MODELS : settings;
    }

    /**
     * A model request changed the models of the account (type; member is the account that the
     * answer names first): the account listeners are told (onDimensionRequest).
     */
    public void onModelChanged(AccountSpec account, FixDimensionRequest$RequestType type, String member) {
        app.getAccountManager().fireModelChanged(account, type, member);
    }

    /** Whether the session's account stands for all accounts. */
    public boolean isAllAccounts() {
        return getAccountSpec().isAllAccounts();
    }

    public boolean hasMultipleAccounts() {
        return ClientApp.hasMultipleAccounts();
    }

    /** Whether the server has sent the account's record, the template its values fill. */
    public boolean isTemplateReady() {
        return app.getAccountRecord() != null;
    }

    /** Whether the accounts of the session have all been loaded. */
    public boolean isLoaded() {
        return ClientApp.isAccountsLoaded();
    }

    /** Whether the account can hold models: a single account with a core book of its own. */
    public static boolean isModelAccount(String account) {
        return AccountRecord.hasCore(account);
    }

    public boolean hasBaseCurrency() {
        AccountRecord record = app.getAccountRecord();
        return record != null && record.getCurrency() != null && !record.getCurrency().isEmpty();
    }

    /** The code of the account's base currency, or null while it is not known. */
    public String getAccountCurrency() {
        return hasBaseCurrency() ? app.getAccountRecord().getCurrency() : null;
    }

    /** The account whose currency is the base currency, or null while it is not known. */
    public AccountSpec getBaseCurrencyAccount() {
        return hasBaseCurrency() ? new AccountSpec(app.getAccountRecord().getAccount()) : null;
    }

    /** The base currency of the account, or null while it is not known (see hasBaseCurrency). */
    public Currency getBaseCurrency() {
        return hasBaseCurrency() ? Currency.valueOf(app.getAccountRecord().getCurrency()) : null;
    }

    /** The cash position of the account's base currency, as the account updates merged it; null while none is known. */
    public PortfolioCashPosition getCashPosition() {
        String currency = getAccountCurrency();
        return currency == null ? null : PortfolioType.IB.currencyPositionMap().get(currency);
    }

    /**
     * The account's values that are no cash amounts (AvailableFunds, BuyingPower...), by key, as
     * the latest account update of each key gave them.
     */
    public AccountValues getAccountValues() {
        return accountValues(false);
    }

    /** Every value of the account by key, the amounts (NetLiquidation, UnrealizedPnL...) included. */
    public AccountValues getAllAccountValues() {
        return accountValues(true);
    }

    private AccountValues accountValues(boolean withAmounts) {
        Map<String, jalrotor.KeyValuePair> pairs = new java.util.TreeMap<String, jalrotor.KeyValuePair>();
        // the keys' latest messages, then the session account's own values (updateValue)
        Map<String, PortfolioValueUpdate> latest = new java.util.HashMap<String, PortfolioValueUpdate>(stored);
        synchronized (this) {
            for (Map<String, PortfolioValueUpdate> own : values.values()) {
                latest.putAll(own);
            }
        }
        for (Map.Entry<String, PortfolioValueUpdate> entry : latest.entrySet()) {
            jalrotor.KeyValuePair pair = pairOf(entry.getKey(), entry.getValue());
            if (pair != null && (withAmounts || PortfolioCashPosition.indexOf(entry.getKey()) < 0)) {
                pairs.put(entry.getKey(), pair);
            }
        }
        return new AccountValues(pairs);
    }

    /** The key's value that the message carries, for its account; null when it carries none. */
    private static jalrotor.KeyValuePair pairOf(String key, PortfolioValueUpdate msg) {
        PortfolioCashPosition value = msg.getCashPosition();
        return value == null ? null : new jalrotor.KeyValuePair(value.getAccount(), key, value.getCurrency(), value.getSequence(),
                jutils.Log.formatDouble(value.getValue()), value.getTimeStamp(), value.getGroup(), null);
    }

    /** The rate of the currency into the base currency; Double.MAX_VALUE while none is known. */
    public double getExchangeRate(String currency) {
        return app.getCurrencyRates().getRate(currency);
    }
    // The account values of the portfolio updates (RL, UL, AL): the session account's values by
    // portfolio type and key, other accounts' market values by type and account and key, every
    // other key's latest message, and the groups of the keys whose messages list positions.
    private final Map<PortfolioType, Map<String, PortfolioValueUpdate>> values = new EnumMap<PortfolioType, Map<String, PortfolioValueUpdate>>(PortfolioType.class);
    private final Map<PortfolioType, Map<String, PortfolioValueUpdate>> otherValues = new EnumMap<PortfolioType, Map<String, PortfolioValueUpdate>>(PortfolioType.class);
    private final Map<String, PortfolioValueUpdate> stored = new ConcurrentHashMap<String, PortfolioValueUpdate>();
    private final Map<String, BotRequest> groups = new ConcurrentHashMap<String, BotRequest>();
    private final Map<String, PortfolioType> keyTypes = new ConcurrentHashMap<String, PortfolioType>();

    private synchronized Map<String, PortfolioValueUpdate> valuesOf(Map<PortfolioType, Map<String, PortfolioValueUpdate>> byType, PortfolioType type) {
        Map<String, PortfolioValueUpdate> map = byType.get(type);
        if (map == null) {
            map = new ConcurrentHashMap<String, PortfolioValueUpdate>();
            byType.put(type, map);
        }
        return map;
    }

    /**
     * Keeps a value of the session's account for the portfolio type, replacing the key's last one;
     * a message that lists positions makes the key a group (see getGroup). An IB value goes on to
     * the account listeners (the account window's balances, margin and funds); its net liquidation
     * in the account's currency is the IB portfolio's summary's.
     */
    public void updateValue(PortfolioValueUpdate msg, PortfolioType type) {
        if (msg.getKey() == null) {
            return;
        }
        keyTypes.put(msg.getKey(), type);
        // another account's value reaches the account manager only (the session's values are its account's)
        boolean other = isOtherAccount(msg.getAccount());
        if (!other) {
            valuesOf(values, type).put(msg.getKey(), msg);
        }
        keepGroup(msg.getKey(), msg);
        jalrotor.KeyValuePair pair = type == PortfolioType.IB ? pairOf(msg.getKey(), msg) : null;
        if (pair != null) {
            app.getAccountManager().fireValue(pair);
            if (!other && AccountPosition.NET_LIQUIDATION.equals(msg.getKey()) && java.util.Objects.equals(getAccountCurrency(), pair.getCurrency())) {
                type.portfolio().getAccountSummary().setNetLiquidation(pair.getAmount());
            }
        }
    }

    /** True for an account other than the session's (a message without one is the session's). */
    private boolean isOtherAccount(AccountSpec account) {
        String id = account == null ? null : account.getId();
        return getAccount() != null && !jutils.Log.isEmptyValue(id) && !id.equals(getAccount());
    }

    /** Keeps a market value of another account for the portfolio type. */
    public void addValue(PortfolioValueUpdate msg, PortfolioType type) {
        if (msg.getKey() == null) {
            return;
        }
        keyTypes.put(msg.getKey(), type);
        valuesOf(otherValues, type).put(msg.getAccount().getId() + '/' + msg.getKey(), msg);
    }

    /**
     * Keeps the key's latest message; a message that lists positions makes the key a group (see
     * getGroup), expecting as many entries as its first list holds.
     */
    public void store(String key, PortfolioValueUpdate msg) {
        if (key == null) {
            return;
        }
        stored.put(key, msg);
        keepGroup(key, msg);
        for (Runnable listener : valueListeners) {
            listener.run();
        }
    }

    private final java.util.List<Runnable> valueListeners = new java.util.concurrent.CopyOnWriteArrayList<Runnable>();

    /** The listener runs after each value that store keeps. */
    public void addValueListener(Runnable listener) {
        valueListeners.add(listener);
    }

    public void removeValueListener(Runnable listener) {
        valueListeners.remove(listener);
    }

    /** Applies an account update (UM) of the session's account: its key's value is kept as the latest. */
    public void send(jfix.AccountMessageText update) {
        PortfolioValueUpdate msg = new PortfolioValueUpdate(update.getText());
        store(msg.getKey(), msg);
    }

    private void keepGroup(String key, PortfolioValueUpdate msg) {
        if (!msg.getPositions().isEmpty()) {
            groups.putIfAbsent(key, new BotRequest(key, msg.getPositions().size()));
        }
    }

    /** The group of positions of the key, or null when its messages list none. */
    public BotRequest getGroup(String key) {
        return key == null ? null : groups.get(key);
    }

    /**
     * Merges the cash position into the portfolio whose updates carried its key last (IB when
     * none did); another account's position stays its own (the portfolio is the session account's).
     */
    public void addPosition(PortfolioCashPosition position) {
        PortfolioType type = position.category() == null ? null : keyTypes.get(position.category());
        PortfolioCashPosition merged = isOtherAccount(position.getAccount()) ? position : (type == null ? PortfolioType.IB : type).update(position);
        if (CASH_BALANCE_KEY.equalsIgnoreCase(position.category())) {
            app.getSubscriptions().getCashSubscriber().update(position.getAccount(), merged.getCurrency(), merged.getCashBalance());
            (type == null ? PortfolioType.IB : type).portfolio().updateCash(new jalrotor.CurrencyValue(position.getAccount(), merged.getCurrency(), merged.getCashBalance()));
        }
    }

    /** The key of the account updates that carry an account's cash balance in a currency. */
    private static final String CASH_BALANCE_KEY = "CashBalance";

    /** Whether the cash balances follow the account updates in real time. */
    public boolean isCashSubscriptionEnabled() {
        return app.getFeatureManager().isEnabled(feature.selector.FeatureFlags.CASH_SUBSCRIPTION);
    }

    // the account models of the session, created on first use and following the core data
    private jalrotor.models.AccountModelManager modelManager;

    public synchronized jalrotor.models.AccountModelManager getModelManager() {
        if (modelManager == null) {
            modelManager = new jalrotor.models.AccountModelManager(this);
            modelManager.attach(app);
        }
        return modelManager;
    }

    /** The addresses of the brokerage's pages that the windows open. */
    public Urls urls() {
        return new Urls();
    }

    /** The page addresses, as the service locator's links set them. */
    public static final class Urls {
        /** The probability lab's page, null when none is set. */
        public String probabilityLabUrl() {
            return trader.common.ServiceLocator.PROBABILITY_LAB.url();
        }
    }

    /** The display settings of the session's tables: whether their option rows are shown. */
    public static final class DisplaySettings {
        private volatile boolean optionEnabled;

        public boolean isOptionEnabled() {
            return optionEnabled;
        }

        public void setOptionEnabled(boolean optionEnabled) {
            this.optionEnabled = optionEnabled;
        }
    }

    private final DisplaySettings displaySettings = new DisplaySettings();

    /**
     * How tables show the hotkeys under the mouse: a buy or sell cursor over a cell whose click
     * runs a trading hotkey, and a frame around that cell when it has the focus.
     */
    public static final class TableConfig {
        private volatile boolean showHotkeyCursor = true;
        private volatile boolean highlightHotkeyCell;

        public boolean showHotkeyCursor() {
            return showHotkeyCursor;
        }

        public void setShowHotkeyCursor(boolean show) {
            showHotkeyCursor = show;
        }

        public boolean highlightHotkeyCell() {
            return highlightHotkeyCell;
        }

        public void setHighlightHotkeyCell(boolean highlight) {
            highlightHotkeyCell = highlight;
        }
    }

    private final TableConfig tableConfig = new TableConfig();

    public TableConfig getTableConfig() {
        return tableConfig;
    }

    public DisplaySettings getDisplaySettings() {
        return displaySettings;
    }

    /** The address of the feature explorer (system property feature.explorer.url); null when none is set. */
    public String getExplorerCode() {
        return System.getProperty("feature.explorer.url");
    }

    private static final Capabilities CAPABILITIES = new Capabilities();

    /** What this installation can do. */
    public Capabilities getCapabilities() {
        return CAPABILITIES;
    }

    /** What this installation can do: reach https addresses when its runtime has TLS. */
    public static final class Capabilities {
        /** Order origins are set by advisor (institutional) sessions. */
        public boolean isOriginEnabled() {
            jclient.Session session = ClientApp.getSession();
            return session != null && session.isAdvisorAccount();
        }

        public boolean canBrowseHttpS() {
            try {
                return javax.net.ssl.SSLContext.getDefault() != null;
            } catch (java.security.GeneralSecurityException e) {
                return false;
            }
        }
    }

    // what the account portfolio tables read: the models of the session's accounts and the
    // account's net liquidation
    public ModelCatalog getCatalog() {
        java.util.Set<String> accounts = new java.util.LinkedHashSet<String>();
        if (getAccount() != null) {
            accounts.add(getAccount());
        }
        if (app.getAccounts() != null) {
            accounts.addAll(app.getAccounts().getNames());
        }
        return new ModelCatalog(getModelManager().models(), accounts);
    }

    /** How positions are summed: with the away positions while away allocation is on, else IB's alone. */
    public belvalio.PortfolioAggregation getPortfolioAggregation() {
        return ClientApp.isAwayAllocationEnabled() ? belvalio.PortfolioAggregation.IB_AND_AWAY : belvalio.PortfolioAggregation.IB_ONLY;
    }

    /** The net liquidation value of the account's portfolio, as its last summary gave it. */
    public double getTotalAmount() {
        return PortfolioType.IB.portfolio().getAccountSummary().getNetLiquidation();
    }

    /** The user's settings (the application's registered settings). */
    public belvalio.Settings getUserSettings() {
        return app.getSettings();
    }

    /** The queue that the position model's background work runs on (the client's executor). */
    public jclient.ClientExecutor getQueue() {
        return app.executor();
    }

    /** (tab sidecar) Whether the predefined tabs of the tab sidecar stand under a header. */
    private volatile boolean headerEnabled;

    public boolean isHeaderEnabled() {
        return headerEnabled;
    }

    public void setHeaderEnabled(boolean headerEnabled) {
        this.headerEnabled = headerEnabled;
    }

    /** (tab sidecar) Whether the tab sidecar shows its tabs in the alternate layout. */
    private volatile boolean alternateLayout;

    public boolean useAlternateLayout() {
        return alternateLayout;
    }

    public void setAlternateLayout(boolean alternateLayout) {
        this.alternateLayout = alternateLayout;
    }

    /** (fund3) The user's fundamentals settings (the settings' own). */
    public belvalio.FundamentalsSettings getFundamentalsSettings() {
        return app.getSettings().getFundamentalsSettings();
    }
}
