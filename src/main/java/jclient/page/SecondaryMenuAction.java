/*
 * Passes the event to the page handler's secondaryMenu(). It differs from the primary and tertiary
 * menu actions only in the handler method it calls.
 */
package jclient.page;

import java.awt.event.ActionEvent;

import jclient.ApplicationMode;

final class SecondaryMenuAction extends PageActionBase {

    SecondaryMenuAction(ApplicationMode mode) {
        super(mode);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void perform(ActionEvent evt, PageActionHandler hdl) {
        hdl.secondaryMenu(evt);
    }
}
