package feature.configure.panels.generic;

import feature.configure.ConfigException;
import feature.configure.ConfigurationNode;

import java.awt.Component;

import javax.swing.tree.TreeNode;

/**
 * A configuration panel that holds plain components and no value of its own. When it gets a new
 * font it calls {@link #onFontUpdate()}, so subclasses can refresh the fonts of their parts.
 */
public class GenericPanel extends ConfigPanel implements FontUpdateListener {

    /** The manager that edits the presets shown on this panel; null for other panels. */
    private final Object orderManager;

    public GenericPanel() {
        this(null, null);
    }

    public GenericPanel(Component content, Object orderManager) {
        super(content);
        this.orderManager = orderManager;
    }

    public Object getOrderManager() {
        return orderManager;
    }

    /**
     * The top node of the tree holding this panel's node, or null while the panel has no node.
     */
    public ConfigurationNode getRootNode() {
        TreeNode node = getConfig();
        while (node != null && node.getParent() instanceof ConfigurationNode) {
            node = node.getParent();
        }
        return (ConfigurationNode) node;
    }

    /**
     * Called by {@link FontHelper} after the panel and its children got a new font.
     */
    @Override
    public void onFontUpdate() {
        revalidate();
    }

    @Override
    protected void commitValue(boolean isApply) throws ConfigException {
        // no value of its own; a content that is an item of the page commits its own
        if (getContent() instanceof feature.configure.ConfigElement) {
            ((feature.configure.ConfigElement) getContent()).applyValue(isApply);
        }
    }

    @Override
    protected void loadValue() {
        // no value of its own
    }

    @Override
    protected void refreshUi() {
        revalidate();
        repaint();
    }

    @Override
    public void onInit() {
        // built in the constructor
    }

    @Override
    public void onDetach() {
        // holds no listeners
    }

    @Override
    public boolean supportsUi() {
        return true;
    }
}
