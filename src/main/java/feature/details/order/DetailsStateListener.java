package feature.details.order;

/**
 * Hands the wizard's changes to the details panel, which shows the view and items they call for.
 */
class DetailsStateListener implements WizardListener {
	private final OrderDetailsPanel owner;

	DetailsStateListener(OrderDetailsPanel owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged(StateEvent event) {
		OrderDetailsPanel.handleStateFor(owner, event);
	}
}
