package feature.pb.ui;

import feature.pb.ui.sidecar.SidecarOrders;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.OpenOrder;

/**
 * The portfolio a plan's orders act on: it lists the orders of the preview bound to it, for the
 * session that bound them.
 */
public class PortfolioView extends JPanel {
    private final Settings settings;
    private final DefaultListModel<OpenOrder> orders = new DefaultListModel<>();
    private SidecarOrders preview;
    private String session;

    public PortfolioView(boolean embedded) {
        super(new BorderLayout());
        this.settings = new Settings(embedded);
        add(new JScrollPane(new JList<>(orders)), BorderLayout.CENTER);
    }

    public Settings getSettings() {
        return settings;
    }

    public void bind(SidecarOrders preview, String session) {
        this.preview = preview;
        this.session = session;
        orders.clear();
        if (preview != null) {
            for (OpenOrder order : preview.getOrders()) {
                orders.addElement(order);
            }
        }
    }

    public SidecarOrders getPreview() {
        return preview;
    }

    public String getSession() {
        return session;
    }

    /** How the view is shown: embedded in another window or in its own. */
    public static class Settings {
        private final boolean embedded;

        public Settings(boolean embedded) {
            this.embedded = embedded;
        }

        public boolean isEmbedded() {
            return embedded;
        }
    }
}
