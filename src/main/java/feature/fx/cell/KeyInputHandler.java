package feature.fx.cell;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import pelbetec.HotkeyKeyEvent;

/**
 * Hands the keys pressed on a price cell to the FX hotkeys.
 */
class KeyInputHandler extends KeyAdapter {

    private final PriceCell cell;

    KeyInputHandler(PriceCell cell, ColorModelListener unused) {
        this.cell = cell;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (feature.fx.FxHotkeys.getInstance().dispatch(new HotkeyKeyEvent(e))) {
            e.consume();
            cell.repaint();
        }
    }
}
