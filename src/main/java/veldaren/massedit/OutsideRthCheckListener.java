/*
 * OffsetField variant that, only when it has an order and is active, writes the checked state to
 * the order's offset-enabled attribute. A check also sets OutsideRth to false and reruns the
 * panel's time-in-force handler.
 */
package veldaren.massedit;

import norrivio.attribs.OutsideRth;

import veldaren.OffsetField;

class OutsideRthCheckListener extends OffsetField {
    final MassEditPanel panel;

    OutsideRthCheckListener(MassEditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onOutsideRthChanged(boolean checked) {
        boolean selected;
        {
            selected = (getOrder() != null) && isActive();
        }

        if (selected) {
            getOrder().getAttributes().setOffsetEnabled(checked);
        }
        if (selected && checked) {
            getOrder().setAttribute(OutsideRth.class, false);
            MassEditPanel.callTimeInForceChanged(panel);
        }
    }
}
