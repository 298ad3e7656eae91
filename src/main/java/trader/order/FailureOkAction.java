package trader.order;

import java.awt.event.ActionEvent;

import trader.action.BotUiState;
import trader.common.tag.Tag;

/**
 * The OK button of the failure warning: the user goes on with the order.
 */
class FailureOkAction extends BotUiState {

    final FailureWarningDialog dialog;

    FailureOkAction(FailureWarningDialog dialog, Tag tag) {
        super(tag);
        this.dialog = dialog;
    }

    @Override
    public void perform(ActionEvent e) {
        FailureWarningDialog.setConfirmed(dialog, true);
        FailureWarningDialog.finish(dialog);
    }
}
