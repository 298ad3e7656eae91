/*
 * Locates a column of the active page's table in either the layout's market data row or its order
 * row, as checkVisible selects. If the column already has a position in that row, its header area
 * is highlighted at once. Otherwise the main frame's layout manager applies the table layout
 * through a ColumnLayoutCallback, which adds the column and later calls back into
 * getColumnPosition and revealColumn. getColumnBounds computes the header rectangle to highlight
 * and halves it for two-row headers.
 */
package feature.search.local.locator;

import feature.search.SearchContext;
import feature.search.SearchListener;
import feature.search.animation.HighlightAnimator;

import java.awt.Rectangle;

import javax.swing.table.JTableHeader;

import jclient.CustomTable;
import jclient.PositionModel;
import jclient.TableUtil;

import jcolumn.Column;
import jcolumn.Layout;

import jtable.layout.HeaderStyle;
import jtable.layout.LayoutListener;
import jtable.layout.LayoutScope;

import jutils.Log;

import trader.common.data.table.TableDescriptor;

public class ColumnLocator extends LocatorBase 
{
    /**
     * The column id that is looked up in the chosen layout row.
     */
    final int columnIndex;
    // true selects the market data row of the layout, false the order row
    final boolean checkVisible;
    
    public ColumnLocator(int columnIndex,boolean checkVisible)
    {
        this.columnIndex = columnIndex;
        this.checkVisible = checkVisible;
    }
    
    @Override
    public boolean isAvailable(SearchContext source)
    {
        PositionModel posModel = getClient().tabs().getActivePage();
        
        if (posModel == null) 
        {
            return false;
        }

        if (posModel.table() == null)
        {
            return false;
        }
        
        // b starts as the settings flag, so a disabled page returns false without looking at the
        // layout; only an enabled page replaces b with the row support check.
        boolean b = posModel.getSettings().isEnabled();
        
        if (b) 
        {
            if (!TableUtil.isUsable(posModel.table()))
            {
                return false;
            }
            
            CustomTable table = posModel.table();
            
            Layout layout = table.columnLayout();
            
            b = checkVisible ? layout.supportsMarketDataColumn(columnIndex) : layout.supportsOrderColumn(columnIndex);
        }
        return b;
    }
    
    @Override
    public void locate(SearchContext source,SearchListener listener)
    {
        PositionModel model = getClient().tabs().getActivePage();

        if (model == null || model.table() == null)
        {
            listener.onError("Not found");
            return;
        }

        // The code treats a negative position as meaning the column is not in the chosen row yet.
        int idx = getColumnPosition(model.layout());
        
        if (idx >= 0) 
        {
            revealColumn(listener,model,idx);
        }
        else 
        {
            // No result is reported here; the delayed ColumnRevealTask reports either success or
            // an error once the layout has been applied.
            applyColumnLayout(listener,model);
        }
    }
    
    private void applyColumnLayout(SearchListener listener,PositionModel table)
    {
        // The callback holds this locator, the page and the listener, so the later reveal can
        // reach all three.
        LayoutListener callback = new ColumnLayoutCallback(this,table,listener);
        
        getClient().mainFrame().layoutManager().apply(LayoutScope.TABLE,table.table(),callback::onLayout);
    }
    
    /**
     * Returns a rectangle relative to the header; x and width come from the cell in row 0 of the
     * view column, and y and height come from the header. Example: with a 40 px double-row header,
     * the order row gives top 20 and height 20; a market data column whose header text differs
     * from the order column at the same index gives top 0 and height 20; matching texts keep the
     * full 40.
     */
    public Rectangle getColumnBounds(PositionModel model,int index)
    { 
        CustomTable table = model.table();
        
        int viewIndex = table.convertColumnIndexToView(index);
        JTableHeader header = table.getTableHeader();
        // With includeSpacing true, the rectangle also covers the intercell spacing.
        Rectangle rect = table.getCellRect(0,viewIndex,true);

        int headerHeight = header.getSize().height;
        int left = rect.x;
        int right = rect.x + rect.width;
        int top = 0;
        int height = headerHeight;

        // With a two-row header the column occupies the upper or lower half, unless it spans both rows
        if (model.headerStyle() == HeaderStyle.DOUBLE_ROW)
        {
            if (checkVisible) 
            {
                Column col1 = model.layout().marketDataRow().columnAt(index);
                Column col2 = model.layout().orderRow().columnAt(index);
                
                // Both rows must hold a column at this index with equal header text, as judged by
                // Log.equal, for the column to count as spanning both header rows.
                boolean spansBothRows = col1 != null && col2 != null && Log.equal(col1.getHeaderText(),col2.getHeaderText());
                        
                if (!spansBothRows) 
                {
                    height = headerHeight / 2;
                }
            } 
            else 
            {
                top = headerHeight / 2;
                height = headerHeight / 2;
            }
        }
        // Side effect: when the layout auto-scrolls, the table is scrolled so the cell is visible
        // before the bounds are returned.
        if (model.layout().autoScrolls())
        {
            table.scrollRectToVisible(rect);
        }
        return new Rectangle(left,top,right-left,height);
    }
    
    /**
     * Reports one result first, then animates the header area given by getColumnBounds, using an
     * AnimationEndCallback that carries the same listener.
     */
    void revealColumn(SearchListener listener,PositionModel model, int columnIndex)
    {
        CustomTable table = model.table();
        table.convertColumnIndexToView(columnIndex);
        JTableHeader header = table.getTableHeader();

        listener.onResult(1);

        HighlightAnimator.animate(header,getColumnBounds(model,columnIndex),createAnimation(listener));
    }

    /**
     * Returns the column's position in the row that checkVisible selects; callers take a negative
     * value to mean the column is absent.
     */
    public int getColumnPosition(Layout layout)
    {
        if (checkVisible) 
        {
            return layout.marketDataRow().indexOf(columnIndex);
        } 
        return layout.orderRow().indexOf(columnIndex);
    }
}
