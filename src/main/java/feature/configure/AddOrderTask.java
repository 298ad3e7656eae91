package feature.configure;

import javax.swing.tree.TreePath;

import belvalio.OrderDefaultLink;
import feature.configure.panels.ProductGroupChoice;
import feature.configure.panels.ProductGroupSelectionDialog;
import jalrotor.models.Callback;

/**
 * Runs on the event thread after a click on "add": asks for the product group and filters of the
 * new order under the folder selected at that time, and adds it once the user confirms. A
 * cancelled dialog adds nothing.
 */
class AddOrderTask implements Runnable, Callback<ProductGroupChoice> {
    final AddOrderAction owner;
    final TreePath selection;

    AddOrderTask(AddOrderAction owner, TreePath selection) {
        this.owner = owner;
        this.selection = selection;
    }

    @Override
    public void run() {
        OrderDefaultLink folder = (OrderDefaultLink) selection.getLastPathComponent();
        ProductGroupSelectionDialog dialog = new ProductGroupSelectionDialog(folder.getOrderDefault(), this);
        dialog.setVisible(true);
    }

    @Override
    public void execute(ProductGroupChoice parameters) {
        if (parameters != null) {
            AddOrderAction.addOrder(owner, (OrderDefaultLink) selection.getLastPathComponent(), selection, parameters);
        }
    }
}
