package feature.details.order;

import java.util.ArrayList;
import java.util.List;

import feature.details.order.ui.EditedItem;
import feature.details.order.ui.ItemEditor;
import feature.details.order.ui.OrderAction;

/**
 * The item editor of the order wizard: an edited node is bound to the order anew (the wizard's
 * node change), and the wizard's page and details panel are told.
 */
class WizardItemEditor extends ItemEditor {
	private final OrderWizardPanel wizard;

	WizardItemEditor(OrderWizardPanel wizard) {
		this.wizard = wizard;
	}

	@Override
	protected void apply(OrderAction action) {
		wizard.nodeChanged(action.getNode());
	}

	@Override
	protected Iterable<EditedItem> getListeners() {
		List<EditedItem> listeners = new ArrayList<EditedItem>();
		if (wizard.getCurrent() != null) {
			listeners.add(wizard.getCurrent());
		}
		if (wizard.getDetailsPanel() != null) {
			listeners.add(wizard.getDetailsPanel());
		}
		return listeners;
	}
}
