/*
 * Finds the window that contains the event source and asks the application's window manager to
 * close it.
 */
package jclient.page;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import jclient.ApplicationMode;

final class WindowCloseAction extends PageActionBase {

    WindowCloseAction(ApplicationMode mode) {
        super(mode);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void perform(ActionEvent evt, PageActionHandler hdl) {
        // Yields null when the source is not a Component or has no window ancestor, since
        // getWindowAncestor returns null in that case. That null is then passed on to close().
        Window wnd = evt.getSource() instanceof Component
            ? SwingUtilities.getWindowAncestor((Component) evt.getSource())
            : null;
        app().getWindowManager().close(wnd);
    }
}
