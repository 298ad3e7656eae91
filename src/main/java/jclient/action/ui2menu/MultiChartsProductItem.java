package jclient.action.ui2menu;

import javax.swing.JMenuItem;

import ixnorel.multichart.MultiChartsMgr;
import ixnorel.multichart.MultiChartsMgr.ProductType;

import jclient.ClientApp;

import jutils.Log;

import trader.common.IconSource;

/**
 * The menu entry that starts one MultiCharts product through the MultiCharts service.
 */
final class MultiChartsProductItem {
    private final String text;
    private final IconSource icon;
    private final MultiChartsMgr.ProductType product;

    MultiChartsProductItem(String text, IconSource icon, MultiChartsMgr.ProductType product) {
        this.text = text;
        this.icon = icon;
        this.product = product;
    }

    /**
     * @param visible whether the item starts visible
     * @return the item
     */
    JMenuItem buildItem(boolean visible) {
        JMenuItem item = new JMenuItem(text);
        if (icon != null) {
            item.setIcon(icon.getIcon());
        }
        item.setVisible(visible);
        item.addActionListener(e -> {
            try {
                ((MultiChartsMgr) ClientApp.instance().services().lookup("MultiChartsMgr")).launch(product);
            } catch (Exception x) {
                Log.error(x);
            }
        });
        return item;
    }
}
