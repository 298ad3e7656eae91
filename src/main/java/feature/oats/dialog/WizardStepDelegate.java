/*
 * Acts as a wizard step for the shared page held in ReplacingOrderPage.instance. Entering loads
 * the context data into that page with the selection listener and returns it. Exiting saves the
 * page into the same data. Completion, the next step and cancelling come from that page, while
 * previousStep returns WizardStepConstants.step, linking back to the step held there.
 */
package feature.oats.dialog;

import feature.wizard.WizardListener;
import feature.wizard.WizardPage;
import trader.common.TraderException;

/**
 * Implementation of {@link WizardStep} interface which delegates all operations to
 * the shared {@link ReplacingOrderPage} instance.
 */
final class WizardStepDelegate implements WizardStep {

    /**
     * The shared page is reloaded on each entry, so it shows the current context data rather than
     * values left from an earlier visit.
     */
    @Override
    public WizardPage enter(WizardContext wizardContext, WizardListener selectionListener) {
        ReplacingOrderPage.loadPage(ReplacingOrderPage.instance, wizardContext.getData(), selectionListener);
        return ReplacingOrderPage.instance;
    }

    @Override
    public void exit(WizardContext wizardContext, WizardListener selectionListener) throws TraderException {
        // A TraderException thrown while saving propagates out of exit to the wizard.
        ReplacingOrderPage.savePage(ReplacingOrderPage.instance, wizardContext.getData());
    }

    @Override
    public WizardStep nextStep() {
        return ReplacingOrderPage.getNextStep(ReplacingOrderPage.instance);
    }

    /**
     * Going back returns the step stored in WizardStepConstants rather than a new step.
     */
    @Override
    public WizardStep previousStep() {
        return WizardStepConstants.step;
    }

    @Override
    public boolean isFinished() {
        return ReplacingOrderPage.isComplete(ReplacingOrderPage.instance);
    }

    @Override
    public void cancel() {
        ReplacingOrderPage.instance.cancel();
    }

}
