/*
 * Passes the event to the page handler's tertiaryMenu(). It is the third menu action, alongside
 * the primary and secondary ones.
 */
package jclient.page;

import java.awt.event.ActionEvent;

import jclient.ApplicationMode;

final class TertiaryMenuAction extends PageActionBase {

    TertiaryMenuAction(ApplicationMode mode) {
        super(mode);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void perform(ActionEvent evt, PageActionHandler hdl) {
        hdl.tertiaryMenu(evt);
    }
}
