package trader.order.entry;

import jclient.Instrument2;
import jclient.OpenOrder;

import trader.order.confirm.SizeConfirmation;

/**
 * What the sections of an order ticket read of the order they edit: the order, its instrument,
 * the quantity section and the size the user confirmed.
 */
public class OrderSource {

	private final OpenOrder order;
	private final QuantityControl quantityControl;

	public OrderSource(OpenOrder order, QuantityControl quantityControl) {
		this.order = order;
		this.quantityControl = quantityControl;
	}

	public OpenOrder getOrder() {
		return order;
	}

	public Instrument2 getInstrument() {
		return order.getInstrument();
	}

	public QuantityControl getQuantityControl() {
		return quantityControl;
	}

	public SizeConfirmation getSizeConfirmation() {
		return order.getSizeConfirmation();
	}

	/** The order this one is attached to, or null. */
	public OpenOrder getParentOrder() {
		return order.getParentOrder();
	}
}
