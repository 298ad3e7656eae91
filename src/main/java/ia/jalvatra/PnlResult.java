/*
 * Holds day, realized and total PnL, each unset (Double.MAX_VALUE) until a calculation fills it.
 */
package ia.jalvatra;

class PnlResult {
    double dayPnl = Double.MAX_VALUE;
    double realizedPnl = Double.MAX_VALUE;
    double totalPnl = Double.MAX_VALUE;

    PnlResult() {
        super();
    }

}
