package trader.order.entry;

import feature.selector.FeatureFlags;
import feature.selector.FeatureKey;
import feature.selector.FeatureManager;
import feature.selector.menu.SelectorMenu;

import java.awt.Color;

import veldaren.ClientButton;

/**
 * Button tied to a feature key. It is highlighted only while enabled and locked, and it offers the
 * feature's selector menu when that feature is not active.
 */
public class SelectorButton extends ClientButton implements EnableableFeature
{
    private final FeatureKey selector;
    private boolean highlighted;
    private Color savedBackground;

    public SelectorButton(FeatureKey selector)
    {
        this.selector = selector;
        addFocusListener(new FocusSelectorListener(this));
    }

    @Override
    public Color getBackground()
    {
        // While highlighted, the disabled background is painted and opacity is forced so the
        // background actually shows.
        return highlighted ? FeatureEnablerPanel.getDisabledBackground() : super.getBackground();
    }

    @Override
    public boolean isOpaque()
    {
        return highlighted ? true : super.isOpaque();
    }

    @Override
    public void setHighlighted(boolean highlighted)
    {
        // The background is captured once, on the first call, before any highlight colour is set.
        // Unhighlighting restores that original colour.
        if (savedBackground == null)
        {
            savedBackground = super.getBackground();
        }
        this.highlighted = highlighted && isEnabled() && isLocked();

        setBackground(this.highlighted ? FeatureEnablerPanel.getDisabledBackground() : savedBackground);
        updateUI();
    }

    @Override
    public boolean isLocked()
    {
        // A button without a feature key is never locked, so it is never highlighted.
        if (selector == null)
        {
            return false;
        }
        return !getClient().getFeatureManager().isUnlocked(selector);
    }

    private void showSelectorMenu()
    {
        FeatureManager featureManager = getClient().getFeatureManager();
        // No menu is shown when the button is disabled, for the default key, or when the feature
        // is already active.
        if (!isEnabled() ||
            FeatureFlags.DEFAULT.equals(selector) ||
            featureManager.isActive(selector))
        {
            return;
        }
        getTopLevelAncestor().requestFocus();
        SelectorMenu.show(this, new
            SelectorMenuAction(this, featureManager), selector.getDescription());
    }
}
