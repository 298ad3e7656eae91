/*
 * Removes the card's layout from the workspace's layout manager by its name. It then reloads the
 * owner's list from the local data supplier, so the removed layout no longer appears.
 */
package feature.layoutlib;

import feature.layoutlib.json.data.IDataSupplier;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.ClientApp;

class LayoutOpenListener implements ActionListener
{
    final LayoutBrowser owner;
    final LayoutEntry layout;

    LayoutOpenListener(LayoutBrowser aOwner, LayoutEntry aLayout) {
        this.owner = aOwner;
        this.layout = aLayout;
    }

    @Override
    public void actionPerformed(ActionEvent aE) {
        ClientApp.getInstance().getWorkspace().getLayoutManager().removeLayout(layout.getName());
        LayoutBrowser.loadLayouts(owner, IDataSupplier.DataSupplierType.LOCAL);
    }
}
