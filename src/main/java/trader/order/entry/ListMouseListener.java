package trader.order.entry;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Mouse listener of the algorithm popup's list: a release over a clickable cell goes to that
 * cell's handler; everything else goes to the list's own listener.
 */
class ListMouseListener implements MouseListener {

    final ComboBoxPopup popup;
    final MouseListener delegate;

    ListMouseListener(ComboBoxPopup popup, MouseListener delegate) {
        this.popup = popup;
        this.delegate = delegate;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (!popup.handleItemClick(e)) {
            delegate.mouseReleased(e);
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        delegate.mouseClicked(e);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        delegate.mousePressed(e);
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        delegate.mouseEntered(e);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        delegate.mouseExited(e);
    }
}
