package feature.configure;

import java.awt.Color;
import java.util.function.Supplier;

import javax.swing.JTree;
import javax.swing.tree.TreeNode;

import jclient.Describable;
import jclient.ModeDependent;
import feature.ui.Displayable;
import feature.configure.panels.generic.ConfigPanel;
import trader.common.IconSource;

/**
 * A configuration tree node: a Swing tree node with title, editor and panel. The two defaults
 * return null, meaning no help text and no colour.
 */
public interface ConfigurationNode extends Displayable, TreeNode, Describable, ModeDependent {

    public String getKey();
    public String getTitle();
    IconSource icon(JTree tree, boolean selected);
    public String getDescription();
    public String getToolTip();
    public ConfigEditor getEditor();
    public boolean isFolder();
    public boolean isHidden();
    public String getPath();
    public boolean isReadOnly();
    /** Marks whether the node matches the search filter of the settings tree. */
    void inFilter(boolean inFilter);
    boolean inFilter();

    default String getHelpText() { return null; }
    /** The id that listeners of this node's configuration register under. */
    default String getId() { return getKey(); }
    /** The top node of a tree cannot be deleted. */
    default boolean isDeletable() { return getParent() != null; }
    default Supplier<Color> getColorSupplier() { return null; }

    public ConfigPanel getPanel();

}
