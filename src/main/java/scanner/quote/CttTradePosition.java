package scanner.quote;

import jclient.Instrument2;
import jclient.Position;

/**
 * A row of the trade reporting (CTT) monitor: the position of a reported trade, with the side of
 * the customer and the side of the dealer in it.
 */
public class CttTradePosition extends Position
{
    private final char customerSide;
    private final char dealerSide;

    public CttTradePosition(Instrument2 instrument, char customerSide, char dealerSide)
    {
        super(instrument, null);
        this.customerSide = customerSide;
        this.dealerSide = dealerSide;
    }

    @Override
    public boolean hasCttData()
    {
        return true;
    }

    public char getCustomerSide()
    {
        return customerSide;
    }

    public char getDealerSide()
    {
        return dealerSide;
    }
}
