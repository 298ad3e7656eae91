/*
 * Handles clicks from the action panel by finding the NotificationPanel that encloses or is
 * contained in the clicked component. Unless the click came from that panel's close or settings
 * button, it asks FyiDatabase to bring the FYI dialog for the task's text to the front, or to run
 * a ComponentRunnable that shows it.
 */
package feature.fyi;

import feature.notification.NotificationPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import trader.common.ComponentFactory;

class AncestorClickListener implements ActionListener
{

    final ComponentLookupTask task;

    AncestorClickListener(ComponentLookupTask task)
    {
        this.task = task;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        Object obj = e.getSource();
        // Sources that are not components cannot be located in a component tree, so they are
        // ignored.
        if (!(obj instanceof Component))
        {
            return;
        }
        obj = e.getSource();
        Component source = (Component) obj;
        NotificationPanel dialog
                = (NotificationPanel) SwingUtilities
                .getAncestorOfClass(NotificationPanel.class, source);
        if (dialog == null)
        {
            // When the source is not inside a panel, the search turns downward to find a panel
            // held inside the source itself.
            if (source instanceof Container)
            {
                dialog
                        = ComponentFactory.findComponent((Container) source,
                                NotificationPanel.class);
            }
        }
        if (dialog == null)
        {
            return;
        }

        if (e.getSource() == dialog.getCloseButton() || e.getSource() == dialog.getSettingsButton())
        {
            return;
        }

        FyiDatabase.bringToFrontOrRun(task.text, new ComponentRunnable(this, source));
    }
}
