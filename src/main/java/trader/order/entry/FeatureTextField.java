package trader.order.entry;

import javax.swing.JTextField;

import feature.selector.FeatureKey;
import feature.selector.FeatureManager;

import jclient.ClientApp;

/**
 * A text field of an order ticket that belongs to a feature: the ticket's feature enabler switches
 * the feature on and off with the field's other feature components.
 */
public class FeatureTextField extends JTextField implements EnableableFeature {

    private final FeatureKey selector;

    public FeatureTextField(FeatureKey selector) {
        super(12);
        this.selector = selector;
    }

    public FeatureKey getSelector() {
        return selector;
    }

    /** Whether the field's feature is on. */
    @Override
    public boolean isActive() {
        return features().isSelected(selector);
    }

    @Override
    public void setActive(boolean active) {
        features().setEnabled(selector, active);
        setEnabled(active);
    }

    private static FeatureManager features() {
        return ClientApp.getInstance().getFeatureSelector();
    }
}
