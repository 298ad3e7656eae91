/*
 * Runs after ColumnLayoutCallback's delay; it reads the column's position from the page's current
 * layout again and reveals it, or reports an error if the layout still lacks it.
 */
package feature.search.local.locator;

class ColumnRevealTask implements Runnable
{
    final ColumnLayoutCallback parent;
    
    ColumnRevealTask(ColumnLayoutCallback parent)
    {
        this.parent = parent;
    }
    
    @Override
    public void run()
    {
        int columnPosition = parent.locator.getColumnPosition(parent.table.layout());

        if (columnPosition < 0)
        {
            parent.listener.onError("Column is not available in given layout");
            return;
        }
        
        parent.locator.revealColumn(parent.listener,parent.table,columnPosition);
    }
}
