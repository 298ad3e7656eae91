/*
 * Opens the "Advisor" window through the application's window manager and hands it the
 * application's advisor data. The event and the handler are not used.
 */
package jclient.page;

import java.awt.event.ActionEvent;

import jclient.ApplicationMode;

final class AdvisorAction extends PageActionBase {

    AdvisorAction(ApplicationMode mode) {
        super(mode);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void perform(ActionEvent evt, PageActionHandler hdl) {
        app().getWindowManager().open("Advisor", app().getAdvisorData());
    }
}
