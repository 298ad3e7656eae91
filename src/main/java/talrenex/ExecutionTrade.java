package talrenex;

import jutils.Log;

import talrenex.calc.OpeningPosition$Remarks;

/**
 * One execution as the PnL calculators see it: its key, signed size (negative for a sale), price
 * per unit in money, exchange, exposure and commission (Double.MAX_VALUE until it is reported),
 * with the average cost it carries and the remarks on its price.
 */
public class ExecutionTrade {
    private final ExecKey execKey;
    private final String time;
    private final int side;
    private final double size;
    private final double price;
    private final String exchange;
    private final ExposureValue exposure;
    private final double commission;
    private double avgCost = Double.MAX_VALUE;
    private OpeningPosition$Remarks remarks = OpeningPosition$Remarks.NONE;

    public ExecutionTrade(ExecKey execKey, String time, int side, double size, double price, String exchange,
            ExposureValue exposure, double commission) {
        this.execKey = execKey;
        this.time = time;
        this.side = side;
        this.size = size;
        this.price = price;
        this.exchange = exchange;
        this.exposure = exposure;
        this.commission = commission;
    }

    public ExecKey execKey() {
        return execKey;
    }

    public double size() {
        return size;
    }

    public double price() {
        return price;
    }

    /** The commission of the execution, 0 while it is not reported. */
    public double commission() {
        return Log.isValid(commission) ? commission : 0;
    }

    /**
     * What the trade cost: its size at its price, with the commission when the cost basis counts
     * it; Double.MAX_VALUE without a price.
     */
    public double totalCost(boolean withCommission) {
        if (!Log.isValid(price)) {
            return Double.MAX_VALUE;
        }
        return size * price + (withCommission ? commission() : 0);
    }

    public double avgCost() {
        return avgCost;
    }

    public void setAvgCost(double avgCost) {
        this.avgCost = avgCost;
    }

    public OpeningPosition$Remarks remarks() {
        return remarks;
    }

    public void setRemarks(OpeningPosition$Remarks remarks) {
        this.remarks = remarks;
    }

    /**
     * Two trades with the first size and the rest, at the same price; commission and exposure are
     * shared in proportion to size.
     */
    public ExecutionTrade[] split(double firstSize) {
        double share = size == 0 ? 0 : firstSize / size;
        ExposureValue[] exposures = exposure.split(share);
        double firstCommission = Log.isValid(commission) ? commission * share : commission;
        double restCommission = Log.isValid(commission) ? commission - firstCommission : commission;
        ExecutionTrade first = new ExecutionTrade(execKey, time, side, firstSize, price, exchange, exposures[0], firstCommission);
        ExecutionTrade rest = new ExecutionTrade(execKey, time, side, size - firstSize, price, exchange, exposures[1], restCommission);
        first.avgCost = rest.avgCost = avgCost;
        first.remarks = rest.remarks = remarks;
        return new ExecutionTrade[] { first, rest };
    }

    /** Whether the two sizes are on the same side (both long or both short). */
    public static boolean sameSize(double a, double b) {
        return (a > 0 && b > 0) || (a < 0 && b < 0);
    }

    @Override
    public String toString() {
        return "ExecutionTrade execKey=" + execKey + " size=" + size + " price=" + price + " commission=" + commission
                + " avgCost=" + avgCost + " remarks=" + remarks;
    }
}
