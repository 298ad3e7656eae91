package feature.wizard;

/**
 * A wizard's steps as the launcher walks through them: the page of the step entered, whether a
 * step lies before or after it, and what Finish and Cancel do.
 */
public interface Wizard {

	String getTitle();

	/** Enters the first step; the listener hears the selections made on its pages. */
	WizardPage start(WizardListener listener) throws Exception;

	/** Leaves the current step (its page is saved) and enters the next one. */
	WizardPage next() throws Exception;

	/** Goes back to the step before the current one. */
	WizardPage previous() throws Exception;

	boolean hasNext();

	boolean hasPrevious();

	/** Whether the current step's page holds all that Finish needs. */
	boolean isFinished();

	/** Leaves the current step and hands on what the wizard made. */
	void finish() throws Exception;

	void cancel();
}
