/*
 * A null-object action set: it holds no orders and reports itself unavailable.
 */
package trader.tab;

import java.util.Collections;
import java.util.List;

import jclient.OpenOrder;

import trader.action.OrderActionSet;

final class EmptyActionSet implements OrderActionSet {

	@Override
	public List<OpenOrder> getOrders() {
		return Collections.emptyList();
	}

	@Override
	public boolean isAvailable() {
		return false;
	}

}
