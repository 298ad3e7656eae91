package feature.oats.dialog;

import feature.oats.data.CancelReplaceReport;
import feature.oats.data.OrderWrapper;
import feature.wizard.Wizard;
import feature.wizard.WizardListener;
import feature.wizard.WizardPage;

/**
 * Makes a cancel/replace report of the order that a {@link CancelReplaceSource} shows: it starts
 * from the order's quantity and price, its steps say cancel or replace and the new values, and
 * Finish adds the report to the order's reports.
 */
public class CancelReplaceWizard implements Wizard {

    private final CancelReplaceSource source;
    private final WizardContext context;
    private WizardStep step = WizardStepConstants.step;
    private WizardListener listener;

    public CancelReplaceWizard(CancelReplaceSource source) {
        this.source = source;
        OrderWrapper order = source.getOrder();
        int count = source.getReportModel().getReports().size();
        CancelReplaceReport report = new CancelReplaceReport(order.getId() + "-CR" + (count + 1), order.getRank(), order.getFields()); // $NON-NLS-1$
        report.setQuantity(order.getQuantity());
        report.setPrice(order.getPrice());
        report.setTime(System.currentTimeMillis());
        this.context = new WizardContext(report);
    }

    CancelReplaceReport getReport() {
        return context.getData();
    }

    @Override
    public String getTitle() {
        return "Cancel/Replace Report"; // $NON-NLS-1$
    }

    @Override
    public WizardPage start(WizardListener selectionListener) {
        listener = selectionListener;
        return step.enter(context, listener);
    }

    @Override
    public WizardPage next() throws Exception {
        WizardStep following = step.nextStep();
        if (following == null) {
            return null;
        }
        step.exit(context, listener);
        step = following;
        return step.enter(context, listener);
    }

    @Override
    public WizardPage previous() {
        WizardStep before = step.previousStep();
        if (before == null) {
            return null;
        }
        step = before;
        return step.enter(context, listener);
    }

    @Override
    public boolean hasNext() {
        return step.nextStep() != null;
    }

    @Override
    public boolean hasPrevious() {
        return step.previousStep() != null;
    }

    @Override
    public boolean isFinished() {
        return step.isFinished();
    }

    @Override
    public void finish() throws Exception {
        step.exit(context, listener);
        step.cancel();
        source.addReport(context.getData());
    }

    @Override
    public void cancel() {
        step.cancel();
    }
}
