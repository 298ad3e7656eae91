/*
 * Asks the page handler to cancel, passing an action context that carries the triggering event and
 * the CancelTag.ALL tag.
 */
package jclient.page;

import java.awt.event.ActionEvent;

import jclient.ActionContext;
import jclient.ApplicationMode;
import jclient.CancelSource;

/**
 * Triggers a cancel tagged with ALL.
 */
public final class CancelAllAction extends PageActionBase {

    public CancelAllAction(ApplicationMode mode) {
        super(mode);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void perform(ActionEvent evt, PageActionHandler hdl) {
        // Both boolean arguments are passed as true. The context wraps the original event together
        // with the ALL tag.
        hdl.cancel(true, true,
            new ActionContext(evt, CancelSource.CancelTag.ALL));
    }
}
