package feature.wizard;

/**
 * Steers a wizard through its pages; a page is handed it when it is entered.
 */
public interface WizardController {
}
