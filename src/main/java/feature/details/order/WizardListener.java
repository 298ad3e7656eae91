package feature.details.order;

/**
 * Hears the changes of the order wizard.
 */
public interface WizardListener {
	void stateChanged(StateEvent event);
}
