package veldaren.massedit;

import veldaren.TypeCombo;

/**
 * The order type combo of the mass edit panel.
 */
class MassEditTypeCombo extends TypeCombo {
    final MassEditPanel panel;

    MassEditTypeCombo(MassEditPanel panel) {
        this.panel = panel;
    }
}
