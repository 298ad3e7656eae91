package feature.blotter;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseWheelEvent;

import jutils.health.HealthCheck;

/**
 * The wheel over a table of the blotter moves the table's selection a row a notch, while the
 * table is one of the dispatcher's blotter and no mass edit dialog is open over it.
 */
class BlotterWheelAdapter extends MouseAdapter
{
    final MouseWheelDispatcher dispatcher;

    BlotterWheelAdapter(MouseWheelDispatcher dispatcher)
    {
        this.dispatcher = dispatcher;
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent e)
    {
        BlotterTableView table = (BlotterTableView) e.getSource();
        if (BlotterState.isDialogOpen() || !javax.swing.SwingUtilities.isDescendingFrom(table, dispatcher.owner))
        {
            return;
        }
        int row = table.getSelectedRow() + e.getWheelRotation();
        if (row >= 0 && row < table.getRowCount())
        {
            table.selectionModel().select(row, true, HealthCheck.current());
            e.consume();
        }
    }
}
