package feature.wizard;

/**
 * Told of the selections made on a wizard's pages.
 */
public interface WizardListener {
}
