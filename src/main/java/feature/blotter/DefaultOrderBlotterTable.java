/*
 * Blotter table that can open order tickets. createOrder asks the ticket factory for an order
 * creator for a writable parent order, fills defaults into it with applyDefaultOrderSettings, and
 * opens the ticket through the same factory. The defaults mark an unset aux price, take a default
 * quantity from the order defaults, and clear a destination the defaults do not keep.
 */
package feature.blotter;

import jclient.Order;
import jclient.OrderCreator;

import belvalio.OdPrimaryOrder;
import belvalio.OrderDefault;

import jtable.layout.TableLayout;

import jutils.Log;

import trader.order.OrderTypes;

public class DefaultOrderBlotterTable extends QuoteAwareBlotterTable {

	private TicketFactory creatorFactory;

	public DefaultOrderBlotterTable(TicketFactory creatorFactory, TableLayout layout, Order context) {
		super(layout, context);
		this.creatorFactory = creatorFactory;
	}

	public void createOrder(Order parentOrder) {
		// With the alternate flag off, a null creator is not rejected and no defaults are applied
		// before the ticket opens.
		final boolean flag = BlotterTicketState.alternateFlag() != 0;
		// Read-only parent orders open no ticket at all.
		if (!parentOrder.state().isReadOnly()) {

			final OrderCreator creator = creatorFactory.createCreator(parentOrder, rowContext());
			if (flag) {
				if (creator == null) {
					return;
				}
				applyDefaultOrderSettings(parentOrder, creator);
			}

			creatorFactory.openTicket(parentOrder, creator, false, true, creatorFactory.tradeContext());
		}
	}

	public static void applyDefaultOrderSettings(Order parentOrder, OrderCreator creator) {
		final boolean flag = BlotterTicketState.alternateFlag() != 0;
		boolean temp = parentOrder.orderFeatures().isEnabled();
		if (flag) {
			if (!temp) {
				// Double.MAX_VALUE marks the aux price as unset when order features are disabled;
				// an unset aux price then lets the default quantity below be applied.
				creator.setAuxPrice(Double.MAX_VALUE);
			}
			temp = (creator.auxPrice() != Double.MAX_VALUE);
		}
		if (flag) {
			if (!temp) {
				OrderDefault orderDefault = creator.orderDefault();
				// The creator's own defaults win over the parent order's, and a quantity is taken
				// only when current order defaults exist and give a default size.
				if (environment().orderDefaults().current() != null) {
					if (orderDefault == null) {
						orderDefault = parentOrder.orderDefault();
					}
					if (orderDefault != null) {
						final OdPrimaryOrder primaryOrder = orderDefault.primaryOrder();
						if (primaryOrder != null && primaryOrder.defaultSize() != null) {
							creator.setQuantity(orderDefault.primaryOrder().defaultSize().value());
						}
					}
				}
			}
			// Direct-routed orders keep their destination, and so does an empty destination: both
			// return before the destination is cleared.
			temp = OrderTypes.DIRECT_ROUTED.equals(creator.orderType());
		}
		if (flag) {
			if (temp) {
				return;
			}
			temp = Log.isNotEmpty(creator.destination());
		}
		if (flag) {
			if (!temp) {
				return;
			}
			// A non-empty destination is cleared unless the order defaults keep destinations.
			temp = parentOrder.orderDefault() != null && parentOrder.orderDefault().keepsDestination();
		}
		if (!temp) {
			creator.setDestination((String) null);
		}
	}

	@Override
	public void dispose(final int flags) {
		super.dispose(flags);
		// After disposal the factory is gone, so createOrder must not be called again.
		creatorFactory = null;
	}

	@Override
	public boolean canCreateOrders() {
		return true;
	}
}
