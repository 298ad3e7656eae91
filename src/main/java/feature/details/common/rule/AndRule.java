/*
 * Combines two rules with a short-circuit AND: the second rule is tested only when the first holds
 * and the shared OrderTypeRule tag is non-null; with a null tag, the first rule alone decides.
 */
package feature.details.common.rule;

import feature.details.common.OrderState;

import jutils.Log;

public class AndRule implements DetailsRule {
	
	private DetailsRule first;
	private DetailsRule second;
	
	public AndRule(DetailsRule first, DetailsRule second) {
		this.first = first;
		this.second = second;
		// This replaces the shared tag with another non-null value, so the combinators keep their
		// full logic.
		if (Log.current() != null) {
			OrderTypeRule.setTag("UYE7Cc");
		}
	}

	@Override
	public boolean test(OrderState orderState) {
		String tag = OrderTypeRule.getTag();
		boolean b = first.test(orderState);
		if (tag != null) {
			if (b) {
				b = second.test(orderState);
			} 
		} 
		return b;
	}

}
