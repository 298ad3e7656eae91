/*
 * Adds a new order entry under the selected folder of the configuration tree and keeps the
 * children of that folder sorted. performAction acts only on folder selections. It hands the work
 * to an AddOrderTask queued on the Swing event thread, together with the selection path taken at
 * click time. addOrder builds an OrderDefault from the chosen key and values, wraps it in an
 * OrderDefaultLink and inserts it in comparator order before selecting it. saveOrder either sends
 * the order through the preset service, whose reply comes back through ApplyOrderTask, or removes
 * the old link and adds the order again directly.
 */
package feature.configure;

import feature.configure.order.LinkOrderManager;
import feature.configure.panels.ProductGroupChoice;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import jclient.ClientApp;

import jfix.PresetOrderLoader;

import ji18n.Language;

import belvalio.OrderDefault;
import belvalio.OrderDefaultLink;

import jutils.ArString;
import jutils.Log;

import trader.common.IconCatalog;
import trader.common.tag.TagDescription;
import twslaunch.jutils.Utils;

public class AddOrderAction extends ConfigurationTreeAction {
    public AddOrderAction(TagDescription nameTag, TagDescription tooltipTag) {
        super(nameTag, tooltipTag, IconCatalog.ADD_ICON);
    }

    @Override
    protected boolean isEnabledFor(ConfigurationNode baseNode) {
        // Only folders can receive a new order, so the action is disabled on leaf nodes.
        return baseNode.isFolder();
    }

    @Override
    protected boolean isVisibleFor(ConfigurationNode baseNode) {
        return true;
    }

    private boolean isOrderLink(ConfigurationNode baseNode) {
        // When flagA is nonzero, a link node counts only if its OrderDefault exists and is
        // mandatory, and every other node counts. When flagA is zero, only the instanceof test
        // decides.
        int s = ConfigurationRegistry.flagA();
        boolean result = baseNode instanceof OrderDefaultLink;
        if (s != 0) {
            if (result) {
                OrderDefault order = ((OrderDefaultLink) baseNode).getOrderDefault();
                if (order == null) {
                    return false;
                }
                return order.isMandatory();
            }
            result = true;
        }
        return result;
    }

    private void removeLink(OrderDefaultLink node) {
        // Any cell edit in progress is stopped before removal, so the editor does not commit into
        // a node that has already left the model.
        this.getTree().stopEditing();
        this.getTreeModel().removeNodeFromParent(node);
    }

    @Override
    public void performAction(ActionEvent e) {
        int s = ConfigurationRegistry.flagA();
        ConfigurationNode baseNode = (ConfigurationNode) this.getTree().getLastSelectedPathComponent();
        if (s != 0 && baseNode == null) return;
        if (baseNode.isFolder()) {
            TreePath selection = this.getTree().getSelectionPath();
            // The selection path is captured now and passed to the queued task, because the
            // selection can change before the task runs.
            SwingUtilities.invokeLater(new AddOrderTask(this, selection));
        }
    }

    private void addOrder(OrderDefaultLink parent, TreePath selection, ProductGroupChoice parameters) {
        int s = ConfigurationRegistry.flagA();
        String name = parameters.getKey();
        if (s != 0) {
            // If neither key text nor any value was chosen, the order of the parent is unlinked by
            // key name and nothing is added.
            if (!Utils.hasText(name) && !Utils.hasItems(parameters.getValues())) {
                ((LinkOrderManager) parent.getPanel().getOrderManager()).unlink(parent.getOrderDefault().getKeyName());
                return;
            }
            name = parent.getOrderDefault().resolve(parameters.getKey(), parameters.getValues(), true);
        }

        String title = name;
        if (s != 0) {
            // A name that already exists under the parent is not inserted. Control falls through
            // to the Already_defined_before message instead.
            if (!parent.containsName(title, (OrderDefaultLink) null)) {
                String oldValue;
                ArString values = parameters.getValues();
                // The starting value given to OrderDefault.create is the first chosen value, or
                // Log.EMPTY_VALUE when the values are null or empty.
                if (values == null) {
                    oldValue = Log.EMPTY_VALUE;
                } else if (values.size() <= 0) {
                    oldValue = Log.EMPTY_VALUE;
                } else {
                    oldValue = parameters.getValues().get(0);
                }

                OrderDefault order = OrderDefault.create(parent.getOrderDefault(), oldValue);
                order.setValues(parameters.getValues());
                order.setKey(parameters.getKey());
                // The order starts as non-persistent and LOCAL_ONLY. It is moved to SYNCED only
                // after it has been inserted and selected.
                order.setPersistent(false);
                order.setState(OrderDefault.State.LOCAL_ONLY);
                OrderDefaultLink linkNode = new OrderDefaultLink(order, parent);
                linkNode.setNewlyCreated(true);
                boolean inserted = false;
                int insertAt = 0;

                // insert before the first child that does not sort before the new link
                while (insertAt < parent.getChildCount()) {
                    int compare = OrderDefaultLink.COMPARATOR.compare(linkNode, parent.getChildAt(insertAt));
                    // A result below 1 means the new link sorts before the child or ties with it.
                    // For example, with children A, C, D and a new B, the comparison with A is
                    // positive and the one with C is not, so B goes in at index 1. On a tie, the
                    // new link goes before the existing child.
                    if (compare < 1) {
                        this.getTreeModel().insertNodeInto(linkNode, parent, insertAt);
                        inserted = true;
                        break;
                    }

                    ++insertAt;
                }

                // If the folder has no children, or every child sorts before the new link, the
                // link is appended at the end.
                if (!inserted) {
                    this.getTreeModel().insertNodeInto(linkNode, parent, parent.getChildCount());
                }

                // The selected node is rebuilt in the view, and the captured path is expanded so
                // the new child shows.
                this.getTreeModel().nodeStructureChanged((ConfigurationNode) this.getTree().getLastSelectedPathComponent());
                this.getTree().expandPath(selection);
                // Without a captured path, the method returns here and the order stays LOCAL_ONLY.
                if (selection == null) {
                    return;
                }
                this.getTree().setSelectionPath(selection.pathByAddingChild(linkNode));

                order.setState(OrderDefault.State.SYNCED, true);
                return;
            }
            Log.show(ClientApp.mainWindow(), Language.get("Already_defined_before"));
        }

    }

    private void saveOrder(OrderDefault newOrder, OrderDefaultLink oldlink, ProductGroupChoice parameters) {
        int s = ConfigurationRegistry.flagB();
        if (parameters == null) {
            return;
        }

        // The selected node is the old link, so the parent path of the selection is the folder the
        // order goes back under. A selection must therefore exist.
        TreePath selection = this.getTree().getSelectionPath().getParentPath();
        if (s == 0) {
            // The preset service is used only when it is usable and the order's state is past the
            // LOCAL_ONLY stage. In that case the tree is left alone until the reply arrives.
            if (this.app().getPresetService().isUsable() && newOrder.getState().stage() > OrderDefault.State.LOCAL_ONLY.stage()) {
                this.app().getPresetService().createOrUpdatePreset(newOrder, reply -> this.applyOrder(oldlink, selection, parameters, reply));
                return;
            }
            // Otherwise the old link is dropped at once and the order is added again under the
            // same parent.
            this.removeLink(oldlink);
        }

        this.addOrder(oldlink.getParentLink(), selection, parameters);
    }

    private void applyOrder(OrderDefaultLink linkNode, TreePath selection, ProductGroupChoice parameters, PresetOrderLoader reply) {
        // The reply is handled in a later task rather than inside the callback of the preset
        // service.
        Utils.runLater(new ApplyOrderTask(this, reply, linkNode, selection, parameters));
    }

    /**
     * Package-level forwarders that let ApplyOrderTask reach the private tree operations.
     */
    static void removeLink(AddOrderAction action, OrderDefaultLink node) {
        action.removeLink(node);
    }

    static void addOrder(AddOrderAction action, OrderDefaultLink parent, TreePath selection, ProductGroupChoice parameters) {
        action.addOrder(parent, selection, parameters);
    }
}
