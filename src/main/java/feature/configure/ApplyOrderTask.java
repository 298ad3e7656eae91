/*
 * Runs after the preset service has answered a save. It holds the reply, the old link, the folder
 * path and the user's choice. It uses the reject text of the reply to decide whether to replace
 * the old link with a newly added local order.
 */
package feature.configure;

import javax.swing.tree.TreePath;

import feature.configure.panels.ProductGroupChoice;
import jfix.PresetOrderLoader;
import belvalio.OrderDefaultLink;
import twslaunch.jutils.Utils;

class ApplyOrderTask implements Runnable {
    final PresetOrderLoader context;
    final OrderDefaultLink link;
    final TreePath path;
    final ProductGroupChoice panel;
    final AddOrderAction owner;

    ApplyOrderTask(AddOrderAction owner, PresetOrderLoader context, OrderDefaultLink link, TreePath path, ProductGroupChoice panel) {
        this.owner = owner;
        this.context = context;
        this.link = link;
        this.path = path;
        this.panel = panel;
    }

    @Override
    public void run() {
        int s = ConfigurationRegistry.flagA();
        if (s != 0) {
            // When flagA is nonzero, an empty reject text ends the task with the tree unchanged.
            // Only a rejected save removes the old link and adds the order again under the parent
            // of that link.
            if (!Utils.hasText(context.getRejectText())) {
                return;
            }
            AddOrderAction.removeLink(owner, link);
        }
        AddOrderAction.addOrder(owner, this.link.getParentLink(), this.path, this.panel);
    }
}
