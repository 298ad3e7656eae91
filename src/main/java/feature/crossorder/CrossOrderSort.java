package feature.crossorder;

import java.util.Comparator;

import jclient.OpenOrder;
import jclient.Position;
import jclient.PositionList;

/**
 * The pass of a row sort that keeps the sides of each cross order together: rows of cross orders
 * go after the other rows, grouped by the cross they belong to (their parent order, or the order
 * itself). The comparator sees all other rows as equal, so a stable sort leaves them in place.
 */
public final class CrossOrderSort
{
    public static final Comparator<Position> COMPARATOR = Comparator
        .comparing((Position row) -> crossOf(row) != null)
        .thenComparingLong(row -> {
            OpenOrder cross = crossOf(row);
            return cross == null ? 0 : cross.getOrderId();
        });

    private CrossOrderSort()
    {
    }

    /**
     * @return whether any of the rows belongs to a cross order, so that the pass changes anything
     */
    public static boolean isApplicable(PositionList rows)
    {
        for (Position row : rows)
        {
            if (crossOf(row) != null)
                return true;
        }
        return false;
    }

    /**
     * @return the order that stands for the row's cross (the parent of a side, or the order
     *         itself), or null when the row is no cross order's
     */
    private static OpenOrder crossOf(Position row)
    {
        OpenOrder order = row == null ? null : row.getOpenOrder();
        if (order == null || !order.isCrossOrder())
            return null;
        return order.getParent() != null ? order.getParent() : order;
    }
}
