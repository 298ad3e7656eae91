package jclient.action.ui2menu;

import javax.swing.JMenuItem;

import trader.common.tag.Tag;

/**
 * The items of the trading links submenu of the hotkey menus: each opens the settings page of one
 * kind of link.
 */
public final class TradingLinkItems {

    private TradingLinkItems() {
    }

    public static JMenuItem linkChartsItem() {
        return ToolMenuItems.item(new Tag("Link_Charts"), "LinkCharts", false);
    }

    public static JMenuItem linkGroupsItem() {
        return ToolMenuItems.item(new Tag("Link_Groups"), "LinkGroups", false);
    }

    public static JMenuItem linkOrdersItem() {
        return ToolMenuItems.item(new Tag("Link_Orders"), "LinkOrders", false);
    }

    public static JMenuItem linkQuotesItem() {
        return ToolMenuItems.item(new Tag("Link_Quotes"), "LinkQuotes", false);
    }
}
