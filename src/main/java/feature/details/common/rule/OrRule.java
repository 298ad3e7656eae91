/*
 * Combines two rules with a short-circuit OR: the second rule is tested only when the first fails
 * and the shared tag is non-null; with a null tag, the first rule alone decides.
 */
package feature.details.common.rule;

import feature.details.common.OrderState;

public class OrRule implements DetailsRule {
	private DetailsRule first;
	private DetailsRule second;

	public OrRule(DetailsRule first, DetailsRule second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public boolean test(OrderState orderState) {
		String tag = OrderTypeRule.getTag();
		boolean b = first.test(orderState);
		if (tag != null) {
			if (!b) {
				b = second.test(orderState);
			} 
		} 
		return b;
	}

}
