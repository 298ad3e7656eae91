package feature.oats.dialog;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.Tag;

/**
 * The report action of the cancel/replace reports: opens the wizard that makes a new report.
 */
class NewReportAction extends TraderAction {

    private final CancelReplaceActions actions;

    NewReportAction(CancelReplaceActions actions, Tag tag) {
        super(tag, true);
        this.actions = actions;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        CancelReplaceActions.showDetailsFrom(actions);
    }
}
