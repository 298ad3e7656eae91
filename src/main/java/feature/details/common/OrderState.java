package feature.details.common;

import norrivio.Attribute;
import norrivio.BooleanAttribute;
import norrivio.DoubleAttribute;
import norrivio.IntegerAttribute;
import norrivio.StringAttribute;

import jclient.OpenOrder;

import jibtypes.OrderType;

/**
 * The state of the order whose details are shown, as the details rules test it.
 */
public class OrderState {
	private final OpenOrder order;

	public OrderState(OpenOrder order) {
		this.order = order;
	}

	public OpenOrder getOrder() {
		return order;
	}

	/** The contract of the order. */
	public jclient.Instrument2 getContract() {
		return order.getContract();
	}

	/**
	 * @return the FIX status code (tag 39) of the order's state
	 */
	public char getCode() {
		return order.getStatus();
	}

	public OrderType getOrderType() {
		return order.getOrderType();
	}

	/**
	 * @return the value of the order's attribute of the key's class, or null when the order has
	 *         none set
	 */
	public Object getValue(Attribute<?> key) {
		Attribute<?> set = order.getAttributes().get(key.getClass());
		if (set instanceof BooleanAttribute) {
			return ((BooleanAttribute) set).booleanValue();
		}
		if (set instanceof DoubleAttribute) {
			return ((DoubleAttribute) set).getValue();
		}
		if (set instanceof IntegerAttribute) {
			return ((IntegerAttribute) set).getValue();
		}
		if (set instanceof StringAttribute) {
			return ((StringAttribute) set).getValue();
		}
		return set;
	}

	/**
	 * Copies the order's attribute of the holder's class into the holder; a holder of an
	 * attribute the order has not set is left as it is.
	 */
	public void load(Attribute<?> holder) {
		Attribute<?> set = order.getAttributes().get(holder.getClass());
		if (set != null) {
			holder.copyFrom(set, order.getMarketRules(), order);
		}
	}

	/** Whether the order may carry a clearing of its own: the session clears orders itself. */
	public boolean isClearingEnabled() {
		return jclient.ClientApp.isClearingEnabled();
	}
}
