package feature.oats.dialog;

import feature.oats.data.CancelReplaceReport;

/**
 * What the steps of the cancel/replace wizard fill: the report that the wizard makes.
 */
class WizardContext {

    private final CancelReplaceReport data;

    WizardContext(CancelReplaceReport data) {
        this.data = data;
    }

    CancelReplaceReport getData() {
        return data;
    }
}
