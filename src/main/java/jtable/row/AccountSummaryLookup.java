package jtable.row;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import feature.combo.position.ComboPositionAggregation;
import feature.pnl.PnLContext;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;

import jutils.Log;

import talrenex.AccountTradingSummary;
import talrenex.PositionValues;
import talrenex.calc.CalcInput;
import talrenex.calc.Price;

/**
 * The account trading summaries and the summed position sizes that the portfolio keeps up to
 * date, looked up by account and by position row, and the P&L and prices worked out from a
 * position's values: those of the application's position values store, found by account and
 * contract, or those registered under a position key.
 */
public final class AccountSummaryLookup {
    private static final Map<AccountSpec, AccountTradingSummary> SUMMARIES = new ConcurrentHashMap<>();
    private static final Map<Position, Double> POSITION_SIZES = new ConcurrentHashMap<>();
    private static final Map<Object, PositionValues> POSITION_VALUES = new ConcurrentHashMap<>();

    private AccountSummaryLookup() {
    }

    public static void register(AccountSpec account, AccountTradingSummary summary) {
        SUMMARIES.put(account, summary);
    }

    /** @return the trading summaries by account, as registered */
    public static Map<AccountSpec, AccountTradingSummary> summaries() {
        return SUMMARIES;
    }

    /** @return the trading summary of the account, or null if there is none yet */
    public static AccountTradingSummary find(AccountSpec account) {
        return account == null ? null : SUMMARIES.get(account);
    }

    /** Records the summed size of the position row. */
    public static void setPositionSize(Position position, double size) {
        POSITION_SIZES.put(position, size);
    }

    public static void clearPositionSize(Position position) {
        POSITION_SIZES.remove(position);
    }

    /** @return true if a summed size is known for the position row */
    public static boolean hasSummary(Position position) {
        return position != null && POSITION_SIZES.containsKey(position);
    }

    /** @return the summed size of the position row, 0 while none is known */
    public static double getPositionSize(Position position) {
        Double size = position == null ? null : POSITION_SIZES.get(position);
        return size == null ? 0.0 : size;
    }

    /** Keeps the values of the position with the key, for the P&L calculations by key. */
    public static void register(Object positionKey, PositionValues values) {
        POSITION_VALUES.put(positionKey, values);
    }

    public static void unregister(Object positionKey) {
        POSITION_VALUES.remove(positionKey);
    }

    /** @return the values of the account's position in the instrument from the store, or null */
    private static PositionValues findValues(Instrument2 instrument, AccountSpec account) {
        if (account == null || Instrument2.isEmpty(instrument)) {
            return null;
        }
        return ClientApp.getInstance().getPositionValuesStore().find(account, instrument.getConid());
    }

    /**
     * @param model the model of the row; the store keeps a model's positions under its account
     * @return the aggregated value of the account's position in the instrument, or
     *         Double.MAX_VALUE when there is no position
     */
    public static double lookup(Instrument2 instrument, AccountSpec account, Object model, ComboPositionAggregation aggregation) {
        PositionValues values = findValues(instrument, account);
        return values == null ? Double.MAX_VALUE : values.getAggregatedValue(aggregation);
    }

    /**
     * The average price of the account's position in the instrument: the open price of the
     * position, else its average cost per unit (the cost over the multiplier).
     *
     * @param backout true to back combo legs out of the open price
     * @param scope what the price is for
     * @param mode the P&L mode of the portfolio settings; the average price is the same in each
     * @return the price, or {@link Price#UNAVAILABLE} when there is no open position
     */
    public static Price calculate(Instrument2 instrument, AccountSpec account, boolean backout, PagePnlInfo$AveragePriceScope scope, Object mode) {
        PositionValues values = findValues(instrument, account);
        if (values == null || values.isClosed()) {
            return Price.UNAVAILABLE;
        }
        Price open = values.getOpenPrice(backout ? ComboPositionAggregation.BACKOUT : ComboPositionAggregation.NONE);
        if (open != null && !open.isEmpty()) {
            return open;
        }
        double cost = values.getAverageCost();
        if (!Log.isValid(cost)) {
            return Price.UNAVAILABLE;
        }
        double multiplier = values.getMultiplier();
        return new Price(multiplier == 0.0 ? cost : cost / multiplier);
    }

    /**
     * The open price of a position that has none of its own: its average cost per unit, else
     * the given price, else the market price.
     *
     * @param open the open price as far as it is known
     * @return open when it is set, else the computed price, {@link Price#EMPTY} when none is valid
     */
    public static Price compute(PositionValues values, double price, double marketPrice, Price open) {
        if (open != null && !open.isEmpty()) {
            return open;
        }
        if (values != null && Log.isValid(values.getAverageCost())) {
            double multiplier = values.getMultiplier();
            return new Price(multiplier == 0.0 ? values.getAverageCost() : values.getAverageCost() / multiplier);
        }
        if (Log.isValid(price)) {
            return new Price(price);
        }
        return Log.isValid(marketPrice) ? new Price(marketPrice) : Price.EMPTY;
    }

    /**
     * The P&L of the position with the key at the last price, measured from the given average
     * cost: the P&L at the last price less the P&L at the average cost.
     *
     * @param fromAverageCost false to measure from the position's own cost instead
     * @return the P&L, or Double.MAX_VALUE when the position or the prices are not known
     */
    public static double calculateDayPnl(Object positionKey, double lastPrice, boolean adjusted, CalcInput input, double averageCost,
            boolean fromAverageCost, ComboPositionAggregation aggregation, PnLContext context) {
        PositionValues values = positionKey == null ? null : POSITION_VALUES.get(positionKey);
        if (values == null || !Log.isValid(lastPrice)) {
            return Double.MAX_VALUE;
        }
        if (!fromAverageCost) {
            return values.getPnl(lastPrice, adjusted, input, aggregation, context);
        }
        if (!Log.isValid(averageCost)) {
            return Double.MAX_VALUE;
        }
        double multiplier = values.getMultiplier();
        return values.getPnlAt(lastPrice, aggregation) - values.getPnlAt(multiplier == 0.0 ? averageCost : averageCost / multiplier, aggregation);
    }

    /**
     * The P&L of the position with the key at the last price, for an account whose trading
     * summary is known.
     *
     * @param summaryRequired true to give no P&L while the account has no trading summary
     * @return the P&L, or Double.MAX_VALUE when it is not known
     */
    public static double calculateDayPnl(Object positionKey, double lastPrice, boolean adjusted, CalcInput input, AccountSpec account,
            boolean summaryRequired, ComboPositionAggregation aggregation, PnLContext context) {
        if (summaryRequired && find(account) == null) {
            return Double.MAX_VALUE;
        }
        return calculateDayPnl(positionKey, lastPrice, adjusted, input, Double.MAX_VALUE, false, aggregation, context);
    }

    /** @return the realized P&L of the position with the key, or Double.MAX_VALUE when it is not known */
    public static double calculateRealizedPnl(Object positionKey, AccountSpec account, boolean adjusted, CalcInput input,
            ComboPositionAggregation aggregation) {
        PositionValues values = positionKey == null ? null : POSITION_VALUES.get(positionKey);
        return values == null ? Double.MAX_VALUE : values.getRealizedPnl();
    }
}
