package feature.combo.roll;

import java.util.Observable;
import java.util.Observer;

import jutils.Log;

/**
 * Watches the rollover order: each change of it refreshes the panel's roll button.
 */
class OrderObserver implements Observer {

    final ComboRolloverPanel panel;

    OrderObserver(ComboRolloverPanel panel) {
        this.panel = panel;
    }

    @Override
    public void update(Observable source, Object change) {
        Log.invokeLater(ComboRolloverPanel.refreshTaskOf(panel));
    }
}
