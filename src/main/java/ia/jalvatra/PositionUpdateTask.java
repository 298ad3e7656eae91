/*
 * Captures a position's pending size, volatility, price and currency when constructed. When run,
 * it sends them, with the position's contract id, to the position updater behind the portfolio's
 * pricing service.
 */
package ia.jalvatra;

import com.ib.jolt.ref.interest.Currency;

class PositionUpdateTask
    implements Runnable
{
    final PortfolioJalvaTra owner;
    final RiskPosition position;
    /**
     * Boxed Doubles, so a null size or price can be stored and passed on as is.
     */
    final Double pendingSize;
    final String volatility;
    final Double price;
    final Currency currency;
    
    PositionUpdateTask(
            final PortfolioJalvaTra _owner,
            final RiskPosition _position,
            final Double _size,
            final String _volatility,
            final Double _price,
            final Currency _currency) {
        super();
        owner = _owner;
        position = _position;
        pendingSize = _size;
        volatility = _volatility;
        price = _price;
        currency = _currency;
    }

    @Override
    public void run()
    {
        owner.getJalvaTra().getPricingService().getPositionUpdater().updatePosition(position.getContractId(), pendingSize, volatility, price, currency);
    }

    
}
