/*
 * On confirmation, applies the feature keys through the application's feature manager, then has
 * the owning mouse adapter's table rebuild its sections so they show the change; cancel does
 * nothing.
 */
package feature.company.fundamentals.ui;

import feature.selector.FeatureKey;
import feature.selector.menu.ConfirmListener;

import jclient.ClientApp;

class ApplySelectionAction implements ConfirmListener {
    final TableMouseAdapter owner;
    final FeatureKey[] keys;

    ApplySelectionAction(final TableMouseAdapter owner, final FeatureKey[] keys) {
        this.owner = owner;
        this.keys = keys;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onOK() {
        ClientApp.getInstance().getFeatureManager().apply(this.keys, true);
        this.owner.table.refreshSections();
    }
}
