package veldaren.massedit;

import veldaren.TypeCombo;

/**
 * The order type combo of the mass edit panel.
 */
class TimeSalesColumn extends TypeCombo {
    final MassEditPanel panel;

    TimeSalesColumn(MassEditPanel panel) {
        this.panel = panel;
    }
}
