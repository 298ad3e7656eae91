package feature.oats.dialog;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.Tag;

/**
 * The report action of the desk reports: opens the window of a new report.
 */
class DeskCancelAction extends TraderAction {

    private final DeskReportActions actions;

    DeskCancelAction(DeskReportActions actions, Tag tag) {
        super(tag, true);
        this.actions = actions;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        DeskReportActions.openDeskReportFrom(actions);
    }
}
