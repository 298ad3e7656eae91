package feature.blotter;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseWheelEvent;

import javax.swing.JSpinner;

/**
 * The wheel over a field of the mass edit dialog steps the field's value: up a step for each
 * notch away from the user, down for each notch towards.
 */
class MassEditWheelAdapter extends MouseAdapter
{
    final MouseWheelDispatcher dispatcher;

    MassEditWheelAdapter(MouseWheelDispatcher dispatcher)
    {
        this.dispatcher = dispatcher;
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent e)
    {
        if (!BlotterState.isDialogOpen() || !(e.getSource() instanceof JSpinner))
        {
            return;
        }
        JSpinner field = (JSpinner) e.getSource();
        for (int notch = Math.abs(e.getWheelRotation()); notch > 0; notch--)
        {
            Object value = e.getWheelRotation() < 0 ? field.getNextValue() : field.getPreviousValue();
            if (value != null)
            {
                field.setValue(value);
            }
        }
        e.consume();
    }
}
