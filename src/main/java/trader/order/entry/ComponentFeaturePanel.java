package trader.order.entry;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

import feature.selector.FeatureKey;

import jclient.ClientApp;
import jclient.TradingPermissions;

import ji18n.Language;

import trader.common.composite.ComponentElement;

/**
 * A section of an order ticket that belongs to features (its selectors): its rows stand in a
 * content panel. A section that no feature selects is built into the ticket.
 */
public abstract class ComponentFeaturePanel extends OrderEntryBase {

    private final JPanel contentPanel = new JPanel(new GridBagLayout());
    private int contentRows;

    protected ComponentFeaturePanel(OrderPanelHost host, ComponentElement element) {
        super(host, element);
        setLayout(new BorderLayout());
        add(contentPanel, BorderLayout.CENTER);
    }

    /** The features that show the section. */
    protected abstract FeatureKey[] getSelectors();

    public JPanel getContentPanel() {
        return contentPanel;
    }

    /** Adds a row of the label of the key (ji18n.Language) and its field to the content panel. */
    @Override
    public Component add(String labelKey, Component field) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = contentRows++;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(2, 2, 2, 6);
        contentPanel.add(new JLabel(Language.get(labelKey)), c);
        c.gridx = 1;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(2, 0, 2, 2);
        contentPanel.add(field, c);
        return field;
    }

    /** Whether the section is part of the ticket whatever features are selected: no feature selects it. */
    public boolean isBuiltin() {
        return getSelectors().length == 0;
    }

    /** The rules of the user's orders (the trading permissions). */
    protected TradingPermissions getOrderRules() {
        return ClientApp.getInstance().getPermissions().getOrderRules();
    }
}
