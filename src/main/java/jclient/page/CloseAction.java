/*
 * Delegates to the page handler's close(). The event is ignored, and the mode only reaches the
 * base class.
 */
package jclient.page;

import java.awt.event.ActionEvent;

import jclient.ApplicationMode;

final class CloseAction extends PageActionBase {

    CloseAction(ApplicationMode mode) {
        super(mode);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void perform(ActionEvent evt, PageActionHandler hdl) {
        hdl.close();
    }
}
