package feature.probabilitylab.positions;

/**
 * The positions that an analysis runs on: the portfolio's own, or a set of positions picked by
 * hand.
 */
public interface PositionProvider {

    /** Whether the positions are the portfolio's, so that the analysis follows its changes. */
    boolean isPortfolioBased();
}
