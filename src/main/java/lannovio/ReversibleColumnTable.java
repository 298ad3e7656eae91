package lannovio;

import jcolumn.Layout;

import jtable.layout.ColumnMode;
import jtable.layout.LayoutTableModel;

import jutils.TableChangeNotifier;

import trader.common.data.table.TableDataSource;

/**
 * Table model whose column order can be reversed.
 *
 */
public class ReversibleColumnTable extends LayoutTableModel
{
    /** Creates the table model and
     * specifies whether column order should be reversed
     * @param layout container of columns
     * @param mode column display mode
     * @param reversedFlag if true the table column orders is considered reversed
     */
    public ReversibleColumnTable(Layout layout, ColumnMode mode,
        boolean visibleFlag, boolean reversedFlag)
    {
        // The flag is set only after the super constructor, so it reads false during that call.
        super(layout, mode, visibleFlag);
        
        reversed = reversedFlag;
    }

    /** Creates the table model and
     * specifies whether column order should be reversed
     * @param layout container of columns
     * @param mode column display mode
     * @param model data source of the table
     * @param reversedFlag if true the table column orders is considered reversed
     */
    public ReversibleColumnTable(Layout layout, ColumnMode mode,
        TableDataSource model, boolean dataAlive,
        boolean reversedFlag)
    {
        super(layout, mode, model, dataAlive);

        reversed = reversedFlag;
    }

    /** True if table column order is reversed */
    private boolean reversed;

    /** True if table column order is reversed */
    public boolean isReversed () {return reversed;}

    /** Specifies if column order is reversed */
    public void setReversed (boolean flag) {reversed = flag;}

    /** Returns adjusted column index for the cell
     * @param viewColIdx view column index
     * @return column position
     */
    @Override protected int getColumnPosition(int viewColIdx)
    {
        int result = viewColIdx;
        // Reversal applies only when both the flag and navigation mirroring are on. With 5
        // columns, view index 0 maps to 4 and 4 maps to 0. Otherwise the index is unchanged.
        if (reversed)
            result = getNav().isMirrored() ?
                getColumnCount() - 1 - result :
                result;
        return result;
    }  

    @Override public void fireTableDataChanged ()
    {
        super.fireTableDataChanged();
        // Every data change also notifies the global change notifier, after the normal table
        // listeners.
        TableChangeNotifier.INSTANCE.notifyChanged();
    }    
}
