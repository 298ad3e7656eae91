package feature.fx.cell;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Paints a price cell again as it gains or loses the focus (its focus ring).
 */
class FocusHandler implements FocusListener {

    private final PriceCell cell;

    FocusHandler(PriceCell cell) {
        this.cell = cell;
    }

    @Override
    public void focusGained(FocusEvent e) {
        cell.repaint();
    }

    @Override
    public void focusLost(FocusEvent e) {
        cell.repaint();
    }
}
