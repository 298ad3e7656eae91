package trader.permticket.embed;

import java.awt.Component;

/**
 * Whether the portfolio part of an embedded ticket is on screen: it follows its component, which
 * reports each showing and hiding through a VisibilityAdapter.
 */
class PortfolioVisibility
{
	private final Component component;
	private boolean visible;

	PortfolioVisibility( Component component )
	{
		this.component = component;
		this.visible = component.isShowing();
		component.addComponentListener( new VisibilityAdapter( this ) );
	}

	boolean isVisible()
	{
		return visible;
	}

	static void updateVisibility( PortfolioVisibility context )
	{
		context.visible = context.component.isShowing();
	}
}
