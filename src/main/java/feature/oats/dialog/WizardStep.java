package feature.oats.dialog;

import feature.wizard.WizardListener;
import feature.wizard.WizardPage;

import trader.common.TraderException;

/**
 * One step of the cancel/replace wizard: the page it shows, loaded from the wizard's data when
 * the step is entered and saved back when it is left, and the steps around it.
 */
interface WizardStep {

    WizardPage enter(WizardContext wizardContext, WizardListener selectionListener);

    void exit(WizardContext wizardContext, WizardListener selectionListener) throws TraderException;

    /** @return the step after this one as the page is filled now, or null when this is the last */
    WizardStep nextStep();

    /** @return the step before this one, or null when this is the first */
    WizardStep previousStep();

    /** @return true when the page holds all the step needs */
    boolean isFinished();

    void cancel();
}
