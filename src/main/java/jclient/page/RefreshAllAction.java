/*
 * Calls refreshAll() on the page handler, whereas RefreshAction refreshes only the session.
 */
package jclient.page;

import java.awt.event.ActionEvent;

import jclient.ApplicationMode;

final class RefreshAllAction extends PageActionBase {

    RefreshAllAction(ApplicationMode mode) {
        super(mode);
    }

    @Override
    public void perform(ActionEvent evt, PageActionHandler hdl) {
        hdl.refreshAll();
    }
}
