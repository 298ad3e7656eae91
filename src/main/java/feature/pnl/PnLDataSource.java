package feature.pnl;

import java.util.HashMap;
import java.util.Map;

/**
 * The start-of-day figures of contracts that the daily P&L is measured from: the price and the
 * position at midnight and the money traded since then, by conid. The server's daily P&L
 * messages fill it (see DailyPnLMgr); calculators attached to it read it.
 */
public class PnLDataSource {
    private final Map<Integer, double[]> figures = new HashMap<Integer, double[]>();

    private static final int PRICE = 0;
    private static final int POSITION = 1;
    private static final int MONEY = 2;

    private synchronized double get(int conid, int index) {
        double[] values = figures.get(conid);
        return values == null ? Double.MAX_VALUE : values[index];
    }

    private synchronized void set(int conid, int index, double value) {
        double[] values = figures.get(conid);
        if (values == null) {
            values = new double[] { Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE };
            figures.put(conid, values);
        }
        values[index] = value;
    }

    /** @return the price at midnight, Double.MAX_VALUE when it is not known */
    public double getPriceAtMidnight(int conid) {
        return get(conid, PRICE);
    }

    public void setPriceAtMidnight(int conid, double price) {
        set(conid, PRICE, price);
    }

    /** @return the position at midnight, Double.MAX_VALUE when it is not known */
    public double getPositionAtMidnight(int conid) {
        return get(conid, POSITION);
    }

    public void setPositionAtMidnight(int conid, double position) {
        set(conid, POSITION, position);
    }

    /** @return the money traded since midnight as the server counts it, Double.MAX_VALUE when it is not known */
    public double getMoneyTradedSinceMidnight(int conid) {
        return get(conid, MONEY);
    }

    public void setMoneyTradedSinceMidnight(int conid, double money) {
        set(conid, MONEY, money);
    }
}
