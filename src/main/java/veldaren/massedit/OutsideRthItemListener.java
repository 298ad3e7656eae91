/*
 * LimitField variant that writes the checked state to the order's limit-enabled attribute. A check
 * also sets OutsideRth to false on the order and reruns the panel's time-in-force handler, which
 * passes false back and so triggers no further callback.
 */
package veldaren.massedit;

import norrivio.attribs.OutsideRth;

import veldaren.LimitField;

class OutsideRthItemListener extends LimitField {
    final MassEditPanel panel;

    OutsideRthItemListener(MassEditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onOutsideRthItemChanged(boolean checked) {
        {
            // A missing order or an inactive field ends the call before OutsideRth is touched.
            boolean selected = (getOrder() != null) && isActive();
            if (selected) {
                getOrder().getAttributes().setLimitEnabled(checked);
            } else
                return;
        }
        if (checked) {
            getOrder().setAttribute(OutsideRth.class, false);
            MassEditPanel.callTimeInForceChanged(panel);
        }
    }
}
