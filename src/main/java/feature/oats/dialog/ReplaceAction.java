package feature.oats.dialog;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.Tag;

/**
 * The cancel action of the cancel/replace reports: applies the first selected report to the order.
 */
class ReplaceAction extends TraderAction {

    private final CancelReplaceActions actions;

    ReplaceAction(CancelReplaceActions actions, Tag tag) {
        super(tag, true);
        this.actions = actions;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        CancelReplaceActions.applyReportFrom(actions);
    }
}
