package jalrotor.marketvalue;

import jalrotor.PortfolioCashPosition;
import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import belvalio.IContentProvider;

import jclient.page.TimestampAndTooltipColumn;

import jtable.basic.BranchFlags;
import jtable.basic.TableColumns;

import trader.common.buttons.ButtonModel;
import trader.configuration.data.button.ConfigurableButton;

/**
 * The market value rows of one asset class. Each position is kept under its row key; the roots
 * are one node per currency, holding the total over its accounts, and an expanded root shows one
 * child per account below it.
 */
public class MarketValueModel extends BranchFlags<MarketValueNode> implements ButtonModel {

    private final IContentProvider contentProvider;
    private final PortfolioType portfolioType;
    private final Map<String, PortfolioCashPosition> positions = new LinkedHashMap<String, PortfolioCashPosition>();
    private final List<MarketValueNode> roots = new ArrayList<MarketValueNode>();
    /** Keys of the expanded roots, so that a rebuild keeps them open. */
    private final Set<String> expandedKeys = new HashSet<String>();
    private final List<ConfigurableButton> m_available = new ArrayList<ConfigurableButton>();
    private final List<ConfigurableButton> m_selected = new ArrayList<ConfigurableButton>();
    private MarketValueTable table;
    private TimestampAndTooltipColumn tooltipColumn;

    public MarketValueModel(final TableColumns columns, final IContentProvider contentProvider, final PortfolioType portfolioType) {
        super(columns);
        this.contentProvider = contentProvider;
        this.portfolioType = portfolioType;
    }

    public TableColumns columns() {
        return getColumns();
    }

    public IContentProvider getContentProvider() {
        return this.contentProvider;
    }

    public PortfolioType getPortfolioType() {
        return this.portfolioType;
    }

    void setTable(final MarketValueTable table) {
        this.table = table;
    }

    public TimestampAndTooltipColumn getTooltipColumn() {
        return this.tooltipColumn;
    }

    public void setTooltipColumn(final TimestampAndTooltipColumn tooltipColumn) {
        this.tooltipColumn = tooltipColumn;
    }

    /**
     * Stores the position under its row key, or drops it when remove is set, then builds the
     * nodes again.
     */
    public void updatePosition(final PortfolioCashPosition position, final boolean remove) {
        final String key = MarketValueTable.genRowValueKey(position.getCurrency(), position.getAccount())
                + "|" + position.getAccount();
        if (remove) {
            this.positions.remove(key);
        } else {
            this.positions.put(key, position);
        }
        rebuild();
    }

    /**
     * Builds the nodes from the stored positions: a root per currency whose value totals its
     * accounts, with a child per account. Totals start afresh, so no update is counted twice.
     */
    public void rebuild() {
        this.roots.clear();
        final Iterator<PortfolioCashPosition> iter = this.positions.values().iterator();
        while (iter.hasNext()) {
            final PortfolioCashPosition position = iter.next();
            MarketValueNode root = null;
            for (final MarketValueNode r : this.roots) {
                if (r.getName().equals(position.getCurrency())) {
                    root = r;
                    break;
                }
            }
            if (root == null) {
                root = new MarketValueNode(null, position);
                this.roots.add(root);
            } else {
                root.setValue(position);
            }
            root.addChild(new MarketValueNode(root, position));
        }
        Collections.sort(this.roots);
        for (final MarketValueNode root : this.roots) {
            if (this.expandedKeys.contains(root.getKey())) {
                root.toggleExpanded();
            }
        }
        refreshRows(this);
    }

    /**
     * Lays the roots out as rows again, each expanded root followed by its children.
     */
    public static void refreshRows(final MarketValueModel model) {
        model.clearRows();
        for (final MarketValueNode root : model.roots) {
            model.addNode(root);
            if (root.isExpanded() && root.hasChildren()) {
                root.addChildrenTo(model);
            }
        }
        model.fireTableDataChanged();
    }

    public void addNode(final MarketValueNode node) {
        addRow(node);
    }

    public boolean isExpanded(final MarketValueNode node) {
        return node.isExpanded();
    }

    public void toggleExpanded(final MarketValueNode node) {
        if (!node.isRoot()) {
            return;
        }
        node.toggleExpanded();
        if (node.isExpanded()) {
            this.expandedKeys.add(node.getKey());
        } else {
            this.expandedKeys.remove(node.getKey());
        }
        refreshRows(this);
    }

    /**
     * @return the row at that index, or null out of range
     */
    public MarketValueNode getRow(final int row) {
        return getValueAt2(row, NONE);
    }

    /**
     * @return the position shown in the row, or null out of range
     */
    public PortfolioCashPosition row(final int row) {
        final MarketValueNode node = getValueAt2(row, NONE);
        return node == null ? null : node.getValue();
    }

    /**
     * @return the stored position of that account spec (a sub-account such as Core included), or
     *         null when the model holds none
     */
    public PortfolioCashPosition findCashPosition(final AccountSpec spec) {
        for (final PortfolioCashPosition position : this.positions.values()) {
            if (spec.equals(position.getAccount())) {
                return position;
            }
        }
        return null;
    }

    /**
     * Whether any row shown is one the client may close.
     */
    public boolean hasCurrenciesToClose() {
        if (this.table == null) {
            return false;
        }
        for (int r = 0; r < getRowCount(); r++) {
            if (this.table.control().clientConfig().canClose(row(r))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The columns follow the table's layout, whose order is what the settings keep.
     */
    public void scrapeSettings() {
        if (this.table != null) {
            setColumns(this.table.tableLayout().currentColumns());
        }
    }

    public void applySettings() {
        if (this.table != null) {
            setTableModel(this.table.tableLayout().currentColumns());
        }
        refreshRows(this);
    }

    @Override
    public List<ConfigurableButton> getAvailableButtons() {
        return this.m_available;
    }

    @Override
    public List<ConfigurableButton> getSelectedButtons() {
        return this.m_selected;
    }

    @Override
    public void refresh() {
        refreshRows(this);
    }

    @Override
    public void destroy() {
        this.positions.clear();
        this.roots.clear();
        this.table = null;
        super.destroy();
    }
}
