/*
 * Builds a two-level tree of cash positions: root nodes are the currency rows and their children
 * are account rows, each identified by a key made from currency and account. addChild keeps
 * children sorted through compareTo, so last-child checks and addChildrenTo follow that order.
 * getDrillDownState and hasChildren look at a root's children to decide whether a drill-down
 * marker shows. setValue turns a node's position into a running TotalRow once a position for
 * another account arrives.
 */
package jalrotor.marketvalue;

import jalrotor.PortfolioCashPosition;
import jalrotor.portfolio.DrillDownState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class MarketValueNode implements Comparable<MarketValueNode>, MarketValueRow {

    private PortfolioCashPosition value;
    private boolean expanded;
    private final ArrayList<MarketValueNode> children;
    /**
     * Fixed at construction from the first position's currency and account; setValue never
     * recomputes it, so findChild keeps matching that original pair.
     */
    private String key;
    /**
     * Null for a currency row; assigned only in the constructor.
     */
    private MarketValueNode parent;

    /**
     * Getter method
     * @return the value
     */
    PortfolioCashPosition getValue() {
        return this.value;
    }

    /**
     * Getter method
     * @return the expanded
     */
    boolean isExpanded() {
        return this.expanded;
    }

    /**
     * Get name
     */
    String getName() {
        return this.value.getCurrency();
    }

    String getKey() {
        return this.key;
    }

    /**
     * Needs at least one child; with an empty list get(-1) throws IndexOutOfBoundsException.
     */
    MarketValueNode getLastChild() {
        return this.children.get(this.children.size() - 1);
    }

    public boolean isRoot() {
        return parent == null;
    }

    @Override
    public String getCurrency() {
        return getName();
    }

    /** The roots are the currency rows. */
    @Override
    public boolean isCurrencyRow() {
        return isRoot();
    }

    MarketValueNode(final MarketValueNode parent, final PortfolioCashPosition v) {
        this.children = new ArrayList();
        this.parent = parent;
        this.value = v;
        this.key = MarketValueTable.genRowValueKey(v.getCurrency(), v.getAccount());
    }

    public void addChildrenTo(final MarketValueModel model) {
        final Iterator<MarketValueNode> iter = this.children.iterator();
        while (iter.hasNext()) {
            final MarketValueNode child = iter.next();
            model.addNode(child);
        }
    }

    void toggleExpanded() {
        this.expanded = !this.expanded;
    }

    /**
     * Children are re-sorted on every add; a later setValue that changes a child's value does not
     * re-sort them.
     */
    public void addChild(final MarketValueNode node) {
        this.children.add(node);
        Collections.sort(this.children);
    }

    @Override
    public int compareTo(final MarketValueNode o) {
        // A BASE currency sorts after every other currency, and a tie on currency falls back to
        // the account. Example: EUR, BASE, USD sort as EUR, USD, BASE.
        boolean thisBase = this.value.getCurrency().equals("BASE");
        boolean oBase = o.value.getCurrency().equals("BASE");
        if (thisBase && !oBase) {
            return 1;
        }
        if (oBase && !thisBase) {
            return -1;
        }
        int ret = this.value.getCurrency().compareTo(o.value.getCurrency());
        if (ret == 0)
            ret = this.value.getAccount().compareTo(o.getValue().getAccount());
        return ret;
    }

    @Override
    public String toString() {
        return this.value.getCurrency() + " " + this.value.getAccount();
    }

    public DrillDownState getDrillDownState() {
        if (!isRoot()) {
            // Compares by identity against the parent's last sorted child, so only the final row
            // of a group gets EXP_LAST.
            return this == this.parent.getLastChild() ? DrillDownState.EXP_LAST : DrillDownState.EXP_CONTINUE;
        }
        if (this.children.size() == 0) {
            return DrillDownState.NONE;
        }
        // A root whose only child is a summary row shows no drill-down
        if (this.children.size() == 1 && this.children.get(0).value.getAccount().isSummary()) {
            return DrillDownState.NONE;
        }
        return this.expanded ? DrillDownState.EXPANDED : DrillDownState.COLLAPSED;
    }

    public boolean hasChildren() {
        if (!isRoot() || this.children.size() == 0) {
            return false;
        }
        // True unless the single child is a summary row, which matches the NONE cases of
        // getDrillDownState.
        return this.children.size() != 1 || !this.children.get(0).value.getAccount().isSummary();
    }

    /**
     * Only a node that shows a drill-down marker expands.
     */
    public boolean isExpandable() {
        return hasChildren();
    }

    /**
     * Searches this node and its direct children only, not grandchildren; returns null when
     * nothing matches.
     */
    public MarketValueNode findChild(final String key) {
        if (this.key.equals(key))
            return this;
        final Iterator<MarketValueNode> iter = this.children.iterator();
        while (iter.hasNext()) {
            final MarketValueNode val = iter.next();
            if (val.key.equals(key)) {
                return val;
            }
        }
        return null;
    }

    public void setValue(final PortfolioCashPosition value) {
        // Same account: a plain position is replaced and a total absorbs the new one. Different
        // account: a total absorbs it; otherwise a new TotalRow is built from the old and new
        // positions and replaces the value.
        if (this.value.getAccount().equals(value.getAccount())) {
            if (this.value instanceof TotalRow) {
                TotalRow.accumulateInto((TotalRow) this.value, value);
                return;
            }
            this.value = value;
            return;
        }
        if (this.value instanceof TotalRow) {
            TotalRow.accumulateInto((TotalRow) this.value, value);
            return;
        }
        final TotalRow parentRow = new TotalRow(this, null);
        TotalRow.accumulateInto(parentRow, this.value);
        TotalRow.accumulateInto(parentRow, value);
        this.value = parentRow;
    }

}
