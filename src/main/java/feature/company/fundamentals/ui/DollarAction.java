package feature.company.fundamentals.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The toggle button that makes the financial summary table show its figures as amounts in currency.
 */
class DollarAction extends AbstractAction {

    private final FinancialSummaryToggle<?> toggle;
    private final FinancialSummaryTable<?> table;

    DollarAction(FinancialSummaryToggle<?> toggle, String text, FinancialSummaryTable<?> table) {
        super(text);
        this.toggle = toggle;
        this.table = table;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        table.setRenderActualData(true);
        FinancialSummaryToggle.refreshToggleStyles(toggle);
    }
}
