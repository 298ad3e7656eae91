package jclient.action.ui2menu;

import javax.swing.JMenuItem;

import pelbetec.EditModelAction;
import pelbetec.HotkeyMgr;

import veldaren.TagMenu;

import jclient.page.Page;
import jclient.page.PageActions;

import trader.common.tag.Tag;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;
import trader.workspace.Workspace;

/**
 * The items of the tools and windows sections of the hotkey menus. Each opens the page of its
 * name, in a tab or, where the item takes a flag, in a window of its own, or runs the page action
 * that does that page's job.
 */
public final class ToolMenuItems {

    private ToolMenuItems() {
    }

    /**
     * @param tag the item's text
     * @param pageName the name of the page the item opens
     * @param detached true to open the page in a window of its own rather than in a tab
     * @return an item that opens the page
     */
    static JMenuItem item(TagDescription tag, String pageName, boolean detached) {
        JMenuItem item = new JMenuItem(tag.getText());
        String name = detached ? pageName + ".Window" : pageName;
        java.awt.event.ActionListener action = PageActions.named(name); // a page whose job a page action does runs it
        item.addActionListener(action != null ? action : Page.named(name));
        return item;
    }

    public static JMenuItem accountItem() {
        return item(TagType.ACCOUNT_WINDOW, "Account", false);
    }

    public static JMenuItem activityItem() {
        return item(new Tag("Activity"), "Activity", false);
    }

    public static JMenuItem alarmListItem() {
        return item(new Tag("Alarm_List"), "AlarmList", false);
    }

    public static JMenuItem alertTabItem() {
        return item(new Tag("Alert_Tab"), "AlertTab", false);
    }

    public static JMenuItem arbitrageMeterItem() {
        return item(new Tag("Arbitrage_Meter"), "ArbitrageMeter", false);
    }

    public static JMenuItem articleTabItem() {
        return item(new Tag("Article_Tab"), "ArticleTab", false);
    }

    public static JMenuItem auditTrailItem() {
        return item(new Tag("Audit_Trail"), "AuditTrail", false);
    }

    public static JMenuItem benchmarkerItem() {
        return item(new Tag("Benchmarker"), "Benchmarker", false);
    }

    public static JMenuItem calculatorItem(boolean detached) {
        return item(new Tag("Calculator"), "Calculator", detached);
    }

    public static JMenuItem chartTabItem(boolean detached) {
        return item(new Tag("Chart_Tab"), Page.CHARTS.getName(), detached); // the predefined charts tab
    }

    public static JMenuItem chartWindowItem(boolean detached) {
        return item(TagType.CHART_WINDOW, "ChartWindow", detached);
    }

    public static JMenuItem economicCalendarItem() {
        return item(new Tag("Economic_Calendar"), "EconomicCalendar", false);
    }

    public static JMenuItem impactAnalysisItem() {
        return item(new Tag("Impact_Analysis"), "ImpactAnalysis", false);
    }

    public static JMenuItem marketDepthItem() {
        return item(TagType.MARKET_DEPTH, "MarketDepth", false);
    }

    public static JMenuItem marketMonitorItem() {
        return item(new Tag("Market_Monitor"), "MarketMonitor", false);
    }

    public static JMenuItem marketScannerItem() {
        return item(new Tag("Market_Scanner"), "MarketScanner", false);
    }

    public static JMenuItem miniChartItem(boolean detached) {
        return item(new Tag("Mini_Chart"), "MiniChart", detached);
    }

    public static JMenuItem minuteAlarmItem() {
        return item(new Tag("Minute_Alarm"), "MinuteAlarm", false);
    }

    public static JMenuItem optionLabsItem() {
        return item(new Tag("Option_Labs"), "OptionLabs", false);
    }

    public static JMenuItem overlayTabItem() {
        return item(new Tag("Overlay_Tab"), "OverlayTab", false);
    }

    public static JMenuItem portfolioPerformanceItem() {
        return item(new Tag("Portfolio_Performance"), "PortfolioPerformance", false);
    }

    public static JMenuItem positionsItem() {
        return item(TagType.POSITIONS, "Positions", false);
    }

    public static JMenuItem priceAlarmItem() {
        return item(new Tag("Price_Alarm"), "PriceAlarm", false);
    }

    public static JMenuItem quoteGridItem() {
        return item(new Tag("Quote_Grid"), "QuoteGrid", false);
    }

    public static JMenuItem quoteGridTabItem() {
        return item(new Tag("Quote_Grid_Tab"), "QuoteGrid", false); // the quote grid, a tab of the main window
    }

    public static JMenuItem reportsItem() {
        return item(TagType.REPORTS, "Reports", false);
    }

    public static JMenuItem riskNavigatorItem() {
        return item(TagType.RISK_NAVIGATOR, "RiskNavigator", false);
    }

    public static JMenuItem scannerTabItem(boolean detached) {
        return item(TagType.SCANNER_TAB, Page.SCANNER.getName(), detached); // the predefined scanner tab
    }

    public static JMenuItem timeAndSalesItem(boolean detached) {
        return item(new Tag("Time_And_Sales"), "TimeAndSales", detached);
    }

    public static JMenuItem windowFramesItem() {
        return item(new Tag("Window_Frames"), "WindowFrames", false);
    }

    /**
     * @param mgr the hotkey manager whose hotkeys the page edits
     * @return an item that opens the hotkeys page of the manager
     */
    public static JMenuItem hotkeysItem(HotkeyMgr mgr) {
        return item(TagType.HOTKEYS, "Hotkeys." + mgr.getName(), false);
    }

    /**
     * @param mgr the hotkey manager of the menu
     * @return an item that opens the model editor
     */
    public static JMenuItem editModelItem(HotkeyMgr mgr) {
        return EditModelAction.HOTKEY.createItem(mgr);
    }

    /**
     * @param workspace the current workspace, or null before one is loaded
     * @return the page groups submenu, with the item that opens the page groups of the workspace
     */
    public static TagMenu pageGroupsMenu(Workspace workspace) {
        TagMenu menu = new TagMenu(new Tag("Page_Groups"));
        if (workspace != null) {
            menu.add(item(new Tag("Page_Groups"), "PageGroups." + workspace.getName(), false));
        }
        return menu;
    }
}
