/*
 * Holds the account summary rows and a per-row cache of cell values and update sequence numbers,
 * and exposes them to Swing tables. buildRows, reached through loadAccount or decorate, filters
 * the nodes chosen by selectAccounts into plain or group rows. It installs them with setRows,
 * which also fills the parameter column. updateRow then writes incoming values into the caches,
 * recomputes group totals and notifies listeners. updateStructure and SegmentTitle updates change
 * which columns appear and what they are called.
 */
package jalrotor.base;

import ia.portfolio.PortfolioUtils;

import jalrotor.PartitionSelectionEntry$PSEntryType;
import jalrotor.AccountSummaryField;
import jalrotor.ViewFlags;
import jalrotor.AccountNode;
import jalrotor.KeyValuePair;
import jalrotor.PartitionSelection;
import jalrotor.ColorShades;
import jalrotor.decorator.RowDecorator;
import jalrotor.def.AccountSpec;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;

import javax.swing.event.ChangeListener;
import javax.swing.table.AbstractTableModel;

import jclient.ClientApp;

import ji18n.Language;

import jutils.Log;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import portfolio.view.ViewType;

import trader.common.tag.TagType;

import twslaunch.jutils.CollectionHelper;

/**
 * Table model for account summary rows that caches the cell values of each row
 */
public abstract class AccountTableModel extends AbstractTableModel {

    private static final Logger logger = LogManager.getLogger(AccountTableModel.class);

    /**
     * Default titles of the five model columns, shared by all instances. columnTitles is a
     * per-instance copy, so SegmentTitle updates never alter these.
     */
    protected static final String[] headerNames = new String[] {  Language.getString("Parameter"), 
                                                                  Language.getString("Total"), 
                                                                  Language.getString("Securities"),
                                                                  Language.getString("Commodities"), 
                                                                  TagType.CV.getLabel() };    

    /**
     * Model column indexes into headerNames, columnTitles and each cached value row.
     */
    protected static final int PARAMETER_COLUMN = 0;
    protected static final int TOTAL_COLUMN = 1;
    protected static final int SECURITIES_COLUMN = 2;
    protected static final int COMMODITIES_COLUMN = 3;
    protected static final int SEGMENT_COLUMN = 4;

    protected final String[] columnTitles;
    /**
     * Displayed rows in table order. setRows replaces the whole array, so a row index is valid
     * only until the next rebuild.
     */
    protected AccountRow[] rows;
    /**
     * Both caches are keyed by AccountRow, hold one slot per model column and are filled lazily. A
     * row built in updateRow reaches a displayed row only through AccountRow's equals and
     * hashCode.
     */
    private Map<AccountRow, Object[]> valueCache = new HashMap<>();
    /**
     * Each slot holds the sequence number of the last update written to that column, and
     * getRowSpan takes their maximum.
     */
    private Map<AccountRow, int[]> flagCache = new HashMap<>();
    private final List<AccountNode> sources;
    /**
     * Empty until decorate receives selections. While it has entries, it replaces sources in
     * selectAccounts.
     */
    private final List<AccountNode> decoratedAccounts;
    private final ChangeListener changeListener = new ModelListener(this);
    /**
     * Set only by updateStructure from ViewFlags. Together they decide how many columns are
     * visible and what view column 3 shows.
     */
    private boolean groupedView, expandedView;
    private final boolean compact;
    private final ClientApp client;
    /**
     * Null until the first addListener call. A CopyOnWriteArraySet ignores duplicate listeners and
     * allows adding or removing during notification.
     */
    private Set<BiConsumer<String, KeyValuePair>> listeners;

    public abstract void applyUpdate(KeyValuePair update);

    protected abstract Set<String> getSegmentTitles();

    /**
     * If there are any decorated accounts, use them for a specific {@link AccountSpec}.
     * Otherwise return the set of default accounts.
     */
    protected List<AccountNode> selectAccounts(AccountSpec spec) {
        // The choice depends only on whether decoratedAccounts has entries.
        return !CollectionHelper.isEmpty(decoratedAccounts) ? decoratedAccounts : sources;
    }

    protected ClientApp getClient() {
        return client;
    }

    public AccountTableModel(ClientApp client, 
                      AccountSummaryField[] summaries, 
                      boolean compact) {
        // Copied so column titles can change per instance, and resetHeaders restores them from
        // headerNames.
        this.columnTitles = Arrays.copyOf(headerNames, headerNames.length);
        // Copied into a growable list because addSource appends to it, and the list from
        // Arrays.asList is fixed-size.
        this.sources = new ArrayList<>(Arrays.asList(summaries));
        this.decoratedAccounts = new ArrayList<>(sources.size());
        this.rows = new AccountRow[0];
        this.compact = compact;
        this.client = client;
        client.getSettings().getEvents().addListener(changeListener);
    }

    private void setRows(List<AccountRow> rows) {
        this.rows = rows.toArray(new AccountRow[rows.size()]);
        for (int i = 0; i < this.rows.length; i++) {
            // The parameter column always shows the row's own text. Its sequence flag is reset to
            // 0, so it never raises the row span.
            getRowValues(this.rows[i])[PARAMETER_COLUMN] = this.rows[i].toString();
            getRowFlags(this.rows[i])[PARAMETER_COLUMN] = 0;
        }
        fireTableDataChanged();
    }

    /**
     * Replaces the contents of all rows matching a particular {@link AccountSpec}
     */
    void refreshRows(AccountSpec spec) {
        for (int i = 0; i < rows.length; i++) {
            // Rows are matched by spec with Log.equal. Each match gets its parameter text rebuilt
            // and its own row-updated event.
            if (Log.equal(rows[i].getSpec(), spec)) {
                getRowValues(rows[i])[PARAMETER_COLUMN] = rows[i].toString();
                fireTableRowsUpdated(i, i);
            }
        }
    }

    /**
     * Recompute the totals of all group rows
     */
    void recomputeGroupTotals() {
        for (int i = 0; i < rows.length; i++) {
            AccountRow row = rows[i];
            if (row.isGroup()) {
                GroupRow group = (GroupRow)row;
                Object[] values = getRowValues(group);
                // The column range comes from the first child's cell array, which getRowValues
                // always sizes to columnTitles.length, so every value column from 1 up is summed.
                for (int k = 1; k < getRowValues(group.getChildren().get(0)).length; k++) {
                    double total = 0;
                    String code = null;
                    for (AccountRow child : group.getChildren()) {
                        Object[] mycells = getRowValues(child);
                        if (mycells.length > k && mycells[k] instanceof AmountValue) {
                            total += AmountValue.getAmount((AmountValue)mycells[k]);
                            code = AmountValue.getCurrency((AmountValue)mycells[k]);
                        }
                    }
                    // Only AmountValue cells count, and the currency is that of the last child
                    // counted. For example, children holding 100 and 50 in one currency give an
                    // AmountValue of "150.0" in that currency. If no child has an amount, the cell
                    // is left null.
                    values[k] = (code != null)
                            ? new AmountValue(String.valueOf(total), code, client)
                            : null;
                }
            }
        }  
        fireTableDataChanged();
    }

    /**
     * Updates grouped view and expanded view based on global flags. If
     * difference in flags exist, change structure and notify table model
     * listeners
     */
    public void updateStructure() {
        // The flags are read once, so both booleans come from the same snapshot. A structure event
        // fires only when one of them changes, because it makes tables rebuild their columns.
        final int flags = ViewFlags.get();
        boolean isGrouped = (flags & ViewFlags.FIRST_FLAG) != 0;
        boolean isExpanded = (flags & ViewFlags.SECOND_FLAG) != 0;
        if (groupedView != isGrouped || expandedView != isExpanded) {
            groupedView = ((flags & ViewFlags.FIRST_FLAG) != 0);
            expandedView = ((flags & ViewFlags.SECOND_FLAG) != 0);
            fireTableStructureChanged();
        }
    }

    /**
     * Creates an empty cell array on first access, so callers can write into the returned array
     * and the cache sees it. It is synchronized with getRowFlags and clearCaches because the maps
     * are plain HashMaps.
     */
    private synchronized Object[] getRowValues(AccountRow row) {
        Object[] cells = valueCache.get(row);
        if (cells == null) {
            cells = new Object[columnTitles.length];
            valueCache.put(row, cells);
        }
        return cells;
    }

    private synchronized int[] getRowFlags(AccountRow row) {
        int[] flags = flagCache.get(row);
        if (flags == null) {
            flags = new int[columnTitles.length];
            flagCache.put(row, flags);
        }
        return flags;
    }

    protected Object createValue(KeyValuePair update) {
        // In compact mode the update's own currency is kept. Otherwise Log.DEFAULT_TEXT is passed
        // in its place.
        return compact 
                ? new AmountValue(update.getValue(), update.getCurrency(), client) 
                : new AmountValue(update.getValue(), Log.DEFAULT_TEXT, client);
    }

    public int getRowSpan(int row) {
        // The row span is the highest update sequence stored for any column of the row, and
        // shadeColor passes it to ColorShades.
        return maxOf(getRowFlags(rows[row]));
    }

    protected int maxOf(int[] a) {
        // The maximum starts at 0, so a null or empty array, or one holding only negative values,
        // yields 0.
        int high = 0;
        if (a !=  null) {
            for (int i = 0; i < a.length; i++) {
                high = Math.max(high, a[i]);
            }
        }
        return high;
    }

    @Override
    public int getRowCount() {
        return rows.length;
    }

    @Override
    final public int getColumnCount() {
        return getVisibleColumnCount();
    }
    
    public int getVisibleColumnCount() {
        // There are five model columns: both flags show all five, one flag shows four, and neither
        // shows three.
        if (groupedView && expandedView) {
            return columnTitles.length;
        } else if (groupedView || expandedView) {
            return columnTitles.length - 1;
        } else {
            return columnTitles.length - 2;
        }
    }

    public Color shadeColor(Color color, int row) {
        return ColorShades.shade(color, getRowSpan(row)); 
    }

    /**
     * The depth of the row: 1 for a row that sums up a group of accounts, 0 for any other.
     */
    public int getRowLevel(int row) {
        // An out-of-range index gives 0 instead of throwing.
        return (row >= 0 && row < rows.length && rows[row].isGroup()) ? 1 : 0;
    }

    public String getRowTitle(int row) {
        return rows[row].getNode().getName();
    }

    @Override
    public Object getValueAt(int row, int column) {
        // The view column is mapped first, so view column 3 may read the segment column.
        return getRowValues(rows[row])[toModelColumn(column)];
    }

    /**
     * Attempt to ascertain whether the description text for a row
     * bears a name matching <tt> key </tt>.
     * 
     * @param key  row key to match against
     * @return     true if the row name matches <tt>  key  </tt>
     */
    public boolean isRowNamed(int row, String key) {
        try {
            // Compares the key against the cached parameter text written by setRows. A null key or
            // a bad row index throws, which is logged and answered with false.
            return key.equals(getValueAt(row, 0));
        } catch (Exception e) {
            logger.error(e);
        }
        return false;
    }

    /**
     * Stores an update in the cached cells of the matching row, or
     * replaces a column title when the update carries a segment title
     */
    protected boolean updateRow(String key, 
                                int column, 
                                KeyValuePair update) {
        // A SegmentTitle update renames the given column with the translated value. The same title
        // returns true without an event, a new title fires a structure change, and an empty value
        // returns false.
        boolean segmentTitle = "SegmentTitle".equals(key);
        if (segmentTitle) {
            String segmentTitleText = Log.isNotEmpty(update.getValue())
                    ? Language.translate(update.getValue())
                    : null;
            if (Log.isNotEmpty(segmentTitleText)) {
                if (segmentTitleText.equals(columnTitles[column])) {
                    return true;
                } else {
                    columnTitles[column] = segmentTitleText;
                    fireTableStructureChanged();
                    return true;
                }
            }
            return false;
        } else {
            boolean success = false;
            AccountSpec accountSpec = update.getAccountSpec();
            // Only the first node whose name equals key receives the value and the update's
            // sequence number. With no match nothing is stored and the result is false, but totals
            // and listeners below still run.
            for (AccountNode node : selectAccounts(accountSpec)) {
                if (Log.equal(node.getName(), key)) {
                    AccountRow row = new AccountRow(node, accountSpec, false);
                    getRowValues(row)[column] = createValue(update);
                    getRowFlags(row)[column] = update.getSequence();
                    success = true;
                    break;
                }
            }
            // Group totals are recomputed only for enabled updates, while listeners hear every
            // non-title update.
            if (update.isEnabled()) {
                recomputeGroupTotals();
            }
            // Read into a local so the null check and the iteration see the same set.
            Set<BiConsumer<String, KeyValuePair>> myListeners = listeners;
            if (myListeners != null) {
                myListeners.forEach(c -> notifyListener(key, update, c));
            }
            return success;
        }
    }

    /**
     * Adds a listener
     */
    public void addListener(BiConsumer<String, KeyValuePair> listener) {
        if (listeners == null) {
            listeners = new CopyOnWriteArraySet<>();
        }
        listeners.add(listener);
    }

    /**
     * Removes a listener
     */
    public void removeListener(BiConsumer<String, KeyValuePair> listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public String getColumnName(int column) {
        return columnTitles[toModelColumn(column)];
    }

    protected int toModelColumn(int column) {
        // Only view column 3 is remapped: grouped views show commodities (3) there and all others
        // show the segment column (4). For example, with only the expanded flag set, four columns
        // are visible and the last one shows segment values.
        return (column == 3 )
                ? ((groupedView) 
                        ? 3 
                        : 4) 
                : column;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    /**
     * Returns row key description
     */
    protected String getRowDescription(int row, int column) {
        // Column 0 of a row in range gives the node's key. Any other column or index gives null.
        return (column == 0 && row >= 0 && row < getRowCount())
                ? rows[row].getNode().getKey()
                : null;
    }

    String getRowLabel(int row) {
        return buildRowKey(rows[row]); 
    }

    static String buildRowKey(AccountRow row) {
        // For example, a qualified row with node name N and spec name S gives "N.S". An
        // unqualified row, or a spec without a name, gives just N.
        String sspec = row.getSpec().getName();
        return (row.isQualified() && sspec != null) 
                ? row.getNode().getName() + "." + sspec
                : row.getNode().getName();
    }

    String getAccountName(int row) {
        return rows[row].getNode().getName();
    }
    
    public synchronized void clearCaches() {
        // Dropping both caches also removes the parameter texts that setRows wrote, so cells read
        // empty until setRows runs again.
        valueCache.clear();
        flagCache.clear();
    }

    protected void addSource(AccountSpec spec, AccountSummaryField node) {
        // Always kept in sources, and also goes to the decorated list when it has entries.
        sources.add(node);
        if (!CollectionHelper.isEmpty(decoratedAccounts)) {
            decoratedAccounts.add(node);
        }
    }

    private void resetHeaders() {
        // Undoes every SegmentTitle rename by copying the defaults back, then tells tables to
        // rebuild their columns.
        for (int i = 0; i < headerNames.length; i++) {
            columnTitles[i] = headerNames[i];
        }
        fireTableStructureChanged();
    }

    public void reset() {
        // Caches are cleared first, so the structure and data events that follow make tables read
        // fresh, empty cells.
        clearCaches();
        updateStructure();
        resetHeaders();
        fireTableDataChanged();
    }

    public void loadAccount(AccountSpec accountSpec) {
        ClientApp client = getClient();
        // The view type and partition come from the client's settings at the time of the call.
        final ViewType viewType = client.getViewSettings().getCurrentView().getType();
        buildRows(client, accountSpec, viewType, client.getPartition());
    }

    /**
     * Reloads the whole table model
     * 
     * @param client       {@link ClientApp} object
     * @param spec         {@link AccountSpec} object
     * @param viewType     current {@link ViewType}
     * @param partition    {@link PartitionSelection} object
     */
    protected void buildRows(ClientApp client, 
                             AccountSpec spec, 
                             ViewType viewType,
                             PartitionSelection partition) {
        boolean showDefaultAccount = PortfolioUtils.isDefault(spec);
        boolean showEmptyAccounts = client.getSettings().getView().isShowEmpty(); 
        boolean showZeroLines = client.getSettings().getView().isShowZero();
        final boolean isPartitioned = PartitionSelection.isPartitioned(partition);
        boolean singleSelection = !isPartitioned || partition.getType() == PartitionSelectionEntry$PSEntryType.SINGLE_UACCOUNT;
        // This covers single-account view with an unnamed spec, the My_Account view and no
        // multiple-account partition. If the directory does not yet know the account, an
        // AccountListener is registered under its id and the rows are left unchanged.
        if (client.isSingleAccountView() && spec.getName() == null && viewType == ViewType.My_Account && singleSelection) {
            if (!client.getAccountDirectory().contains(spec.getAccountId())) {
                client.getSettings()
                      .getEvents()
                      .register(spec.getAccountId(),
                                new AccountListener(this, spec, showDefaultAccount, showEmptyAccounts, showZeroLines));
                return;
            }
        }
        // group lists the specs the client links to this spec. children is set only when the
        // partition selects all of its accounts.
        final List<String> group = client.getAccountsFor(spec);
        List<String> children = isPartitioned 
                ? (partition.getType() == PartitionSelectionEntry$PSEntryType.ALL_UACCOUNTS) ? partition.getAccounts() : null
                : null;
        List<AccountRow> rows = new LinkedList<>();
        for (AccountNode node : selectAccounts(spec)) {
            // Each hidden flag on a node is overridden by its matching setting: the default
            // account, empty accounts and zero lines.
            if (showDefaultAccount || !node.isSummaryHidden()) {
                if (showEmptyAccounts || !node.isDetailHidden()) {
                    if (showZeroLines || !node.isEmptyHidden()) {
                        AccountRow summaryRow;
                        // For example, in the Total_Account view with two specs in group, each
                        // shown node becomes a group row of three children, with its own spec
                        // first. Otherwise an all-accounts partition gives one child per account,
                        // and everything else is a plain row.
                        if ((viewType == ViewType.Total_Account && !group.isEmpty())) {
                            List<AccountRow> accountChildren = new ArrayList<>();
                            accountChildren.add(new AccountRow(node, spec, false));
                            for (String varSpec : group) {
                                accountChildren.add(new AccountRow(node, new AccountSpec(varSpec), false));
                            }
                            summaryRow = new GroupRow(spec, accountChildren);
                        } else if (!CollectionHelper.isEmpty(children)) {
                            List<AccountRow> accountChildren = new ArrayList<>();
                            for (String varSpec : children) {
                                accountChildren.add(new AccountRow(node, new AccountSpec(varSpec), false));
                            }
                            summaryRow = new GroupRow(spec, accountChildren);
                        } else {
                            summaryRow = new AccountRow(node, spec, false);
                        }
                        rows.add(summaryRow);
                    }
                }
            }
        }
        setRows(rows);
    }

    /**
     * Creates decorated accounts from the given selections
     * 
     * @param selections    list of {@link RowDecorator} objects
     * @param constructor   creates the Summary Field by decorating a raw Summary Field
     * with a {@link RowDecorator} object
     */
    public void decorate(List<RowDecorator> selections, 
                         BiFunction<List<RowDecorator>, AccountNode, AccountNode> constructor) {
        decoratedAccounts.clear();
        // Null or empty selections leave the decorated list empty, so selectAccounts falls back to
        // sources.
        if (!CollectionHelper.isEmpty(selections)) {
            for (AccountNode source : sources) {
                decoratedAccounts.add(constructor.apply(selections, source));
            }
        }
        // Rows are rebuilt for the client's default spec whether or not anything was decorated.
        loadAccount(getClient().getDefaultSpec());
    }

    private static void notifyListener(String key, 
                                       KeyValuePair update,
                                       BiConsumer<String, KeyValuePair> listener) {
        listener.accept(key, update);
    }

    // Lets other classes of this package replace the rows of a model
    static void applyRows(AccountTableModel model, List<AccountRow> rows) {
        model.setRows(rows);
    }
}
