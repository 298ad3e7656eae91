package feature.fx.cell;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Builds a cell's background again at its new size.
 */
class CellResizeListener extends ComponentAdapter {

    private final OrderCell cell;

    CellResizeListener(OrderCell cell) {
        this.cell = cell;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        cell.refresh(true);
    }
}
