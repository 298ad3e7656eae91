/*
 * Negates the inner rule's result while the shared OrderTypeRule tag is non-null; with a null tag,
 * the inner result passes through unchanged.
 */
package feature.details.common.rule;

import feature.details.common.OrderState;

public class NotRule implements DetailsRule {

	private DetailsRule inner;

	public NotRule(DetailsRule inner) {
		this.inner = inner;
	}

	@Override
	public boolean test(OrderState orderState) {
		String tag = OrderTypeRule.getTag();
		boolean ret = inner.test(orderState);
		if (tag != null) {
			ret = !ret;
		} 

		return ret;
	}
}
