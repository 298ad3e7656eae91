package jfa;

import jclient.OpenOrder;

import jfix.FixOrderState;

/**
 * Checks of an order's state that the allocation views colour by.
 */
public final class OrderChecks
{
	private OrderChecks() {}

	/** True for an order with details that is still working: not filled, cancelled, rejected or inactive. */
	public static boolean isActive( OpenOrder order, Object details)
	{
		if (order == null  ||  details == null)
		{
			return false;
		}

		FixOrderState state = order.getState();

		return state != FixOrderState.FILLED  &&  state != FixOrderState.CANCELLED  &&  state != FixOrderState.REJECTED
				&&  state != FixOrderState.INACTIVE;
	}
}
