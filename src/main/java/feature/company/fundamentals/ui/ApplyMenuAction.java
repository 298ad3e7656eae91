/*
 * Confirmation listener that applies a set of feature keys for an item panel once the user
 * accepts; cancelling does nothing. After the keys are applied through the panel's context, it
 * either shows the item's dialog in compatibility mode or forwards an "apply" action event, with
 * the item as source, to the panel's action listener.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.types.FundamentalsDialogs;
import feature.selector.FeatureKey;
import feature.selector.menu.ConfirmListener;

import java.awt.Component;
import java.awt.event.ActionEvent;

class ApplyMenuAction implements ConfirmListener {
    final FeatureKey[] keys;
    final Component component;
    final FundamentalsItemPanel panel;

    ApplyMenuAction(final FundamentalsItemPanel panel, final FeatureKey[] keys, final Component component) {
        this.panel = panel;
        this.keys = keys;
        this.component = component;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onOK() {
        final boolean compatMode = HtmlTable.isCompatMode();
        FundamentalsItemPanel.contextOf(this.panel).getFeatureManager().apply(this.keys, true);
        // The dialog path returns early, so when it is taken the panel's listener gets no apply
        // event.
        if (compatMode && this.panel.getItem().needsDialog()) {
            FundamentalsDialogs.show(this.component, this.panel.getItem());
            return;
        }
        // 1001 is the value of ActionEvent.ACTION_PERFORMED.
        final ActionEvent actionEvent = new ActionEvent(this.panel.getItem(), 1001, "apply");
        FundamentalsItemPanel.actionOf(this.panel).actionPerformed(actionEvent);
    }
}
