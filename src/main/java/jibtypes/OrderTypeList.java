package jibtypes;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The order types offered for an order, in display order.
 */
public class OrderTypeList extends ArrayList<OrderType>
{
	private static final long serialVersionUID = 1L;

	public OrderTypeList() {}

	public OrderTypeList( Collection<OrderType> types)
	{
		super( types);
	}
}
