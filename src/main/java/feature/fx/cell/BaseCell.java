package feature.fx.cell;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Base of the parts of an FX cell. The parts name their hooks in two ways (getChildComponents or
 * getSubComponents, getPopupType or getRightClick, refreshAppearance or applyState); each pair
 * meets here, so a part overrides whichever one it names.
 */
abstract class BaseCell extends JPanel {

    private final OrderCell orderCell;
    /** The parts that initialize found in the cell. */
    protected Component[] childComponents = new Component[0];

    protected BaseCell(OrderCell orderCell) {
        this.orderCell = orderCell;
    }

    /** The order cell the part belongs to; null for an order cell itself. */
    OrderCell getOrderCell() {
        return orderCell;
    }

    private OrderCell cell() {
        return this instanceof OrderCell ? (OrderCell) this : orderCell;
    }

    /** The cells of the trader that the cell belongs to. */
    TraderCells getHost() {
        return cell().getOrderCommand();
    }

    /** The trader the cell belongs to, with its settings. */
    TraderCells getOwner() {
        return getHost();
    }

    /** A press on the cell or one of its parts: the cell takes the focus; a right press shows the popup. */
    void handleMousePressed(MouseEvent e, RightClick rightClick) {
        OrderCell cell = cell();
        cell.requestFocus();
        if (SwingUtilities.isRightMouseButton(e)) {
            cell.handleRightClick(e, rightClick);
        }
    }

    /** A part gains or loses the focus as its order cell does. */
    public void setFocused(boolean focused) {
        cell().setFocused(focused);
    }

    /**
     * Takes the cell's components as its parts and lets each forward presses and focus to the
     * order cell.
     */
    protected void initialize() {
        childComponents = getComponents();
        FocusMouseListener listener = new FocusMouseListener(this, null);
        for (Component part : getSubComponents()) {
            part.addMouseListener(listener);
            part.addFocusListener(listener);
        }
    }

    protected Component[] getChildComponents() {
        return childComponents;
    }

    protected Component[] getSubComponents() {
        return getChildComponents();
    }

    protected RightClick getPopupType() {
        return RightClick.NULL_POPUP;
    }

    protected RightClick getRightClick() {
        return getPopupType();
    }

    /** Shows the model again; full rebuilds what depends on the colors and fonts too. */
    public void refresh(boolean full) {
        refreshAppearance(full);
        repaint();
    }

    protected void refreshAppearance(boolean full) {
        applyState(full);
    }

    protected void applyState(boolean full) {
    }
}
