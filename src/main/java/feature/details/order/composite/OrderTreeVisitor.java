package feature.details.order.composite;

import feature.details.common.DetailsBase;
import feature.details.common.DetailsContext;
import feature.details.common.DetailNode;
import feature.details.common.itr.NodeVisitor;
import feature.details.order.ui.FieldView;
import feature.details.order.ui.DetailFieldsPanel;

/**
 * <p>
 * A visitor to build the ui tree
 * </p>
 */
public class OrderTreeVisitor implements NodeVisitor {
	private final DetailsContext common;
	private final DetailFieldsPanel root;
	private DetailFieldsPanel current;
	private FieldView currentUi;

	/**
	 * Returns the current ui which is built by this visitor
	 * 
	 * @return the current ui which is built by this visitor
	 */
	public FieldView getCurrentUi() {
		return currentUi;
	}

	/**
	 * Constructor
	 * 
	 * @param root
	 *            the root of the ui tree
	 * @param common
	 *            the details context
	 */
	public OrderTreeVisitor(final DetailFieldsPanel root, final DetailsContext common) {
		this.currentUi = null;
		this.root = root;
		this.common = common;
		this.current = this.root;
	}

	@Override
	public boolean visit(final DetailNode o) {
		final boolean b = FlowControl.primary() != 0;
		DetailNode node = o;
		if (b) {
			// Reaching the target stops the walk. The ui is the current panel if the target is its
			// node, otherwise the view bound to the target.
			if (node == this.common.getTarget()) {
				if (o == this.current.getNode()) {
					this.currentUi = this.current;
					if (b) {
						return true;
					}
				}
				this.currentUi = this.current.getBuilder().getView(o);
				return true;
			}
			node = o;
		}
		// With the primary flag clear, this only reports whether the node is a branch and never
		// descends.
		boolean isBranch = node instanceof DetailsBase;
		if (b) {
			if (isBranch) {
				// The current panel is saved and restored so later siblings resolve against the
				// parent. The branch yields its children's result.
				final DetailFieldsPanel helper = this.current;
				// The view bound to a branch must be a DetailFieldsPanel.
				this.current = (DetailFieldsPanel) this.current.getBuilder().getView(o);
				final boolean accepted = ((DetailsBase) o).getChildren().accept(this);
				this.current = helper;
				return accepted;
			}
			isBranch = false;
		}
		return isBranch;
	}
}
