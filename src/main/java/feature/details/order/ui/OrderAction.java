package feature.details.order.ui;

import feature.details.common.ElementContext;
import feature.details.order.OrderNode;

/**
 * The action of an order node in the wizard's item list: it shows the node under its name and
 * edits it with the wizard's item editor. Two actions of the same node are equal.
 */
public class OrderAction {
	/** No action: a node that the list does not show. */
	public static final OrderAction NONE = new OrderAction(null);

	private final OrderNode node;
	private ElementContext context;
	private MarketValueQuoter panel;
	private ItemEditor editor;

	public OrderAction(OrderNode node) {
		this.node = node;
	}

	public OrderNode getNode() {
		return node;
	}

	/** Sets the context the action's node is shown in, and the quoter of its market values. */
	public void configure(ElementContext context, OrderNode node, MarketValueQuoter panel) {
		this.context = context;
		this.panel = panel;
	}

	public ElementContext getContext() {
		return context;
	}

	public MarketValueQuoter getPanel() {
		return panel;
	}

	public void setEditor(ItemEditor editor) {
		this.editor = editor;
	}

	/** Edits the node with the editor the action was given; an action without one does nothing. */
	public void edit() {
		if (editor != null && node != null) {
			editor.edit(this);
		}
	}

	/** The name of the node, as the item list shows it. */
	public String getName() {
		return node == null || node.getHeader() == null ? "" : node.getHeader().getName();
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof OrderAction && ((OrderAction) other).node == node;
	}

	@Override
	public int hashCode() {
		return System.identityHashCode(node);
	}

	@Override
	public String toString() {
		return getName();
	}

	/** Makes the actions of the nodes: none for a node without a header or without attributes. */
	public static class Factory {
		public OrderAction createAction(OrderNode node) {
			if (node == null || node.getHeader() == null || !node.hasAttributes()) {
				return NONE;
			}
			return new OrderAction(node);
		}
	}
}
