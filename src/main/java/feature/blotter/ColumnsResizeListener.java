package feature.blotter;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Lays the filter items out again when their panel changes its size.
 */
class ColumnsResizeListener extends ComponentAdapter
{
    final ColumnsPanel panel;

    ColumnsResizeListener(ColumnsPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void componentResized(ComponentEvent e)
    {
        ColumnsPanel.relayout(panel);
    }
}
