package feature.pb.ui.sidecar;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;

import veldaren.sidecar.SidecarHeaderBar;

/** The header bar of an orders sidecar: the sidecar's title over the frame it shows in. */
class OrdersSidecarHeader extends SidecarHeaderBar {
    private final OrdersSidecarFrame frame;

    OrdersSidecarHeader(AbstractOrdersSidecar context, OrdersSidecarFrame frame) {
        this.frame = frame;
        setLayout(new BorderLayout());
        JLabel title = new JLabel(context.getTitle());
        title.setForeground(Color.WHITE);
        add(title, BorderLayout.WEST);
    }

    OrdersSidecarFrame getFrame() {
        return frame;
    }
}
