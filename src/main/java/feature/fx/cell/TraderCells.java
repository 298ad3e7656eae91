package feature.fx.cell;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DropTargetDragEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * The cells of one FX trader in their slots, and what they may do: whether they can be edited,
 * the context they work in, and a cell dragged onto another one to change places.
 */
public class TraderCells {

    public static final DataFlavor FLAVOR = new DataFlavor(TraderCells.class, "FX cell");

    /** A drag is taken as going on while it was over a cell this recently (ms). */
    private static final long DRAG_TIMEOUT = 250;

    private final feature.fx.FxContext context;
    private final feature.fx.FxConfig settings;
    private final List<OrderCell> cells = new ArrayList<OrderCell>();
    private boolean editable = true;
    private long lastDrag;
    private Component focusedComponent;
    private OrderCell lastCell;
    private OrderCell activeCell;

    public TraderCells(feature.fx.FxContext context, feature.fx.FxConfig settings) {
        this.context = context;
        this.settings = settings;
    }

    public feature.fx.FxConfig getSettings() {
        return settings;
    }

    /** The cell the user trades in (the one last clicked): its content is active, the others' not. */
    public synchronized void setActiveCell(OrderCell cell) {
        if (activeCell == cell) {
            return;
        }
        if (activeCell != null) {
            activeCell.deactivateContent();
        }
        activeCell = cell;
        if (cell != null) {
            cell.activateContent();
        }
    }

    public synchronized OrderCell getActiveCell() {
        return activeCell;
    }

    public feature.fx.FxContext getContext() {
        return context;
    }

    /** Gives the cell the next slot. */
    public synchronized void register(OrderCell cell) {
        if (!cells.contains(cell)) {
            cells.add(cell);
        }
    }

    /** The cell's slot, -1 for a cell that is not registered. */
    public synchronized int indexOf(OrderCell cell) {
        return cells.indexOf(cell);
    }

    public boolean canEdit() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /** A drag is over a cell. */
    public void trackDrag(DropTargetDragEvent event) {
        lastDrag = System.currentTimeMillis();
    }

    public boolean isDragging() {
        return System.currentTimeMillis() - lastDrag < DRAG_TIMEOUT;
    }

    /** A part of a cell took the focus: its cell is the last one focused. */
    public synchronized void setFocusedComponent(Component component) {
        focusedComponent = component;
        OrderCell cell = component instanceof OrderCell ? (OrderCell) component
                : (OrderCell) SwingUtilities.getAncestorOfClass(OrderCell.class, component);
        if (cell != null) {
            lastCell = cell;
        }
    }

    public synchronized Component getFocusedComponent() {
        return focusedComponent;
    }

    /** The focus left the cell for something outside it: it stays the last cell focused. */
    public synchronized void focusLast(OrderCell cell) {
        lastCell = cell;
    }

    /** Moves the focus back from the last cell focused to the one in the slot before it. */
    public void focusPreviousCell() {
        OrderCell previous;
        synchronized (this) {
            int index = cells.indexOf(lastCell);
            if (index <= 0) {
                return;
            }
            previous = cells.get(index - 1);
        }
        previous.requestFocus();
    }

    /**
     * A cell was dropped on the target: the last cell focused (the one the drag began on) and the
     * target change slots.
     */
    public synchronized void moveTo(OrderCell target, int dropAction) {
        lastDrag = 0;
        int to = cells.indexOf(target);
        int from = cells.indexOf(lastCell);
        if (to < 0 || from < 0 || from == to) {
            return;
        }
        cells.set(from, target);
        cells.set(to, lastCell);
    }
}
