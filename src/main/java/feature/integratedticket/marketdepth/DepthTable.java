package feature.integratedticket.marketdepth;

import java.util.ArrayList;
import java.util.List;

import jclient.Position;

import jcolumn.Layout;

import jtable.layout.ColumnMode;
import jtable.layout.LayoutTableModel;

/**
 * The rows of one side of a market depth book, best price first, shown with the columns of a
 * layout.
 */
public class DepthTable extends LayoutTableModel {
    private static final long serialVersionUID = 1L;

    private final char side;

    /**
     * @param side the FIX side code of the book side (tag 54): a sell code for the ask side
     */
    public DepthTable(Layout layout, char side) {
        super(layout, ColumnMode.BOTH, true);
        this.side = side;
    }

    public char getSide() {
        return side;
    }

    /**
     * @return the depth rows as they stand now, best price first
     */
    public List<Position> getRows() {
        List<Position> rows = new ArrayList<>();
        for (int i = 0; i < getRowCount(); i++) {
            rows.add((Position) getRowAt(i));
        }
        return rows;
    }

    /**
     * Drops the rows; the table shows nothing afterwards.
     */
    public void destroy() {
        removeAllRows();
    }
}
