package feature.pb.ui.sidecar;

import java.awt.event.ActionListener;

import javax.swing.JButton;

import trader.common.IconSource;

/**
 * The action button at the east side of a sidecar header: the header's icon, telling the
 * listener when pressed.
 */
class HeaderAction {

    private final JButton button;

    HeaderAction(SidecarHeaderPanel header, IconSource icon, ActionListener al) {
        button = new JButton(icon.getIcon());
        button.setRolloverIcon(icon.getRolloverIcon());
        button.setBorderPainted(false);
        button.setContentAreaFilled(false);
        button.setFocusable(false);
        button.setBackground(header.getBackground());
        button.addActionListener(al);
    }

    JButton getButton() {
        return button;
    }
}
