package feature.details.order;

/**
 * Hears the changes of the order wizard.
 */
public interface ResponseText {
	void stateChanged(StateEvent event);
}
