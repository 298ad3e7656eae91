package trader.common.layoutrule;

import java.util.List;

import jcolumn.Columns;
import jcolumn.Layout;

import jtable.layout.Flags;

/**
 * Applies layout rules to the market data columns of a layout, or to the column flags of a
 * table.
 */
public final class LayoutRules {

    private LayoutRules() {
    }

    /**
     * Adds each shown column the layout lacks after its anchor, and removes each hidden one. The
     * layout is marked modified only when a column was added or removed.
     */
    public static void applyToLayout(List<LayoutRule> rules, Layout layout) {
        Columns columns = layout.getTickerColumns();
        boolean changed = false;
        for (LayoutRule rule : rules) {
            boolean present = columns.containsId(rule.getColumnId());
            if (rule.isShown() && !present) {
                int anchor = columns.indexOf(rule.getAnchorId());
                columns.addColumn(rule.getColumnId(), anchor < 0 ? columns.size() : anchor + 1);
                changed = true;
            } else if (!rule.isShown() && present) {
                columns.removeById(rule.getColumnId());
                changed = true;
            }
        }
        if (changed) {
            layout.setModified(true);
        }
    }

    /** Sets the flag of each rule's column to whether the rule shows it. */
    public static void applyToFlags(List<LayoutRule> rules, Flags flags) {
        for (LayoutRule rule : rules) {
            flags.set(rule.getColumnId(), rule.isShown());
        }
    }
}
