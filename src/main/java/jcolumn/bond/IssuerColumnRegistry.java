/*
 * Registers the bond fundamentals ticker columns as a column set: a lazily created singleton holds
 * a fixed list of six column policies, inserts them into the ticker column list after the column
 * with id 99, and routes per-cell applicability, clicks, value adjustment and text lookups to the
 * policy whose id matches the column. findDefinition is the shared lookup for all of these and
 * falls back to BondColumnPolicy.none() when no id matches. Most branches test the shared guard
 * array from IssuerFundamentalsColumn; while it is non-null the full matching path runs.
 */
package jcolumn.bond;

import feature.performance.portfolio.PerformanceContractRenderer;

import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.List;

import jclient.ClientApp;
import jclient.Position;

import jcolumn.Column;
import jcolumn.ColumnSet;
import jcolumn.ColumnDefinition;
import jcolumn.Layout;
import jcolumn.OrderColumns;
import jcolumn.TickerColumns;

import jutils.Log;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class IssuerColumnRegistry
implements ColumnSet {
    private static final Logger logger = LogManager.getLogger(IssuerColumnRegistry.class);
    private static final PerformanceContractRenderer contractRenderer = new PerformanceContractRenderer();
    /**
     * The order matters: extendTickerColumns inserts columns in this order, and findDefinition
     * returns the first policy whose id matches.
     */
    private static final List<BondColumnPolicy> columnDefinitions = Log.toList(new BondColumnPolicy[]{BondColumnPolicy.first(), BondColumnPolicy.second(), BondColumnPolicy.third(), BondColumnPolicy.fourth(), BondColumnPolicy.fifth(), BondColumnPolicy.sixth()});
    private static IssuerColumnRegistry instance;

    private static ClientApp getSession() {
        return ClientApp.getInstance();
    }

    private IssuerColumnRegistry() {
    }

    /**
     * Creates the instance only while the guard array is non-null; otherwise it returns whatever
     * instance already holds, which is null if none was created earlier.
     */
    public static ColumnSet getInstance() {
        Log[] guards = IssuerFundamentalsColumn.getGuard();
        if (guards != null) {
            if (instance == null) {
                instance = new IssuerColumnRegistry();
            }
        }
        return instance;
    }

    @Override
    public void prepareOrderColumns(OrderColumns orderColumns) {
    }

    @Override
    public void extendOrderColumns(OrderColumns orderColumns) {
    }

    @Override
    public void prepareTickerColumns(TickerColumns tickerColumns) {
    }

    /**
     * Inserts the bond columns after column 99.
     */
    @Override
    public void extendTickerColumns(TickerColumns tickerColumns) {
        // index is pre-incremented before each add, so the columns land right after column 99 and
        // after each other: with 99 at index 4, the first goes to 5 and the next to 6. If 99 is
        // absent (-1), nothing is inserted.
        int index = tickerColumns.indexOf(99);
        Log[] guards = IssuerFundamentalsColumn.getGuard();
        if (index > -1) {
            Iterator iterator = columnDefinitions.iterator();
            do {
                if (!iterator.hasNext()) {
                    return;
                }
                ColumnDefinition columnDefinition = (ColumnDefinition) iterator.next();
                // The first policy is skipped, so at most five columns are inserted.
                if (columnDefinition != BondColumnPolicy.first()) {
                    // With the guard set, a column that canAdd refuses is skipped without using a
                    // slot. Here continue jumps to the loop test, so with a null guard the loop
                    // ends after one pass.
                    if (guards != null && !tickerColumns.canAdd(columnDefinition.getId())) {
                        continue;
                    }
                    tickerColumns.add(tickerColumns.createColumn(columnDefinition.getId()), ++index);
                }
            } while (guards != null);
        }
    }

    @Override
    public boolean appliesTo(Layout layout, Column column, Position position) {
        Log[] guards = IssuerFundamentalsColumn.getGuard();
        // Columns with no policy resolve to none(); with the guard set they are reported as not
        // applying, and otherwise the matched policy decides.
        ColumnDefinition columnDefinition = IssuerColumnRegistry.findDefinition(column.getId());
        if (guards != null) {
            if (columnDefinition == BondColumnPolicy.none()) {
                return false;
            }
        }
        boolean applies = columnDefinition.appliesTo(layout, position);
        if (guards != null) {
            if (!applies) {
                return false;
            }
            applies = true;
        }
        return applies;
    }

    @Override
    public boolean onClick(Layout layout, Column column, Position position, MouseEvent mouseEvent) {
        Log[] guards = IssuerFundamentalsColumn.getGuard();
        // id is 1 when the contract renderer yields tooltip text for this event. With the guard
        // set, that case returns false without consulting any policy; otherwise id becomes the
        // column id.
        int id = Log.hasText(contractRenderer.getTooltip(mouseEvent, false)) ? 1 : 0;
        if (guards != null) {
            if (id != 0) {
                return false;
            }
            id = column.getId();
        }
        ColumnDefinition columnDefinition = IssuerColumnRegistry.findDefinition(id);
        if (guards != null) {
            if (columnDefinition == BondColumnPolicy.none()) {
                return false;
            }
        }
        // The policy's own result is returned; false means the click was not handled here.
        boolean handled = columnDefinition.onClick(layout, position);
        if (guards != null) {
            if (!handled) {
                return false;
            }
            handled = true;
        }
        return handled;
    }

    @Override
    public <T> T adjust(Layout layout, Column column, Position position, T t) {
        // There is no guard check here, so a column without a policy gets the adjust of none().
        return IssuerColumnRegistry.findDefinition(column.getId()).adjust(layout, position, t);
    }

    @Override
    public String getText(Layout layout, Column column, Position position, String string) {
        return IssuerColumnRegistry.findDefinition(column.getId()).getText(position, string);
    }

    /**
     * Linear scan for the first policy with the given id; it returns none() when nothing matches
     * or the list is empty. With a null guard it returns the first policy regardless of id.
     */
    private static ColumnDefinition findDefinition(int id) {
        ColumnDefinition columnDefinition = BondColumnPolicy.none();
        Log[] guards = IssuerFundamentalsColumn.getGuard();
        Iterator iterator = columnDefinitions.iterator();
        while (iterator.hasNext()) {
            ColumnDefinition candidate = (ColumnDefinition) iterator.next();
            if (guards == null) {
                return candidate;
            }
            if (candidate.getId() != id) continue;
            columnDefinition = candidate;
            break;
        }
        return columnDefinition;
    }

    @Override
    public String toString() {
        return this.getClass().getName();
    }

    /**
     * These package-level accessors give other classes in this package the shared static state and
     * the lookup.
     */
    static List getDefinitions() {
        return columnDefinitions;
    }

    static ClientApp session() {
        return getSession();
    }

    static ColumnDefinition lookupDefinition(int id) {
        return findDefinition(id);
    }

    static PerformanceContractRenderer getContractRenderer() {
        return contractRenderer;
    }

    static Logger getLogger() {
        return logger;
    }
}
