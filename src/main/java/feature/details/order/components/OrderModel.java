package feature.details.order.components;

import java.util.LinkedHashSet;
import java.util.Set;

import belvalio.OrderWizardMode;

import feature.details.common.DetailsBase;
import feature.details.common.DetailsPanelBase;
import feature.details.common.ElementContext;
import feature.details.common.OrderState;
import feature.details.order.WizardListener;
import feature.details.order.StateEvent;
import feature.details.order.structure.OrderStructure;
import feature.details.order.structure.OrderStructures;

import jclient.OpenOrder;

/**
 * The model of the order wizard: the order's state, the structures it may be shown in and the one
 * it is shown in, the selection of its details, and the registry of the wizards' controllers. Its
 * events reach the selection's listeners; the controllers' events come back through its listener.
 */
public class OrderModel {
	private final OrderState orderState;
	private final OrderStructures structures;
	private final Selection selection = new Selection();
	private final Registry registry = new Registry();
	private final WizardListener listener = new WizardListener() {
		@Override
		public void stateChanged(StateEvent event) {
			fire(event.getType());
		}
	};
	private OrderStructure structure;

	public OrderModel(OpenOrder order, OrderStructures structures) {
		this.orderState = order == null ? null : new OrderState(order);
		this.structures = structures == null ? new OrderStructures() : structures;
	}

	public OrderState getOrderState() {
		return orderState;
	}

	public OrderStructures getStructures() {
		return structures;
	}

	public OrderStructure getStructure() {
		return structure;
	}

	public void setStructure(OrderStructure structure) {
		this.structure = structure;
	}

	public Selection getSelection() {
		return selection;
	}

	/** The mode the wizard is in: the one its selection holds. */
	public OrderWizardMode getWizardMode() {
		return selection.getMode();
	}

	public Registry getRegistry() {
		return registry;
	}

	/** Hears the events of a wizard's controller and hands them on as the model's. */
	public WizardListener getListener() {
		return listener;
	}

	/** The context the wizard's actions show their nodes in: the order's state. */
	public ElementContext getContext() {
		return new ElementContext(orderState, true);
	}

	/**
	 * Updates each node of the structure with the order's state (a detail works out whether it
	 * applies; other nodes are bound to the state), then refreshes the registered wizards.
	 */
	public void update() {
		if (structure != null && orderState != null) {
			structure.getTree().walk(node -> {
				if (node instanceof DetailsBase) {
					((DetailsBase<?>) node).updateState(orderState);
				} else {
					node.bindState(orderState);
				}
			});
		}
		registry.refresh();
	}

	/** Tells the selection's listeners of a change of the type. */
	public void fire(int type) {
		selection.fire(new StateEvent(type, this));
	}

	/** The controllers of the wizards showing the model, refreshed when it is updated. */
	public static class Registry {
		private final Set<DetailsPanelBase.Controller> controllers = new LinkedHashSet<DetailsPanelBase.Controller>();

		public synchronized void register(DetailsPanelBase.Controller controller) {
			controllers.add(controller);
		}

		public synchronized void unregister(DetailsPanelBase.Controller controller) {
			controllers.remove(controller);
		}

		public synchronized boolean isRegistered(DetailsPanelBase.Controller controller) {
			return controllers.contains(controller);
		}

		void refresh() {
			DetailsPanelBase.Controller[] copy;
			synchronized (this) {
				copy = controllers.toArray(new DetailsPanelBase.Controller[0]);
			}
			for (DetailsPanelBase.Controller controller : copy) {
				controller.refresh();
			}
		}
	}
}
