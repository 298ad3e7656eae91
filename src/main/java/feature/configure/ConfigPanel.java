/*
 * A toolbar-style panel that holds two arrays of ConfigurationTreeAction items, registers one
 * shared PanelBinder on them, and rebuilds its children from those items on each refresh. The host
 * calls refresh with the current node, tree and model. refresh asks each item to update, counts
 * the items that report themselves visible, and re-adds the toolbar buttons of the items that are
 * shown. The constructor runs a first refresh with no node, then builds the popup menu that
 * getPopupMenu returns.
 */
package feature.configure;

import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

import jclient.ClientApp;

import veldaren.LineLayout;
import veldaren.plaf.LookAndFeelSettings;

public abstract class ConfigPanel extends JPanel implements ConfigurationItemHost {

    /**
     * Assigned only as the constructor's last step, so getPopupMenu returns null if the
     * constructor returns before reaching it.
     */
    private PopupMenuBuilder popupMenu;

    protected ConfigurationTreeAction[] getItems() {
        return items;
    }

    protected ConfigurationTreeAction[] getExtraItems() {
        return extraItems;
    }

    protected static ClientApp getClientApp() {
        return ClientApp.instance();
    }

    protected static ClientApp getClient() {
        return getClientApp();
    }

    private final ConfigurationTreeAction[] items;
    private final ConfigurationTreeAction[] extraItems;

    /**
     * Number of items whose update returned true in the latest refresh; reset to zero at the start
     * of every refresh call.
     */
    private int visibleCount;

    public ConfigPanel(ConfigurationTreeAction[] items, ConfigurationTreeAction[] extraItems) {
        super();
        setLayout(new LineLayout(1, 1));
        // When modeFlag is non-zero, a null extraItems becomes an empty array, and every item and
        // extra item gets the binder before the first refresh. When it is zero, extraItems is kept
        // as passed and the loops stop after their first registration.
        int r = ConfigurationRegistry.modeFlag() ;
        this.items = items;
        this.extraItems = r != 0 ? ( extraItems != null ? extraItems : new ConfigurationTreeAction[0]) : extraItems;
        // One binder instance is shared, so listener callbacks from every action reach the same
        // object bound to this panel.
        PanelBinder panelBinder = new PanelBinder(this);
        ConfigurationTreeAction[] targets = this.items;
        int length = targets.length;
        int index = 0;
        while (true) {
            if (index < length) {
                targets[index].addListener(panelBinder);
                index++;
                if( r == 0){
                    break;
                }
                continue;
            }
            targets = this.extraItems;
            length = targets.length;
            break;
        }
        for (int i = 0; i < length; i++) {
            targets[i].addListener(panelBinder);
            if( r == 0){
                return;
            }
        }

        // Initial layout with nothing selected: null node, tree and model are passed through to
        // each item's update.
        refresh(null, null, null);

        popupMenu = new PopupMenuBuilder(this, null);
    }

    public static Color getHighlightColor() {
        return LookAndFeelSettings.getInstance().getHighlightColor();
    }

    public static Color getBorderColor() {
        return LookAndFeelSettings.getInstance().getBorderColor();
    }

    @Override
    public void refresh(ConfigurationNode node, JTree tree, DefaultTreeModel treeModel){
        // With stateFlag zero, every item and every extra item is updated, but only items count
        // toward visibleCount and only items contribute buttons. For example, three items whose
        // update returns true, false, true give visibleCount 2. The buttons then added are those
        // of the items whose isShown is true, in array order.
        int r = ConfigurationRegistry.stateFlag() ;
        visibleCount = 0;
        if( r == 0){
            for (ConfigurationTreeAction item2 : items) {
                boolean b = item2.update(node, tree, treeModel);
                visibleCount += b ? 1 : 0;
            }
            for (ConfigurationTreeAction item1 : extraItems) {
                item1.update(node, tree, treeModel);
            }
            // Children are cleared before re-adding, so buttons from an earlier refresh never pile
            // up.
            removeAll();

            // If no item reported visible, the panel stays empty even when some item's isShown
            // would be true.
            if ( visibleCount > 0){
                for (ConfigurationTreeAction item : items) {
                    if ( item.isShown()){
                        add(item.getToolbarButton());
                    }
                }
            }
        } else if (extraItems.length > 0) {
            extraItems[0].update(node, tree, treeModel);
        } else {
            removeAll();
        }
    }

    @Override
    public JPanel asPanel() {
        return this;
    }

    @Override
    public JPopupMenu getPopupMenu() {
        return popupMenu;
    }

    /**
     * Package-level accessors that let collaborators read the item array and the last visible
     * count without subclassing.
     */
    static ConfigurationTreeAction[] itemsOf(ConfigPanel panel) {
        return panel.items;
    }

    static int visibleCountOf(ConfigPanel panel) {
        return panel.visibleCount;
    }

}
