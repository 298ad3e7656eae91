package feature.details.order;

import feature.details.common.AttributeNode;
import feature.details.common.DetailsBase;
import feature.details.common.DetailsNode;
import feature.details.common.OrderState;
import feature.details.common.itr.AttributeClassMatcher;
import feature.details.common.itr.AttributeMatcher;
import feature.details.common.itr.ContextApplier;
import feature.details.order.ui.NewswireSsoListener;
import feature.details.order.ui.OrderItem;
import feature.details.order.ui.PortfolioView;
import feature.details.order.ui.QueryTask;

import norrivio.Attribute;

import jclient.ClientApp;

public abstract class AbstractOrderDetail extends DetailsBase<OrderNode> implements OrderNode, FlagOrderNode {
	private final ContextApplier contextApplier = new ContextApplier();
	private boolean ready;
	/**
	 * Static and shared by all details; class loading sets it to true, and
	 * OrderTypeSection.bindView can invert it.
	 */
	private  static boolean initialized;

	private boolean valid;
	private boolean matchedNow;

	static {
		if (AbstractOrderDetail.isUninitialized()) {
			AbstractOrderDetail.setInitialized(true);
		}
	}

	public AbstractOrderDetail(String name) {
		super(name);
	}

	@Override
	protected Attribute getAttribute(Attribute key) {
		DetailsNode node;

		boolean test = AbstractOrderDetail.isInitialized();

		node = getRoot().find(new AttributeClassMatcher(key));

		// Null when no attribute node matches; before initialization the found node is cast
		// regardless.
		if (test && !(node instanceof AttributeNode)) {
			return null;
		} else {
			return ((AttributeNode)node).getAttribute();
		}
	}

	public AttributeOrderNode lookupByAttribute(Attribute attribute) {
		AttributeOrderNode ret;
		// Matches by exact attribute class and, for keyed attributes, by key; a match that is not
		// an AttributeOrderNode throws ClassCastException.
		ret = (AttributeOrderNode)getRoot().find(new AttributeClassMatcher(attribute));
		return ret;
	}

	public AttributeOrderNode lookupByClass(Class clazz) {
		AttributeOrderNode ret = (AttributeOrderNode)findChild(clazz);
		return ret;
	}

	protected QueryTask getBoundView(QueryTask target) {
		return ((PortfolioView)target.getPanel(this)).getQueryTask();
	}

	public abstract void bindView(final QueryTask target);

	protected ClientApp getDefaultClient() {
		return ClientApp.getInstance();
	}

	protected NewswireSsoListener defaultView() {
		return NewswireSsoListener.DEFAULT;
	}


	protected abstract boolean accepts(OrderState orderState);


	@Override
	public void updateState(OrderState orderState) {
		boolean test = AbstractOrderDetail.isUninitialized();
		super.updateState(orderState);
		// valid is assigned before isApplicable() is read, because isApplicable() returns it.
		valid = accepts(orderState);
		matchedNow = getRoot().anyMatch(AttributeMatcher.DEFAULT_MATCHER);
		boolean b = isApplicable();
		if (!test) {
			if (!b) {
				return;
			}
			b = isEnabled();
		}
		// ready only ever becomes true here; once initialized it also needs isEnabled(), and only
		// setReady clears it.
		if (b) {
			ready = true;
		} 
	}


	@Override
	public void bindState(OrderState orderState) {
		// The single applier is reused; its context is replaced before each walk.
		contextApplier.setContext(orderState);
		getRoot().accept(contextApplier);
	}

	@Override
	public boolean isOptional() {
		return false;
	}

	@Override
	public boolean isApplicable() {
		return valid;
	}

	@Override
	public boolean isMatched() {
		return this.matchedNow;
	}

	@Override
	public OrderRule[] getRules() {
		// Returns null, not an empty array.
		return null;
	}

	public OrderItem defaultOrderState() {
		return OrderItem.DEFAULT;
	}

	@Override
	public boolean isReady() {
		return ready;
	}

	@Override
	public void setReady(boolean b) {
		this.ready = b;
	}

	public static void setInitialized(boolean initialized) {
		AbstractOrderDetail.initialized = initialized;
	}

	public static boolean isInitialized() {
		return initialized;
	}

	public static boolean isUninitialized() {
		return ( AbstractOrderDetail.isInitialized() ) ? false : true;
	}

}
