/*
 * Handles exactly one matching instrument. With an active window group, it either warns that the
 * group already shows that instrument, when that message is enabled, or opens the instrument in
 * the group for the handler's target. Without a group it may show a no-group message and then lets
 * the holder proceed.
 */
package feature.rss.details;

import java.awt.Component;
import java.awt.Window;
import java.util.List;

import javax.swing.SwingUtilities;

import feature.group.GroupManager;
import feature.messages.MessageKeys;

import jclient.Instrument2;
import jclient.WindowManager;

import belvalio.WindowGroup;

class SingleItemDialogTask implements Runnable
{
    final List items;
    final ResultHandler handler;

    SingleItemDialogTask(ResultHandler handler, List items)
    {
        this.handler = handler;
        this.items = items;
    }

    @Override
    public void run()
    {
        Window window = NewsreadContentHolder.parentComponent(this.handler.holder) instanceof Component
                ? SwingUtilities.getWindowAncestor((Component) NewsreadContentHolder.parentComponent(this.handler.holder)) : WindowManager.getMainWindow();

        // items comes from ResultHandler with exactly one Instrument2, so get(0) below is the
        // match.
        if (handler.group != null && WindowGroup.isActive(handler.group))
        {
            Instrument2 groupInstrument = GroupManager.getInstance().getInstrument(handler.group);

            // If the same-instrument message is disabled, the instrument is opened even when it
            // matches the group's current one.
            if (MessageKeys.SAME_INSTRUMENT.isEnabled()
                    && Instrument2.isSame(groupInstrument, (Instrument2) items.get(0)))
            {
                // After this warning nothing else happens; proceed is not called on this path,
                // unlike the no-group branch.
                MessageKeys.SAME_INSTRUMENT.show(window, groupInstrument);
            }
            else
            {
                NewsreadContentHolder.openInstrument(
                        this.handler.holder,
                        (Instrument2) items.get(0),
                        this.handler.group,
                        this.handler.target);
            }
        }
        else
        {
            if (MessageKeys.NO_GROUP.isEnabled())
            {
                MessageKeys.NO_GROUP.show(window, Instrument2.EMPTY);
            }

            this.handler.holder.proceed(this.handler.target);
        }
    }
}
