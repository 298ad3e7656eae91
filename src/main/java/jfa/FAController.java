package jfa;

import jclient.OpenOrder;

/**
 * Applies the changes made to an order's allocation params: the order recomputes its allocation
 * and is marked changed, so that it is sent again.
 */
public final class FAController
{
	private FAController() {}

	public static void commit( OpenOrder order)
	{
		order.refreshAllocation();
		order.markChanged();
	}
}
