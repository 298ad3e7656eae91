/*
 * Page action that loads the page view's current selection through the given PageActionHandler.
 */
package jclient.page;

import java.awt.event.ActionEvent;

import jclient.ActionContext;
import jclient.ApplicationMode;
import jclient.CancelSource;
import jclient.ClientApp;

/**
* A page load action - loads the current selection into a page.
*/
final class PageLoadAction extends PageActionBase {

    PageLoadAction(final ApplicationMode requiredMode) {
        super(requiredMode);
    }

    /**
     * The selection is read at the moment the action runs. The ActionContext carries the
     * triggering event and tags the load with the PAG cancel tag.
     */
    @Override public void perform(final ActionEvent ae, final PageActionHandler tab) {
        tab.loadPage(ClientApp.instance().getPageView().getSelection(),
                        true, true, true,
                        new ActionContext(ae,
                                                  CancelSource.CancelTag.PAG));
    }
}
