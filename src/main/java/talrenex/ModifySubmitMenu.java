/*
 * Menu with a single Modify and Submit item, bound to a listener for the owning panel. setOrder
 * records the selected order and refreshes the item through Hub. canModify is read once from the
 * client in the constructor.
 */
package talrenex;

import javax.swing.JMenuItem;

import jclient.ClientApp;

import ji18n.Language;

import veldaren.AppEvent;

class ModifySubmitMenu extends AppEvent {
    JMenuItem modifyItem = new JMenuItem(Language.get("Modify_and_Submit") + "...");
    OrderRow order;
    boolean canModify;

    final ExecPanel owner;

    public ModifySubmitMenu(ExecPanel owner, ClientApp client) {
        this.owner = owner;

        add(modifyItem);
        modifyItem.addActionListener(new ModifySubmitListener(this, owner));
        canModify = client.canModifyOrders();
    }

    public void setOrder(OrderRow order) {
        this.order = order;
        Hub.updateMenuItem(this.order, modifyItem, true);
    }
}
