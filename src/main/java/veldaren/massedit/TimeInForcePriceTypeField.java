package veldaren.massedit;

import veldaren.PriceTypeField;

/**
 * The price type entry of the mass edit panel's time-in-force combo: checking it reruns the
 * panel's time-in-force handling, which unchecks it again where it does not apply.
 */
class TimeInForcePriceTypeField extends PriceTypeField {
    final MassEditPanel panel;

    TimeInForcePriceTypeField(MassEditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        if (checked && isActive()) {
            MassEditPanel.callTimeInForceChanged(panel);
        }
    }
}
