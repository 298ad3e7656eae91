/*
 * Recomputes portfolio visibility whenever the watched component is shown or hidden; both events
 * run the same update.
 */
package trader.permticket.embed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class VisibilityAdapter extends ComponentAdapter
{
	final PortfolioVisibility context;
	
	VisibilityAdapter( PortfolioVisibility context )
	{
		this.context = context;
	}

	@Override
	public void componentShown( ComponentEvent e )
	{
		PortfolioVisibility.updateVisibility( context );
	}

	@Override
	public void componentHidden( ComponentEvent e )
	{
		PortfolioVisibility.updateVisibility( context );
	}
}
