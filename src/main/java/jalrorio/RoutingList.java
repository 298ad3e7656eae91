package jalrorio;

import javax.swing.JComboBox;

import jclient.OpenOrder;

import jfix.RouteHelper;

import trader.common.TraderException;

/**
 * The route a combo order is sent on (the default route, SMART, or direct): the order's route is
 * shown, the choice is stored back into the order, and a direct route is refused when a leg does
 * not trade on the exchange the order goes to.
 */
public class RoutingList extends JComboBox<String> {
	private static final long serialVersionUID = 1L;

	private OpenOrder order;

	public RoutingList() {
		RouteHelper.fill(this);
	}

	/** Shows the order's route. */
	public void load(OpenOrder order) {
		this.order = order;
		RouteHelper.select(order.getRoute(), this);
	}

	/** Offers the routes again, the route chosen kept selected. */
	public void refreshList() {
		String selected = RouteHelper.getSelected(this);
		RouteHelper.fill(this);
		RouteHelper.select(selected, this);
	}

	/** Stores the route chosen into the order. */
	public void save() {
		if (order != null) {
			order.getAttributes().setRoute(RouteHelper.getSelected(this));
		}
	}

	/** A direct route needs every leg of the combo to trade on the exchange. */
	public void check(String exchange) throws TraderException {
		if (order == null || RouteHelper.getSelected(this) != RouteHelper.DIRECT || !order.hasComboLegs()) {
			return;
		}
		for (ComboLeg leg : order.getComboLegs()) {
			if (leg != null && leg.getExchange() != null && !leg.getExchange().equalsIgnoreCase(exchange)) {
				throw new TraderException(leg.getDescription() + " does not trade on " + exchange);
			}
		}
	}
}
