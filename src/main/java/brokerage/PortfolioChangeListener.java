package brokerage;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import portfolio.PortfolioChangeEvent;

/**
 * Keeps the cloned portfolio in step with the IB, away and pending portfolios it is cloned from:
 * their position changes reach the clone, and a cash change copies their cash into it again.
 */
class PortfolioChangeListener implements ChangeListener
{
    final PortfolioManager owner;

    PortfolioChangeListener( PortfolioManager owner)
    {
        this.owner = owner;
    }

    @Override
    public void stateChanged( ChangeEvent e)
    {
        Combo clone = PortfolioManager.clonedPortfolioOf( owner);
        if ( clone == null)
            return;
        if ( e instanceof PortfolioChangeEvent && ((PortfolioChangeEvent) e).getPosition() != null)
        {
            PriceUtils position = ((PortfolioChangeEvent) e).getPosition();
            if ( ((PortfolioChangeEvent) e).getType() == PortfolioChangeEvent.EventType.s_ADD)
                clone.add( position);
            else
                clone.update( position);
            return;
        }
        owner.resetClonedPortfolio();
    }
}
