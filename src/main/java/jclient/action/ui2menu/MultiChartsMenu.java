/*
 * Places three MultiCharts entries directly in a given menu, plus a MultiCharts submenu that holds
 * per-product options, a separator and a settings entry, then registers a refresher listener.
 * updateVisibility asks the MultiCharts service to reload and then works out which entries show
 * from whether each product is installed and supported. At most one of the three direct entries is
 * visible at a time. The submenu entries are turned on only when at least one product is
 * installed.
 */
package jclient.action.ui2menu;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jclient.ClientApp;

import ixnorel.multichart.MultiChartsMgr;
import ixnorel.multichart.MultiChartsMgr.ProductType;

import veldaren.IconMenu;

import jutils.Log;

import trader.common.IconCatalog;
import trader.common.IconSource;
import trader.common.tag.TagType;

/**
 * Menu that shows the available MultiCharts versions and the option
 * to show the MultiCharts setting UI
 *
 */
public class MultiChartsMenu {
	/**
	 * The direct entries carry the MultiCharts icon; the submenu copies made in the constructor
	 * have none.
	 */
	private final JMenuItem multiChartsItem = createProductItem(MultiChartsMgr.ProductType.MultiCharts, true);
    private final JMenuItem multiChartsDotNetItem = createProductItem(MultiChartsMgr.ProductType.MultiChartsDotNet, true);
    private final JMenuItem multiChartsGroupItem = createGroupItem("MultiCharts", true);
    private final JMenuItem multiChartsOption;
    private final JMenuItem multiChartsDotNetOption;
    /**
     * Shown and hidden together with settingsItem, so the separator never appears without the
     * settings entry below it.
     */
    private final JPopupMenu.Separator separator;
    private final JMenuItem settingsItem;
    
    private static ClientApp getSession() {
    	return ClientApp.instance();
    }
    
    public MultiChartsMenu(JComponent menu) {
        menu.add(this.multiChartsItem);
        menu.add(this.multiChartsDotNetItem);
        menu.add(this.multiChartsGroupItem);
        
        this.multiChartsOption = createProductItem(MultiChartsMgr.ProductType.MultiCharts, false);
        this.multiChartsDotNetOption = createProductItem(MultiChartsMgr.ProductType.MultiChartsDotNet, false);
        this.separator = new JPopupMenu.Separator();
        this.settingsItem = createGroupItem(TagType.MULTICHARTS_SETTINGS.label(), false);
        
        IconMenu menuGroup = new IconMenu("MultiCharts");
        menuGroup.setIcon(IconCatalog.MULTICHARTS.icon());
        menuGroup.add(this.multiChartsDotNetOption);
        menuGroup.add(this.multiChartsOption);
        menuGroup.add(this.separator);
        menuGroup.add(this.settingsItem);
        menu.add(menuGroup);
        // Registered last, after every item has been created and added to the menus.
        getSession().events().dispatcher().addListener(new MultiChartsRefresher(this));

    }
    
    private static JMenuItem createProductItem(MultiChartsMgr.ProductType productType, boolean icon) {
        IconSource icon2 = icon ? IconCatalog.MULTICHARTS : null;
        // The product type supplies both the label and the product the item acts on; an icon is
        // attached only when one is requested.
        return (new MultiChartsProductItem(productType.productName(), icon2, productType)).buildItem(true);
    }
    
    private static JMenuItem createGroupItem(String context, boolean showIcon) {
        IconSource icon = showIcon ? IconCatalog.MULTICHARTS : null;
        return (new MultiChartsSettingsItem(context, icon)).buildItem(true);
    }
    
    /**
     * Every flag starts false, so any case not matched below hides its item. With nonzero primary
     * mode the method returns before any setVisible call, and the earlier visibility stays as it
     * was.
     */
    public void updateVisibility() {
    	int mode = FlowFlags.primary();
        boolean available = MultiChartsMgr.isAvailable();
    	boolean multiChartsVisible = false;
        boolean multiChartsDotNetVisible = false;
        boolean multiChartsGroupVisible = false;
        boolean multiChartsOptionVisible = false;
        boolean multiChartsDotNetOptionVisible = false;
        boolean settingsItemVisible = false;
        if (mode != 0) {
            return;
        }
        // Any exception from the lookup, the cast or the reload, including a null lookup result,
        // is logged, and the installed and supported checks below still run.
        if (available) {
            try {
                ((MultiChartsMgr) getSession().services().lookup("MultiChartsMgr")).reload();
            } catch (Exception e) {
                Log.error(e);
            }

            boolean mcInstalled = MultiChartsMgr.isInstalled(MultiChartsMgr.ProductType.MultiCharts);
            boolean mcDnInstalled = MultiChartsMgr.isInstalled(MultiChartsMgr.ProductType.MultiChartsDotNet);

            if (mcInstalled && mcDnInstalled) {
                multiChartsOptionVisible = true;
                multiChartsDotNetOptionVisible = true;
                settingsItemVisible = true;
            } else if (mcInstalled) {
                // Example: MultiCharts installed and MultiCharts .NET not installed but supported
                // shows the MultiCharts option, the settings entry and the separator in the
                // submenu; if .NET is unsupported, only the direct MultiCharts entry shows.
                if (MultiChartsMgr.isSupported(MultiChartsMgr.ProductType.MultiChartsDotNet)) {
                    multiChartsOptionVisible = true;
                    settingsItemVisible = true;
                } else {
                    multiChartsVisible = true;
                }
            } else if (mcDnInstalled) {
                if (MultiChartsMgr.isSupported(MultiChartsMgr.ProductType.MultiCharts)) {
                    multiChartsDotNetOptionVisible = true;
                    settingsItemVisible = true;
                } else {
                    multiChartsDotNetVisible = true;
                }
            } else {
                boolean mcSupported = MultiChartsMgr.isSupported(MultiChartsMgr.ProductType.MultiCharts);
                boolean mcDnSupported = MultiChartsMgr.isSupported(MultiChartsMgr.ProductType.MultiChartsDotNet);
                // With neither product installed, exactly one supported product shows only its own
                // direct entry, both supported shows the combined entry, and neither supported
                // shows nothing.
                if (mcSupported ^ mcDnSupported) {
                    multiChartsVisible = mcSupported;
                    multiChartsDotNetVisible = mcDnSupported;
                } else if (mcSupported) {
                    // both products can be offered: show the combined entry
                    multiChartsGroupVisible = true;
                }
            }
        }

        this.multiChartsItem.setVisible(multiChartsVisible);
        this.multiChartsDotNetItem.setVisible(multiChartsDotNetVisible);
        this.multiChartsGroupItem.setVisible(multiChartsGroupVisible);
        this.multiChartsOption.setVisible(multiChartsOptionVisible);
        this.multiChartsDotNetOption.setVisible(multiChartsDotNetOptionVisible);
        this.settingsItem.setVisible(settingsItemVisible);
        this.separator.setVisible(settingsItemVisible);
    }

}
