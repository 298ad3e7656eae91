package feature.configure.plugins.custom;

import java.awt.Component;
import java.util.Enumeration;

import javax.swing.tree.TreeNode;

import belvalio.OrderDefaultLink;

import feature.configure.order.LinkOrderManager;
import feature.configure.panels.generic.GenericPanel;
import feature.configure.plugins.generic.NewsConstants;

import jclient.ApplicationMode;

/**
 * The node of the settings tree above the top links of an order preset tree. It holds the one
 * page that edits the presets: each link shows that page for itself, and the page's order
 * manager edits the tree of links.
 */
public class PresetTreeNode extends NewsConstants {

    private final GenericPanel page;

    /** The root of the preset tree, whose top links are this node's children. */
    private final OrderDefaultLink root;

    public PresetTreeNode(NewsConstants parent, Component presetEditor, LinkOrderManager manager) {
        super(parent, ApplicationMode.TRADING);
        this.page = new GenericPanel(presetEditor, manager);
        this.root = manager.getRoot();
    }

    @Override
    public TreeNode getChildAt(int childIndex) {
        return root.getChildAt(childIndex);
    }

    @Override
    public int getChildCount() {
        return root.getChildCount();
    }

    @Override
    public int getIndex(TreeNode node) {
        return root.getIndex(node);
    }

    @Override
    public boolean isLeaf() {
        return root.isLeaf();
    }

    @Override
    public boolean isFolder() {
        return !root.isLeaf();
    }

    @Override
    public Enumeration<? extends TreeNode> children() {
        return root.children();
    }

    @Override
    public String tagName() {
        return PRESETS;
    }

    /** The presets page, set to the link (which its caller has made the selected one). */
    public GenericPanel getPanel(OrderDefaultLink link) {
        page.setConfig(link);
        return page;
    }
}
