package feature.probabilitylab;

import jcolumn.Layout;

/**
 * Hands the layout loaded for the lab's table to the table.
 */
class LayoutCallback implements jtable.layout.LayoutCallback
{
    final ProbabilityLabTable table;

    LayoutCallback(ProbabilityLabTable table)
    {
        this.table = table;
    }

    @Override
    public void onLayout(Layout layout)
    {
        table.applyLayout(layout);
    }
}
