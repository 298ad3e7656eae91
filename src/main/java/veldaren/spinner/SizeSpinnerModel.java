package veldaren.spinner;

import jclient.Instrument2;
import jclient.OpenOrder;

/**
 * The quantity model of an order's size: starts at the order's quantity, for the order's
 * instrument.
 */
public class SizeSpinnerModel extends InstrumentSpinnerModel {

	private static final long serialVersionUID = 1L;

	private final OpenOrder order;

	public SizeSpinnerModel(OpenOrder order) {
		super(order == null ? 0 : Math.max(0, (int) order.getQuantity()));
		this.order = order;
	}

	public OpenOrder getOrder() {
		return order;
	}

	@Override
	public Instrument2 getInstrument() {
		return order == null ? Instrument2.NONE : order.getInstrument();
	}
}
