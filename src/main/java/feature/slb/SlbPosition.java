package feature.slb;

import portfolio.PortfolioItem;

/**
 * A securities lending position as a portfolio row shows it: an item of the portfolio, known by
 * the id that the lending server gives the position.
 */
public interface SlbPosition extends PortfolioItem<SlbPosition> {
    /**
     * @return the id of the position at the lending server
     */
    String getPositionId();
}
