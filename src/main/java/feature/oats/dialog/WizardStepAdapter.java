/*
 * Acts as a wizard step for the shared page held in WizardStepConstants.instance. Entering loads
 * the context data into that page with the selection listener and returns the page. Exiting saves
 * the page back into the same data. The next step, completion and cancelling are read from or sent
 * to that page, and previousStep returns null, so no step precedes this one.
 */
package feature.oats.dialog;

import feature.wizard.WizardListener;
import feature.wizard.WizardPage;
import trader.common.TraderException;

/**
 * Implementation of {@link WizardStep} interface which delegates all operations to
 * the shared {@link WizardStepConstants} instance.
 */
final class WizardStepAdapter implements WizardStep {

    /**
     * Loading happens on every entry, so the shared page reflects the current context data each
     * time it is shown.
     */
    @Override
    public WizardPage enter(WizardContext wizardContext, WizardListener selectionListener) {
        WizardStepConstants.loadPage(WizardStepConstants.instance, wizardContext.getData(), selectionListener);
        return WizardStepConstants.instance;
    }

    /**
     * Writes the page's values into the context data; a TraderException raised while saving
     * propagates to the wizard.
     */
    @Override
    public void exit(WizardContext wizardContext, WizardListener selectionListener) throws TraderException {
        WizardStepConstants.savePage(WizardStepConstants.instance, wizardContext.getData());
    }

    /**
     * The page itself decides which step follows.
     */
    @Override
    public WizardStep nextStep() {
        return WizardStepConstants.getNextStep(WizardStepConstants.instance);
    }

    /**
     * Null means there is no step to go back to from here.
     */
    @Override
    public WizardStep previousStep() {
        return null;
    }

    @Override
    public boolean isFinished() {
        return WizardStepConstants.isComplete(WizardStepConstants.instance);
    }

    @Override
    public void cancel() {
        WizardStepConstants.instance.cancel();
    }

}
