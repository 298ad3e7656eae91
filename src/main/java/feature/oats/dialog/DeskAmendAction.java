package feature.oats.dialog;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.Tag;

/**
 * The replace action of the desk reports: opens the window of the first selected report.
 */
class DeskAmendAction extends TraderAction {

    private final DeskReportActions actions;

    DeskAmendAction(DeskReportActions actions, Tag tag) {
        super(tag, true);
        this.actions = actions;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        actions.showReportWindow();
    }
}
