/*
 * Builds the popup hotkey menu for financial-data mode: the constructor adds trade, quick, chart,
 * tools, view, extras and trading-links sections in that order, each optional, and then completes
 * the menu. What appears depends on the debug and release mode flags, session and permission
 * checks, feature availability and the isInPBExpt flag. Several methods reuse one boolean that
 * each guarded block tests and then reloads with the next condition, so outside the guarded mode
 * it keeps its first value and later unguarded checks see that value. Items whose state can change
 * are paired with updaters, and onShow updates item states each time the menu opens.
 */
package pelbetec;

import feature.bot.ShowBotAction;
import feature.futtermstruct.FutTermHotkeyAction;
import feature.probabilitylab.ShowOptionPDFLabAction;
import feature.selector.FeatureFlags;
import feature.spreadscanner.ShowSpreadLabAction;

import brokerage.OptionAnalyticsHotkeyAction;
import brokerage.OptionAnalyticsWindowType;
import ia.optmodview.OptModViewHotkeyAction;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jclient.ApplicationMode;
import jclient.action.ActionMenu;
import jclient.action.SpeedMenuHost;
import jclient.action.ui2menu.ToolMenuItems;
import jclient.action.ui2menu.TradingLinkItems;
import jclient.action.ui2menu.TradingMenuItems;
import jclient.page.Page;

import jfix.SessionService;

import veldaren.TagMenu;

import trader.common.bo.NewsTickerIcon;
import trader.common.tag.TagType;

import twslaunch.trader.common.AccountSearchListener;

public class FinancialDataHotkeyMenu extends HotkeyMenu {

    /**
     * Set in addMenus from the registration of the research news submenu.
     */
    private AccountSearchListener researchNewsWindow;

    @Override
    public ApplicationMode requiredMode() {
        return ApplicationMode.FINANCIAL_DATA;
    }

    /**
     * The default menu name is "Classic", and the one-argument form passes isInPBExpt as false.
     */
    public FinancialDataHotkeyMenu() {
        this("Classic");
    }

    public FinancialDataHotkeyMenu(String s) {
        this(s, false);
    }

    /**
     * Outside debug mode no section is built and hasAccessToTrading keeps the trading-permission
     * value, so only the trading links, if permitted, come before completeMenu. In debug mode the
     * flag is reassigned twice: first to isInPBExpt, so the extras section appears only outside
     * the PB experiment, then to the session's trading-links permission.
     */
    public FinancialDataHotkeyMenu(String name, boolean isInPBExpt) {
        super(name);
        boolean debug = HotkeyAction.isDebugMode();

        SpeedMenuHost speedOrder = new SpeedMenuHost(this.getContext(), this.getContext());

        boolean hasAccessToTrading = this.mainWindow().getPermissions().allowsTradingAction();
        if (debug) {
            if (hasAccessToTrading) {
                JMenuItem advancedOrderManagement = this.add(ShowAdvancedOrderManagement.HOTKEY.createItem(this.getHotkeyManager()));
                this.addUpdater(new FinancialOrderManagementUpdater(this, advancedOrderManagement));
            }
            this.addTradeItems(speedOrder, isInPBExpt);

            this.addQuickItems();
            this.addChartItems();
            this.addAnalysisItems(isInPBExpt);

            this.addMenus(isInPBExpt);
            hasAccessToTrading = isInPBExpt;
        }
        if (debug) {
            if (!hasAccessToTrading) {
                this.addFallbackItems();
            }
            hasAccessToTrading = this.mainWindow().getSession().allowsTradingLinks();
        }
        if (hasAccessToTrading) {
            this.addTradingLinks();
        }

        completeMenu();
    }

    @Override
    protected void onShow() {
        this.updateItemStates();
    }

    /**
     * Each guarded block adds its item when the flag is set and then loads the next condition: new
     * order, then order entry, then speed order (only outside the PB experiment), then the bot.
     * Outside debug mode the flag stays at allowsNewOrder, so the bot item is added exactly when
     * new orders are allowed, whatever ShowBotAction.isAvailable reports.
     */
    private void addTradeItems(SpeedMenuHost speedOrder, boolean isInPBExpt) {
        addHeader(TagType.TRADE);
        boolean debug = HotkeyAction.isDebugMode();
        boolean enableNewOrderHint = this.mainWindow().getSession().allowsNewOrder();
        if (debug) {
            if (enableNewOrderHint) {
                this.add(TradingMenuItems.newOrderItem());
            }
            enableNewOrderHint = this.mainWindow().getSession().allowsOrderEntry();
        }
        if (debug) {
            if (enableNewOrderHint) {
                this.add(TradingMenuItems.orderEntryItem());
            }
            enableNewOrderHint = isInPBExpt;
        }
        if (debug) {
            if (!enableNewOrderHint) {
                this.add(TradingMenuItems.speedOrderItem(this.mainWindow(), speedOrder, false));
            }
            enableNewOrderHint = ShowBotAction.isAvailable();
        }
        if (enableNewOrderHint) {
            this.add(ShowBotAction.HOTKEY.createItem(this.getHotkeyManager()));
        }
    }


    // quick
    private void addQuickItems() {
        this.addHeader(TagType.QUICK);
        this.add(TradingMenuItems.quickTradeItem());
    }

    // chart
    private void addChartItems() {
        boolean debug = HotkeyAction.isDebugMode();
        this.addHeader(TagType.CHART);
        this.add(TradingMenuItems.chartItem());
        // Chart trader needs both debug mode and the session permission, while the plain chart
        // item is added unconditionally.
        if (debug && this.mainWindow().getSession().allowsChartTrader()) {
            this.add(TradingMenuItems.chartTraderItem());
        }
    }

    /**
     * Quote grid, quote list, activity and the audit-trail feature item are added in every mode.
     * Outside release mode the flag walks through market depth, time and sales, the PB-experiment
     * check, edit-model and futures-term availability and finally the reports permission. In
     * release mode it still holds allowsMarketDepth, so the reports item then depends on the
     * market-depth permission.
     */
    private void addAnalysisItems(boolean isInPBExpt) {
        boolean release = HotkeyAction.isReleaseMode();
        this.addHeader(TagType.TOOLS);
        this.add(ToolMenuItems.quoteGridItem());
        this.add(this.createQuoteListItem());

        this.add(ToolMenuItems.activityItem());

        SessionService ss = this.mainWindow().getSession();
        boolean hasSideMenu = ss.allowsMarketDepth();
        if (!release) {
            if (hasSideMenu) {
                this.add(ToolMenuItems.marketDepthItem());
            }
            hasSideMenu = ss.allowsTimeAndSales();
        }
        if (!release) {
            if (hasSideMenu) {
                this.addFeatureItem(ToolMenuItems.timeAndSalesItem(false), FeatureFlags.TIME_AND_SALES);
            }
            hasSideMenu = isInPBExpt;
        }
        if (!release) {
            // The spread lab, PDF lab, option analytics and OptModView items are skipped inside
            // the PB experiment, and each lab is checked on its own.
            if (!hasSideMenu) {
                boolean labAvailable = ShowSpreadLabAction.isAvailable();
                if (!release) {
                    if (labAvailable) {
                        this.add(TradingMenuItems.spreadLabItem());
                    }
                    labAvailable = ShowOptionPDFLabAction.isAvailable();
                }
                if (labAvailable) {
                    this.add(TradingMenuItems.optionPdfLabItem());
                }
                this.add(OptionAnalyticsHotkeyAction.createMenuItem(this.getHotkeyManager(), OptionAnalyticsWindowType.FULL));
                OptModViewHotkeyAction.addMenuItems(this.getHotkeyManager(), this);
            }
            this.addFeatureItem(ToolMenuItems.minuteAlarmItem(), FeatureFlags.ALARMS);
            this.addFeatureItem(ToolMenuItems.alarmListItem(), FeatureFlags.ALARM_LIST);
            this.add(ToolMenuItems.calculatorItem(false));
            hasSideMenu = EditModelAction.isAvailable();
        }
        // When edit model is available, its item is added only outside the PB experiment. Either
        // branch then loads futures-term availability, so that item does not depend on the
        // edit-model check.
        if (!release) {
            if (hasSideMenu) {
                hasSideMenu = isInPBExpt;
                if (!release) {
                    if (!hasSideMenu) {
                        this.add(ToolMenuItems.editModelItem(this.getHotkeyManager()));
                    }
                    hasSideMenu = FutTermHotkeyAction.isAvailable();
                }
            } else {
                hasSideMenu = FutTermHotkeyAction.isAvailable();
            }
        }
        if (!release) {
            if (hasSideMenu) {
                this.add(FutTermHotkeyAction.createItem(this.getHotkeyManager()));
            }
            hasSideMenu = ss.allowsReports();
        }
        if (hasSideMenu) {
            this.add(ToolMenuItems.reportsItem());
        }
        this.addFeatureItem(ToolMenuItems.auditTrailItem(), FeatureFlags.AUDIT_TRAIL);
    }

    /**
     * Builds the view section: market monitor, then either the tools submenu or a news-ticker
     * item, a side menu in portal mode, a predefined-tabs submenu gathering the chart, grid,
     * overlay, alert, article, frames and page-group items, and the research news submenu, then
     * closes the section.
     */
    private void addMenus(boolean isInPBExpt) {
        boolean debug = HotkeyAction.isDebugMode();
        this.addHeader(TagType.VIEW);
        JMenuItem newWindowHIT = this.add(ToolMenuItems.marketMonitorItem());
        this.addUpdater(new FinancialMarketMonitorUpdater(this, newWindowHIT));

        JMenuItem marketTicker = this.add(newWindowHIT);
        // In debug mode with the tools menu shown, the tools submenu is added and the break skips
        // the ticker item. With the tools menu hidden, a news-ticker item replaces marketTicker.
        // Outside debug mode the item returned by the add above is the one given the ticker
        // updater and added.
        ticker: {
            if (debug) {
                if (!this.mainWindow().getSession().hidesToolsMenu()) {
                    this.addSubMenu(createToolsMenu(toolsMenuSpec, isInPBExpt));
                    if (debug) {
                        break ticker;
                    }
                }
                marketTicker = ActionMenu.createItem(TagType.NEWS_TICKER, NewsTickerIcon.get(), Page.NEWS_TICKER, null);
            }
            JMenuItem item = marketTicker;
            this.addUpdater(new FinancialNewsTickerUpdater(this, item));
            this.add(item);
        }
        if (this.mainWindow().isPortalMode()) {
            this.addSubMenu(this.createSideMenu(sideMenuSpec));
        }
        // Each item below is created and bound to its updater first, then placed in the
        // predefined-tabs submenu further down.
        JMenuItem windowFrames = ToolMenuItems.windowFramesItem();
        this.addUpdater(new FinancialWindowFramesUpdater(this, windowFrames));
        TagMenu pageGroups = ToolMenuItems.pageGroupsMenu(this.getWorkspace());
        this.addUpdater(new FinancialPageGroupsUpdater(this, pageGroups));
        this.addSubMenu(pageGroups);
        JMenuItem chart = ToolMenuItems.chartTabItem(false);
        this.addUpdater(new ChartTabUpdater(this, chart));
        JMenuItem chartWindow = ToolMenuItems.chartWindowItem(false);
        this.addUpdater(new ChartWindowUpdater(this, chartWindow));
        JMenuItem miniChart = ToolMenuItems.miniChartItem(false);
        this.addUpdater(new MiniChartUpdater(this, miniChart));
        JMenuItem qGridTab = ToolMenuItems.quoteGridTabItem();
        this.addUpdater(new QuoteGridTabUpdater(this, qGridTab));
        JMenuItem overlayTab = ToolMenuItems.overlayTabItem();
        this.addUpdater(new OverlayTabUpdater(this, overlayTab));
        JMenuItem alertTab = ToolMenuItems.alertTabItem();
        this.addUpdater(new AlertTabUpdater(this, alertTab));
        JMenuItem articleTab = ToolMenuItems.articleTabItem();
        this.addUpdater(new ArticleTabUpdater(this, articleTab));
        TagMenu predefTab = new TagMenu(TagType.PREDEFINED_TABS);
        predefTab.add(miniChart);
        predefTab.add(chart);
        predefTab.add(ToolMenuItems.scannerTabItem(false));
        predefTab.add(chartWindow);
        predefTab.add(new JPopupMenu.Separator());
        predefTab.add(windowFrames);
        predefTab.add(pageGroups);
        predefTab.add(alertTab);
        predefTab.add(qGridTab);
        predefTab.add(overlayTab);
        predefTab.add(articleTab);
        this.addSubMenu(predefTab);
        TagMenu taskbarMenu = ShowResearchNewsWindowAction.createMenu();
        // The registration returns the listener kept in the field, and the submenu is still added
        // here with its own updater.
        this.researchNewsWindow = ShowResearchNewsWindowAction.register(taskbarMenu);
        this.addUpdater(new FinancialNewsMenuUpdater(this, taskbarMenu));
        this.addSubMenu(taskbarMenu);
        finishSection();
    }

    /**
     * The hotkeys item is always added. Outside release mode the positions item needs both portal
     * mode and a positions view, and a non-portal window returns early. In release mode portal
     * mode alone decides.
     */
    private void addFallbackItems() {
        boolean incomplete = HotkeyAction.isReleaseMode();
        this.addHeader(TagType.EXTRAS);
        this.add(ToolMenuItems.hotkeysItem(this.getHotkeyManager()));
        boolean portal = this.mainWindow().isPortalMode();
        if (!incomplete) {
            if (!portal) {
                return;
            }
            portal = this.mainWindow().hasPositionsView();
        }
        if (portal) {
            this.add(ToolMenuItems.positionsItem());
        }
    }

    /**
     * Four link items under their own header, in the order quotes, charts, orders, groups.
     */
    private void addTradingLinks() {
        this.addHeader(TagType.TRADING_LINKS);
        this.add(TradingLinkItems.linkQuotesItem());
        this.add(TradingLinkItems.linkChartsItem());
        this.add(TradingLinkItems.linkOrdersItem());
        this.add(TradingLinkItems.linkGroupsItem());
    }
}
