package jcolumn;

import java.awt.event.MouseEvent;

import jtable.basic.BranchFlags;
import jtable.basic.MouseHandler;

/**
 * A column that handles mouse events later, after the table has finished its own handling.
 */
public class DifferentialColumn extends TickerColumn {

    public DifferentialColumn(int id, int fieldCode, CompanyTickerModel category) {
        super(id, fieldCode, category);
    }

    /** Handles the click once the table is done with it. */
    @Override
    public void handleMouseClick(BranchFlags flags, Object row, MouseEvent event) {
        jutils.Log.runLater(new DifferentialMouseTask(this, null, event));
    }

    /** Handles a mouse event of a cell; a double click acts as a cell click. */
    public void handleMouseEvent(MouseHandler handler, MouseEvent event) {
        if (event != null && event.getClickCount() > 1) {
            onCellClicked(null, null, event);
        }
    }
}
