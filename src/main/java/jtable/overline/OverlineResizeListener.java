/*
 * On every table resize, reruns the manager's clipped update over all rows, unless checks are
 * active and the table's overline setting is off.
 */
package jtable.overline;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class OverlineResizeListener extends ComponentAdapter
{
    final OverlineManager manager;

    OverlineResizeListener(OverlineManager manager)
    {
        this.manager = manager;
    }

    @Override public void componentResized(ComponentEvent e)
    {
        if (!OverlineDataType.checksSkipped() &&
                !OverlineManager.isManagerEnabled(manager))
            return;

        manager.onRowsUpdated(0, manager.getTable().getRowModel().getRowCount()-1);
    }
}
