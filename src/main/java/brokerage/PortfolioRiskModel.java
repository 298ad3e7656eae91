package brokerage;

import java.util.List;

import ia.jalvatra.JalvaTra;
import ia.jalvatra.JalvaTraSnapshot;

/**
 * The risk model of one portfolio on the session's risk client: the portfolio's analysis, whose
 * snapshot holds the positions and cash that the risk feed prices.
 */
public class PortfolioRiskModel extends PortfolioAnalysis
{
    PortfolioRiskModel( PortfolioView portfolio, JalvaTra jalvaTra)
    {
        super( portfolio, jalvaTra, PortfolioListeners.of( portfolio));
    }

    /** The positions and cash of the portfolio as the risk client holds them. */
    public JalvaTraSnapshot getSnapshot()
    {
        return getRequester();
    }

    /** Hands the positions to the snapshot, each kept by its contract. */
    public void addEntries( List<PriceUtils> entries)
    {
        for ( PriceUtils entry : entries)
        {
            getSnapshot().addPosition( entry);
        }
    }

    /** Starts the portfolio's account over on the risk client. */
    void reset()
    {
        activate();
    }
}
