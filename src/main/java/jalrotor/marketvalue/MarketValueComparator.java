/*
 * Orders market value rows by the text they show in one column. Summary rows use their own cell
 * text, and other rows are formatted through OrderBook.formatCell from their position value. An
 * argument that does not fit the branch chosen by the first argument gets null text.
 * TextComparison.primary decides the order unless it returns 0 or Integer.MAX_VALUE, in which case
 * TextComparison.secondary breaks the tie.
 */
package jalrotor.marketvalue;

import jalrotor.PortfolioCashPosition;
import jalrotor.summary.SummaryRow;
import jcolumn.sort.TextComparison;
import trader.cache.OrderBook;

import java.util.Comparator;

class MarketValueComparator implements Comparator
{

    /**
     * Its column id picks the cell text on both sides of every comparison.
     */
    final MarketValueColumn column;

    private MarketValueComparator(MarketValueColumn column1)
    {
        column = column1;
    }

    @Override
    public final int compare(Object node1, Object node2)
    {
        String text1 = null;
        String text2 = null;
        if (node1 instanceof SummaryRow)
        {
            text1 = ((SummaryRow) node1).getCellText(MarketValueColumn.getColumnId(column));
            text2 = node2 instanceof SummaryRow ? ((SummaryRow) node2).getCellText(MarketValueColumn.getColumnId(column)) : null;
        }
        else
        {
            text1 = node1 instanceof PortfolioCashPosition ? OrderBook
                    .formatCell(MarketValueColumn.getColumnId(column), ((MarketValueNode) node1).getValue(), false) : null;
            text2 = node2 instanceof PortfolioCashPosition ? OrderBook
                    .formatCell(MarketValueColumn.getColumnId(column), ((MarketValueNode) node2).getValue(), false) : null;
        }
        int diff = TextComparison.primary(text1, text2);
        if (diff != 0 && diff != 0x7fffffff)
        {
            return diff;
        }
        return TextComparison.secondary(text1, text2);
    }

    MarketValueComparator(MarketValueColumn column1, MarketValueColumnAccess marker)
    {
        this(column1);
    }

}
