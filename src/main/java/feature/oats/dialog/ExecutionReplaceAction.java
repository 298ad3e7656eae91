package feature.oats.dialog;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.Tag;

/**
 * The cancel action of the execution reports: applies the first selected report.
 */
class ExecutionReplaceAction extends TraderAction {

    private final ExecutionReportActions actions;

    ExecutionReplaceAction(ExecutionReportActions actions, Tag tag) {
        super(tag, true);
        this.actions = actions;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ExecutionReportActions.applyExecutionFrom(actions);
    }
}
