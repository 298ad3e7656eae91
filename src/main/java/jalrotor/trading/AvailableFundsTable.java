/*
 * Account table model for the available-funds section; a row is visible only when it matches the
 * translated post-expiry excess label. A static int array shared with TradingSection switches that
 * section's toolbar layout and visibility rule.
 */
package jalrotor.trading;

import jalrotor.base.AccountModel;
import jalrotor.base.AccountTableModel;

import ji18n.Language;

import belvalio.IContentProvider;

public class AvailableFundsTable extends AccountModel {
    private static final String TITLE = "Available Funds Table";
    /**
     * Null unless setValues is called; TradingSection reads it to choose toolbar components and
     * how refreshView interprets the visibility flag.
     */
    private static int[] values;

    @Override
    public boolean isVisible(int zone) {
        return matchesRow(zone, Language.get("Post_Expiry_Excess_predicted"));
    }

    public AvailableFundsTable(IContentProvider viewer, AccountTableModel model) {
        super(viewer, TITLE, model, DEFAULT_COLUMNS);
    }

    public static void setValues(int[] x) {
        values = x;
    }

    public static int[] getValues() {
        return values;
    }

    static {
        if (getValues() != null) {
            setValues(new int[3]);
        }
    }
}
