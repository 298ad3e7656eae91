package talrenex;

import java.util.LinkedHashMap;
import java.util.Map;

import jmarketrules.Quantity;

/**
 * Sums the executions of one side of a combo row: their shares and their value (shares times
 * price). Each execution counts once; a refreshed execution replaces what it added before.
 */
abstract class PositionCalc {
    private final ComboOrderRow row;
    private final Map<String, double[]> byExecution = new LinkedHashMap<String, double[]>();
    private double quantity;
    private double value;
    private double lastPrice = Double.MAX_VALUE;

    PositionCalc(final ComboOrderRow row) {
        this.row = row;
    }

    /** The session the P&L columns are worked out for. */
    static jclient.ClientApp current() {
        return jclient.ClientApp.getInstance();
    }

    /** The contract whose values a P&L column reads for the position. */
    static int getId(final PositionValues source) {
        return source.getContractId();
    }

    ComboOrderRow getRow() {
        return row;
    }

    /** Takes a new or changed execution of the row's order. */
    synchronized void update(final ExecReportElement order) {
        put(order);
    }

    /** Takes the execution again after its report was refreshed. */
    synchronized void refresh(final ExecReportElement order) {
        put(order);
    }

    private void put(final ExecReportElement order) {
        final Quantity shares = order.getLastShares();
        final double price = order.getLastPrice();
        if (!Quantity.isValid(shares) || !jutils.Log.isValid(price)) {
            byExecution.remove(order.getExecId());
        } else {
            byExecution.put(order.getExecId(), new double[] {shares.doubleValue(), shares.doubleValue() * price});
            lastPrice = price;
        }
        quantity = 0;
        value = 0;
        for (double[] entry : byExecution.values()) {
            quantity += entry[0];
            value += entry[1];
        }
    }

    synchronized double getQuantity() {
        return quantity;
    }

    synchronized double getValue() {
        return value;
    }

    /** The price of the last execution taken; Double.MAX_VALUE before any. */
    synchronized double getLastPrice() {
        return lastPrice;
    }

    synchronized void reset() {
        byExecution.clear();
        quantity = 0;
        value = 0;
        lastPrice = Double.MAX_VALUE;
    }
}
