/*
 * Calls onAction() on the blink source of the application's notification bulletins. The event and
 * the handler are not used.
 */
package jclient.page;

import java.awt.event.ActionEvent;

import jclient.ApplicationMode;

final class NotificationAction extends PageActionBase {

    NotificationAction(ApplicationMode mode) {
        super(mode);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void perform(ActionEvent evt, PageActionHandler hdl) {
        app().getNotifications().getBulletins().getBlinkSource().onAction();
    }
}
