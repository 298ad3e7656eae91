package trader.common.layoutrule;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout rules of the rate columns that a rate display (basis points, compound rate) puts
 * into market layouts, kept apart for displays that show the rates and for those that hide them.
 * The columns are registered by whoever defines them.
 */
public final class TimeSalesColumn {

    private static final List<LayoutRule> SHOWN = new ArrayList<LayoutRule>();
    private static final List<LayoutRule> HIDDEN = new ArrayList<LayoutRule>();

    private TimeSalesColumn() {
    }

    /** Registers a rate column: shown after the anchor by rate displays, hidden by the others. */
    public static synchronized void register(int columnId, int anchorId) {
        SHOWN.add(new LayoutRule(columnId, anchorId, true));
        HIDDEN.add(new LayoutRule(columnId, anchorId, false));
    }

    /** A copy of the rules, for a display that shows the rate columns or for one that hides them. */
    public static synchronized List<LayoutRule> getRules(boolean shown) {
        return new ArrayList<LayoutRule>(shown ? SHOWN : HIDDEN);
    }
}
