package feature.configure.order;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultTreeModel;

import belvalio.OrderDefault;
import belvalio.OrderDefaultLink;
import belvalio.OrderDefaultSet;

import feature.configure.ConfigException;
import feature.configure.ConfigElement;
import feature.configure.ConfigurationNode;
import feature.configure.plugins.custom.PresetTreeNode;

import jclient.ClientApp;

import trader.common.TraderException;

/**
 * The order presets page of the configuration (the page "Order Presets" opens): the preset of the
 * chosen link in the size panel (OrderDefaultsPanel2), the order type and price panel
 * (OrderConfigPanel) and the other order fields (OrderDefaultsPanel). The page writes what it shows
 * back into the preset when another link is chosen and when the dialog applies its pages; a save
 * tells the server (OrderPresetManager.createOrUpdatePreset).
 */
public class OrderPresetsPage extends JPanel implements ConfigElement {

    private final OrderDefaultsPanel2 sizePanel = new OrderDefaultsPanel2();
    private final OrderConfigPanel typePanel = new OrderConfigPanel();
    private final OrderDefaultsPanel fieldsPanel = new OrderDefaultsPanel();
    private OrderDefaultLink link;

    public OrderPresetsPage() {
        super(new BorderLayout());
        JPanel panels = new JPanel();
        panels.setLayout(new BoxLayout(panels, BoxLayout.PAGE_AXIS));
        panels.add(sizePanel);
        panels.add(typePanel);
        panels.add(fieldsPanel);
        add(new JScrollPane(panels), BorderLayout.CENTER);
    }

    /**
     * Opens the configuration at the presets of the user's set (OrderDefaultSet): the tree of its
     * links, with the page of the active link shown. The set's root gets this page's plugin once.
     */
    public static void open(ClientApp app) {
        OrderDefaultSet set = app.getOrderDefaultSet();
        OrderDefaultLink root = set.getOrderDefaultRoot();
        if (root.getConfigPlugin() == null) {
            root.setConfigPlugin(new PresetTreeNode(null, new OrderPresetsPage(), new LinkOrderManager(new DefaultTreeModel(root), root)));
        }
        app.getConfigurator().initialize();
        OrderDefaultLink active = root.getChildCount() > 0 ? root.getChildAt(0).getActiveLink() : root;
        app.getConfigurator().getEditor().open(active == null ? root : active);
    }

    /** Shows the preset of the link, after the one shown so far was written back into its own. */
    @Override
    public void setConfig(ConfigurationNode cfg) {
        if (cfg == link || !(cfg instanceof OrderDefaultLink)) {
            return;
        }
        try {
            save(false);
        } catch (ConfigException e) {
            // the size the user typed is kept as it was; the other fields are still written back
            // and the new link is shown all the same
            OrderDefault prev = link.getOrderDefault();
            typePanel.saveToOrderDefault(prev);
            fieldsPanel.save(prev);
            link.notifySettingsChanged();
        }
        link = (OrderDefaultLink) cfg;
        OrderDefault od = link.getOrderDefault();
        if (od.primaryOrderType() == null) {
            // the type panel shows a type for every preset: one of none is a limit preset
            od.setPrimaryTypeCode(jibtypes.OrderType.LIMIT.getCode());
        }
        sizePanel.loadFromDefaults(od, false, false);
        typePanel.applyOrderDefault(od, true, false);
        fieldsPanel.populate(od, true);
        revalidate();
        repaint();
    }

    @Override
    public void onActivated(boolean firstTime) {
    }

    @Override
    public void onRefresh() {
        typePanel.refreshDisplay();
    }

    @Override
    public void applyValue(boolean isApply) throws ConfigException {
        save(true);
    }

    /** Writes the fields into the shown preset; sent to the server when the dialog applies it. */
    private void save(boolean send) throws ConfigException {
        if (link == null) {
            return;
        }
        OrderDefault od = link.getOrderDefault();
        try {
            sizePanel.saveToDefaults(od);
        } catch (TraderException e) {
            throw new ConfigException(link, this, e.getMessage());
        }
        typePanel.saveToOrderDefault(od);
        fieldsPanel.save(od);
        link.notifySettingsChanged();
        if (send && ClientApp.getInstance().getPresetService().isUsable()) {
            ClientApp.getInstance().getPresetService().createOrUpdatePreset(od, null);
        }
    }
}
