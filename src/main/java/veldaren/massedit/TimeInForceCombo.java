package veldaren.massedit;

import veldaren.LimitField;
import veldaren.OffsetField;
import veldaren.OrderAttributeItem;
import veldaren.TimeInForceBase;

/**
 * The time-in-force combo of the mass edit panel. Where attributes toggle, choosing an attribute
 * entry checks or unchecks it instead of selecting it, and tells the entry of the change.
 */
class TimeInForceCombo extends TimeInForceBase {
    final MassEditPanel panel;
    private final boolean toggleAttributes;

    TimeInForceCombo(MassEditPanel panel, boolean toggleAttributes) {
        this.panel = panel;
        this.toggleAttributes = toggleAttributes;
    }

    @Override
    public void setSelectedItem(Object item) {
        if (!toggleAttributes || !(item instanceof OrderAttributeItem)) {
            super.setSelectedItem(item);
            return;
        }
        OrderAttributeItem attribute = (OrderAttributeItem) item;
        if (!attribute.isActive()) {
            return;
        }
        boolean checked = !attribute.isChecked();
        attribute.setChecked(checked);
        if (attribute instanceof OffsetField) {
            ((OffsetField) attribute).onOutsideRthChanged(checked);
        } else if (attribute instanceof LimitField) {
            ((LimitField) attribute).onOutsideRthItemChanged(checked);
        }
        repaint();
    }
}
