package feature.combo.roll;

import jutils.Log;

import veldaren.wintab.ModelEvent;
import veldaren.wintab.ModelListener;

/**
 * Hears changes of the spread builder's model: a new spread or order refreshes the roll button.
 */
class SpreadModelListener implements ModelListener {

    final ComboRolloverPanel panel;

    SpreadModelListener(ComboRolloverPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onModelChanged(ModelEvent event) {
        Log.invokeLater(ComboRolloverPanel.refreshTaskOf(panel));
    }
}
