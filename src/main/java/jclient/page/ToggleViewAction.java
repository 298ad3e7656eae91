/*
 * Toggles the bot UI state. It stops the state when active, and otherwise starts it only if it
 * reports being startable.
 */
package jclient.page;

import java.awt.event.ActionEvent;

import jclient.ApplicationMode;

final class ToggleViewAction extends PageActionBase {

    ToggleViewAction(ApplicationMode mode) {
        super(mode);
    }

    @Override
    public void perform(ActionEvent evt, PageActionHandler hdl) {
        if (BotUiState.isActive()) {
            BotUiState.stop();
        } else if (BotUiState.isStartable()) {
            // Reached only when the state is inactive and startable. If it is neither active nor
            // startable, the action does nothing.
            BotUiState.start();
        }
    }
}
