package jclient.action.ui2menu;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import jclient.MainFrame;
import jclient.action.SpeedMenuHost;

import trader.common.tag.Tag;
import trader.common.tag.TagType;

/**
 * The items of the trading and order tools sections of the hotkey menus. Each opens the order tool
 * of its name.
 */
public final class TradingMenuItems {

    private TradingMenuItems() {
    }

    public static JMenuItem advancedOrdersItem(boolean detached) {
        return ToolMenuItems.item(new Tag("Advanced_Orders"), "AdvancedOrders", detached);
    }

    public static JMenuItem angularOptionItem(boolean detached) {
        return ToolMenuItems.item(new Tag("Angular_Option"), "AngularOption", detached);
    }

    public static JMenuItem basketTraderItem() {
        return ToolMenuItems.item(TagType.BASKET_TRADER, "BasketTrader", false);
    }

    public static JMenuItem bookTraderItem() {
        return ToolMenuItems.item(TagType.BOOK_TRADER, "BookTrader", false);
    }

    public static JMenuItem bracketItem(boolean detached) {
        return ToolMenuItems.item(TagType.BRACKET, "Bracket", detached);
    }

    public static JMenuItem chartItem() {
        return ToolMenuItems.item(TagType.CHART, "Chart", false);
    }

    public static JMenuItem chartTraderItem() {
        return ToolMenuItems.item(new Tag("Chart_Trader"), "ChartTrader", false);
    }

    public static JMenuItem comboItem(boolean detached) {
        return ToolMenuItems.item(new Tag("Combo"), "Combo", detached);
    }

    public static JMenuItem conditionalOrderItem() {
        return ToolMenuItems.item(new Tag("Conditional_Order"), "ConditionalOrder", false);
    }

    public static JMenuItem crossOrderItem() {
        return ToolMenuItems.item(new Tag("Cross_Order"), "CrossOrder", false);
    }

    public static JMenuItem newOrderItem() {
        return ToolMenuItems.item(new Tag("New_Order"), "NewOrder", false);
    }

    public static JMenuItem optionChainItem() {
        return ToolMenuItems.item(TagType.OPTION_CHAIN, "OptionChain", false);
    }

    public static JMenuItem optionHedgerItem() {
        return ToolMenuItems.item(new Tag("Option_Hedger"), "OptionHedger", false);
    }

    public static JMenuItem optionPdfLabItem() {
        return ToolMenuItems.item(new Tag("Option_Pdf_Lab"), feature.probabilitylab.ProbabilityLabPage.NAME, false); // the probability lab
    }

    public static JMenuItem orderAlertsItem() {
        return ToolMenuItems.item(new Tag("Order_Alerts"), "OrderAlerts", false);
    }

    public static JMenuItem orderEntryItem() {
        return ToolMenuItems.item(new Tag("Order_Entry"), "OrderEntry", false);
    }

    public static JMenuItem orderRulesItem() {
        return ToolMenuItems.item(new Tag("Order_Rules"), "OrderRules", false);
    }

    public static JMenuItem orderTicketItem() {
        return ToolMenuItems.item(TagType.ORDER_TICKET, "OrderTicket", false);
    }

    public static JMenuItem pairTradeItem() {
        return ToolMenuItems.item(new Tag("Pair_Trade"), "PairTrade", false);
    }

    public static JMenuItem portfolioBuilderItem() {
        JMenuItem item = new JMenuItem(new Tag("Portfolio_Builder").getText());
        item.addActionListener(jclient.page.PageActions.portfolioBuilder(false));
        return item;
    }

    public static JMenuItem quickTradeItem() {
        return ToolMenuItems.item(new Tag("Quick_Trade"), "QuickTrade", false);
    }

    public static JMenuItem rebalanceItem() {
        return ToolMenuItems.item(TagType.REBALANCE, "Rebalance", false);
    }

    public static JMenuItem scaleTraderItem() {
        return ToolMenuItems.item(new Tag("Scale_Trader"), "ScaleTrader", false);
    }

    public static JMenuItem spreadLabItem() {
        return ToolMenuItems.item(new Tag("Spread_Lab"), "SpreadLab", false);
    }

    public static JMenuItem volatilityLabItem() {
        return ToolMenuItems.item(new Tag("Volatility_Lab"), "VolatilityLab", false);
    }

    /**
     * @param frame the main window, which the speed order opens from
     * @param host the speed type that the menu chooses
     * @param detached true to open the speed order in a window of its own
     * @return a menu that opens the speed order, followed by the choice of its speed type
     */
    public static JMenuItem speedOrderItem(MainFrame frame, SpeedMenuHost host, boolean detached) {
        JMenu menu = host.createMenu(new Tag("Speed_Order").getText());
        menu.insert(ToolMenuItems.item(new Tag("Speed_Order"), "SpeedOrder", detached), 0);
        menu.insertSeparator(1);
        return menu;
    }

    /**
     * @param frame the main window, which the smart combo opens from
     * @return an item that opens the smart combo tool
     */
    public static JMenuItem smartComboItem(MainFrame frame) {
        return ToolMenuItems.item(new Tag("Smart_Combo"), "SmartCombo", false);
    }

    /**
     * @param frame the main window, which the tool opens from
     * @param detached true to open the tool in a window of its own
     * @return an item that opens the accumulate/distribute tool
     */
    public static JMenuItem accumulateItem(MainFrame frame, boolean detached) {
        return ToolMenuItems.item(new Tag("Accumulate_Distribute"), "Accumulate", detached);
    }

    /**
     * @param frame the main window, which the algo tool opens from
     * @return an item that opens the algo tool
     */
    public static JMenuItem algoItem(MainFrame frame) {
        return ToolMenuItems.item(new Tag("Algos"), "Algo", false);
    }

    /**
     * @param host the speed type that the menu chooses
     * @param detached true to open the ladder in a window of its own
     * @return a menu that opens the speed ladder, followed by the choice of its speed type
     */
    public static JMenuItem speedLadderItem(SpeedMenuHost host, boolean detached) {
        JMenu menu = host.createMenu(new Tag("Speed_Ladder").getText());
        menu.insert(ToolMenuItems.item(new Tag("Speed_Ladder"), "SpeedLadder", detached), 0);
        menu.insertSeparator(1);
        return menu;
    }
}
