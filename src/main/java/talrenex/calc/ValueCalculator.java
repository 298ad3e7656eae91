package talrenex.calc;

import jfix.SideFormat;

import jmarketrules.Quantity;

import talrenex.ExecReportElement;

/**
 * The value of an execution: its shares times its average price, negative for a sale.
 */
public final class ValueCalculator {
    private ValueCalculator() {
    }

    /**
     * @return the signed value, or Double.MAX_VALUE when the shares or the price are not known
     */
    public static double compute(ExecReportElement report) {
        final Quantity shares = report.getLastShares();
        final double price = report.getAvgPx();
        if (!Quantity.isValid(shares) || !jutils.Log.isValid(price)) {
            return Double.MAX_VALUE;
        }
        final double value = shares.doubleValue() * price;
        return SideFormat.isSell(report.getSide()) ? -value : value;
    }
}
