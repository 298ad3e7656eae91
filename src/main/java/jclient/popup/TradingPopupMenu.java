/*
 * Builds and updates the context menu for order tables. The constructor creates each action-backed
 * item once. rebuildMenu then lays the items out, using a short layout for the reduced-menu page
 * kind and a full one otherwise. On each selection, updateForSelection shows, hides, enables or
 * relabels every item from the selected order, position, table and context, then tidies and
 * repacks the popup. The constructor must assign every item field before it calls rebuildMenu,
 * because rebuildMenu adds those fields to the menu. The last selected table is kept in a field
 * that package code reads through static accessors.
 */
package jclient.popup;

import feature.optionexercise.instruction.OptionExerciseOrder;
import feature.performance.PerformanceDetailsType;
import feature.performance.PerformanceMonitor;

import jalrotor.def.AccountSpec;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.MenuElement;

import jclient.ClientApp;
import jclient.CustomTable;
import jclient.MenuTidier;
import jclient.OpenOrder;
import jclient.OrderFilter;
import jclient.Position;
import jclient.PositionModel;
import jclient.TabbedPanel;

import jfix.SecurityType;

import pelbetec.MakeFinalAction;
import pelbetec.PageEditCopy;
import pelbetec.RemoveOrdersAction;
import pelbetec.ReportTraderAction;
import pelbetec.WriteOptionsCrossAction;
import pelbetec.selection.Context;
import pelbetec.selection.DetachedWindow;
import pelbetec.selection.SelectableTable;

import ji18n.Language;

import jclient.page.BasePage;
import jclient.page.CompletedOrdersPage;
import jclient.page.PageActions;

import veldaren.HotkeyMenuItem;
import veldaren.MenuItems;
import veldaren.SubMenu;

import jutils.Log;

import trader.action.OrderAction;
import trader.common.ComponentFactory;
import trader.common.data.table.LayoutTableBase;
import trader.common.hotkey.HotkeySet;
import trader.common.order.OrderTable;
import trader.common.OrderClassifier;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;
import trader.order.PageKind;

import twslaunch.trader.common.tag.TagArgument;

public class TradingPopupMenu extends ContextMenuBase {

    /**
     * Both submenus are created by field initializers, so they already exist when the constructor
     * body calls rebuildMenu. rebuildMenu fills them, and updateForSelection toggles their
     * visibility.
     */
    private final SubMenu createMenu = new SubMenu("Create");
    private final SubMenu attachMenu = new SubMenu("Attach");

    private final HotkeySet hotkey;
    private final JMenuItem awayTradesItem;
    private final JMenuItem bracketItem;
    private final JMenuItem modifyItem;
    private final JMenuItem accDistItem;
    private final JMenuItem exerciseItem;
    private final JMenuItem transmitAllItem;
    private final JMenuItem replaceItem;
    private final JMenuItem sendItem;
    private final JMenuItem routeItem;
    private final JMenuItem crossOptionsItem;
    private final JMenuItem priceItem;
    private final JMenuItem quantityItem;
    private final JMenuItem detailsItem;
    private final JMenuItem linkItem;
    private final JMenuItem statusItem;
    private final JMenuItem pageEditItem;


    /**
     * updateForSelection gives this submenu the selected order's instrument, or null when the
     * order is blank or its spec hides the instrument.
     */
    private final InstrumentSubMenu orderHolder = new InstrumentSubMenu();

    private static ClientApp getStateInstance() {
        return ClientApp.instance();
    }
    private final JMenuItem subscribeItem;
    private final JMenuItem finalItem;
    /**
     * Holds the table from the last updateForSelection when it is a CustomTable, and null for any
     * other table type. getSelectedTable reads it.
     */
    private SelectableTable selectedTable;
    /**
     * destroy disposes this monitor only when it is non-null.
     */
    private PerformanceMonitor perfMonitor;

    /**
     * hotkey must be non-null, because createTagItem and the page-edit item call hotkey.scope()
     * during construction.
     */
    public TradingPopupMenu(HotkeySet hotkey) {
        this.hotkey = hotkey;

        addDefaultElements(this.hotkey);

        awayTradesItem = actions().awayTradesAction().createStateItem(false);
        bracketItem = createTagItem(TagType.BRACKET, BasePage.BRACKET);
        modifyItem = actions().modifyAction().itemFor(TagType.MODIFY);
        accDistItem = createTagItem(new TagDescription("Acc_Dist_Tab"), BasePage.ACC_DIST);

        OrderAction makeFinalAction = actions().makeFinalAction();
        // finalItem stays null when there is no make-final action, and every later use checks for
        // null first.
        finalItem = makeFinalAction == null ? null : makeFinalAction.itemFor(TagType.MAKE_FINAL);

        exerciseItem = actions().exerciseAction().itemFor(TagType.CANCEL_EXERCISE);
        transmitAllItem = actions().transmitAllAction().itemFor(TagType.TRANSMIT_ALL);
        replaceItem = actions().replaceAction().itemFor(TagType.REPLACE);
        sendItem = actions().sendAction().itemFor(TagType.REFRESH);
        routeItem = actions().routeAction().itemFor(TagType.ROUTE_STUCK);
        crossOptionsItem = actions().crossOptionsAction().itemFor(TagType.CROSS_OPTIONS);
        priceItem = actions().modifyPriceAction().itemFor(TagType.EQ_PRICE);
        quantityItem = actions().quantityAction().itemFor(TagType.CHANGE_QUANTITY);
        linkItem = actions().linkAction().createMenuItem();
        subscribeItem = new JMenuItem(new ReportAction(this, TagType.REPORT));
        detailsItem = actions().detailsAction().createMenuItem();
        statusItem = actions().statusAction().itemFor(TagType.STATUS);
        pageEditItem = PageEditCopy.INSTANCE.menuItem(this.hotkey.scope());
        pageEditItem.addActionListener(new PageEditListener(this));

        // Runs last, because it adds the item fields assigned above to the menu.
        rebuildMenu();
    }

    protected SubMenu getOrderHolder() {
        return orderHolder;
    }

    protected JMenuItem getExerciseItem() {
        return exerciseItem;
    }

    protected JMenuItem getModifyItem() {
        return modifyItem;
    }

    protected JMenuItem getLinkItem() {
        return linkItem;
    }

    protected JMenuItem getStatusItem() {
        return statusItem;
    }

    protected boolean isAttachAllowed() {
        return true;
    }

    @Override
    protected void rebuildMenu() {
        // The base entries go in first, so the items added below follow them.
        super.rebuildMenu();
        // attach menu
        JMenuItem bracketHeader = attachMenu.addHeader(Language.get("Bracket"));
        JMenuItem bracketFirst = attachMenu.add(actions().bracketAction());
        JMenuItem bracketSecond = attachMenu.add(actions().bracketTrailAction());
        // Groups the bracket header with its two entries so they are treated as one block.
        MenuItems.group(bracketHeader, bracketFirst, bracketSecond);

        attachMenu.addHeader(Language.get("Target_Order_Profit_taker"));
        attachMenu.add(actions().profitTakerAction());
        attachMenu.add(actions().stopLossAction());

        attachMenu.addTagHeader(TagType.ATTACH_HEADER);
        attachMenu.add(actions().attachOrderAction());

        attachMenu.add(actions().trailingStopAction());
        attachMenu.add(actions().trailingLimitAction());
        attachMenu.add(actions().stopAction());
        attachMenu.add(actions().stopLimitAction());
        attachMenu.add(actions().limitAction());

        attachMenu.addSeparator();
        attachMenu.add(actions().hedgeAction());
        attachMenu.add(actions().pairHedgeAction());

        // A protected hook that returns true here. Each further attach entry is also gated by its
        // own settings flag.
        if (isAttachAllowed()) {
            attachMenu.add(actions().algoAction());
            if (getStateInstance().settings().scaleAttachEnabled()) attachMenu.add(actions().scaleAction());
            if (getStateInstance().settings().auctionAttachEnabled()) attachMenu.add(actions().auctionAction());
            if (getStateInstance().settings().conditionalAttachEnabled()) attachMenu.add(actions().conditionalAction());
        }

        createMenu.add(actions().createOrderAction());
        createMenu.add(actions().exerciseInstructionAction());

        addItem(actions().groupAction());

        if(getStateInstance().isAdvancedMode()){
            addItem(actions().advancedAction());
        }

        addItem(accDistItem);

        addBaseItems();

        // In the reduced layout, the exercise and send items are relabelled and only three or four
        // order items are added (finalItem only when present). The early return means the attach,
        // create, details and away-trades items are never added to this layout.
        if (hotkey != null && hotkey.pageKind() == PageKind.REDUCED_MENU) {
            exerciseItem.setText(TagType.EXERCISE.text());
            sendItem.setText(TagType.EQ_PRICE.text());
            if (finalItem != null) addItem((Component) finalItem);
            addItem((Component) exerciseItem);
            addItem((Component) sendItem);
            addItem((Component) routeItem);

            MenuTidier.tidy(menu());
            return;
        }

        if (finalItem != null) addItem((Component) finalItem);
        addItem((Component) exerciseItem);
        addItem((Component) replaceItem);
        addItem((Component) sendItem);
        addItem((Component) routeItem);
        addItem((Component) crossOptionsItem);
        addItem((Component) priceItem);
        addItem((Component) quantityItem);
        addItem((Component) transmitAllItem);
        addSeparatorLine();
        addItem((Component) statusItem);
        addItem((Component) modifyItem);

        addAction(actions().alertAction());
        addAction(actions().noteAction());

        addSeparatorLine();
        addItem((Component) attachMenu);
        addItem((Component) createMenu);
        addCustomItems();
        addSeparatorLine();
        addItem((Component) detailsItem);
        addItem((Component) orderHolder);
        addAction(actions().instrumentAction());

        addSeparatorLine();
        addItem((Component) awayTradesItem);

        // This separator's visibility is bound to bracketItem, so it hides whenever the bracket
        // item is hidden.
        JPopupMenu.Separator separator = new JPopupMenu.Separator();
        ComponentFactory.bindVisibility((Component) bracketItem, (Component) separator);
        addItem(separator);
        addItem((Component) bracketItem);
        addItem((Component) subscribeItem);
        addItem((Component) linkItem);
        addItem(separator);
        addItem((Component) pageEditItem);

        MenuTidier.tidy(menu());
    }

    @Override
    public void registerHotkeys() {
        // The base hotkeys are registered first. Then the create, attach and extra submenus are
        // registered under the same scope, so their entries respond to hotkeys too.
        super.registerHotkeys();
        ClientApp app = ClientApp.instance();
        app.mainFrame().hotkeys().register((MenuElement) createMenu, hotkeyScope());
        app.mainFrame().hotkeys().register((MenuElement) attachMenu, hotkeyScope());
        app.mainFrame().hotkeys().register((MenuElement) extraMenu(), hotkeyScope());
    }

    @Override
    public void updateForSelection(JTable table, OpenOrder order, Point pointInTable, Position position, Context context, DetachedWindow detachedWindow) {
        boolean enableTransmit = canTransmit(order);
        boolean enablePopup = isOrderEligible(order);
        boolean enableScreen = !OpenOrder.isBlank(order) && order.spec().hidesInstrument();
        // Only a CustomTable yields a page context. The page context wins over the one derived
        // from the hotkey set. If both are null, canShowCreateMenu below throws.
        CustomTable dbgTmpTable = (table instanceof CustomTable) ? (CustomTable) table : null;
        Context orderTableContext = dbgTmpTable == null ? null : Context.getByPage(dbgTmpTable.page());
        Context hotkeyContext = Context.getOrderTableContextBy(hotkey);
        Context electedContext = orderTableContext != null ? orderTableContext : hotkeyContext;
        boolean earlyExercise = electedContext == Context.EARLY_OPTION_EXERCISE;

        createMenu.setVisible(electedContext.canShowCreateMenu() && enableTransmit);
        // away trades need a submitted, not auto-routed order with an away destination
        awayTradesItem.setVisible(
                (getStateInstance().settings().allowAwayTrades() ||
                        getStateInstance().settings().forceAwayTrades()) &&
                        order != null && order.isSubmitted() &&
                        !(order.instrument() != null && OrderClassifier.isAutoRouted(order.instrument())) &&
                        order.spec().hasAwayDestination() && enableTransmit ||
                        ReportTraderAction.isApplicable(order));
        // Although named for subscribing, this flag drives bracketItem, and through the visibility
        // binding also the separator around the bracket item. It requires a non-blank stock order
        // that can be transmitted.
        boolean subscribeItemEnable = !OpenOrder.isBlank(order) &&
                order.securityType() == SecurityType.STOCK && enableTransmit;
        bracketItem.setEnabled(subscribeItemEnable);
        bracketItem.setVisible(subscribeItemEnable);
        // Attaching needs canShowFor to pass, and it is barred on the pending page and in
        // early-exercise context.
        boolean enableAttach = canShowFor(position, order) && electedContext != Context.PENDING_PAGE && !earlyExercise;
        attachMenu.setEnabled(enableAttach);
        // enablePopup means the order is eligible, so the extra menu shows only for a
        // transmittable order that is not eligible, outside early exercise. For example, a
        // read-only order makes canTransmit false and hides it.
        boolean enablePopUp = enableTransmit && !enablePopup && !earlyExercise;
        extraMenu().setEnabled(enablePopUp);
        extraMenu().setVisible(enablePopUp);
        accDistItem.setVisible(!OpenOrder.isBlank(order) && order.supportsAccountDistribution());

        // The base class is handed electedContext rather than the caller's context, so both
        // classes decide from the same context.
        super.updateForSelection(table, order, pointInTable, position, electedContext, detachedWindow);

        updateSubscribeItem(order, earlyExercise);
        linkItem.setVisible(actions().linkAction().isEnabled());

        selectedTable = dbgTmpTable;
        pageEditItem.setVisible(dbgTmpTable != null && dbgTmpTable.page() instanceof CompletedOrdersPage);

        if (finalItem != null) {
            finalItem.setVisible(MakeFinalAction.isApplicable(order));
        }
        // A blank order, or one whose spec hides the instrument, clears the instrument submenu.
        orderHolder.setInstrument(OpenOrder.isBlank(order) || enableScreen ? null : order.instrument());
        // Visible for a non-working order, or for a pending one that has not been transmitted yet.
        exerciseItem.setVisible(!OpenOrder.isBlank(order) &&
                (!order.isWorking() || (order.isPending() && !order.isTransmitted())));

        // This check uses a plain null test, while most neighbouring checks use OpenOrder.isBlank.
        replaceItem.setVisible( order != null &&
                order.isEditable() && order.isTransmitted());
        sendItem.setVisible( !OpenOrder.isBlank(order) && order.canRefresh() );
        routeItem.setVisible(order != null && order.isStuck());
        crossOptionsItem.setVisible(!OpenOrder.isBlank(order) && WriteOptionsCrossAction.isApplicable(order));
        priceItem.setVisible(!OpenOrder.isBlank(order) && (order.isEditable() || order.isPending()));
        quantityItem.setVisible(!OpenOrder.isBlank(order) && order.isEditable() && !order.isPending());
        transmitAllItem.setVisible(electedContext.canShowTransmitAll() && hasRows(table, OrderFilter.WORKING));
        detailsItem.setVisible(!OpenOrder.isBlank(order) && order.hasDetails());
        // A null order gets the normal status label.
        statusItem.setText(TagType.STATUS.format(new TagArgument[]{order != null && order.spec().showsRawStatus()
                ? TagType.SHOW_RAW_STATUS : TagType.NORMAL_STATUS}));
        // Only an OptionExerciseOrder that should skip orders gets the skip label, and every other
        // order in early-exercise context gets the cancel label. Outside that context, the label
        // set earlier stays as it was.
        if (earlyExercise) {
            if (!(order instanceof OptionExerciseOrder)) {
                exerciseItem.setText(TagType.CANCEL_EXERCISE.text());
            } else if (((OptionExerciseOrder) order).shouldSkipOrders()) {
                exerciseItem.setText(TagType.SKIP_ORDERS.text());
            } else {
                exerciseItem.setText(TagType.CANCEL_EXERCISE.text());
            }
        }
        // The modify item is relabelled only when performance details are enabled and the REGULAR
        // type supports the instrument.
        if (getStateInstance().settings().performanceDetailsEnabled() && !OpenOrder.isBlank(order)
                && PerformanceDetailsType.REGULAR.supportedEC(order.instrument())) {
            modifyItem.setText(TagType.EDIT_WITH_PERF_DETAILS.text());
        }
        // The attach submenu is tidied before its visibility is set. The whole menu is tidied
        // last, and pack resizes the popup to fit the items that are now visible.
        MenuTidier.tidy(attachMenu);
        attachMenu.setVisible(enableAttach);

        MenuTidier.tidy(menu());
        popup().pack();
    }

    /**
     * Blank orders are never eligible.
     */
    private static boolean isOrderEligible(OpenOrder order) {
        return !OpenOrder.isBlank(order) && order.isEligible();
    }

    /**
     * Blank orders count as transmittable. Otherwise the order's spec must not be read-only.
     */
    private static boolean canTransmit(OpenOrder order) {
        return OpenOrder.isBlank(order) || !order.spec().isReadOnly();
    }

    /**
     * A null position never blocks attaching. The order must also pass isAllocationEligible.
     */
    static public boolean canShowFor(Position position, OpenOrder order) {
        return (position == null || !position.blocksAttach()) && isAllocationEligible(order);
    }

    /**
     * Requires a non-blank order that is not eligible, is allocatable and is transmittable. Its
     * allocation params must also be null or point to an account spec that is not restricted.
     */
    public static boolean isAllocationEligible(OpenOrder order) {
        return !OpenOrder.isBlank(order) && !isOrderEligible(order) &&
                order.isAllocatable() && canTransmit(order) &&
                (order.allocationParams() == null ||
                        !AccountSpec.isRestricted(order.allocationParams().accountSpec()));
    }

    /**
     * A CustomTable is checked through its page's rows, and an OrderTable through its model's row
     * array. Any other table counts as empty, which hides transmit-all.
     */
    private boolean hasRows(JTable table, OrderFilter tab) {
        if (table instanceof CustomTable) {
            return !((CustomTable) table).page().rows(tab).isEmpty();
        } else if (table instanceof OrderTable) {
            return ((OrderTable)table).dataTableModel().rows(tab).length > 0;
        }
        return false;
    }

    /**
     * Builds a one-line summary of the away-trade inputs. order.spec() is read only after the null
     * check, and the "Not Auto Routed" value is whatever the caller passes as visibility.
     */
    private static String describeOrder(OpenOrder order, boolean visibility) {
        StringBuilder sb = new StringBuilder();
        sb.append(" Allow Away Trades: ");
        sb.append(ClientApp.instance().settings().allowAwayTrades());
        sb.append(" Order Is Submitted: ");
        sb.append(order != null && order.isSubmitted());
        sb.append(" Order Has Away Destination: ");
        sb.append(order != null && order.spec().hasAwayDestination());
        sb.append(" Not Auto Routed: ");
        sb.append(visibility);
        return sb.toString();
    }

    @Override
    public void onSelect(Object obj) {
        // The create menu is forced visible on selection. obj is cast to OpenOrder, so a value
        // of another type throws.
        createMenu.setVisible(true);
        super.onSelect(obj);
        updateSubscribeItem((OpenOrder)obj, false);
    }

    /**
     * The send action becomes active only when it is enabled and the order is non-null with an
     * unlocked state. The sync action simply mirrors its own enabled flag.
     */
    private void updateSubscribeItem(OpenOrder order, boolean earlyExercise) {
        actions().sendAction().setActive(actions().sendAction().isEnabled() && order != null && !order.state().isLocked());
        actions().syncAction().setActive(actions().syncAction().isEnabled());
        PositionModel pos = getStateInstance().positionCenter().current();
        // With no current position, the subscribe item stays visible. Only a current position
        // whose account is read-only hides it.
        boolean visibility = !(pos != null && pos.account().isReadOnly());
        subscribeItem.setVisible(!earlyExercise && visibility);
    }

    public static OrderTableMenu createPopup(HotkeySet hotkey, LayoutTableBase table, TabbedPanel tabbedPanel) {
        return new OrderTableMenu(hotkey, table, tabbedPanel);
    }

    /**
     * Wraps a page action for the given description and page in a hotkey item, registered under
     * this menu's hotkey scope and keyed by the page id.
     */
    private JMenuItem createTagItem(TagDescription desc, BasePage page) {
        return new HotkeyMenuItem(
                PageActions.create(desc, false, page, getStateInstance().pageRegistry()),
                hotkey.scope(),
                page.id());
    }

    /**
     * The order book is selected and the orders removed while holding Log.lock(), so both steps
     * run under that one lock.
     */
    private void onRemoveFinishedOrders() {
        synchronized (Log.lock()) {
            RemoveOrdersAction.remove(getStateInstance(),
                    RemoveOrdersAction.select(getStateInstance().orderBook().orders(),
                            true, true, false));
        }
    }

    public boolean isPopupVisible() {
        return popup().isVisible();
    }

    /**
     * The base class is torn down first, and the monitor is disposed only when one is set.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (perfMonitor == null) {
            return;
        }
        perfMonitor.dispose();
    }

    /**
     * These static accessors let package classes, such as listeners given this menu, reach private
     * state without widening its visibility.
     */
    static void runRemoveFinishedOrders(TradingPopupMenu self) {
        self.onRemoveFinishedOrders();
    }

    static SelectableTable getSelectedTable(TradingPopupMenu self) {
        return self.selectedTable;
    }

    static ClientApp appInstance() {
        return getStateInstance();
    }
}
