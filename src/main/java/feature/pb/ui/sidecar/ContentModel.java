package feature.pb.ui.sidecar;

import feature.font.FontType;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.OpenOrder;

import trader.common.ComponentFactory;

import veldaren.sidecar.ContentPane;

/**
 * The content of a content sidecar: its title over one line an order.
 */
public class ContentModel extends ContentPane {

    private static final long serialVersionUID = 1L;

    private final SidecarOrders orders;

    public ContentModel(SidecarOrders orders, String title, FontType fontType) {
        super();
        this.orders = orders;
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        add(new JLabel(title), BorderLayout.NORTH);
        JPanel lines = new JPanel();
        lines.setOpaque(false);
        lines.setLayout(new BoxLayout(lines, BoxLayout.Y_AXIS));
        lines.add(Box.createVerticalStrut(5));
        if (orders != null) {
            for (OpenOrder order : orders.getOrders()) {
                lines.add(new JLabel(order.getDescription()));
            }
        }
        add(lines, BorderLayout.CENTER);
        if (fontType != null) {
            ComponentFactory.applyFont(fontType.font(), this);
        }
    }

    public SidecarOrders getOrders() {
        return orders;
    }
}
