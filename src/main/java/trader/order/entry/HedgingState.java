package trader.order.entry;

/**
 * The values of an inline hedge as the ticket's hedging editor holds them: the ratio, the
 * maximum hedge size and the beta.
 */
public class HedgingState {

    private final Double ratio;
    private final Integer maxSize;
    private final Double beta;

    public HedgingState(Double ratio, Integer maxSize, Double beta) {
        this.ratio = ratio;
        this.maxSize = maxSize;
        this.beta = beta;
    }

    public Double getRatio() {
        return ratio;
    }

    public Integer getMaxSize() {
        return maxSize;
    }

    public Double getBeta() {
        return beta;
    }
}
