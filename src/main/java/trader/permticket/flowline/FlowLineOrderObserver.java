package trader.permticket.flowline;

import java.util.Observable;

import jclient.OrderObserver;

/**
 * Hears of each update of the edited order; the editor's scheduler gathers a burst of updates
 * into one data change.
 */
final class FlowLineOrderObserver
    implements OrderObserver
{
    final FlowLineOrderEditor editor;

    FlowLineOrderObserver(FlowLineOrderEditor editor)
    {
        this.editor = editor;
    }

    @Override
    public void update(Observable order, Object change)
    {
        FlowLineOrderEditor.wrapAccess$getScheduler(editor).schedule();
    }
}
