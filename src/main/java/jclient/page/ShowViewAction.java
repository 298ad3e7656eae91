/*
 * Calls BotUiState.show() and ignores both the event and the page handler.
 */
package jclient.page;

import java.awt.event.ActionEvent;

import jclient.ApplicationMode;

final class ShowViewAction extends PageActionBase {

    ShowViewAction(ApplicationMode mode) {
        super(mode);
    }

    @Override
    public void perform(ActionEvent evt, PageActionHandler hdl) {
        BotUiState.show();
    }
}
