package feature.orderentry;

import feature.clearing.ClearingHost;
import feature.clearing.ClearingOrder;

/**
 * The clearings of a clearing order as one combo of the clearing selection dialog offers them:
 * by clearing, or for the account combo (secondary) by account.
 */
public class ComboClearings extends ClearingHost {
	private static final long serialVersionUID = 1L;

	public ComboClearings(ClearingOrder order, boolean secondary) {
		super(order.getClearings());
		if (secondary) {
			sortByAccount();
		}
	}
}
