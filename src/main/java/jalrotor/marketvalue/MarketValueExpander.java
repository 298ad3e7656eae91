/*
 * Shows a list of table columns on the Swing event thread. It asks the section's table layout to
 * show each column index in rows, and refreshes the layout once, only if some showColumn call
 * returned true.
 */
package jalrotor.marketvalue;

import java.util.ArrayList;
import java.util.Iterator;

class MarketValueExpander implements Runnable
{

    final ArrayList rows;
    final MarketValueSection section;

    MarketValueExpander(MarketValueSection section, ArrayList list)
    {
        this.section = section;
        rows = list;
    }

    @Override
    public void run()
    {
        boolean changed = false;
        for (Iterator iterator = rows.iterator(); iterator.hasNext(); ) {
            int i = ((Integer) iterator.next()).intValue();
            if (MarketValueSection.tableOf(section).tableLayout().showColumn(i, true)) {
                changed = true;
            }
        }

        if (changed) {
            MarketValueSection.tableOf(section).tableLayout().refresh();
        }
    }
}
