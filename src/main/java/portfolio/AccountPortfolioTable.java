/*
 * Table model that lays out a portfolio as a tree of account, model, group and position rows for
 * the app's current account and keeps that tree current. rebuildTree clears the tree and refills
 * it from the account list, sub-accounts, group keys and model catalog; onPortfolioChange inserts
 * a row for a position whose contract has no row yet under its parent. refreshAndRestore wraps a
 * rebuild: it first records the selected instrument and the visible rectangle, then reselects the
 * matching row and scrolls back. Refreshes and layouts are debounced, and registerModelListener
 * decides how the shared model listener is hooked up.
 */
package portfolio;

import jalrotor.def.AccountSpec;
import jalrotor.models.AccountModelManager;
import jalrotor.models.AccountModelProvider;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;

import jclient.AccountGroupRow;
import jclient.AccountModelRow;
import jclient.AccountRow;
import jclient.CustomTable;
import jclient.ClientApp;
import jclient.ExpandAction;
import jclient.Instrument;
import jclient.ModelGroupRow;
import jclient.ModelRow;
import jclient.PositionEntry;
import jclient.PositionEntryItem;
import jclient.OpenOrder;
import jclient.Position;
import jclient.PositionRowNode;
import jclient.Row;
import jclient.RowBase;
import jclient.RowDetail;
import jclient.PositionModel;
import jclient.page.PageBase;
import jclient.page.PortfolioQueueProcessor;

import jcolumn.Layout;
import jcolumn.sort.RowRegistry;

import jalrorio.ConidExchangeComboKey;

import talrenex.AccountTradingSummary;

import jfix.AccountDetails;
import jfix.ConidExchangePair;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionSource;

import ji18n.Language;

import jtable.basic.RowCollection;
import jtable.layout.LayoutConfig;
import jtable.layout.LayoutSettings;
import jtable.row.RowTree;

import veldaren.table.TableUi;

import jutils.Log;
import jutils.thread.Debouncer;

import feature.configure.AccountEntry;

import portfolio.PortfolioChangeEvent.EventType;

import trader.cm.ClientConfig;

public abstract class AccountPortfolioTable extends PositionModel implements AccountPositionsView {
    public static final String rootName = TableHelper.ROOT_NAME;
    /**
     * Milliseconds after setSelectedPair during which selectPairRow still reselects the remembered
     * instrument; after that, data changes leave the selection alone.
     */
    private static final int recentWindowMillis = 1500;
    static final Comparator<String> keyComparator = new KeyComparator();

    /**
     * requestRefresh triggers this, so bursts of refresh requests within 250 ms run one refresh;
     * layout work after row insertion is coalesced the same way over 50 ms.
     */
    private final Debouncer refreshDebouncer = Debouncer.create(250, new RefreshAction(this));
    private final Debouncer layoutDebouncer = Debouncer.create(50, new LayoutAction(this));
    /**
     * One listener instance, used by registerModelListener either as a model event listener or as
     * the callback of an account-model request.
     */
    private final AccountModelProvider modelListener = new AccountModelsFollower(this);

    /**
     * Instrument chosen before the last rebuild; it is read together with selectedTime, which
     * setSelectedPair updates in the same step.
     */
    private ConidExchangePair selectedPair;
    private long selectedTime;
    /**
     * Set by updateSelectedPair before a rebuild and cleared by onPageRefreshed after scrolling
     * back to it, so each saved rectangle is restored at most once.
     */
    private Rectangle savedVisibleRect;
    /**
     * Created lazily by rebuildTree for an all-accounts spec, and destroyed and nulled otherwise
     * and in destroy.
     */
    private Subscriber subscriber;

    public AccountPortfolioTable(PositionModel parent, Layout layout, LayoutConfig config) {
        super(parent, layout, config, false);
    }

    @Override
    public jcolumn.sort.RowRegistry getSortModel() {
        return (jcolumn.sort.RowRegistry)super.getSortModel();
    }

    @Override
    protected PageBase createPage(PositionModel parent) {
        return new PortfolioQueueProcessor(parent);
    }

    /**
     * Keeps the current account id but always uses the "Core" tab.
     */
    public AccountSpec getDefaultSpec() {
        AccountSpec spec = account();
        return new AccountSpec(spec.getAccountId(), "Core");
    }

    @Override
    public void onSelectionChanged(Object obj) {
    }

    @Override
    public boolean canAddRow(OpenOrder order) {
        return false;
    }

    @Override
    public PositionEntry createChildRow(String name) {
        return new PositionEntryItem(this, name);
    }

    /**
     * After refreshing this row, recurses to its parent, so every ancestor is refreshed up the
     * tree; the recursion ends when the parent lookup yields null, and obj must be a Position for
     * the lookup.
     */
    @Override
    protected void refreshRow(Object obj) {
        if (obj == null) {
            return;
        }
        if (obj instanceof Row) {
            ((Row)obj).refreshState();
        }
        super.refreshRow(obj);
        // propagate the refresh up to the parent rows
        refreshRow(getRowModel().getParentRow((Position)obj));
    }

    public RowDetail getRowDetail(AccountGroupRow row) {
        return null;
    }

    public boolean acceptsRow(Position row, int rowType) {
        return false;
    }

    @Override
    public boolean isRowVisible(Position row) {
        return false;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public boolean supportsSorting() {
        return true;
    }

    @Override
    public boolean isExpandable() {
        return false;
    }

    @Override
    public boolean isSelectionEnabled() {
        return false;
    }

    public boolean isFiltered() {
        return false;
    }

    public boolean isDefaultExpanded() {
        return true;
    }

    public boolean hasSubtotals() {
        return false;
    }

    protected boolean isGroupingEnabled() {
        return false;
    }

    public double getTotalValue() {
        return getApp().getConfig().getTotalAmount();
    }

    public boolean isVisible() {
        return true;
    }

    @Override
    public jtable.row.RowTree getRowModel() {
        return (jtable.row.RowTree)super.getRowModel();
    }

    @Override
    public PortfolioManager getPortfolioModel() {
        return (PortfolioManager)super.getPortfolioModel();
    }

    @Override
    protected jtable.basic.RowCollection createRowCollection() {
        return new jtable.row.RowTree();
    }

    @Override
    public TableHelper getRootHelper() {
        return getPortfolioModel().getHelper();
    }

    /**
     * These static accessors all go through the ClientApp singleton, so they return the same
     * shared config and settings for every table.
     */
    private static AccountModelManager getModels() {
        return getPositionModel().getModelManager();
    }

    protected static ClientConfig getPositionModel() {
        return getApp().getConfig();
    }

    protected static LayoutSettings getLayoutSettings() {
        return ClientApp.getInstance().getSettings().getLayoutSettings();
    }

    static ClientApp getApp() {
        return ClientApp.getInstance();
    }

    static ClientApp getMainApp() {
        return ClientApp.getInstance();
    }

    static trader.cm.ModelCatalog getModelsAccess() {
        return getPositionModel().getCatalog();
    }

    public static PortfolioConfig getPortfolioConfig() {
        return getApp().getSettings().getTraderConfigs().mainConfig();
    }

    @Override
    public Layout getLayout() {
        return getPortfolioModel().getLayout();
    }

    public boolean isShowingAll() {
        return getPortfolioConfig().getShowAllAccounts();
    }

    /**
     * Builds rows for the current account, then for each of its sub-accounts, and also asks the
     * model manager for the account's models when a root helper exists. The table is notified
     * before sorting, and sorting is skipped when there is no sort model.
     */
    @Override
    public void rebuildRows() {
        AccountSpec spec = account();
        createAccountRow(spec.getAccountId(), false).populateRows();
        if (getRootHelper() != null) {
            getApp().getConfig().getModelManager().requestAccountModels(spec.getAccountId(),
                    new AccountModelsListener(this, spec));
        }
        for (String id : getApp().getSubAccounts(spec.getAccountId())) {
            createAccountRow(id, true).populateRows();
        }
        fireTableDataChanged();
        getPortfolioModel().notifyTableChanged();
        jcolumn.sort.RowRegistry sortModel = getSortModel();
        if (sortModel == null) {
            return;
        }
        sortModel.apply();
    }

    /**
     * Flips the stored show-all flag, then re-registers the model listener so it follows the new
     * mode.
     */
    public void toggleShowAll() {
        PortfolioConfig pfConf = getPortfolioConfig();
        boolean showAll = !isShowingAll();
        pfConf.setShowAllAccounts(showAll);
        registerModelListener(RefreshReason.DEFAULT, false);
    }

    /**
     * Uses the Core builder only for a top-level account that is not among the app's known
     * accounts, when a root helper exists and no filter is on; everything else gets a
     * ModelRowBuilder with a plain spec.
     */
    private AccountRowBuilder createAccountRow(String acctId, boolean sub) {
        if (getRootHelper() != null && !isFiltered() && !sub && !hasAccount(acctId)) {
            return new CoreModelRowBuilder(this, new AccountSpec(acctId, "Core"), sub);
        }
        else {
            return new ModelRowBuilder(this, new AccountSpec(acctId), sub);
        }
    }

    /**
     * A RESET event only re-registers the listener. Other events are dropped when the position has
     * no account spec, is not accepted by PortfolioManager, or has no contract (that case is
     * logged).
     */
    @Override
    public void onPortfolioChange(EventType type, TablePosition pos, boolean realtime,
            boolean flag2, int i) {
        if (EventType.RESET == type) {
            registerModelListener(RefreshReason.DEFAULT, false);
            return;
        }

        AccountSpec spec = pos.getAccountSpec();
        if (spec == null) {
            return;
        }
        if (!PortfolioManager.accepts(pos)) {
            return;
        }
        if (pos.getContract() == null) {
            Log.error("Error: Positon %s has null ec", pos);
            return;
        }

        RowTree model = getRowModel();
        Row parent = null;
        // Same condition that createAccountRow uses to choose the Core builder. In single-account
        // mode a non-main spec is folded into its parent first, so the position lands under the
        // parent's row key.
        if (getRootHelper() != null && !isFiltered() && !hasAccount(spec.getAccountId())) {
            if (!spec.isMain() && !getApp().isMultiAccount()) {
                spec = spec.toParent();
            }
            parent = (Row)model.getRow(spec.getRowKey());
        }
        else if (spec.isCore()) {
            parent = (ModelRow)model.getRow(spec.getAccountId());
        }
        else if (!pos.getAccountSpec().isMain()) {
            parent = (Row)model.getRow(spec.getAccountId());
        }

        // Fallback for a core spec with no parent row: when the current account is a group or has
        // sub-accounts, the group row for the account's group key is used if it accepts the spec,
        // and the spec becomes that row's account.
        AccountSpec spec2 = new AccountSpec(getApp().getCurrentAccount());
        if (spec.isCore() && parent == null) {
            if (spec2.isGroup() || spec2.hasSubAccount()) {
                ModelGroupRow row = (ModelGroupRow)model.getRow(
                        getApp().getAccountDetails(spec.getAccountId()).getGroupKey());
                if (row != null && row.accepts(spec)) {
                    parent = row;
                    spec = row.getAccount();
                }
            }
        }
        if (parent == null) {
            return;
        }

        // look for an existing row of the same contract
        boolean updateFound = false;
        // Contracts are compared by identity, so only the same contract instance counts as an
        // existing row. In that case nothing is added and the existing row is left for the refresh
        // path.
        for (Position row : RowTree.childrenOf(parent)) {
            if (row.getContract() == pos.getContract()) {
                updateFound = true;
                break;
            }
        }
        if (!updateFound) {
            // the position is new and should be added to the view
            if (type != EventType.ADD && type != EventType.MODIFY) {
                return;
            }
            PositionRowNode node = new AddedPositionRow(this, pos, spec);
            node.setContract(pos.getContract());
            node.setSpec(spec);
            node.setActive(true);
            node.setDescription(pos.getContract().getDetails().getDescription());
            // The new row is inserted as the first child of the parent; the table is notified at
            // once, while the layout pass is debounced.
            model.addChildRow(parent, node, 0);
            fireTableDataChanged();
            scheduleLayout();
        }
    }

    /**
     * Adds a Core account row at the top level when parent is null, otherwise under parent. An
     * ExpandAction child is added only when the configured total is not Double.MAX_VALUE and its
     * magnitude is at least 1: 250.0 adds it, 0.5 does not.
     */
    protected void addAccountRow(String acctId, Position parent) {
        RowTree model = getRowModel();

        AccountRow row = new AccountRow(this, rootName, new AccountSpec(acctId, "Core"), "Core", parent != null);
        addChildRow(model, parent, row);
        double val = getPositionModel().getTotalAmount();
        if (val != Double.MAX_VALUE && Math.abs(val) >= 1) {
            model.addChild(row, new ExpandAction(this));
        }
        model.setExpanded(row, isDefaultExpanded());

        rebuildRows();
        model.add(new PositionRowNode(this));
    }

    /**
     * Default has no entries. Keys are account or group ids whose rows start expanded; the values
     * are the tab names whose group rows start expanded.
     */
    protected Map<String, Set<String>> getSubAccounts(String acctId) {
        return Collections.emptyMap();
    }

    @Override
    public void requestRefresh() {
        refreshDebouncer.trigger();
    }

    /**
     * Does nothing unless this table is the portfolio manager's models access and the model
     * manager is idle. In show-all mode, and for a non-core current account, it listens to all
     * model events; for a core account it requests that account's models.
     */
    @Override
    public final void registerModelListener(RefreshReason reason, boolean force) {
        PortfolioManager pfMgr = getPortfolioModel();
        if (pfMgr.getModelsAccess() != AccountPortfolioTable.this || getModels().isBusy()) {
            return;
        }

        if (isShowingAll()) {
            getModels().addListener((jalrotor.models.ModelEventListener)modelListener);
            return;
        }

        if (getApp().getAccountSpec().isCore()) {
            getModels().requestAccountModels(getApp().getCurrentAccount(), modelListener);
            return;
        }

        getModels().addListener((jalrotor.models.ModelEventListener)modelListener);
    }

    /**
     * The refresh is posted through Log.invokeLater rather than run in the caller's frame.
     */
    protected void refreshLater(RefreshReason reason, Set<String> modelIds) {
        Log.invokeLater(new RefreshModelsAction(this, modelIds, reason));
    }

    /**
     * Selection and scroll position are captured before the rebuild changes rows. The finally
     * block destroys the snapshot and restores the scroll position even if the rebuild throws.
     */
    final void refreshAndRestore(final SortedSet<String> modelIds) {
        updateSelectedPair();
        RowSnapshot snapshot = new RowSnapshot(
                getRowModel().snapshot(), ClientApp.getSession());
        try {
            rebuildTree(modelIds);
            if (getTable() != null) {
                getTable().validateActiveContent(true);
            }
        }
        finally {
            snapshot.destroy();
            onPageRefreshed();
        }
    }

    /**
     * First pass: for a group account, or one with sub-accounts, every sub-account of each listed
     * account is placed under its group key. The TreeMap keeps groups in key order, and each
     * account's or group's expansion set is merged into subActs.
     */
    protected void rebuildTree(SortedSet<String> modelIds) {
        final String acctId = getApp().getCurrentAccount();
        final AccountSpec acctSpec = new AccountSpec(acctId);

        // keyed by group key or account id
        Map<String, Set<String>> subActs = getSubAccounts(acctId);
        Map<String, ArrayList<String>> groups = new TreeMap<>();

        if (acctSpec.isGroup() || acctSpec.hasSubAccount()) {
            // An all-accounts spec walks every known account name; otherwise only the linked
            // accounts are walked.
            Iterable<String> ids = acctSpec.isAllAccounts()
                    ? getApp().getAccounts().getNames()
                    : getApp().linkedAccounts(acctSpec, true);
            for (String id : ids) {
                List<String> subs = getApp().getSubAccounts(id);
                for (String a : subs) {
                    AccountDetails details = getApp().getAccountDetails(a);
                    ArrayList<String> group = groups.get(details.getGroupKey());
                    if (group == null) {
                        group = new ArrayList<>();
                        groups.put(details.getGroupKey(), group);
                        Map<String, Set<String>> gsa = getSubAccounts(details.getGroupKey());
                        if (gsa.containsKey(details.getGroupKey())) {
                            subActs.put(details.getGroupKey(), gsa.get(details.getGroupKey()));
                        }
                    }

                    group.add(a);
                    Map<String, Set<String>> asa = getSubAccounts(a);
                    if (asa.containsKey(a)) {
                        subActs.put(a, asa.get(a));
                    }
                }
            }
        }

        // Rows are loaded and the table set to auto-resize before the tree is cleared, so the new
        // layout is computed for the fresh rows.
        loadRows();
        completeLoad();
        if (getTable() != null) {
            ((TableUi)getTable().getUI()).setAutoResize(true);
        }

        RowTree treeModel = getRowModel();
        // The tree is emptied and always starts with a PositionRowNode.
        treeModel.clear();
        treeModel.add(new PositionRowNode(this));

        // build core account row
        if (getRootHelper() != null && !isFiltered()) {
            if (hasAccount(acctId)) {
                addAccountNode(acctId, treeModel, subActs.containsKey(acctId));
            }
            else {
                Set<String> subAccts = subActs.get(acctId);
                addModelNodes(acctId, treeModel, true, subAccts, modelIds);
            }
        }
        else {
            addAccountNode(acctId, treeModel, subActs.containsKey(acctId));
        }

        // build sub accounts
        if (isGroupingEnabled()) {
            for (String a : getApp().getSubAccounts(acctId)) {
                addAccountNode(a, treeModel, subActs.containsKey(a));
            }
            if (acctSpec.isGroup() || acctSpec.hasSubAccount()) {
                for (String group : groups.keySet()) {
                    ModelGroupRow groupRow = new ModelGroupRow(this, AccountEntry.forAccount(acctId), group);
                    treeModel.add(groupRow);
                    for (String a : groups.get(group)) {
                        groupRow.addMemberRow(new ModelRow(this, AccountEntry.forAccount(a)));
                        new TabPaneConfig(this, new AccountSpec(a), true, groupRow)
                            .populateRows();
                    }
                    addChildRow(treeModel, groupRow, new PositionRowNode(this));
                    treeModel.add(new PositionRowNode(this));
                    treeModel.add(new PositionRowNode(this));
                    if (subActs.containsKey(group)) {
                        treeModel.setExpanded(groupRow, true);
                    }
                }
                fireTableDataChanged();
                getPortfolioModel().notifyTableChanged();
            }
        }

        // For an all-accounts spec, the subscriber waits on the trading summary of the parent spec
        // and of each tab in modelIds; for any other spec, an existing subscriber is torn down.
        AccountSpec spec = getApp().getAccountSpec();
        if (!AccountSpec.isEmpty(spec) && spec.isAllAccounts()) {
            if (subscriber == null) {
                subscriber = new Subscriber(this);
            }
            AccountTradingSummary ats = getApp().tradingSummaries().get(spec.toParent());
            if (ats != null) {
                ats.whenDone(subscriber);
            }
            for (String tabName : modelIds) {
                ats = getApp().tradingSummaries().get(new AccountSpec(spec.getAccountId(), tabName));
                if (ats != null) {
                    ats.whenDone(subscriber);
                }
            }
        }
        else {
            if (subscriber != null) {
                subscriber.destroy();
                subscriber = null;
            }
        }
        getApp().getConfig().getPortfolioAggregation().applyToPortfolio(new ItemAddListener(this));

        // Reselection here runs only when the portfolio manager reports isEnabledAll.
        if (getPortfolioModel().isEnabledAll()) {
            selectPairRow();
        }

        if (getSortModel() != null) {
            getSortModel().apply();
        }
    }

    /**
     * Remembers the first selected item's instrument, keyed the same way selectPairRow builds its
     * keys (combo key for combos, conid/exchange pair otherwise), along with the visible
     * rectangle. It returns early without changing either when there is no table, source, item or
     * instrument.
     */
    private void updateSelectedPair() {
        if (getTable() == null) {
            return;
        }

        SelectionSource source = getSelectionSource();
        if (source == null) {
            return;
        }

        SelectionItem[] items = source.getItems();
        if (items.length <= 0) {
            return;
        }

        Instrument ec = items[0].getSelectedInstrument();
        if (Instrument.isEmpty(ec)) {
            return;
        }

        ConidExchangePair pair = null;
        if (ec.isCombo()) {
            pair = new ConidExchangeComboKey(ec);
        }
        else {
            pair = ec.toPair();
        }

        setSelectedPair(pair);
        savedVisibleRect = getTable().getVisibleRect();
    }

    /**
     * Scrolls back to the rectangle saved before the rebuild; without a saved rectangle or a table
     * it does nothing.
     */
    private void onPageRefreshed() {
        if (savedVisibleRect == null) {
            return;
        }

        CustomTable table = getTable();
        if (table == null) {
            return;
        }

        table.scrollRectToVisible(savedVisibleRect);
        savedVisibleRect = null;
    }

    /**
     * Membership in the app's account names decides between account nodes and Core/model nodes
     * elsewhere in this class.
     */
    protected boolean hasAccount(String id) {
        return getApp().getAccounts().getNames().contains(id);
    }

    /**
     * expand is true when subActs has an entry for the account. The account row is added before
     * rebuildRows fills its contents, and two PositionRowNodes follow it.
     */
    private void addAccountNode(String acctId, RowTree model, boolean expand) {
        Row parent = createRowFor(acctId);
        model.add(parent);

        rebuildRows();
        model.add(new PositionRowNode(this));

        model.add(new PositionRowNode(this));
        if (expand) {
            model.setExpanded(parent, true);
        }
    }

    /**
     * Builds an account row (when grouping yields one), a "Models" root row under it, a Core
     * account row, then one group row per valid tab holding one AccountModelRow per model name.
     * includeNone selects the whole catalog instead of the per-account catalog, and the config
     * filter applies in both cases.
     */
    private void addModelNodes(String acctId, RowTree model, boolean includeNone,
            Set<String> subAccounts, Set<String> tabNames) {
        Row parent = createRowFor(acctId);
        if (parent != null) {
            model.add(parent);
            if (subAccounts != null) {
                model.setExpanded(parent, true);
            }
        }

        AccountRow row = new AccountRow(this, Language.get("Account_Models"), new AccountSpec(acctId),
                "Models Root Row", parent != null);
        addChildRow(model, parent, row);
        model.setExpanded(row, true);
        model.add(new PositionRowNode(this));

        addAccountRow(acctId, parent);

        for (String tabName : tabNames) {
            AccountSpec spec = new AccountSpec(acctId, tabName);
            if (!spec.isValid()) {
                continue;
            }

            AccountGroupRow child = new AccountGroupRow(this, tabName, false, new AccountSpec(acctId,
                    tabName));
            model.addChild(row, child);

            for (Object mId : (includeNone ? getPositionModel().getCatalog()
                    : getPositionModel().getCatalog().forAccount(acctId))
                    .getModelNames(tabName, getPortfolioConfig().getFilter())) {
                model.addChild(child, new AccountModelRow(this, (String)mId, spec));
            }
            if (subAccounts != null && subAccounts.contains(tabName)) {
                model.setExpanded(child, true);
            }
        }
    }

    /**
     * Returns null when grouping is disabled; otherwise returns a group row for an all-accounts
     * spec and a model row for any other spec.
     */
    private Row createRowFor(String accountId) {
        AccountSpec spec = new AccountSpec(accountId);
        Row parent = null;
        if (isGroupingEnabled()) {
            parent = spec.isAllAccounts() ? new ModelGroupRow(this, AccountEntry.forAccount(accountId),
                    accountId) : new ModelRow(this, AccountEntry.forAccount(accountId));
        }
        return parent;
    }

    /**
     * A null parent means the child is added at the top level.
     */
    private void addChildRow(RowTree model, Position parent, Position child) {
        if (parent == null) {
            model.add(child);
        }
        else {
            model.addChild(parent, child);
        }
    }

    private void setSelectedPair(ConidExchangePair pair) {
        selectedPair = pair;
        selectedTime = System.currentTimeMillis();
    }

    /**
     * Each Row refreshes its own state before listeners hear of the change; afterwards the
     * remembered instrument is reselected if the window allows.
     */
    @Override
    public void fireTableDataChanged() {
        for (Object row : getRowModel()) {
            if (row instanceof Row) {
                ((Row)row).refreshState();
            }
        }
        super.fireTableDataChanged();
        selectPairRow();
    }

    /**
     * Example: with the pair set at t=1000 ms, a change at t=2200 ms (1200 elapsed) scans the
     * rows, while one at t=2600 ms (1600 elapsed) returns. The EMPTY check is by identity, and
     * each row whose key equals the pair is selected in turn.
     */
    private void selectPairRow() {
        // check about 1.5 seconds for update the selection
        if (selectedPair == ConidExchangePair.EMPTY
            || (System.currentTimeMillis() - selectedTime) >= recentWindowMillis) {
            return;
        }

        for (int row = 0; row < getTable().getRowCount(); row++) {
            Position position = getRowAt(row);
            if (!(position instanceof RowBase)) {
                continue;
            }

            Instrument ec = ((RowBase)position).getInstrument();
            if (Instrument.isEmpty(ec)) {
                continue;
            }

            ConidExchangePair pair = null;
            if (ec.isCombo()) {
                pair = new ConidExchangeComboKey(ec);
            }
            else {
                pair = ec.toPair();
            }
            if (pair.equals(selectedPair)) {
                selectRow(row);
            }
        }
    }

    protected void scheduleLayout() {
        layoutDebouncer.trigger();
    }

    /**
     * The subscriber is released before the base class tears down the rest.
     */
    @Override
    public void destroy() {
        if (subscriber != null) {
            subscriber.destroy();
            subscriber = null;
        }
        super.destroy();
    }

    /**
     * Returns the normalized spec only when the spec is valid, the default spec is not main, both
     * name the same account, the app is single-account and the model manager lists no accounts for
     * the default spec. In every other case the spec is returned unchanged.
     */
    static AccountSpec resolveSpec(AccountSpec spec) {
        AccountSpec defSpec = getApp().getConfig().getDefaultSpec();
        boolean ok = false;

        if (!spec.isValid()) {
            ok = false;
        }
        else if (defSpec.isMain()) {
            ok = false;
        }
        else if (!Log.sameAccount(spec.getAccountId(), defSpec.getAccountId())) {
            ok = false;
        }
        else if (!getApp().isMultiAccount() && getApp().getConfig().getModelManager().getAccountsFor(defSpec).isEmpty()) {
            ok = true;
        }
        return ok ? spec.normalized() : spec;
    }
}
