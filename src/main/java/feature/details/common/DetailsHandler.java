package feature.details.common;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import jclient.OpenOrder;

import norrivio.Attribute;

/**
 * Keeps the attribute values of the order a ticket shows, as they were when the order was taken
 * or last refreshed, so that the ticket can tell whether the user changed it.
 */
public class DetailsHandler {
	private OpenOrder order;
	private final Map<Class<?>, Object> values = new HashMap<Class<?>, Object>();

	public synchronized void setOrder(OpenOrder order) {
		this.order = order;
		refresh(order);
	}

	/** Takes the values of the order again, if it is the one held. */
	public synchronized void refresh(OpenOrder order) {
		if (order != this.order) {
			return;
		}
		values.clear();
		if (OpenOrder.isNull(order)) {
			return;
		}
		OrderState state = new OrderState(order);
		for (Attribute<?> attribute : order.getAttributes()) {
			values.put(attribute.getClass(), state.getValue(attribute));
		}
	}

	/** Whether every attribute that the policy accepts holds the value taken last. */
	public synchronized boolean isUnchanged(OpenOrder order, DetailsPolicy policy) {
		if (order != this.order || OpenOrder.isNull(order)) {
			return order == this.order;
		}
		OrderState state = new OrderState(order);
		int seen = 0;
		for (Attribute<?> attribute : order.getAttributes()) {
			if (!policy.accept(attribute)) {
				continue;
			}
			if (!values.containsKey(attribute.getClass()) || !Objects.equals(values.get(attribute.getClass()), state.getValue(attribute))) {
				return false;
			}
			seen++;
		}
		int kept = 0;
		for (Class<?> type : values.keySet()) {
			Attribute<?> attribute = order.getAttributes().getAttribute(type.asSubclass(Attribute.class));
			if (attribute == null) {
				return false;
			}
			if (policy.accept(attribute)) {
				kept++;
			}
		}
		return seen == kept;
	}
}
