/*
 * Runs the shared SsoAction.INSTANCE. The event and the handler play no part in what it does.
 */
package jclient.page;

import feature.ssoserver.SsoAction;

import java.awt.event.ActionEvent;

import jclient.ApplicationMode;

final class SsoServerAction extends PageActionBase {

    SsoServerAction(ApplicationMode mode) {
        super(mode);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void perform(ActionEvent evt, PageActionHandler hdl) {
        SsoAction.INSTANCE.perform();
    }
}
