package portfolio.model;

import brokerage.PriceUtils;

import jalrotor.PortfolioType;

import jclient.Instrument2;

import jcolumn.portfolio.PositionView;

import portfolio.PortfolioPosition;

/**
 * The positions of the session by contract, as the position columns look them up: the held
 * portfolio is the positions held at IB (PortfolioType.IB). Positions built from the day's trades
 * (PositionView.TRADES) are kept by the combo trade engine per combo, not here, so this model has
 * none of them.
 */
public class PortfolioModel
{
    /** The position in the instrument in the view, or null when there is none. */
    public PortfolioPosition find( Instrument2 instrument, PositionView view)
    {
        if (instrument == null || view != PositionView.PORTFOLIO)
        {
            return null;
        }
        PriceUtils held = PortfolioType.IB.portfolio().getPosition( instrument.getConId());
        return held == null ? null : new PortfolioPosition( instrument, held.getQuantity());
    }

    /** The record of the held position in the instrument in the view, or null when there is none. */
    public PriceUtils getPosition( Instrument2 instrument, PositionView view)
    {
        if (instrument == null || view != PositionView.PORTFOLIO)
        {
            return null;
        }
        return PortfolioType.IB.portfolio().getPosition( instrument.getConId());
    }

    /** True when the held portfolio has a position in a combo. */
    public boolean hasCombos()
    {
        for (PriceUtils position : PortfolioType.IB.portfolio().getEntries())
        {
            if (position.getInstrument() != null && position.getInstrument().isCombo())
            {
                return true;
            }
        }
        return false;
    }
}
