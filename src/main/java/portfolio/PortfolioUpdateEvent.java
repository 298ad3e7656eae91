package portfolio;

import java.util.Collections;
import java.util.List;

import brokerage.PriceUtils;

/**
 * A change of a portfolio that carries all the positions it touched at once (the exercise model
 * takes them in one pass).
 */
public class PortfolioUpdateEvent extends PortfolioChangeEvent
{
    private static final long serialVersionUID = 1L;

    private final List<PriceUtils> positions;

    public PortfolioUpdateEvent( Object portfolio, EventType type, List<PriceUtils> positions)
    {
        super( portfolio, type, null);
        this.positions = positions == null ? Collections.<PriceUtils>emptyList() : positions;
    }

    public List<PriceUtils> getPositions()
    {
        return positions;
    }
}
