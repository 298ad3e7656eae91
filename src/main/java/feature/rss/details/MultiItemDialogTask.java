/*
 * Runs when several instruments match. It finds the window to parent dialogs from, then, if the
 * handler's window group is active, shows an instrument chooser and opens the chosen instrument in
 * that group for the handler's target. Cancelling the chooser, or having no active group, falls
 * back to the holder's proceed, after a no-group message when that message is enabled.
 */
package feature.rss.details;

import java.awt.Component;
import java.awt.Window;
import java.util.List;

import javax.swing.SwingUtilities;

import feature.messages.MessageKeys;

import jclient.Instrument2;
import jclient.WindowManager;

import belvalio.WindowGroup;

class MultiItemDialogTask implements Runnable
{
    final List items;
    final ResultHandler handler;

    MultiItemDialogTask(ResultHandler handler, List items)
    {
        this.handler = handler;
        this.items = items;
    }

    @Override
    public void run()
    {
        // Uses the window containing the holder's parent component when that is an AWT Component,
        // otherwise the main application window.
        Window window = NewsreadContentHolder.parentComponent(handler.holder) instanceof Component
                ? SwingUtilities.getWindowAncestor((Component) NewsreadContentHolder.parentComponent(handler.holder)) : WindowManager.getMainWindow();

        if (handler.group != null
                && WindowGroup.isActive(handler.group))
        {
            InstrumentChooser chooser
                    = InstrumentChooser.show(window, items, true);

            if (!chooser.isConfirmed())
            {
                handler.holder.proceed(handler.target);
            }
            else
            {
                NewsreadContentHolder.openInstrument(handler.holder, chooser.getSelected(), handler.group, handler.target);
            }
        }
        else
        {
            if (MessageKeys.NO_GROUP.isEnabled())
            {
                MessageKeys.NO_GROUP.show(window, Instrument2.EMPTY);
            }
            // Proceeds whether or not the message was shown.
            handler.holder.proceed(handler.target);
        }
    }
}
