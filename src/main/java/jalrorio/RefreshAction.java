/*
 * Action that asks the host's table to refresh the host's current selection; the host is fixed
 * when the action is constructed.
 */
package jalrorio;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.IconSource;
import trader.common.tag.TagDescription;

class RefreshAction extends TraderAction {

    final OrderHost host;

    RefreshAction(OrderHost host, TagDescription name, IconSource icon) {
        this.host = host;
        super(name, icon);
    }

    @Override
    public void perform(ActionEvent actionEvent) {
        OrderHost.getTable(host).refresh(OrderHost.getSelection(host));
    }
}
