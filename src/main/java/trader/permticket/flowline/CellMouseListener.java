package trader.permticket.flowline;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Lights the renderer's secondary cell (the boolean and choice buttons) while the mouse is over it.
 */
final class CellMouseListener
    extends MouseAdapter
{
    final SparseRenderer renderer;

    CellMouseListener(SparseRenderer renderer)
    {
        this.renderer = renderer;
    }

    @Override
    public void mouseEntered(MouseEvent e)
    {
        setActive(e, true);
    }

    @Override
    public void mouseExited(MouseEvent e)
    {
        setActive(e, false);
    }

    private static void setActive(MouseEvent e, boolean active)
    {
        if (e.getComponent() instanceof FlowLineCell) {
            ((FlowLineCell) e.getComponent()).setActive(active);
            e.getComponent().repaint();
        }
    }
}
