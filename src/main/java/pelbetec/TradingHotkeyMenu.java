/*
 * Builds the trading-mode popup hotkey menu from trading, orders, tools and market/window
 * sections, plus, in debug mode when alarmWithPB is false, an advanced section with an order-tools
 * submenu. Item presence depends on debug and release mode, session permissions, feature
 * availability and alarmWithPB, which the tools and market builders receive as previewCharts. Most
 * builders reuse one boolean that each guarded block tests and then reloads with the next
 * condition, so outside the guarded mode later checks see its first value. Items are bound to
 * updaters as they are created, refresh also updates the multi-charts and dynamic menus, and
 * destroy releases the research news listener.
 */
package pelbetec;

import feature.benchmarker.ShowBenchmarkerToolAction;
import feature.bot.ShowBotAction;
import feature.futtermstruct.FutTermHotkeyAction;
import feature.optionchain.ShowOptionChainAction;
import feature.optionhedger.OptionHedgerSupport;
import feature.pb.ui.ShowPortfolioBuilderAction;
import feature.performance.portfolio.ShowPortfolioPerformanceAction;
import feature.probabilitylab.ShowOptionPDFLabAction;
import feature.selector.FeatureFlags;
import feature.selector.FeatureKey;
import feature.spreadscanner.ShowSpreadLabAction;
import feature.volatilitylab.ui.ShowVolatilityLabAction;

import norrivio.attribs.CrossType;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import jclient.ApplicationMode;
import jclient.action.ActionMenu;
import jclient.action.SpeedMenuHost;
import jclient.action.ui2menu.DynamicMenu;
import jclient.action.ui2menu.MultiChartsMenu;
import jclient.action.ui2menu.ToolMenuItems;
import jclient.action.ui2menu.TradingLinkItems;
import jclient.action.ui2menu.TradingMenuItems;
import jclient.page.ActionPage;
import jclient.page.Page;
import jclient.page.WindowIcons;

import ixnorel.multichart.MultiChartSupport;

import jfix.SessionService;

import veldaren.TagMenu;

import trader.common.bo.AlarmIcon;
import trader.common.bo.NewsTickerIcon;
import trader.common.bo.OrderPresetsIcon;
import trader.common.bo.TemplateIcon;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

import twslaunch.trader.common.AccountSearchListener;

public class TradingHotkeyMenu extends HotkeyMenu {
    /**
     * Parallel arrays: index i pairs innerPages[i] with innerTags[i] (four entries), and
     * outerPages with outerTags (five). addMarketItems reads each pair with one counter, so every
     * pair must keep equal lengths.
     */
    private static final Page[] innerPages;
    private static final TagDescription[] innerTags;
    private static final Page[] outerPages;
    private static final TagDescription[] outerTags;
    static {
        innerPages = new Page[]{Page.MONITOR, Page.PORTFOLIO, Page.ACTIVITY, Page.TRADES};
        innerTags = new TagDescription[]{TagType.MONITOR_TAB, TagType.PORTFOLIO_TAB, TagType.ACTIVITY_TAB, TagType.TRADES_TAB};
        outerPages = new Page[]{Page.SCANNER, Page.CHARTS, Page.NEWS, Page.OPTIONS, Page.FX};
        outerTags = new TagDescription[]{TagType.SCANNER_TAB, TagType.CHARTS_TAB, TagType.NEWS_TAB, TagType.OPTIONS_TAB, TagType.FX_TAB};
    }

    private AccountSearchListener researchNewsWindow;
    /**
     * Assigned only in addToolItems and only when enabled, so both may stay null.
     */
    private MultiChartsMenu extraMenu;
    private DynamicMenu dynamicMenu;

    @Override
    public ApplicationMode requiredMode() {
        return ApplicationMode.TRADING;
    }

    public TradingHotkeyMenu() {
        this("Classic");
    }

    public TradingHotkeyMenu(String ticker) {
        this(ticker, false);
    }

    /**
     * All four section builders always run, and alarmWithPB is passed on as previewCharts. Only in
     * debug mode do the advanced section (when alarmWithPB is false) and completeMenu run.
     */
    public TradingHotkeyMenu(String ticker, boolean alarmWithPB) {
        super(ticker);
        boolean debug = HotkeyAction.isDebugMode();
        addTradingItems();
        addOrderItems();
        addToolItems(alarmWithPB);
        addMarketItems(alarmWithPB);

        if (debug) {
            if (!alarmWithPB) {
                addAdvancedItems();
            }
            completeMenu();
        }

    }

    @Override
    protected void onShow() {
        updateItemStates();
    }

    /**
     * The base refresh runs first. The null checks are needed because the multi-charts and dynamic
     * menus exist only when they were enabled during construction.
     */
    @Override
    public void refresh() {
        boolean release = HotkeyAction.isReleaseMode();
        super.refresh();
        if (!release && extraMenu != null) {
            extraMenu.updateVisibility();
        }
        if (dynamicMenu != null) {
            dynamicMenu.refreshItems();
        }
    }

    @Override
    public void show(Component source, int x, int y) {
        // onShow runs after the base show, so item states are updated once the popup has been
        // shown.
        super.show(source, x, y);
        onShow();
    }

    @Override
    public void destroy() {
        jutils.Log.dispose(researchNewsWindow);
        researchNewsWindow = null;
        extraMenu = null;
        super.destroy();
    }

    /**
     * Outside debug mode visible keeps allowsPersistentOrderTicket through every block, so the bot
     * item is added exactly when the persistent ticket is allowed. In debug mode the order is
     * ticket, link items, option chain, cross order, portfolio builder, bot, each gated by its own
     * check.
     */
    private void addTradingItems() {
        boolean debug = HotkeyAction.isDebugMode();
        addHeader(TagType.TRADING);
        boolean persistentTicket = mainWindow().getSession().allowsPersistentOrderTicket();
        boolean tradingLinks = mainWindow().getSession().allowsTradingLinks();
        boolean visible = persistentTicket;
        // Example in debug mode: with no persistent ticket and no trading links, visible takes
        // option-chain availability and the break skips both the ticket and the link blocks. With
        // either permission, visible is reset to persistentTicket and both blocks run.
        links: {
            if (debug) {
                if (!visible) {
                    visible = tradingLinks;
                    if (!debug) {
                        break links;
                    }
                    if (!visible) {
                        visible = ShowOptionChainAction.isAvailable2();
                        break links;
                    }
                }
                visible = persistentTicket;
            }
            if (debug) {
                if (visible) {
                    add(PersistentOrderTicketAction.HOTKEY.createItem(getHotkeyManager()));
                }
                visible = tradingLinks;
            }
            if (debug) {
                if (visible) {
                    add(TradingLinkItems.linkGroupsItem());
                    TagMenu linkMenu = new TagMenu(TagType.TRADING_LINKS);
                    linkMenu.add(TradingLinkItems.linkQuotesItem());
                    linkMenu.add(TradingLinkItems.linkOrdersItem());
                    linkMenu.add(TradingLinkItems.linkChartsItem());
                    addSubMenu(linkMenu);
                }
                visible = ShowOptionChainAction.isAvailable2();
            }
        }
        if (debug) {
            if (visible) {
                add(TradingMenuItems.optionChainItem());
            }
            visible = CrossType.isEnabled();
        }
        if (debug) {
            if (visible) {
                add(TradingMenuItems.crossOrderItem());
            }
            visible = ShowPortfolioBuilderAction.isAvailable();
        }
        if (debug) {
            if (visible) {
                add(TradingMenuItems.portfolioBuilderItem());
            }
            visible = ShowBotAction.isAvailable();
        }
        if (visible) {
            add(ShowBotAction.HOTKEY.createItem(getHotkeyManager()));
        }
    }

    /**
     * Outside release mode the new-order item gets an updater, and order rules appears only when
     * order entry is not allowed, because the inner release check cannot be true there. In release
     * mode order rules is always added and no updater is attached.
     */
    private void addOrderItems() {
        addHeader(TagType.ORDERS);
        boolean release = HotkeyAction.isReleaseMode();
        JMenuItem newOrder = add(TradingMenuItems.newOrderItem());
        if (!release) {
            addUpdater(new NewOrderUpdater(this, newOrder));
            if (mainWindow().getSession().allowsOrderEntry()) {
                add(TradingMenuItems.orderEntryItem());
                if (release) {
                    add(TradingMenuItems.orderRulesItem());
                }
            } else {
                add(TradingMenuItems.orderRulesItem());
            }
        } else {
            add(TradingMenuItems.orderRulesItem());
        }
        // The two alarm items live in the submenu, so they are recorded in the feature-item map by
        // hand, both under ALARMS.
        TagMenu alarm = new TagMenu(TagType.ALARMS);
        JMenuItem minuteAlarm = alarm.add(ToolMenuItems.minuteAlarmItem());
        JMenuItem priceAlarm = alarm.add(ToolMenuItems.priceAlarmItem());
        getFeatureItemMap().put(minuteAlarm, FeatureFlags.ALARMS);
        getFeatureItemMap().put(priceAlarm, FeatureFlags.ALARMS);
        addSubMenu(alarm);
        addFeatureItem(ToolMenuItems.alarmListItem(), FeatureFlags.ALARM_LIST);
        add(TradingMenuItems.quickTradeItem());
        add(ToolMenuItems.activityItem());
        JMenuItem chartTrader = TradingMenuItems.chartTraderItem();
        addUpdater(new ChartTraderUpdater(this, chartTrader));
        add(chartTrader);
        addFeatureItem(ToolMenuItems.auditTrailItem(), FeatureFlags.AUDIT_TRAIL);
    }

    /**
     * Outside release mode the flag walks through the side-menu placement, benchmarker, risk
     * navigator, market depth, time and sales and economic calendar. In release mode none of those
     * items appear, and the flag keeps placesSideMenuInView until the rebalance block.
     */
    private void addToolItems(boolean previewCharts) {
        addHeader(TagType.TOOLS);
        boolean release = HotkeyAction.isReleaseMode();
        SessionService ss = mainWindow().getSession();
        boolean visible = ss.placesSideMenuInView();
        if (!release) {
            // the side menu goes here unless the view section takes it
            if (!visible) {
                addSubMenu(createSideMenu(sideMenuSpec));
            }
            visible = ShowBenchmarkerToolAction.isAvailable();
        }
        if (!release) {
            if (visible) {
                add(ToolMenuItems.benchmarkerItem());
            }
            visible = ss.allowsRiskNavigator();
        }
        if (!release) {
            if (visible) {
                add(ToolMenuItems.riskNavigatorItem());
            }
            visible = ss.allowsMarketDepth();
        }
        if (!release) {
            if (visible) {
                add(ToolMenuItems.marketDepthItem());
            }
            visible = ss.allowsTimeAndSales();
        }
        if (!release) {
            if (visible) {
                addFeatureItem(ToolMenuItems.timeAndSalesItem(false), FeatureFlags.TIME_AND_SALES);
            }
            visible = ss.allowsEconomicCalendar();
        }
        if (!release) {
            if (visible) {
                add(ToolMenuItems.economicCalendarItem());
            }
            visible = previewCharts;
        }
        // With the flag holding previewCharts, a set flag breaks out and skips rebalance, and
        // otherwise the rebalance permission decides. In release mode the flag still holds
        // placesSideMenuInView, which then gates rebalance.
        rebalance: {
            if (!release) {
                if (visible) {
                    break rebalance;
                }
                visible = ss.allowsRebalance();
            }
            if (visible) {
                add(TradingMenuItems.rebalanceItem());
            }
        }
        TagMenu quoteGridAlarm = new TagMenu(TagType.QUOTES);
        quoteGridAlarm.add(ToolMenuItems.quoteGridItem());
        quoteGridAlarm.add(createQuoteListItem());
        addSubMenu(quoteGridAlarm);
        // shown restarts from previewCharts. When it is set, or in release mode, no lab entry is
        // added here and the label is left with shown equal to previewCharts.
        boolean shown = previewCharts;
        labs: {
            if (!release) {
                if (!shown) {
                    // one lab entry at most, for the first lab that is available
                    shown = ShowSpreadLabAction.isAvailable();
                    if (!release) {
                        if (shown) {
                            add(ToolMenuItems.optionLabsItem());
                            shown = previewCharts;
                            break labs;
                        }
                        shown = ShowOptionPDFLabAction.isAvailable();
                    }
                    if (!release) {
                        if (shown) {
                            add(ToolMenuItems.optionLabsItem());
                            shown = previewCharts;
                            break labs;
                        }
                        shown = ShowVolatilityLabAction.isAvailable();
                    }
                    if (!release) {
                        if (shown) {
                            add(ToolMenuItems.optionLabsItem());
                        }
                        shown = previewCharts;
                    }
                } else {
                    shown = previewCharts;
                }
            }
        }
        // Without previewCharts the volatility lab also gets its own item. For example, with only
        // the volatility lab available, both the option-labs entry and the volatility lab item
        // appear.
        if (!release) {
            if (!shown) {
                shown = ShowVolatilityLabAction.isAvailable();
                if (!release) {
                    if (shown) {
                        add(TradingMenuItems.volatilityLabItem());
                    }
                    shown = MultiChartSupport.isEnabled();
                }
            } else {
                shown = MultiChartSupport.isEnabled();
            }
        }
        if (!release) {
            if (shown) {
                // The multi-charts menu is given this menu but not added here, and refresh later
                // updates its visibility.
                extraMenu = new MultiChartsMenu(this);
            }
            add(ToolMenuItems.calculatorItem(false));
            shown = ShowPortfolioPerformanceAction.isAvailable();
        }
        if (!release) {
            if (shown) {
                add(ToolMenuItems.portfolioPerformanceItem());
            }
            shown = previewCharts;
        }
        // The positions item is skipped when previewCharts is set, and its text comes from the
        // POSITIONS tag.
        if (!release) {
            if (!shown) {
                JMenuItem trdPsn = ToolMenuItems.positionsItem();
                trdPsn.setText(TagType.POSITIONS.getText());
                addUpdater(new PositionsUpdater(this, trdPsn));
                add(trdPsn);
            }
            shown = ss.allowsDynamicMenu();
        }
        // Outside release mode the flag now holds allowsDynamicMenu, and in release mode it still
        // holds previewCharts. The dynamic menu's items are built before it is added, and refresh
        // refreshes them later.
        if (shown) {
            dynamicMenu = new DynamicHotkeyMenu(this, getContext());
            dynamicMenu.buildItems();
            add(dynamicMenu);
        }
        add(ToolMenuItems.accountItem());
        add(ToolMenuItems.reportsItem());
        jclient.page.ToolPages.addItems(this, getHotkeyManager());
    }

    /**
     * Builds the market and window section. Scanner, monitor and news-ticker items are added with
     * updaters, then the tools and side menus, page groups, a predefined-tabs submenu and the
     * research news submenu, and a final updater receives all of these pieces.
     */
    private void addMarketItems(boolean previewCharts) {
        boolean debug = HotkeyAction.isDebugMode();
        // The watchlist item is created here and handed to the section updater at the end.
        JMenuItem watchlist = createIconItem(TagType.WATCHLIST, WindowIcons.of(mainWindow()).watchlistIcon());
        JMenuItem marketScanner = add(ToolMenuItems.marketScannerItem());
        addUpdater(new MarketScannerUpdater(this, marketScanner));

        JMenuItem marketMonitor = add(ToolMenuItems.marketMonitorItem());
        addUpdater(new MarketMonitorUpdater(this, marketMonitor));

        JMenuItem newsTicker = ActionMenu.createItem(TagType.NEWS_TICKER, NewsTickerIcon.get(), Page.NEWS_TICKER, null);
        addUpdater(new NewsTickerUpdater(this, newsTicker));
        add(newsTicker);

        // The tools menu is always built, since the section updater needs it even when it is not
        // added.
        TagMenu tools = createToolsMenu(toolsMenuSpec, previewCharts);

        boolean sessionFlag = mainWindow().getSession().hidesToolsMenu();
        if (debug) {
            if (!sessionFlag) {
                addSubMenu(tools);
            }
            sessionFlag = mainWindow().getSession().placesSideMenuInView();
        }
        // Outside debug mode sessionFlag still holds hidesToolsMenu, so the side menu is created
        // when the tools menu is hidden, and windowFrames stays equal to sideMenu, possibly null.
        // In debug mode windowFrames becomes the window-frames item.
        TagMenu sideMenu = sessionFlag ? createSideMenu(sideMenuSpec) : null;
        JMenuItem windowFrames = sideMenu;
        if (debug) {
            if (windowFrames != null) {
                addSubMenu(sideMenu);
            }
            windowFrames = ToolMenuItems.windowFramesItem();
        }
        addUpdater(new WindowFramesUpdater(this, windowFrames));

        TagMenu pageGroups = ToolMenuItems.pageGroupsMenu(getWorkspace());
        addUpdater(new PageGroupsUpdater(this, pageGroups));
        attachSubMenu(pageGroups);

        TagMenu predefTabs = new TagMenu(TagType.PREDEFINED_TABS);

        // In debug mode every inner page gets an item and an updater, and once i reaches four the
        // frames and page-group items are appended. Outside debug mode the break after the first
        // item skips that append, so only the MONITOR tab is added.
        int i = 0;
        while (true) {
            if (i < innerPages.length) {
                JMenuItem tagAction = predefTabs.add(createPageItem(innerTags[i], null, innerPages[i]));
                addUpdater(new PredefinedTabUpdater(this, tagAction));
                i++;
                if (!debug) {
                    break;
                }
                if (debug) {
                    continue;
                }
            }
            predefTabs.add(windowFrames);
            predefTabs.add(pageGroups);
            break;
        }

        // Same pattern for the five outer pages. Outside debug mode only the SCANNER tab is added
        // and the break skips addSubMenu, so predefTabs reaches only the section updater.
        int j = 0;
        while (true) {
            if (j < outerPages.length) {
                JMenuItem pageTab = predefTabs.add(createPageItem(outerTags[j], null, outerPages[j]));
                TagDescription tag = outerTags[j];
                addUpdater(new ExtraTabUpdater(this, pageTab, tag));
                j++;
                if (!debug) {
                    break;
                }
                if (debug) {
                    continue;
                }
            }
            addSubMenu(predefTabs);
            break;
        }

        TagMenu newsMenu = ShowResearchNewsWindowAction.createMenu();
        // The returned listener is kept so destroy can dispose of it.
        researchNewsWindow = ShowResearchNewsWindowAction.register(newsMenu);
        addUpdater(new NewsMenuUpdater(this, newsMenu));
        addSubMenu(newsMenu);
        // sideMenu, and outside debug mode windowFrames, may be null when passed to the section
        // updater.
        addUpdater(new WindowsSectionUpdater(this, watchlist, marketMonitor, newsTicker, tools, sideMenu, predefTabs, newsMenu, windowFrames, pageGroups));
        finishSection();

    }

    /**
     * The advanced-order and order-ticket items are always added. Outside release mode the
     * advanced order management item (when available), the hotkeys item and the order-tools
     * submenu follow. One speed menu host serves both speed order and speed ladder in the submenu.
     */
    private void addAdvancedItems() {
        SpeedMenuHost speedStack = new SpeedMenuHost(getContext(), getContext());
        boolean incomplete = HotkeyAction.isReleaseMode();
        MainWinHotkeyMgr mwhkm = getHotkeyManager();
        addHeader(TagType.ADVANCED);

        add(TradingMenuItems.advancedOrdersItem(false));
        add(TradingMenuItems.orderTicketItem());

        if (!incomplete) {
            if (ShowAdvancedOrderManagement.isAvailable()) {
                JMenuItem advancedOrderManagement = this.add(ShowAdvancedOrderManagement.HOTKEY.createItem(this.getHotkeyManager()));
                addUpdater(new AdvancedOrderManagementUpdater(this, advancedOrderManagement));
            }
            add(ToolMenuItems.hotkeysItem(mwhkm));
            addSubMenu(addOrderSubmenu(speedStack, mwhkm));
        }
    }

    /**
     * Builds the order-tools submenu and finishes its items before returning it; the caller adds
     * it. Order presets, speed order, book trader and impact analysis are added in every mode.
     * Most other items are gated by debug mode plus a session or availability check, and several
     * get updaters bound to this menu.
     */
    private TagMenu addOrderSubmenu(SpeedMenuHost speedStack, MainWinHotkeyMgr mwhkm) {
        TagMenu os = new TagMenu(TagType.ORDER_TOOLS);
        boolean debug = HotkeyAction.isDebugMode();

        os.add(createPageItem(TagType.ORDER_PRESETS, OrderPresetsIcon.get(), Page.ORDER_PRESETS));
        os.add(TradingMenuItems.speedOrderItem(mainWindow(), speedStack, false));
        os.add(TradingMenuItems.bookTraderItem());

        // Outside debug mode visible keeps allowsSmartCombo through the whole alerts block, so the
        // bracket item is added exactly when smart combos are allowed.
        boolean visible = mainWindow().getSession().allowsSmartCombo();
        if (debug) {
            if (visible) {
                os.add(TradingMenuItems.smartComboItem(mainWindow()));
            }
            addSelectorItem(os, TradingMenuItems.scaleTraderItem(), FeatureFlags.SCALE_TRADER);
            addSelectorItem(os, TradingMenuItems.accumulateItem(mainWindow(), false), FeatureFlags.ACCUMULATE);
            os.add(TradingMenuItems.basketTraderItem());
            os.add(TradingMenuItems.pairTradeItem());
            visible = OptionHedgerSupport.isAvailable();
        }
        if (debug) {
            if (visible) {
                os.add(TradingMenuItems.optionHedgerItem());
            }
            visible = mainWindow().getSession().allowsAlgos();
        }
        if (debug) {
            if (visible) {
                os.add(TradingMenuItems.algoItem(mainWindow()));
            }
            visible = mainWindow().getSession().allowsSpeedLadder();
        }
        if (debug) {
            if (visible) {
                addSelectorItem(os, TradingMenuItems.speedLadderItem(speedStack, false), FeatureFlags.SPEED_LADDER);
            }
            os.add(TradingMenuItems.chartItem());
            os.add(TradingMenuItems.orderRulesItem());
            visible = mainWindow().getSession().allowsCombos();
        }
        JMenuItem alert;
        // In debug mode alert first holds the order-alerts item, but the block always ends by
        // assigning the ALERTS page item. So in either mode the OrderAlertsUpdater is bound to the
        // ALERTS page item.
        alerts: {
            if (debug) {
                if (visible) {
                    addSelectorItem(os, TradingMenuItems.comboItem(false), FeatureFlags.COMBOS);
                }
                os.add(TradingMenuItems.conditionalOrderItem());
                alert = os.add(TradingMenuItems.orderAlertsItem());
                if (!debug) {
                    break alerts;
                }
                visible = mainWindow().getSession().allowsBrackets();
            }
            if (visible) {
                addSelectorItem(os, TradingMenuItems.bracketItem(false), FeatureFlags.BRACKETS);
            }
            alert = os.add(createPageItem(TagType.ALERTS, null, Page.ALERTS));
        }
        addUpdater(new OrderAlertsUpdater(this, alert));

        JMenu arrangeOrder = new JMenu(TagType.ARRANGE.getText());
        arrangeOrder.add(createPageItem(TagType.ARRANGE_BY_ROW, null, Page.ARRANGE_BY_ROW));
        arrangeOrder.add(createPageItem(TagType.ARRANGE_BY_COLUMN, null, Page.ARRANGE_BY_COLUMN));
        // defaultTemplate starts as the arrange menu returned by os.add. Outside debug mode the
        // DefaultTemplateUpdater is bound to that arrange menu, and in debug mode to the
        // default-template item.
        JMenuItem defaultTemplate = os.add(arrangeOrder);
        if (debug) {
            addUpdater(new ArrangeMenuUpdater(this, arrangeOrder));
            if (mainWindow().getSession().allowsAngularOptions()) {
                addSelectorItem(os, TradingMenuItems.angularOptionItem(false), FeatureFlags.ANGULAR_OPTIONS);
            }
            defaultTemplate = os.add(createPageItem(TagType.DEFAULT_TEMPLATE, TemplateIcon.get(), Page.DEFAULT_TEMPLATE));
        }
        addUpdater(new DefaultTemplateUpdater(this, defaultTemplate));

        // Outside debug mode available keeps OpenPortfolioEnhancerAction.isAvailable, which then
        // decides the futures-term item.
        boolean available = OpenPortfolioEnhancerAction.isAvailable();
        if (debug) {
            if (available) {
                addSelectorItem(os, createPageItem(TagType.PORTFOLIO_ENHANCER, null, Page.PORTFOLIO_ENHANCER), FeatureFlags.PORTFOLIO_ENHANCER);
            }
            JMenuItem orderAlarm = os.add(createPageItem(TagType.SET_ALARM, AlarmIcon.get(),
                    new ActionPage(new SetAlarmAction())));
            addUpdater(new SetAlarmUpdater(this, orderAlarm));
            available = EditModelAction.isAvailable();
        }
        if (debug) {
            if (available) {
                os.add(ToolMenuItems.editModelItem(mwhkm));
            }
            available = ShowArbitrageMeterAction.isAvailable();
        }
        if (debug) {
            if (available) {
                JMenuItem arbitraryMeter = os.add(ToolMenuItems.arbitrageMeterItem());
                addUpdater(new ArbitrageMeterUpdater(this, arbitraryMeter));
            }
            available = FutTermHotkeyAction.isAvailable();
        }
        if (available) {
            os.add(FutTermHotkeyAction.createItem(getHotkeyManager()));
        }
        JMenuItem impactAnalysis = os.add(ToolMenuItems.impactAnalysisItem());
        addUpdater(new ImpactAnalysisUpdater(this, impactAnalysis));

        os.finishItems();
        return os;
    }

    /**
     * Records the item under its feature key in the shared feature-item map, then adds it to the
     * given submenu rather than to this menu.
     */
    private void addSelectorItem(TagMenu os, JMenuItem item, FeatureKey id) {
        featureItemMap.put(item, id);
        os.add(item);
    }
}
