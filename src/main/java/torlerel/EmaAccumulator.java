package torlerel;

/**
 * The exponential moving averages of a contract up to the last close, as the EMA tick brings
 * them, and their values carried one step on to a current price. A value the tick did not bring
 * is {@link Double#MAX_VALUE}, and so is every figure made from it.
 */
public class EmaAccumulator {
    private static final double NONE = Double.MAX_VALUE;

    private final double ema12;
    private final double ema20;
    private final double ema26;
    private final double ema50;
    private final double ema100;
    private final double ema200;
    private final double macdSignal9;

    /**
     * @param ema12       the 12 period average at the last close
     * @param ema20       the 20 period average
     * @param ema26       the 26 period average
     * @param ema50       the 50 period average
     * @param ema100      the 100 period average
     * @param ema200      the 200 period average
     * @param macdSignal9 the 9 period average of the MACD
     */
    public EmaAccumulator(double ema12, double ema20, double ema26, double ema50, double ema100, double ema200, double macdSignal9) {
        this.ema12 = ema12;
        this.ema20 = ema20;
        this.ema26 = ema26;
        this.ema50 = ema50;
        this.ema100 = ema100;
        this.ema200 = ema200;
        this.macdSignal9 = macdSignal9;
    }

    private static boolean valid(double v) {
        return v != NONE && !Double.isNaN(v) && !Double.isInfinite(v);
    }

    /** @return the average of {@code periods} periods moved on by one value */
    static double step(double previous, double value, int periods) {
        if (!valid(previous) || !valid(value)) {
            return NONE;
        }
        double k = 2.0 / (periods + 1);
        return previous + k * (value - previous);
    }

    /** @return how far the price is above (positive) or below (negative) the average */
    private static double cross(double price, double ema) {
        return valid(price) && valid(ema) ? price - ema : NONE;
    }

    public double ema20(double price) {
        return step(ema20, price, 20);
    }

    public double ema50(double price) {
        return step(ema50, price, 50);
    }

    public double ema100(double price) {
        return step(ema100, price, 100);
    }

    public double ema200(double price) {
        return step(ema200, price, 200);
    }

    public double ema20Crossover(double price) {
        return cross(price, ema20(price));
    }

    public double ema50Crossover(double price) {
        return cross(price, ema50(price));
    }

    public double ema100Crossover(double price) {
        return cross(price, ema100(price));
    }

    public double ema200Crossover(double price) {
        return cross(price, ema200(price));
    }

    /** @return the 12 period average less the 26 period average */
    public double macd(double price) {
        double fast = step(ema12, price, 12);
        double slow = step(ema26, price, 26);
        return valid(fast) && valid(slow) ? fast - slow : NONE;
    }

    /** @return the 9 period average of the MACD */
    public double macdSignal(double price) {
        return step(macdSignal9, macd(price), 9);
    }

    /** @return the MACD less its signal */
    public double macdHistogram(double price) {
        double macd = macd(price);
        double signal = macdSignal(price);
        return valid(macd) && valid(signal) ? macd - signal : NONE;
    }
}
