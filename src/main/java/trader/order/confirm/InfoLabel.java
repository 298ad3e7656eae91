package trader.order.confirm;

import javax.swing.JComponent;
import javax.swing.JLabel;

import trader.common.IconSource;

/**
 * An information icon that shows its text when the mouse rests on it.
 */
class InfoLabel {
    private final JLabel label;

    InfoLabel(final IconSource icon, final String text) {
        label = new JLabel(icon.getIcon());
        label.setToolTipText(text);
    }

    JComponent getComponent() {
        return label;
    }
}
