package feature.oats.dialog;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.Tag;

/**
 * The replace action of the execution reports: opens the window of the first selected report.
 */
class ExecutionAmendAction extends TraderAction {

    private final ExecutionReportActions actions;

    ExecutionAmendAction(ExecutionReportActions actions, Tag tag) {
        super(tag, true);
        this.actions = actions;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        actions.showReportWindow();
    }
}
