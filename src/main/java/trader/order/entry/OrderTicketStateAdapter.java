/*
 * Presents an allocation component and its host as an OrderStateProvider. Nearly every query reads
 * through to the component or its current order on each call, so answers follow the live order
 * rather than a snapshot. The display font comes from the host, and isEditable always returns
 * true.
 */
package trader.order.entry;

import feature.clearing.AccountContext;
import feature.clearing.AccountResolver;
import feature.font.FontType;

import jclient.Instrument2;

import jfix.FixOrderState;

import trader.order.OrderRules;
import trader.order.newfa.OrderStateProvider;

class OrderTicketStateAdapter implements OrderStateProvider {

	final AllocationComponent context;
	final OrderPanelHost owner;

	OrderTicketStateAdapter(AllocationComponent context, OrderPanelHost owner) {
		this.context = context;
		this.owner = owner;
	}

	@Override
	public AccountContext getAccountInfo( ) {
		// The order itself serves as the AccountContext.
		return context.getOrder( );
	}

	@Override
	public AccountResolver getPositionInfo() {
		// A non-null resolver override from the host takes precedence over the order's own
		// resolver; the override getter is called twice, once for the null test and once for the
		// result.
		return owner.getAccountResolverOverride( ) != null ? owner.getAccountResolverOverride( ) : context.getOrder( ).getAccountResolver( );
	}

	@Override
	public Instrument2 getSummary( ) {
		return context.getInstrument( );
	}

	@Override
	public char getSideCode( ) {
		return context.getSideCode( );
	}

	@Override
	public boolean isRouted() {
		return context.getOrder().isRouted( );
	}


	@Override
	public boolean isTransmitted() {
		return context.getOrder().isTransmitted( );
	}


	@Override
	public boolean isFlagged() {
		return OrderRules.isFlagged( context.getOrder( ) );
	}


	@Override
	public String getSymbol() {
		return context.getSymbol( );
	}

	@Override
	public FixOrderState getOrderState( ) {
		return context.getOrder( ).getOrderState( );
	}

	@Override
	public boolean isPending( ) {
		return context.getOrder( ).isPending( );
	}

	@Override
	public FontType getDisplayFont() {
		return owner.getFontType( );
	}
	
	  @Override
	  public boolean isEditable( ) {
		  return true;
	  }

	
}
