package feature.oats.dialog;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.Tag;

/**
 * The cancel action of the desk reports: applies the first selected report.
 */
class DeskReplaceAction extends TraderAction {

    private final DeskReportActions actions;

    DeskReplaceAction(DeskReportActions actions, Tag tag) {
        super(tag, true);
        this.actions = actions;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        DeskReportActions.applyReportFrom(actions);
    }
}
