package jclient;

import java.util.ArrayList;
import java.util.List;

import jibtypes.OrderType;

/**
 * The order types that a preset of a security type may take: the supported types, without the
 * hedge types, which need a contract to hedge against.
 */
public class OrderTypeRegistry
{
	public Object[] typesFor(String secType) {
		List<OrderType> types = new ArrayList<OrderType>();
		for (OrderType type : OrderType.SUPPORTED) {
			if (!OrderType.isHedgeType(type)) {
				types.add(type);
			}
		}
		return types.toArray();
	}
}
