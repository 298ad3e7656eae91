package trader.common.quote;

import java.awt.Point;
import java.awt.dnd.DragSource;
import java.awt.event.MouseEvent;

import jtable.basic.MouseHandler;

import veldaren.PointCallback;

/**
 * Starts a row drag of the quote table once the pointer has moved past the drag threshold with a
 * button held.
 */
class RowDragStarter implements PointCallback {
    final QuoteTable table;
    private int distance;

    RowDragStarter(QuoteTable quoteTable) {
        this.table = quoteTable;
    }

    @Override
    public void onPoint(Point xyDiff) {
        distance += Math.abs(xyDiff.x) + Math.abs(xyDiff.y);
        if (distance < DragSource.getDragThreshold()) {
            return;
        }
        distance = 0;
        Point at = table.getMousePosition();
        if (at == null) {
            return;
        }
        table.onMouseDragged(MouseHandler.createMouseEvent(table, MouseEvent.MOUSE_DRAGGED, at.x, at.y));
    }
}
