package jclient.order;

import java.util.ArrayList;
import java.util.List;

import belvalio.OrderDefault;

import jclient.OpenOrder;

import jibtypes.OrderType;

import jutils.Consumer2;

import norrivio.attribs.orderdef.IPresetsConflictAwareAttribute.ConflictSeverity;

/**
 * Checks orders against their presets (order defaults): an order above the presets' size limit
 * conflicts so that it is held until the user confirms it, an order of another type than the
 * presets' conflicts without holding it. Each checked order records its conflict and is handed
 * to the caller's handler and to the listeners of its presets.
 */
public class PresetsChecker {

	/**
	 * Checks the order, and with a group scope its child orders too.
	 *
	 * @param scope how the orders of the group are confirmed; null checks the order alone
	 */
	public void check(OpenOrder order, OcoScope scope, Consumer2<OpenOrder> handler) {
		List<OpenOrder> orders = new ArrayList<OpenOrder>();
		orders.add(order);
		if (scope != null && order.getChildren().isLoaded()) {
			orders.addAll(order.getChildren().getOrders());
		}
		for (OpenOrder o : orders) {
			o.setPresetConflict(conflictOf(o));
			handler.accept(o);
			OrderDefault presets = o.getSettings();
			if (presets != null) {
				presets.fireChecked(o);
			}
		}
	}

	/** The order's conflict with its presets; null when it has none. */
	public ConflictSeverity conflictOf(OpenOrder order) {
		OrderDefault presets = order.getSettings();
		if (presets == null || !presets.isEnabled()) {
			return null;
		}
		if (presets.getMaxSize() != Integer.MAX_VALUE && order.getSizeValue() > presets.getMaxSize()) {
			return ConflictSeverity.BLOCKING;
		}
		OrderType type = presets.getOrderType();
		if (type != null && order.getOrderType() != null && type != order.getOrderType()) {
			return ConflictSeverity.ANY;
		}
		return null;
	}
}
