/*
 * Turns mouse input on a PriceCell into hover and pressed visuals, focus and hotkey dispatch.
 * Entering or leaving sets the hover flag and repaints state with applyState(false). A left press
 * on an active cell that is not in INACTIVE mode marks it selected. A release clears the
 * selection, then, if the pointer is still over the cell, makes it the focused and active cell.
 * For the left button on an active cell it also dispatches a HotkeyMouseEvent carrying the quote
 * value.
 */
package feature.fx.cell;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import pelbetec.HotkeyMouseEvent;

final class MouseClickHandler extends MouseAdapter {

    final PriceCell cell;

    @Override
    public void mouseEntered(MouseEvent e) {
        PriceCell.setHovered(this.cell, true);
        this.cell.applyState(false);
    }

    private MouseClickHandler(PriceCell priceCell) {
        this.cell = priceCell;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        int[] flags = OrderCell.getFlags();
        if (!SwingUtilities.isLeftMouseButton(e)) return;
        PriceCell priceCell = this.cell;
        if (flags != null) {
            if (PriceCell.getMode(priceCell) == DisplayMode.INACTIVE) return;
            priceCell = this.cell;
        }
        // checkActive is asked only after the mode test, so an INACTIVE cell never becomes
        // selected by a press.
        boolean active = PriceCell.checkActive(priceCell);
        if (flags != null) {
            if (!active) return;
            PriceCell.setSelected(this.cell, true);
        }
        this.cell.applyState(true);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        PriceCell.setHovered(this.cell, false);
        this.cell.applyState(false);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        int[] flags = OrderCell.getFlags();
        boolean proceed = SwingUtilities.isLeftMouseButton(e);
        if (flags != null) {
            PriceCell priceCell;
            if (proceed) {
                priceCell = this.cell;
                if (flags == null) {
                    proceed = PriceCell.isHovered(priceCell);
                } else if (PriceCell.getMode(priceCell) != DisplayMode.INACTIVE) {
                    proceed = PriceCell.checkActive(this.cell);
                    if (flags != null) {
                        if (proceed) {
                            PriceCell.setSelected(this.cell, false);
                            this.cell.applyState(true);
                        }
                        priceCell = this.cell;
                        // Whether the pointer still hovers decides whether the release counts;
                        // dragging off the cell before releasing only undoes the pressed look.
                        proceed = PriceCell.isHovered(priceCell);
                    }
                } else {
                    priceCell = this.cell;
                    proceed = PriceCell.isHovered(priceCell);
                }
            } else {
                priceCell = this.cell;
                proceed = PriceCell.isHovered(priceCell);
            }
        }
        if (flags != null) {
            if (!proceed) return;
            // Reached for any button released over the cell, so a right-button release still moves
            // focus and the active cell; only the left-button test below limits the hotkey.
            this.cell.requestFocus();
            this.cell.getOrderCell().getHost().setActiveCell(this.cell.getOrderCell());
            this.cell.getOrderCell().getHost().setFocusedComponent(this.cell);
            proceed = SwingUtilities.isLeftMouseButton(e);
        }
        if (flags != null) {
            if (!proceed) return;
            proceed = PriceCell.checkActive(this.cell);
        }
        if (flags != null && proceed) {
            feature.fx.FxHotkeys.getInstance().dispatch(new HotkeyMouseEvent(e, PriceCell.getQuoteModel(this.cell).getValue()));
        }
    }

    MouseClickHandler(PriceCell priceCell, ColorModelListener colorModelListener) {
        this(priceCell);
    }
}
