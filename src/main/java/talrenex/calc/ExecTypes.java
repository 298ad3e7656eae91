package talrenex.calc;

import talrenex.ExecReportElement;

/**
 * The execution type of a report (the FIX ExecType code its clearing state holds) and the text
 * that the Type column of the trade pages shows for it.
 */
public final class ExecTypes {
    private static final String CODES = "0123456789ABCDEFGHI";
    private static final String[] NAMES = { "New", "Partial Fill", "Fill", "Done For Day", "Canceled",
            "Replaced", "Pending Cancel", "Stopped", "Rejected", "Suspended", "Pending New", "Calculated",
            "Expired", "Restated", "Pending Replace", "Trade", "Trade Correct", "Trade Cancel", "Order Status" };

    private ExecTypes() {
    }

    public static int resolve(ExecReportElement report) {
        return report.getExecType();
    }

    /**
     * The name of a FIX ExecType code; a code outside the table shows as its own character, and
     * no code (0 or less) as "".
     */
    public static String format(int execType) {
        if (execType <= 0) {
            return "";
        }
        int i = CODES.indexOf((char) execType);
        return i < 0 ? String.valueOf((char) execType) : NAMES[i];
    }
}
