package trader.permticket.flowline;

import javax.swing.SwingUtilities;

/**
 * Follows a popup request: once the extended popup is up, pushes the processor's attribute into
 * its ExtendedEntryPanel, on the event thread.
 */
final class PopupRequestTask
    implements Runnable
{
    final PopupRequestVisitor owner;

    PopupRequestTask(PopupRequestVisitor owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        SwingUtilities.invokeLater(new EditorRefreshTask(owner.container, owner.processor));
    }
}
