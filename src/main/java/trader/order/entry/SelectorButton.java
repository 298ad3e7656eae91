/*
 * Button tied to a feature key that offers to switch the feature on when the button gains focus.
 * The focus listener calls showSelectorMenu. Its menu action either enables the feature and clears
 * the highlight or, on cancel, highlights the button. The highlight paints FeatureEnablerPanel's
 * disabled background with forced opacity, and applies only while the button is enabled and its
 * feature locked.
 */
package trader.order.entry;

import feature.selector.FeatureFlags;
import feature.selector.FeatureKey;
import feature.selector.FeatureManager;
import feature.selector.menu.MenuSelector;
import feature.selector.menu.OkCancelListener;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import veldaren.ClientButton;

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
        // Overridden together with isOpaque so the highlight colour is painted even when the look
        // and feel would leave the button transparent.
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
        // Captures the unhighlighted colour once, on the first call, so later calls can restore it
        // after a highlight.
        if (savedBackground == null)
        {
            savedBackground = super.getBackground();
        }
        // A request to highlight is dropped when the button is disabled or its feature is already
        // unlocked.
        this.highlighted = highlighted && isEnabled() && isLocked();

        setBackground(this.highlighted ? FeatureEnablerPanel.getDisabledBackground() : savedBackground);
        updateUI();
    }

    @Override
    public boolean isLocked()
    {
        // With no feature key, the button never counts as locked.
        if (selector == null)
        {
            return false;
        }
        return !getClient().getFeatureManager().isUnlocked(selector);
    }

    private void showSelectorMenu()
    {
        FeatureManager featureManager = getClient().getFeatureManager();
        // No menu is shown for a disabled button, the DEFAULT key, or a feature that is already
        // active.
        if (!isEnabled() ||
            FeatureFlags.DEFAULT.equals(selector) ||
            featureManager.isActive(selector))
        {
            return;
        }
        // Moving focus to the top-level window takes it off this button, so focusing the button
        // again later fires focusGained and offers the menu anew.
        getTopLevelAncestor().requestFocus();
        MenuSelector.show(this, new
            SelectorMenuAction(this, featureManager), selector.getDescription());
    }

    /** Offers the feature's menu when the button gets the focus. */
    static final class FocusSelectorListener extends FocusAdapter
    {
        private final SelectorButton button;

        FocusSelectorListener(SelectorButton button)
        {
            this.button = button;
        }

        @Override
        public void focusGained(FocusEvent e)
        {
            button.showSelectorMenu();
        }
    }

    /** Choosing the menu's item switches the button's feature on; closing it leaves the button locked. */
    static final class SelectorMenuAction implements OkCancelListener
    {
        private final SelectorButton button;
        private final FeatureManager featureManager;

        SelectorMenuAction(SelectorButton button, FeatureManager featureManager)
        {
            this.button = button;
            this.featureManager = featureManager;
        }

        @Override
        public void onOK()
        {
            featureManager.setEnabled(button.selector, true);
            button.setHighlighted(false);
        }

        @Override
        public void onCancel()
        {
            button.setHighlighted(true);
        }
    }
}
