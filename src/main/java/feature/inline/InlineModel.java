package feature.inline;

import feature.details.common.OrderContext;

/**
 * The model of an inline type: the order the inline panel edits, as the details rules see it.
 */
public class InlineModel {
	private OrderContext context;

	/** The order the inline panel edits; null until one is set. */
	public OrderContext getContext() {
		return context;
	}

	public void setContext(OrderContext context) {
		this.context = context;
	}
}
