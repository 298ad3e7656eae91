/*
 * Wizard panel that shows an order model's current page, turns node and feature changes into model
 * updates and numbered model events, validates the page's nodes and switches the order structure.
 * Much of its behaviour depends on AbstractOrderDetail's shared initialized flag, which class
 * loading sets to true. While the flag is true, validation skips non-applicable nodes and flag
 * nodes that are not ready, and a structure change must pass an equality check and canApply().
 */
package feature.details.order;

import feature.details.common.DetailsPanelBase;
import feature.details.order.components.OrderModel;
import feature.details.order.structure.OrderStructure;
import feature.details.order.ui.EditedItem;
import feature.details.order.ui.MarketValueQuoter;
import feature.details.order.ui.ItemEditor;
import feature.details.order.ui.OrderItem;
import feature.details.order.ui.DetailsViewBuilder;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import belvalio.OrderWizardMode;

import trader.common.ComponentFactory;
import trader.common.TraderException;
import trader.order.proc.AttributeSource;

public class OrderWizardPanel extends DetailsPanelBase {

	public OrderWizardPanel(OrderModel model) {
		super(model);
		// Subscribes the model's listener to this panel's controller.
		getController().addListener(getModel().getListener());
	}

	public OrderModel getModel() {
	    return (OrderModel)getSource();
	}

	public WizardPage getPage() {
	    return (WizardPage)getCurrent();
	}

	@Override
	protected ItemEditor createItemEditor() {
	    return new WizardItemEditor(this);
	}

	@Override
	protected DetailsViewBuilder createQueryTask() {
		return new DetailsViewBuilder();
	}

	public void setPage(WizardPage page) {
	    setCurrent((EditedItem) page);
	    // The controller is registered with the model's registry only for a non-null page;
	    // clearing the page skips registration.
	    if (page != null) {
	       getModel().getRegistry().register(getController());
	    } 
	}

	@Override
	protected void onFeaturesChanged() {
		// Event 10 is fired before the model updates and event 6 after it.
		getModel().fire(10);
		getModel().update();
		getModel().fire(6);
	}

	@Override
	protected void onConfigurationChanged() {
		getModel().fire(2);
	}

	@Override
	protected void onNodeChanged(OrderNode node) {
		// The current order state is pushed into the changed node before the model recomputes;
		// then event 3 is fired and the panel is refreshed.
		node.bindState(getModel().getOrderState());
		getModel().update();
		getModel().fire(3);
		refresh();
	}

	private void applyFlag(final OrderNode node, final boolean flag) {
		boolean b = AbstractOrderDetail.isUninitialized();
		// With the flag true, nodes that cannot carry a ready flag are ignored; with it false, the
		// node is cast without a check.
		if (!b) {
			if (!(node instanceof FlagOrderNode)) {
				return;
			}
		}
		((FlagOrderNode)node).setReady(flag);
		getModel().fire(11);
	}

	@Override
	public MarketValueQuoter createDistanced() {
		Font font = getBaseFont();
		return new MarketValueQuoter(ComponentFactory.forFont(font), true, getWizardMode());
	}

	@Override
	public OrderWizardMode getWizardMode() {
	   return getModel().getWizardMode();
	}

	public List<OrderItem> buildItemList(OrderStructure structure, final List<OrderItem> result) {
		final List<OrderItem> items = new ArrayList<OrderItem>();
		final OrderWizardMode mode = getWizardMode();
		final MarketValueQuoter distanced = createDistanced();

		// The visitor fills items while it walks the structure's tree; result is passed to it as
		// well, and the method returns the new list, not result.
		structure.getTree().walk(new OrderItemVisitor(this, mode, result, distanced, items));
		return items;
	}

	@Override
	protected void validateNodes() throws TraderException {
	    // Returns early if there is no page or no items; when initialized, also if there is no order state.
	    boolean initialized = AbstractOrderDetail.isInitialized();

	    WizardPage page = getPage();
	    if (initialized) {
	    	if (page == null) {
	    		return;
	    	}
	    	page = getPage();
	    }
	    if (page == null || page.getItems() == null) {
	    	return;
	    }
	    if (initialized && getModel().getOrderState() == null) {
	    	return;
	    }

	    for (OrderItem item : getPage().getItems()) {
			OrderNode node = item.getNode();
			boolean validate;
			if (initialized) {
				if (node == null || !node.isApplicable()) {
					continue;
				}
				// flag nodes are validated only once they are ready
				validate = !(node instanceof FlagOrderNode) || ((FlagOrderNode)node).isReady();
			} else {
				// Before initialization items without a node are skipped, and an item is validated
				// only if it is a flag node.
				if (node == null) {
					continue;
				}
				node.isApplicable();
				validate = node instanceof FlagOrderNode;
			}

			if (validate) {
				try {
					node.validate(getModel().getOrderState());
				} catch (TraderException ex0) {
					// The failure is posted to the error queue with the order's contract, the
					// node's attribute (null for a non-attribute node while the flag is true) and
					// the error code, and is then shown on the page.
					getEnvironment().orderController().errorQueue().post(new AttributeSource(getModel().getOrderState().getContract(),
							OrderAttributeAction.extractAttribute(node),
							ex0.getErrorCode()));
					getPage().showError(item.toError(ex0));

					// Rethrowing stops validation at the first failing node, so later items are
					// not checked.
					throw ex0;
				}
			}
		}
	}

	public void applyStructure(OrderStructure o) {
	    boolean initialized = AbstractOrderDetail.isInitialized();
	    // Before initialization, only event 6 is fired and the structure is left as it is.
	    if (!initialized) {
	    	getModel().fire(6);
	    	return;
	    }

	    if (getModel().getStructure() != null) {
	    	// Applying the structure that is already current does nothing and fires no event.
	    	if (getModel().getStructure().equals(o)) return;
	    }

	    // When canApply() refuses, the model keeps its structure and no event is fired.
	    if (!canApply()) return;

	    getModel().setStructure(o);
	    getModel().fire(6);
	}

	public void applyStructureByName(String structureName) {
	    OrderStructure s = getModel().getStructures().find(structureName);
	    // A name that matches no structure is ignored.
	    if (s != null) {
	    	applyStructure(s);
	    } 
	}

}
