/*
 * Receives the layout after ColumnLocator has asked the layout manager to apply it. It puts the
 * locator's column into the market data row or the order row when that row supports the column but
 * lacks it. It then schedules a ColumnRevealTask 50 ms later, which reads this callback's locator,
 * table and listener fields.
 */
package feature.search.local.locator;

import feature.search.SearchListener;

import jclient.PositionModel;

import jcolumn.Layout;

import jtable.layout.LayoutListener;

import twslaunch.jutils.thread.ActivityTimer;

class ColumnLayoutCallback implements LayoutListener 
{
    final PositionModel table;
    final SearchListener listener;
    final ColumnLocator locator;
    
    ColumnLayoutCallback(ColumnLocator locator,PositionModel table,SearchListener listener)
    {
        this.locator = locator;
        this.table = table;
        this.listener = listener;
    }
    
    @Override
    public void onLayout(Layout layout)
    {
        // Add the column to its row when the row supports it but does not show it yet
        if (locator.checkVisible)
        {
            if (layout.supportsMarketDataColumn(locator.columnIndex) && !layout.containsMarketDataColumn(locator.columnIndex))
            {
                layout.marketDataRow().add(locator.columnIndex);
            }
        }
        else if (layout.supportsOrderColumn(locator.columnIndex) && !layout.containsOrderColumn(locator.columnIndex))
        {
            // When checkVisible is false, only the order row is checked and extended.
            layout.orderRow().add(locator.columnIndex);
        }
        // Scheduled whether or not a column was added; if the column is still absent, the task
        // reports an error instead of revealing it.
        ActivityTimer.runLater(50,new ColumnRevealTask(this));
    }
}
