package feature.pnl;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import jutils.Log;

import talrenex.calc.CalcInput;

/**
 * The daily P&L of one position: its value at the price now less its value at the price at
 * midnight, plus the money that fills since midnight brought in (sells) or took out (buys).
 * The start-of-day figures come from the data source; a P&L that the server sends for the
 * position (setPositionPnl) stands until the next calculation.
 */
public class DailyPnLCalculator {
    private final Object key;
    private final int conid;
    private final DailyPnLCalculator$Owner owner;
    private PnLDataSource dataSource;
    private double position;
    private double multiplier;
    private String pnlCurrency;
    /** money traded since midnight in price units: sells add, buys subtract */
    private double cost;
    private double startPrice = Double.MAX_VALUE;
    private double startPosition = Double.MAX_VALUE;
    private double dailyPnl = Double.MAX_VALUE;

    public DailyPnLCalculator(Object key, PnLDataSource dataSource, double position, int conid,
            double multiplier, String pnlCurrency, DailyPnLCalculator$Owner owner) {
        this.key = key;
        this.dataSource = dataSource;
        this.position = position;
        this.conid = conid;
        this.multiplier = multiplier;
        this.pnlCurrency = pnlCurrency;
        this.owner = owner;
    }

    /** Adds the money of a fill: minus quantity times price (a buy takes money out). */
    public synchronized void addCost(double amount) {
        cost += amount;
    }

    /** Takes the position as it is now. */
    public synchronized void update(double position) {
        this.position = position;
    }

    public synchronized void setMultiplier(double multiplier) {
        this.multiplier = multiplier;
    }

    public synchronized void setPnlCurrency(String pnlCurrency) {
        this.pnlCurrency = pnlCurrency;
    }

    /** The P&L the server computed for the position; it stands until the next calculation. */
    public synchronized void setPositionPnl(double pnl) {
        dailyPnl = pnl;
    }

    /** @return the last daily P&L, Double.MAX_VALUE when none is known */
    public synchronized double getDailyPnl() {
        return dailyPnl;
    }

    /** @return the position at midnight, Double.MAX_VALUE while it is not known */
    public synchronized double getStartPosition() {
        double fromSource = dataSource == null ? Double.MAX_VALUE : dataSource.getPositionAtMidnight(conid);
        return Log.isValid(fromSource) ? fromSource : startPosition;
    }

    private double getStartPrice() {
        double fromSource = dataSource == null ? Double.MAX_VALUE : dataSource.getPriceAtMidnight(conid);
        return Log.isValid(fromSource) ? fromSource : startPrice;
    }

    /** @return the money traded since midnight (buys count positive), in the P&L currency */
    public synchronized double getMoneyTradedSinceMidnight() {
        double fromSource = dataSource == null ? Double.MAX_VALUE : dataSource.getMoneyTradedSinceMidnight(conid);
        return Log.isValid(fromSource) ? fromSource : -cost * multiplier;
    }

    /**
     * The daily P&L at the price. On the first calculation of a position whose start of day is
     * not known, the P&L is measured from then: the price and the position become the start.
     *
     * @return the daily P&L, Double.MAX_VALUE when the price or the start of day is not known
     */
    public synchronized double calculate(double price, boolean firstCalc, CalcInput input, PnLContext context) {
        if (!Log.isValid(price) || !Log.isValid(multiplier)) {
            return Double.MAX_VALUE;
        }
        if (firstCalc && !Log.isValid(getStartPrice())) {
            startPrice = price;
            if (!Log.isValid(getStartPosition())) {
                startPosition = position;
                cost = 0;
            }
        }
        double openPrice = getStartPrice();
        double openPosition = getStartPosition();
        if (!Log.isValid(openPrice) || !Log.isValid(openPosition)) {
            return Double.MAX_VALUE;
        }
        dailyPnl = (position * price - openPosition * openPrice) * multiplier - getMoneyTradedSinceMidnight();
        return dailyPnl;
    }

    /** Computes the daily P&L at a mark price and logs it under the report's name. */
    public synchronized void updateAt(double markPrice, String report) {
        double pnl = calculate(markPrice, false, CalcInput.DEFAULT, null);
        Log.info("PNL: " + report + " " + owner + " " + key + " conid=" + conid + " mark=" + markPrice + " dailyPnl=" + pnl + " " + pnlCurrency);
    }

    /** @return a line telling the price at midnight in the time zone with the id */
    public synchronized String getPriceAtMidnight(String timeZoneId) {
        TimeZone zone = TimeZone.getTimeZone(timeZoneId);
        Calendar midnight = Calendar.getInstance(zone);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm z");
        format.setTimeZone(zone);
        double price = getStartPrice();
        return "Price at " + format.format(midnight.getTime()) + " for conid " + conid + ": "
                + (Log.isValid(price) ? String.valueOf(price) : "not known")
                + ", position at midnight: " + (Log.isValid(getStartPosition()) ? String.valueOf(getStartPosition()) : "not known");
    }

    /** Lets go of the data source; the P&L known so far stays. */
    public synchronized void close() {
        dataSource = null;
    }

}
