package feature.oats.dialog;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.Tag;

/**
 * The report action of the execution reports: opens the window of a new report.
 */
class ExecutionCancelAction extends TraderAction {

    private final ExecutionReportActions actions;

    ExecutionCancelAction(ExecutionReportActions actions, Tag tag) {
        super(tag, true);
        this.actions = actions;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ExecutionReportActions.openExecutionFrom(actions);
    }
}
