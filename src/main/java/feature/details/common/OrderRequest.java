package feature.details.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import norrivio.Attribute;

import jclient.TradingPermissions;

import trader.order.proc.OrderProcessor;

/**
 * The request that the composite parts of an order's details act on: the permissions of the
 * session it is entered in (its mode), and whether its primary and its secondary order may be
 * placed. The details' nodes put the values entered for the order into it, and the details add
 * the steps that the order takes on its way out.
 */
public class OrderRequest {
	private static final java.util.concurrent.atomic.AtomicLong NEXT_ID = new java.util.concurrent.atomic.AtomicLong();

	private final TradingPermissions mode;
	private final long requestId = NEXT_ID.incrementAndGet();
	private boolean primaryAllowed = true;
	private boolean secondaryAllowed = true;
	private final Map<Class<?>, Object> values = new HashMap<Class<?>, Object>();
	private final List<OrderProcessor> processors = new ArrayList<OrderProcessor>();

	public OrderRequest(TradingPermissions mode) {
		this.mode = mode;
	}

	/** @return the id of the request, which the changes made for it are told under (positive) */
	public long getRequestId() {
		return requestId;
	}

	/**
	 * @return the permissions of the session; read-only when the session may only look
	 */
	public TradingPermissions getMode() {
		return mode;
	}

	public boolean isPrimaryAllowed() {
		return primaryAllowed;
	}

	public void setPrimaryAllowed(boolean allowed) {
		primaryAllowed = allowed;
	}

	public boolean isSecondaryAllowed() {
		return secondaryAllowed;
	}

	public void setSecondaryAllowed(boolean allowed) {
		secondaryAllowed = allowed;
	}

	/** Sets the value entered for the attribute of the key's class (null for none). */
	public void setValue(Attribute<?> key, Object value) {
		values.put(key.getClass(), value);
	}

	/** @return the value entered for the attribute of the key's class, null when none is */
	public Object getValue(Attribute<?> key) {
		return values.get(key.getClass());
	}

	/** Adds a step that the order takes on its way out; a step added before is not added again. */
	public void addProcessor(OrderProcessor processor) {
		if (!processors.contains(processor)) {
			processors.add(processor);
		}
	}

	public List<OrderProcessor> getProcessors() {
		return processors;
	}
}
