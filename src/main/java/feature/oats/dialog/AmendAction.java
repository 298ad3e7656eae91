package feature.oats.dialog;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.Tag;

/**
 * The replace action of the cancel/replace reports: shows the details of the first selected report.
 */
class AmendAction extends TraderAction {

    private final CancelReplaceActions actions;

    AmendAction(CancelReplaceActions actions, Tag tag) {
        super(tag, true);
        this.actions = actions;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        actions.showReportWindow();
    }
}
