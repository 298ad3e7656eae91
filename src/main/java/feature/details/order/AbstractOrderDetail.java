package feature.details.order;

import feature.details.common.AttributeNode;
import feature.details.common.DetailsBase;
import feature.details.common.DetailsNode;
import feature.details.common.ElementContext;
import feature.details.common.OrderRequest;
import feature.details.common.OrderState;
import feature.details.common.itr.AttributeClassMatcher;
import feature.details.common.itr.AttributeMatcher;
import feature.details.common.itr.ContextApplier;
import feature.details.order.ui.DetailTexts;
import feature.details.order.ui.OrderItem;
import feature.details.order.ui.DetailFieldsPanel;
import feature.details.order.ui.DetailsViewBuilder;

import norrivio.Attribute;

import jclient.ClientApp;

public abstract class AbstractOrderDetail extends DetailsBase<OrderNode> implements OrderNode, FlagOrderNode {
	private final ContextApplier contextApplier = new ContextApplier();
	private boolean ready;
	/**
	 * Static and shared by all details; class loading sets it to true.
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
		return (AttributeOrderNode)findChild(clazz);
	}

	protected DetailsViewBuilder getBoundView(DetailsViewBuilder target) {
		return ((DetailFieldsPanel)target.getPanel(this)).getQueryTask();
	}

	public abstract void bindView(final DetailsViewBuilder target);

	protected ClientApp getDefaultClient() {
		return ClientApp.getInstance();
	}

	protected DetailTexts defaultView() {
		return DetailTexts.DEFAULT;
	}


	protected abstract boolean accepts(OrderState orderState);

	/** Adds the node as the detail's next child. */
	protected void add(OrderNode child) {
		addChild(child);
	}

	/** Whether the detail's entries make a whole order part: by default while it applies. */
	public boolean isValid() {
		return isApplicable();
	}

	/** Whether the user may change the detail's entries: by default while its features are on. */
	public boolean isEditable() {
		return isEnabled();
	}

	/** Applies the detail's attribute nodes to the request, in the order they were added. */
	public void onApply(OrderRequest request) {
		for (OrderNode child : getChildren()) {
			if (child instanceof AttributeOrderNode) {
				((AttributeOrderNode) child).onApply(request);
			}
		}
	}

	/** Tells the listeners of each attribute node that its value is to be taken anew. */
	public void refresh() {
		for (OrderNode child : getChildren()) {
			if (child instanceof AttributeOrderNode) {
				((AttributeOrderNode) child).fireChanged();
			}
		}
	}

	/** Gathers the features of the detail's children before it is updated. */
	@Override
	public void prepare(ElementContext context) {
		collect();
	}

	@Override
	public boolean hasAttributes() {
		return !getChildren().isEmpty();
	}

	/** Active while it applies to the order it was last updated with. */
	@Override
	public boolean isActive() {
		return isApplicable();
	}

	@Override
	public boolean isFeatureEnabled() {
		return getHeader().isEvaluated();
	}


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
