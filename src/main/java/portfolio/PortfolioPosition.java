package portfolio;

import feature.combo.position.ComboPositionAggregation;

import jclient.Instrument2;

import jfix.OrderFormatter;

import jutils.Log;

/**
 * A position of the portfolio model (portfolio.model.PortfolioModel): the quantity held in a
 * contract, as the position columns read it under a combo aggregation. Unset quantities are
 * Double.MAX_VALUE, as elsewhere in the portfolio.
 */
public class PortfolioPosition
{
    private final Instrument2 instrument;
    private final double quantity;

    public PortfolioPosition( Instrument2 instrument, double quantity)
    {
        this.instrument = instrument;
        this.quantity = quantity;
    }

    public Instrument2 getInstrument()
    {
        return instrument;
    }

    public boolean isCombo()
    {
        return instrument != null && instrument.isCombo();
    }

    /**
     * Whether the position is held in the reverse of the given combo. A position found under the
     * contract's own id is held in that contract as it is.
     */
    public boolean isReversed( Instrument2 contract)
    {
        return false;
    }

    /** The quantity under the aggregation; a combo backed out into its legs is held by the legs. */
    public double quantity( ComboPositionAggregation aggregation)
    {
        return aggregation == ComboPositionAggregation.BACKOUT && isCombo() || !Log.isValid( quantity)
                ? Double.MAX_VALUE : quantity;
    }

    /** The side of the position under the aggregation: BUY when long, SELL when short, else NONE. */
    public OrderFormatter side( ComboPositionAggregation aggregation)
    {
        double value = quantity( aggregation);
        if (!Log.isValid( value) || value == 0)
        {
            return OrderFormatter.NONE;
        }
        return value < 0 ? OrderFormatter.SELL : OrderFormatter.BUY;
    }
}
