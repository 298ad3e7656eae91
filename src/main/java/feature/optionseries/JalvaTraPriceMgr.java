package feature.optionseries;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import pelbetec.HotkeyKeyEvent;
import pelbetec.HotkeyMgr;

/**
 * Runs the option series panel's hotkeys for keys pressed in its table.
 */
class JalvaTraPriceMgr extends KeyAdapter {
    private final HotkeyMgr hotkeyMgr;

    JalvaTraPriceMgr(final OptionSeriesPanel2 owner, final HotkeyMgr hotkeyMgr, final OptionSeriesTable table) {
        this.hotkeyMgr = hotkeyMgr;
        table.addKeyListener(this);
    }

    @Override
    public void keyPressed(final KeyEvent e) {
        if (hotkeyMgr == null || !hotkeyMgr.hasBinding(e)) {
            return;
        }
        if (hotkeyMgr.dispatchEvent(new HotkeyKeyEvent(e))) {
            e.consume();
        }
    }
}
