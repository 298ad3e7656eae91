package talrenex;

/**
 * The position of a combo row worked out from its buy, sell and neutral executions: the open
 * position, the average buy and sell prices, what is realized, the cost basis and the value at
 * the last trade price.
 */
final class PositionData {
    private double position;
    private double buyAverage = Double.MAX_VALUE;
    private double sellAverage = Double.MAX_VALUE;
    private double realizedQuantity;
    private double realizedValue;
    private double costBasis;
    private double marketValue;
    private double neutralQuantity;

    /**
     * Bought less sold is the position; the smaller of the two is realized, at the difference of
     * the average prices. The open part is valued at its side's average (cost basis) and at the
     * last price of its side (market value).
     */
    static void recalcPositions(final PositionData data, final PositionCalc buy, final PositionCalc sell) {
        final double bought = buy.getQuantity();
        final double sold = sell.getQuantity();
        data.buyAverage = bought == 0 ? Double.MAX_VALUE : buy.getValue() / bought;
        data.sellAverage = sold == 0 ? Double.MAX_VALUE : sell.getValue() / sold;
        data.position = bought - sold;
        data.realizedQuantity = Math.min(bought, sold);
        data.realizedValue = data.realizedQuantity == 0 ? 0 : data.realizedQuantity * (data.sellAverage - data.buyAverage);
        final double openAverage = data.position > 0 ? data.buyAverage : data.sellAverage;
        data.costBasis = data.position == 0 ? 0 : data.position * openAverage;
        final double last = data.position > 0 ? buy.getLastPrice() : sell.getLastPrice();
        data.marketValue = data.position == 0 || last == Double.MAX_VALUE ? 0 : data.position * last;
    }

    /** recalcPositions, and the neutral executions that hedge the position. */
    static void recalcAll(final PositionData data, final PositionCalc buy, final PositionCalc sell, final PositionCalc neutral) {
        recalcPositions(data, buy, sell);
        data.neutralQuantity = neutral.getQuantity();
    }

    static double position(final PositionData data) {
        return data.position;
    }

    static double buyAverage(final PositionData data) {
        return data.buyAverage;
    }

    static double sellAverage(final PositionData data) {
        return data.sellAverage;
    }

    static double realizedQuantity(final PositionData data) {
        return data.realizedQuantity;
    }

    static double realizedValue(final PositionData data) {
        return data.realizedValue;
    }

    static double costBasis(final PositionData data) {
        return data.costBasis;
    }

    static double marketValue(final PositionData data) {
        return data.marketValue;
    }

    static double openPnl(final PositionData data) {
        return data.marketValue - data.costBasis;
    }

    static double closedPnl(final PositionData data) {
        return data.realizedValue;
    }

    static boolean isFlat(final PositionData data) {
        return data.position == 0;
    }

    /** Neutral executions hedge the position. */
    static boolean isHedged(final PositionData data) {
        return data.neutralQuantity != 0;
    }

    static String displayedAmount(final PositionData data) {
        return jutils.Log.formatSize(data.position);
    }
}
