package feature.wizard;

/**
 * Told of the selections made on a wizard's pages.
 */
public interface WizardListener {

	/** A selection on the page changed what the wizard may do next. */
	void selectionChanged(WizardPage page);
}
