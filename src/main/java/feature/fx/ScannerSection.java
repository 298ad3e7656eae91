package feature.fx;

import java.awt.Color;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;
import java.util.function.Supplier;

import javax.swing.JTree;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import feature.configure.ConfigEditor;
import feature.configure.ConfigurationNode;
import feature.configure.panels.generic.ConfigPanel;

import jclient.ApplicationMode;

import trader.common.IconCatalog;
import trader.common.IconSource;

/**
 * A price display section of the settings tree: the price display of a symbol, or of one of its
 * currencies, with the sections below it. A section added below it is told to its listener, so
 * that the change goes up to the sections that hold it.
 */
public class ScannerSection implements MutableTreeNode, ConfigurationNode {

	private PriceDisplayConfig config;
	private final ChangeListener listener;
	private final Vector<TreeNode> children;
	private MutableTreeNode parent;
	private boolean inFilter;

	public ScannerSection(PriceDisplayConfig config, ChangeListener listener, Vector<TreeNode> children) {
		this.config = config;
		this.listener = listener;
		this.children = children;
		for (TreeNode child : children) {
			if (child instanceof MutableTreeNode) {
				((MutableTreeNode) child).setParent(this);
			}
		}
	}

	public PriceDisplayConfig getConfig() {
		return config;
	}

	public String getLabel() {
		return config.getLabel();
	}

	/** Tells the listener that this section or one below it changed. */
	public void fireChanged() {
		if (listener != null) {
			listener.stateChanged(new ChangeEvent(this));
		}
	}

	@Override
	public void insert(MutableTreeNode child, int index) {
		child.removeFromParent();
		child.setParent(this);
		children.insertElementAt(child, index);
		fireChanged();
	}

	@Override
	public void remove(int index) {
		((MutableTreeNode) children.remove(index)).setParent(null);
		fireChanged();
	}

	@Override
	public void remove(MutableTreeNode node) {
		int index = children.indexOf(node);
		if (index >= 0) {
			remove(index);
		}
	}

	/** The section's object is its price display; another one replaces it. */
	@Override
	public void setUserObject(Object object) {
		if (object instanceof PriceDisplayConfig) {
			config = (PriceDisplayConfig) object;
			fireChanged();
		}
	}

	@Override
	public void removeFromParent() {
		if (parent != null) {
			parent.remove(this);
		}
	}

	@Override
	public void setParent(MutableTreeNode newParent) {
		parent = newParent;
	}

	@Override
	public TreeNode getParent() {
		return parent;
	}

	@Override
	public TreeNode getChildAt(int index) {
		return children.get(index);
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
		return Collections.enumeration(new Vector<TreeNode>(children));
	}

	@Override
	public String getKey() {
		return getLabel();
	}

	@Override
	public String getTitle() {
		return getLabel();
	}

	@Override
	public IconSource icon(JTree tree, boolean selected) {
		return IconCatalog.PRICE_DISPLAY;
	}

	@Override
	public String getDescription() {
		return null;
	}

	@Override
	public String getToolTip() {
		return getTitle();
	}

	@Override
	public ConfigEditor getEditor() {
		return getParent() instanceof ConfigurationNode ? ((ConfigurationNode) getParent()).getEditor() : null;
	}

	@Override
	public boolean isFolder() {
		return getChildCount() > 0;
	}

	@Override
	public boolean isHidden() {
		return false;
	}

	@Override
	public String getPath() {
		return getParent() instanceof ConfigurationNode ? ((ConfigurationNode) getParent()).getPath() + "#" + getKey() : getKey(); // $NON-NLS-1$
	}

	@Override
	public boolean isReadOnly() {
		return false;
	}

	@Override
	public void inFilter(boolean inFilter) {
		this.inFilter = inFilter;
	}

	@Override
	public boolean inFilter() {
		return inFilter;
	}

	@Override
	public Supplier<Color> getColorSupplier() {
		return null;
	}

	/** A section has no page of its own: its settings are the symbol and currency it was added with. */
	@Override
	public ConfigPanel getPanel() {
		return null;
	}

	@Override
	public ApplicationMode requiredMode() {
		return ApplicationMode.TRADING;
	}

	@Override
	public String toString() {
		return getLabel();
	}
}
