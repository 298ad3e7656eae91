package feature.diagnostics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.TreeNode;

/**
 * Tree node with children, kept in the order they are added until sortChildren runs.
 */
public abstract class CollectionNode<T> extends DiagnosticNode {

    protected final List<T> children = new ArrayList<T>();

    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();

    public CollectionNode(TreeNode parent) {
        super(parent);
    }

    public void addChild(T child) {
        children.add(child);
    }

    public void clearChildren() {
        children.clear();
    }

    /**
     * Sorts the children by their own order (DiagnosticNode's compareTo).
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void sortChildren() {
        Collections.sort((List) children);
    }

    public void addChangeListener(ChangeListener listener) {
        listeners.add(listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Tells the listeners that the children were changed; nodes that change the list directly
     * call it once when they are done.
     */
    protected void childrenChanged() {
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : listeners) {
            listener.stateChanged(event);
        }
    }

    @Override
    public TreeNode getChildAt(int childIndex) {
        return (TreeNode) children.get(childIndex);
    }

    @Override
    public int getChildCount() {
        return children.size();
    }

    @Override
    public int getIndex(TreeNode node) {
        return children.indexOf(node);
    }

    @Override
    public boolean getAllowsChildren() {
        return true;
    }

    @Override
    public boolean isLeaf() {
        return children.isEmpty();
    }

    @Override
    public Enumeration<? extends TreeNode> children() {
        List<TreeNode> nodes = new ArrayList<TreeNode>();
        for (T child : children) {
            nodes.add((TreeNode) child);
        }
        return Collections.enumeration(nodes);
    }
}
