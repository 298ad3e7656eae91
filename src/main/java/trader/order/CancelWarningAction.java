package trader.order;

import java.awt.event.ActionEvent;

import trader.action.BotUiState;
import trader.common.tag.Tag;

/**
 * The cancel button of the failure warning: the user drops the order.
 */
class CancelWarningAction extends BotUiState {

    final FailureWarningDialog dialog;

    CancelWarningAction(FailureWarningDialog dialog, Tag tag) {
        super(tag);
        this.dialog = dialog;
    }

    @Override
    public void perform(ActionEvent e) {
        FailureWarningDialog.setConfirmed(dialog, false);
        FailureWarningDialog.finish(dialog);
    }
}
