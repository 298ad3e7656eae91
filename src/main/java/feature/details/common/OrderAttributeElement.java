package feature.details.common;

import feature.details.order.OrderRule;
import feature.selector.FeatureKey;

import norrivio.Attribute;

import trader.common.TraderException;

/**
 * A details element for one attribute of the order, placed in its area by its comparator. Each
 * update applies the node to the order of the context while the details are active, and to no
 * order when they are not; preparing detaches it from the order it was applied to, and checking
 * releases it.
 */
public abstract class OrderAttributeElement implements AttributeNode, DetailElement, Comparable<OrderAttributeElement> {
	private final Attribute<?> attribute;
	private final AreaComparator comparator;
	private final DetailHeader header;
	private OrderContext context;

	protected OrderAttributeElement(Attribute<?> attribute, AreaComparator comparator) {
		this.attribute = attribute;
		this.comparator = comparator;
		this.header = new DetailHeader(comparator.getCaption());
		if (attribute.getSelector() != null) {
			header.setFeatures(new FeatureKey[] { attribute.getSelector() });
		}
	}

	@Override
	public Attribute<?> getAttribute() {
		return attribute;
	}

	public AreaComparator getComparator() {
		return comparator;
	}

	@Override
	public DetailHeader getHeader() {
		return header;
	}

	public abstract void apply(OrderContext context);

	public abstract void detach(OrderContext context);

	public abstract void release(OrderContext context) throws TraderException;

	public abstract boolean isMatched();

	public abstract boolean isFlagged();

	public abstract boolean isMultiValued();

	public abstract OrderRule[] getChildren();

	/**
	 * @return the rules of the node: its children
	 */
	public OrderRule[] getRules() {
		return getChildren();
	}

	@Override
	public boolean hasAttributes() {
		return true;
	}

	@Override
	public boolean isActive() {
		return isMatched();
	}

	@Override
	public boolean isFeatureEnabled() {
		return header.isEvaluated();
	}

	@Override
	public void prepare(ElementContext elementContext) {
		if (context != null) {
			detach(context);
		}
	}

	@Override
	public void update(ElementContext elementContext) {
		if (elementContext.isActive() && elementContext.getState() != null) {
			if (context == null || context.getOrder() != elementContext.getState().getOrder()) {
				context = new OrderContext(elementContext.getState().getOrder());
			}
			apply(context);
		} else {
			context = null;
			apply(null);
		}
	}

	@Override
	public void check(ElementContext elementContext) throws TraderException {
		if (context != null) {
			release(context);
		}
	}

	@Override
	public int compareTo(OrderAttributeElement other) {
		return comparator.compare(this, other);
	}
}
