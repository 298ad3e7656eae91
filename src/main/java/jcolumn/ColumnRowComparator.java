package jcolumn;

import java.util.Comparator;

import jclient.Position;
import jclient.page.grouping.RowGrouping;

import jtable.row.GroupIdentity;

import jcolumn.sort.SortDirection;

/**
 * Orders positions by their row structure before any column value is looked at: rows are first
 * kept together by group (when a grouping is set), then parents come before their children, and
 * finally an optional fallback comparator decides. Each stage has its own direction.
 */
public class ColumnRowComparator
        implements Comparator<Position>
{
    private SortDirection direction = SortDirection.ASCENDING;
    private SortDirection groupDirection = SortDirection.ASCENDING;
    private SortDirection rowDirection = SortDirection.ASCENDING;
    private RowGrouping grouping;
    private Comparator fallback;

    public void setDirection(SortDirection direction)
    {
        this.direction = direction;
    }

    public SortDirection getDirection()
    {
        return direction;
    }

    public void setGroupDirection(SortDirection groupDirection)
    {
        this.groupDirection = groupDirection;
    }

    public void setRowDirection(SortDirection rowDirection)
    {
        this.rowDirection = rowDirection;
    }

    public void setGrouping(RowGrouping grouping)
    {
        this.grouping = grouping;
    }

    public void setFallback(Comparator fallback)
    {
        this.fallback = fallback;
    }

    @Override
    public int compare(Position p1, Position p2)
    {
        if(p1 == p2)
            return 0;
        if(p1 == null)
            return -1;
        if(p2 == null)
            return 1;
        int rv = compareGroups(p1, p2);
        if(rv != 0)
            return rv;
        rv = compareRows(p1, p2);
        if(rv != 0)
            return rv;
        if(fallback != null)
        {
            @SuppressWarnings("unchecked")
            int r = fallback.compare(p1, p2);
            return r;
        }
        return 0;
    }

    private int compareGroups(Position p1, Position p2)
    {
        if(grouping == null)
            return 0;
        GroupIdentity g1 = grouping.getIdentity(p1, p1.getInstrument());
        GroupIdentity g2 = grouping.getIdentity(p2, p2.getInstrument());
        String v1 = g1 == null ? null : g1.getValue();
        String v2 = g2 == null ? null : g2.getValue();
        if(v1 == null)
            return v2 == null ? 0 : -1;
        if(v2 == null)
            return 1;
        SortDirection dir = groupDirection == null ? SortDirection.ASCENDING : groupDirection;
        return dir.result(v1.compareTo(v2));
    }

    /** A child row follows its own parent whatever the direction. */
    private int compareRows(Position p1, Position p2)
    {
        if(p2.getParent() == p1)
            return -1;
        if(p1.getParent() == p2)
            return 1;
        Position r1 = p1.getParent() == null ? p1 : p1.getParent();
        Position r2 = p2.getParent() == null ? p2 : p2.getParent();
        if(r1 != r2)
            return 0;
        // siblings: order by id in the row direction
        SortDirection dir = rowDirection == null ? SortDirection.ASCENDING : rowDirection;
        return dir.result(Integer.compare(p1.getId(), p2.getId()));
    }
}
