package trader.order.entry;

import java.util.ArrayList;
import java.util.List;

import jclient.OpenOrder;

import jutils.Log;

/**
 * The checks of a ticket's order before it is accepted or transmitted: a size, and a limit price
 * for a type that needs one. A failed check is shown; the action goes on only if the user still
 * wants it.
 */
public class OrderValidator {

	private final OrderPanelHost ticket;
	private boolean enabled = true;

	OrderValidator(OrderPanelHost ticket) {
		this.ticket = ticket;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** What is wrong with the order; empty when it passes. */
	List<String> check(OpenOrder order) {
		List<String> warnings = new ArrayList<>();
		if (jclient.Instrument2.isEmpty(order.getInstrument()))
			warnings.add("The order has no contract.");
		if (order.getSizeValue() <= 0)
			warnings.add("The order has no size.");
		if (order.getOrderType() != null && order.getOrderType().isLimitPriceRequired()
				&& (order.getLimitPrice() == Double.MAX_VALUE || order.getLimitPrice() <= 0))
			warnings.add("The order type " + order.getOrderType().getCode() + " needs a limit price.");
		return warnings;
	}

	/**
	 * Checks the ticket's order. When a check fails, the user is asked whether the action still
	 * goes on, and it is run here if so.
	 *
	 * @return true when the checks took the action over (run or refused); false when the order
	 *         passed and the caller carries the action out itself
	 */
	public boolean validate(Runnable action) {
		List<String> warnings = check(ticket.order());
		if (warnings.isEmpty())
			return false;
		if (Log.confirm(ticket, String.join("\n", warnings) + "\nGo on anyway?"))
			action.run();
		return true;
	}
}
