package jclient.action.ui2menu;

import javax.swing.JMenuItem;

import ixnorel.multichart.MultiChartsMgr;

import jclient.ClientApp;

import jutils.Log;

import trader.common.IconSource;

/**
 * The MultiCharts entry that opens the MultiCharts settings of the MultiCharts service.
 */
final class MultiChartsSettingsItem {
    private final String text;
    private final IconSource icon;

    MultiChartsSettingsItem(String text, IconSource icon) {
        this.text = text;
        this.icon = icon;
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
                ((MultiChartsMgr) ClientApp.instance().services().lookup("MultiChartsMgr")).showSettings();
            } catch (Exception x) {
                Log.error(x);
            }
        });
        return item;
    }
}
