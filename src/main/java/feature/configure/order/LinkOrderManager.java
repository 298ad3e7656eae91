package feature.configure.order;

import java.util.function.Predicate;

import javax.swing.tree.DefaultTreeModel;

import belvalio.OrderDefault;
import belvalio.OrderDefaultLink;

import jfix.SecurityType;

/**
 * Edits the tree of order preset links that a presets page shows: removes links from it and
 * tells the tree when the preset of a link was replaced, so that the change is shown and saved.
 */
public class LinkOrderManager {

    private final DefaultTreeModel treeModel;
    private final OrderDefaultLink root;

    public LinkOrderManager(DefaultTreeModel treeModel, OrderDefaultLink root) {
        this.treeModel = treeModel;
        this.root = root;
    }

    /** The root of the links that this manager edits. */
    public OrderDefaultLink getRoot() {
        return root;
    }

    /** Removes every link under the root whose preset has this key. */
    public void unlink(String keyName) {
        removeMatching(root, order -> keyName != null && keyName.equals(order.getKeyName()));
    }

    /** Removes every link under the root whose preset is of this security type. */
    public void removeLinks(SecurityType type) {
        removeMatching(root, order -> order.getSecurityType() == type);
    }

    /** The link now holds the order: the tree shows it again and the preset set hears of it. */
    public void orderChanged(OrderDefaultLink link, OrderDefault order) {
        if (link.getOrderDefault() != order) {
            link.setOrderDefault(order);
        }
        treeModel.nodeChanged(link);
        link.notifySettingsChanged();
    }

    /** Removes the matching children of the node; the rest are searched in turn. */
    private void removeMatching(OrderDefaultLink node, Predicate<OrderDefault> matches) {
        for (int i = node.getChildCount() - 1; i >= 0; i--) {
            OrderDefaultLink child = node.getChildAt(i);
            if (matches.test(child.getOrderDefault())) {
                treeModel.removeNodeFromParent(child);
            } else {
                removeMatching(child, matches);
            }
        }
    }
}
