package feature.details.order.composite;

import feature.details.common.ElementContext;
import feature.details.common.OrderState;
import feature.details.order.AbstractOrderDetail;
import feature.details.order.AttributeOrderNode;

import jibtypes.OrderType;

/**
 * The section of the order details for one order type: its selector node comes first, then the
 * attributes of the type. The section applies to orders of its type; build() is called once all
 * children are added.
 */
public abstract class CompositeSection extends AbstractOrderDetail {
	private final OrderType orderType;
	private final AttributeOrderNode selector;
	private boolean built;

	protected CompositeSection(OrderType orderType, AttributeOrderNode selector) {
		super(nameOf(orderType));
		this.orderType = orderType;
		this.selector = selector;
		addChild(selector);
	}

	/** The name of the section of the order type. */
	public static String nameOf(OrderType orderType) {
		return orderType.getKey();
	}

	/** Gathers the features of the children into the header. */
	protected void build() {
		collect();
		built = true;
	}

	public boolean isBuilt() {
		return built;
	}

	public OrderType getOrderType() {
		return orderType;
	}

	public AttributeOrderNode getSelector() {
		return selector;
	}

	@Override
	protected boolean accepts(OrderState orderState) {
		return orderState.getOrderType() == orderType;
	}

	@Override
	public void prepare(ElementContext context) {
		collect();
	}

	@Override
	public boolean hasAttributes() {
		return getChildren().size() > 1;
	}

	@Override
	public boolean isActive() {
		return isApplicable();
	}

	@Override
	public boolean isFeatureEnabled() {
		return getHeader().isEvaluated();
	}
}
