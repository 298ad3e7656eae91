package optionmodel.order;

import jclient.Instrument2;
import jclient.OpenOrder;

/**
 * How the price of an option order is edited: a volatility order's price is the one its
 * volatility gives, and an option's price is checked against the option model.
 */
public final class OptionOrders {

	private OptionOrders() {
	}

	private static boolean isOption(OpenOrder order) {
		if (OpenOrder.isEmpty(order)) {
			return false;
		}
		Instrument2 instrument = order.getInstrument();
		return instrument != null && instrument.isOption() && !instrument.isCombo();
	}

	/** Whether an option volatility order's price may be edited: a typed price sets its volatility. */
	public static boolean isPriceEditable(OpenOrder order) {
		return isOption(order) && order.getOrderKind().isVolatility();
	}

	/**
	 * Whether a typed price counts even when its text equals the order's price: a volatility
	 * order's price is the one its volatility gives, not one the user set.
	 */
	public static boolean isPriceTextIgnored(OpenOrder order) {
		return isPriceEditable(order);
	}

	/** Whether the price is checked against the option model before it is set: an option order's. */
	public static boolean needsModelValidation(OpenOrder order) {
		return isOption(order);
	}

	/** Whether setting a price clears a volatility the option order carried from before. */
	public static boolean resetsVolatility(OpenOrder order) {
		return isOption(order) && order.getAttributes().getVolatility() != Double.MAX_VALUE;
	}
}
