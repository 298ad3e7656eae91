package feature.fx.order;

import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

/**
 * What the FX orders support: orders for currency pairs (cash contracts).
 */
public final class FxOrders {

	private FxOrders() {
	}

	public static boolean isSupported(OpenOrder order) {
		if (OpenOrder.isEmpty(order)) {
			return false;
		}
		Instrument2 instrument = order.getInstrument();
		return instrument != null && instrument.getSecurityType() == SecurityType.CASH;
	}
}
