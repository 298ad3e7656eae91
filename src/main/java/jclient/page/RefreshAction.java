/*
 * Refreshes the current session through session(). Unlike RefreshAllAction, it does not go through
 * the page handler.
 */
package jclient.page;

import java.awt.event.ActionEvent;

import jclient.ApplicationMode;

final class RefreshAction extends PageActionBase {

    RefreshAction(ApplicationMode mode) {
        super(mode);
    }

    @Override
    public void perform(ActionEvent evt, PageActionHandler hdl) {
        session().refresh();
    }
}
