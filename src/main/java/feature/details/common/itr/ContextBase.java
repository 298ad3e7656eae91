/*
 * Holds one order state per visitor instance and one static guard state shared by every matcher
 * and applier in this package. guardCode() maps a zero state to 98 and any other state to 0.
 */
package feature.details.common.itr;

import feature.details.common.OrderState;

public abstract class ContextBase implements ContextAware {

	private OrderState context;
	private static int guardState;

	public void setContext(OrderState context) {
		this.context = context;
	}
	
	public OrderState getContext() {
		return context;
	}


	static {
		if (guardCode() != 0) {
			ContextBase.setGuardState(101);
		} 
	}


	public static void setGuardState(int guardState) {
		ContextBase.guardState = guardState;
	}

	public static int getGuardState() {
		return guardState;
	}

	public static int guardCode() {
		int code = 98;
		if (getGuardState() != 0) code = 0;
		return code;
	}

}
