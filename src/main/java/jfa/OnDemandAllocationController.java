package jfa;

import java.util.Map;
import java.util.WeakHashMap;

import jclient.OpenOrder;
import jclient.Position;

import jfa.allocations.AllocationParams;

/**
 * On-demand allocation: changes to an order's allocation are collected in a copy of its params,
 * and reach the order only when its position is updated.
 */
public class OnDemandAllocationController
{
	private final Map<OpenOrder, AllocationParams> pending = new WeakHashMap<OpenOrder, AllocationParams>();

	/** The params being edited for the order, a copy of its own on first use. */
	public synchronized AllocationParams paramsFor( OpenOrder order)
	{
		AllocationParams params = pending.get( order);

		if (params == null)
		{
			params = order.getAllocationParams().copy();
			pending.put( order, params);
		}

		return params;
	}

	/** The params being edited for the order; null while none are. */
	public synchronized AllocationParams pendingFor( OpenOrder order)
	{
		return pending.get( order);
	}

	/** Applies the edited params to the position's order, and commits them. */
	public void update( Position position)
	{
		OpenOrder order = position.getOrder();
		AllocationParams params;

		synchronized (this)
		{
			params = order == null ? null : pending.remove( order);
		}

		if (params != null)
		{
			order.getAllocationParams().copyFrom( params);
			FAController.commit( order);
		}
	}
}
