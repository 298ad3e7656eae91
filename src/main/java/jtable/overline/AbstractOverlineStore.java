/*
 * Records which rows are overlined in a map from row id to Boolean, which holds entries only for
 * rows set to true, so count() is the number of overlined rows. Subclasses supply the data type
 * and the component handling that OverlineModel requires. Reads and writes depend on the
 * OverlineDataType check flags, and destroy() empties the map.
 */
package jtable.overline;

import java.util.HashMap;
import java.util.Map;

import jtable.basic.IColumn;
import jtable.rowitem.JtsRow;

import jutils.Log;

import twslaunch.trader.common.AccountSearchListener;

public abstract class AbstractOverlineStore<R extends JtsRow>
        implements OverlineModel<R>, AccountSearchListener
{
    private final Map<Integer, Boolean>     overlineStates = new HashMap<Integer, Boolean>();

    @Override
    public int          count() { return this.overlineStates.size(); }

    @Override
    public abstract OverlineDataType getDataType();

    @Override
    public boolean      isOverlined(R row)
    {
        // When checks are skipped the lookup is bypassed and the result is false for any row,
        // including null.
        boolean skip = OverlineDataType.checksSkipped();
        Object value = Boolean.FALSE;
        if (!skip)
        {
            if (row == null)
                return false;
            value = this.overlineStates.get(row.getRowId());
        }
        Boolean state = (Boolean) value;
        if (!skip && (state == null))
            return false;
        return state;
    }

    @Override
    public void         setOverlined(R row, boolean ol)
    {
        // With checks disabled this call leaves the map unchanged.
        if (OverlineDataType.checksEnabled())
        {
            if (row == null)
            {
                Log.warning("IRow is null");
                return;
            }

            if (ol)
            {
                this.overlineStates.put(row.getRowId(), ol);
            }
            else {
                // Unsetting removes the entry rather than storing false, which keeps count() equal
                // to the number of overlined rows.
                this.overlineStates.remove(Integer.valueOf(row.getRowId()));
            }
        }
    }

    @Override
    public void reset()
    {
    }

    @Override
    public void destroy()
    {
        this.overlineStates.clear();
    }

    @Override
    public String getColumnTitle(IColumn column) { return null; }
}
