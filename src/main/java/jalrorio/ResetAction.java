/*
 * Action that asks the host's table to reset the host's current selection; the host is fixed when
 * the action is constructed.
 */
package jalrorio;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.IconSource;
import trader.common.tag.TagDescription;

class ResetAction extends TraderAction {

    final OrderHost host;

    ResetAction(OrderHost host, TagDescription name, IconSource icon) {
            this.host = host;
    super(name, icon);
    }

    @Override
    public void perform(ActionEvent e) {
        OrderHost.getTable(host).reset(OrderHost.getSelection(host));
    }
}
