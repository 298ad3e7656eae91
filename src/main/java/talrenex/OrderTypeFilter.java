package talrenex;

import trader.order.OrderType;

/** A filter that accepts only executions whose sub-account
 * matches the code of one of the specified order types.
 */

public class OrderTypeFilter extends ExecutionFilter {

    /** order types whose executions pass through */
    private final OrderType[] orders;

	/**
	 * The varargs array is stored as passed.
	 */
	public OrderTypeFilter(OrderType ... orders) {
		this.orders = orders;
    }

	/**
	 * Return TRUE if the sub-account of the execution matches
	 * the code of one of the acceptable order types.
	 *
	 * @param exec the execution to check
	 */
	@Override public final boolean accept(ExecReportElement exec) {

		// With no order types given, every execution is rejected. Matching is done by the type's
		// code against the sub-account.
		for (OrderType myOrder : orders) {
			if (myOrder.getCode().equals(exec.getSubAccount())) {
				return true;
				}
		}

		return false;
	}

}
