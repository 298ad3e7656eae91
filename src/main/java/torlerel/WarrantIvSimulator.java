package torlerel;

/**
 * Sends a made-up warrant implied volatility competitiveness tick, as the data for the warrant
 * columns would bring it: highs, open counts and implied volatilities of ours and of the best
 * competitor. A value not given is {@link Double#MAX_VALUE} or {@link Integer#MAX_VALUE}.
 */
public class WarrantIvSimulator {
    /** The values of one simulated tick. */
    public static final class WarrantIv {
        public final double ibHigh;
        public final double competitorHigh;
        public final int competitorOpen;
        public final int ibOpen;
        public final double ibIv;
        public final double competitorIv;

        WarrantIv(double ibHigh, double competitorHigh, int competitorOpen, int ibOpen, double ibIv, double competitorIv) {
            this.ibHigh = ibHigh;
            this.competitorHigh = competitorHigh;
            this.competitorOpen = competitorOpen;
            this.ibOpen = ibOpen;
            this.ibIv = ibIv;
            this.competitorIv = competitorIv;
        }

        /** @return true if our implied volatility is given and not above the competitor's */
        public boolean isCompetitive() {
            return ibIv != Double.MAX_VALUE && (competitorIv == Double.MAX_VALUE || ibIv <= competitorIv);
        }
    }

    /**
     * Hands the tick to the tick dispatcher, keyed by the market data it is for.
     *
     * @return the values sent
     */
    public WarrantIv simulate(double ibHigh, double competitorHigh, int competitorOpen, int ibOpen, double ibIv, double competitorIv, Object marketData) {
        WarrantIv tick = new WarrantIv(ibHigh, competitorHigh, competitorOpen, ibOpen, ibIv, competitorIv);
        TorleRelBase.services().getTickDispatcher().publish(marketData, this, tick);
        return tick;
    }
}
