/*
 * Drives an order ticket embedded in a window tab. It tracks one contract and the order shown in a
 * FlowLineOrderEditor, and keeps record, tick and market-data-permission listeners attached to
 * whichever contract is current. Through updateStatus it decides whether the editor gets an order
 * or a status message. Contract and availability callbacks are deferred through Log.invokeLater,
 * and events reach TabEventListeners either later through fireEvent or at once through
 * notifyListeners. Most branches test the static session key, which the static initializer sets
 * non-null, and package-static accessors let the package's listener and task classes reach private
 * state; destroy detaches the listeners the constructor registered.
 */
package trader.permticket.embed;

import jalrotor.AccountEventSink;
import jalrotor.def.AccountSpec;

import norrivio.Attribute;
import norrivio.Attributes;
import norrivio.attribs.AllowPreOpenForRth;
import norrivio.attribs.DisplaySize;
import norrivio.attribs.OrderRef;
import norrivio.attribs.OutsideRth;
import norrivio.attribs.PostOnly;
import norrivio.attribs.holder.ExchangeHolder;
import norrivio.attribs.holder.LimitPriceHolder;
import norrivio.attribs.holder.OrderTypeHolder;
import norrivio.attribs.holder.SideHolder;
import norrivio.attribs.holder.SideResolver;
import norrivio.attribs.holder.SizeHolder;
import norrivio.attribs.holder.StopPriceHolder;
import norrivio.attribs.holder.TIFHolder;

import java.awt.Window;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Observer;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import jclient.ClientApp;
import jclient.TorleRelListener;
import jclient.TradingPermissions;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.OrderCreator;
import jclient.OrderEventListener;
import jclient.PriceType;
import jclient.Record;
import jclient.order.ChildOrders;
import jclient.page.PageNames;
import jclient.record.KeepAlivePreference;
import jclient.MarketRecord;
import jclient.record.RecordListener;

import jcolumn.Layout;
import jcolumn.LayoutConstants;

import jalrorio.ComboLoader;

import jfa.allocations.AllocationParams;

import jfix.FixUtil;
import jfix.OrderFormatter;
import jfix.SecurityType;
import jfix.TimeInForceCodes;

import jibtypes.ContractProfile;
import jibtypes.OrderType;
import jibtypes.TimeInForces;

import jmarketrules.TickRules;

import belvalio.AttachedOrderData2;
import belvalio.OrderDefault;

import jutils.Log;

import veldaren.wintab.ContractSource;
import veldaren.wintab.OrderSource;
import veldaren.wintab.TabContainer;
import veldaren.wintab.TabContent;
import veldaren.wintab.TabEventListener;
import veldaren.wintab.TabHost;

import twslaunch.trader.common.Destroyable;

import torlerel.TorleRel;

import qmor.ap.IgnoredClasses;

import trader.common.tag.TagType;
import trader.configuration.ConfigListener;
import trader.extendedentry.attached.AttachedOrderBuilder;
import trader.extendedentry.attached.ExtendedEntryHandler;
import trader.order.CreationSource;
import trader.order.OrderChangeType;
import trader.order.OrderKind;
import trader.order.OrderOrigin;
import trader.order.entry.OrderDialog;
import trader.permticket.OrderEntryMode;
import trader.permticket.OrderTicketSupport;
import trader.permticket.PersistentOrderTicketConfig;
import trader.permticket.PersistentOrderTicketWindowFactory$OrderStateRequirements;
import trader.permticket.TicketPanel;
import trader.permticket.flowline.AllocationEntryMode;
import trader.permticket.flowline.FlowLineOrderEditor;
import trader.permticket.flowline.FlowLineOrderEditorListener;

import feature.configure.ConfigurationNode;
import feature.configure.plugins.generic.NewsConstants;
import feature.details.common.DetailsHandler;
import feature.details.common.DetailsPolicy;
import feature.messages.MessageKeys;

/**
 * Controller of an order ticket embedded in a window tab: keeps the edited contract and order
 * in sync with the flowline editor and notifies tab listeners of changes.
 */
public class EmbeddedOrderTicket implements TabContent, ContractSource, OrderSource, Destroyable {
    /**
     * Eleven attribute classes, taken from the class of each holder's shared INSTANCE rather than
     * from class literals; getAttributeClasses hands this same set to the package's other classes.
     */
    private static final Set<Class<? extends Attribute>> supportedAttributeClasses = Log.setOf(new Class[]{OrderTypeHolder.INSTANCE.getClass(), SizeHolder.INSTANCE.getClass(), LimitPriceHolder.INSTANCE.getClass(), StopPriceHolder.INSTANCE.getClass(), TIFHolder.INSTANCE.getClass(), OutsideRth.INSTANCE.getClass(), AllowPreOpenForRth.INSTANCE.getClass(), PostOnly.INSTANCE.getClass(), ExchangeHolder.INSTANCE.getClass(), DisplaySize.INSTANCE.getClass(), OrderRef.INSTANCE.getClass()});
    /**
     * Filled once in the static initializer from IgnoredClasses.get(), after the session key is
     * set, and exposed through getIgnoredClassSet.
     */
    private static final Set<Class<?>> ignoredClasses;
    /**
     * Starts from the persistent config in the constructor and later changes only through
     * setOrderEntryMode; getEntryMode reads the config again instead of this field, so the two can
     * differ.
     */
    private OrderEntryMode entryMode;
    /**
     * Starts as Instrument2.NONE rather than null, and updateContract maps a null argument to NONE
     * before storing it.
     */
    private Instrument2 contract = Instrument2.NONE;
    /**
     * Written only by setObserving, which also adds or removes the record and tick listeners on
     * the current contract and passes the value on to the flowline.
     */
    private boolean observing;
    private boolean enabled;
    private final Set<Integer> pendingIds = new HashSet<>();
    private FlowLineOrderEditor flowline;
    /**
     * Update stamp of the flowline's order, stored by notifyListeners for the event type the
     * switch table maps to 1; isPriceChanged submits only when a caller's stamp equals this one.
     */
    private long lastSeen;
    private final DetailsPolicy detailsView;
    private final DetailsHandler detailsHandler = new DetailsHandler();
    private final ExtendedEntryHandler extendedEntryHandler = new ExtendedEntryHandler();
    private Window window;
    /**
     * Null until setOneSidedAction first runs; oneSidedAction reports false while it is null.
     */
    private Boolean oneSidedFlag;
    /**
     * Cleared by updateContract on every call and by applyOrder when it switches contract.
     */
    private Attributes attributes;
    private final PropertyChangeListener propertyListener = new TicketPropertyListener(this);
    private final ConfigListener configListener = new ConfigChangeListener(this);
    private final RecordListener recordListener = new TicketRecordListener(this);
    /**
     * Its decimals are set for each new contract by attachContractListeners from that contract's
     * record snapshot.
     */
    private final TicketTickListener tickListener = new TicketTickListener(this, null);
    private final TorleRelListener permissionListener = new TicketPermissionListener(this);
    /**
     * A copy-on-write list: notifyListeners iterates a snapshot, so a listener that adds or
     * removes listeners from its onEvent does not disturb the loop.
     */
    private final CopyOnWriteArrayList<TabEventListener> listeners;
    private final FlowLineOrderEditorListener flowlineListener;
    private final AccountEventSink accountListener;
    private final OrderEventListener orderListener;
    private boolean popupVisible;
    private final TabHost wintabHost;
    /**
     * The side button last pressed; set through setPressedSide, which fires PRESSED_SIDE, or
     * cleared without an event through resetSubmit.
     */
    private OrderFormatter pressedSide;
    /**
     * An order held but not edited: setCurrentOrder stores it here while the flowline is emptied
     * and shows why it cannot be edited. getCurrentOrder returns the flowline's order, not this
     * field.
     */
    private OpenOrder currentOrder;
    /**
     * Created on first use in setCurrentOrder and reused, so clearCurrentOrder detaches the same
     * instance that was attached.
     */
    private Observer orderObserver;
    /**
     * Set first in destroy; updateOrder checks it so a price reply that arrives after destroy does
     * nothing.
     */
    private AtomicBoolean disposed;
    /**
     * Static and shared by every instance; nearly every method takes its checked path only while
     * this is non-null.
     */
    private static String sessionKey;

    static {
        // The key is set before ignoredClasses and before any instance is built, so constructors
        // see it non-null unless setSessionKey later clears it.
        setSessionKey("E2ewrc");
        ignoredClasses = IgnoredClasses.get();
    }

    /**
     * Returns without work when the flowline holds no order. If the order's children are not
     * loaded yet, it starts the load with a callback bound to this ticket and that children list,
     * then shows the loading message; already loaded children cause no action.
     */
    private void checkPendingOrder() {
        String sessionKey = getSessionKey();
        OpenOrder order = getCurrentOrder();
        if (sessionKey != null) {
            if (OpenOrder.isNull(order)) {
                return;
            }
            order = getCurrentOrder();
        }
        ChildOrders children = order.getChildren();
        boolean loaded = children.isLoaded();
        if (sessionKey != null && !loaded) {
            children.load(new ChildOrdersLoadedCallback(this, children));
            MessageKeys.CHILD_ORDERS_LOADING.show();
        }
    }

    @Override
    public Instrument2 getContract() {
        return this.contract;
    }

    @Override
    public boolean isObserving() {
        return this.observing;
    }

    /**
     * With the key set the empty test is inverted: the result is true only when a non-empty
     * contract is selected.
     */
    public boolean isContractEligible() {
        String sessionKey = getSessionKey();
        boolean d = Instrument2.isEmpty(getContract());
        if (sessionKey != null) {
            d = !d;
        }
        return d;
    }

    public boolean isFlowlineReady() {
        return this.flowline.isReady();
    }

    public boolean hasSelectableItems() {
        return Log.isNotEmpty(this.flowline.getItems());
    }

    @Override
    public AccountSpec getAccountSpec() {
        // Taken from the ClientApp singleton on every call; updateStatus checks its order-entry
        // support before anything else.
        return getTradingSession().getAccountSpec();
    }

    public FlowLineOrderEditor getFlowline() {
        return this.flowline;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    public OrderEntryMode getEntryMode() {
        // Reads the persistent config on every call rather than the entryMode field.
        return getPersistentConfig().getEntryMode();
    }

    public boolean oneSidedAction() {
        String sessionKey = getSessionKey();
        // A flag that was never set reads as false instead of being unboxed from null.
        Boolean bool = this.oneSidedFlag;
        if (sessionKey != null) {
            if (bool == null) {
                return false;
            }
            bool = this.oneSidedFlag;
        }
        return bool;
    }

    public Window getWindow() {
        return this.window;
    }

    public Attributes getAttributes() {
        return this.attributes;
    }

    public boolean isPopupVisible() {
        return this.popupVisible;
    }

    public OrderFormatter getPressedSide() {
        return this.pressedSide;
    }

    public TabHost getWintabHost() {
        return this.wintabHost;
    }

    public void setWindow(Window window2) {
        this.window = window2;
    }

    public void setEnabled(boolean enabled2) {
        this.enabled = enabled2;
    }

    public void setAttributes(Attributes attributes2) {
        this.attributes = attributes2;
    }

    // Let the listeners and tasks of this package reach the ticket's state.
    static OrderEntryMode getOrderEntryMode(EmbeddedOrderTicket ticket) {
        return ticket.entryMode;
    }

    static void setOrderEntryMode(EmbeddedOrderTicket ticket, OrderEntryMode mode) {
        ticket.entryMode = mode;
    }

    static Instrument2 getInstrument(EmbeddedOrderTicket ticket) {
        return ticket.contract;
    }

    static void clearEntry(EmbeddedOrderTicket ticket) {
        ticket.clearCurrentOrder();
    }

    static Set<Class<? extends Attribute>> getAttributeClasses() {
        return supportedAttributeClasses;
    }

    static Set<Class<?>> getIgnoredClassSet() {
        return ignoredClasses;
    }

    static void resetSubmit(EmbeddedOrderTicket ticket) {
        // Clears the pressed side directly, without the PRESSED_SIDE event that setPressedSide
        // fires.
        ticket.pressedSide = null;
    }

    static void notifyListeners(EmbeddedOrderTicket ticket, PersistentOrderTicketEvent$Type eventType) {
        // Dispatches at once on the calling thread, unlike fireEvent, which defers through
        // Log.invokeLater.
        ticket.notifyListeners(eventType);
    }

    static void setObserving(EmbeddedOrderTicket ticket, boolean observing) {
        ticket.setObserving(observing);
    }

    static void applyOrder(EmbeddedOrderTicket ticket, OpenOrder order, OrderOrigin origin) {
        ticket.applyOrder(order, origin);
    }

    static void setCurrentOrder(EmbeddedOrderTicket ticket, OpenOrder order) {
        ticket.setCurrentOrder(order);
    }

    static void checkAndSubmit(EmbeddedOrderTicket ticket, OpenOrder order, boolean force, boolean orderTypeSupported, boolean timeInForceSupported) {
        ticket.checkAndSubmit(order, force, orderTypeSupported, timeInForceSupported);
    }

    static void checkPendingOrder(EmbeddedOrderTicket ticket) {
        ticket.checkPendingOrder();
    }

    static void setExtendedPopupVisible(EmbeddedOrderTicket ticket, boolean visible) {
        ticket.setExtendedPopupVisible(visible);
    }

    static void onMarketDataPermission(EmbeddedOrderTicket ticket, Instrument2 contract) {
        ticket.onMarketDataPermission(contract);
    }

    static void loadOrder(EmbeddedOrderTicket ticket, OpenOrder order) {
        // The same path as selectOrder: applyOrder with the DEFAULT origin.
        ticket.applyOrder(order, OrderOrigin.DEFAULT);
    }

    /** An update of the shown order from the server becomes the state its edits are measured from. */
    static void handleOrderUpdate(EmbeddedOrderTicket ticket, OpenOrder order, OrderChangeType changeType) {
        // Only an UPDATED change of the very instance the flowline shows (identity, not equality)
        // refreshes the details and fires ORDER; other change types or other orders are ignored.
        if (changeType == OrderChangeType.UPDATED && order == ticket.getCurrentOrder()) {
            ticket.detailsHandler.refresh(order);
            ticket.fireEvent(PersistentOrderTicketEvent$Type.ORDER);
        }
    }

    static void refreshQuantity(EmbeddedOrderTicket ticket, OpenOrder order) {
        // A null order stops here, so the private refreshQuantity can read the order's defaults
        // without its own null check.
        if (!OpenOrder.isNull(order)) {
            ticket.refreshQuantity(order);
        }
    }

    // (blotter) the order that the blotter loaded into the line editor, and the summary of it
    private OpenOrder editedOrder;
    private final OrderSummary orderSummary = new OrderSummary(this);

    static void setEditedOrder(EmbeddedOrderTicket ticket, OpenOrder order) {
        ticket.editedOrder = order;
    }

    /** The line editor of the ticket: the flow line that edits its order. */
    static FlowLineOrderEditor getLineEditor(EmbeddedOrderTicket ticket) {
        return ticket.flowline;
    }

    static OrderSummary getOrderSummary(EmbeddedOrderTicket ticket) {
        return ticket.orderSummary;
    }

    /**
     * Loads an order that the ticket does not take as its own into the line editor: it can be
     * changed there only where editing or replacing it is allowed, and it is shown at all only
     * where one of the three is allowed.
     */
    static void loadIntoLineEditor(EmbeddedOrderTicket ticket, OpenOrder order, boolean allowEdit, boolean allowCancel, boolean allowReplace) {
        ticket.editedOrder = order;
        // Example: allowEdit false, allowCancel true and allowReplace false give OrderKind.UNSET
        // and setInvalid(false), so the order is shown but cannot be changed; all three false give
        // UNSET and setInvalid(true).
        ticket.flowline.setOrder(order, allowEdit || allowReplace ? OrderKind.LOCAL : OrderKind.UNSET);
        ticket.flowline.setInvalid(!allowEdit && !allowCancel && !allowReplace);
        // The summary gets the same order, so getSummary reflects what the line editor now holds.
        ticket.orderSummary.setOrder(order);
    }

    /** The summary line shows under the line editor. */
    static void showSummary(EmbeddedOrderTicket ticket, String summary) {
        ticket.flowline.setMessage(summary);
    }

    /** Makes the order the one the ticket shows. */
    public void selectOrder(OpenOrder order) {
        // applyOrder decides whether the order enters the flowline, is held as a read-only current
        // order, or only selects its contract.
        applyOrder(order, OrderOrigin.DEFAULT);
    }

    public String getSummary() {
        return orderSummary.getText();
    }

    public boolean isDisposed() {
        return disposed.get();
    }

    protected static ClientApp getTradingSession() {
        return ClientApp.instance();
    }

    protected PersistentOrderTicketConfig getPersistentConfig() {
        // Resolved through the ClientApp singleton's settings on each call; nothing is cached in
        // the ticket.
        return getTradingSession().getSettings().getTraderSettings().getOrderTicketConfig();
    }

    protected boolean isContractAllowed(Instrument2 contract2) {
        return OrderTicketSupport.isContractSupported(contract2);
    }

    public EmbeddedOrderTicket(TabHost wintabHost2) {
        // Delegates with listenToAccounts true, so the account listener is registered.
        this(wintabHost2, true);
    }

    public EmbeddedOrderTicket(TabHost wintabHost2, boolean listenToAccounts) {
        String sessionKey = getSessionKey();
        this.listeners = new CopyOnWriteArrayList<>();
        this.flowlineListener = new TicketFlowlineListener(this);
        this.accountListener = new TicketAccountListener(this);
        this.orderListener = new TicketOrderListener(this);
        this.disposed = new AtomicBoolean();
        this.wintabHost = wintabHost2;
        this.entryMode = getPersistentConfig().getEntryMode();
        // The entry mode chooses the layout: CUSTOM uses the layout saved in the persistent config
        // and any other type builds a new one; with a null key createLayout is called even for
        // CUSTOM.
        LayoutConstants layoutType = this.entryMode.layoutType();
        Layout model;
        if (sessionKey != null) {
            if (layoutType == LayoutConstants.CUSTOM) {
                model = getPersistentConfig().getCustomLayout();
            } else {
                model = this.entryMode.layoutType().createLayout();
            }
        } else {
            model = layoutType.createLayout();
        }
        AllocationEntryMode mode = OrderTicketSupport.getAllocationEntryMode();
        this.flowline = new FlowLineOrderEditor(model, mode, mode.layout(), true, true);
        this.detailsView = createDetailsView();
        // The config and property listeners are registered in every case; the flowline and order
        // listeners only while the key is set.
        registerConfig(this.configListener);
        getTradingSession().getPropertySupport().addPropertyChangeListener(this.propertyListener);
        if (sessionKey != null) {
            this.flowline.addListener(this.flowlineListener);
            getTradingSession().getOrderManager().addOrderListener(this.orderListener);
            // With listenToAccounts false the constructor returns here, before registerListeners,
            // so account changes are not followed; destroy still calls unregisterListeners.
            if (!listenToAccounts) {
                return;
            }
        }
        registerListeners();
    }

    @Override
    public void destroy() {
        // Marking disposed comes first, so an updateOrder task queued by an earlier price request
        // returns at once.
        this.disposed.set(true);
        this.orderSummary.setOrder(null);
        // Clearing the held order detaches its observer before the listener list is emptied.
        clearCurrentOrder();
        this.window = null;
        String sessionKey = getSessionKey();
        this.listeners.clear();
        this.pendingIds.clear();
        getTradingSession().getOrderManager().removeOrderListener(this.orderListener);
        this.flowline.removeListener(this.flowlineListener);
        this.flowline.destroy();
        getTradingSession().getPropertySupport().removePropertyChangeListener(this.propertyListener);
        unregisterConfig(this.configListener);
        // The record, permission and tick listeners are only attached to a non-empty contract, so
        // they are removed only then.
        if (sessionKey != null) {
            if (!Instrument2.isEmpty(this.contract)) {
                this.contract.getRecord().removeListener(this.recordListener);
                this.contract.getRecord().getGenericTicks().unsubscribe(TorleRel.MARKET_DATA_PERMISSION, this.permissionListener);
                this.contract.getRecord().getGenericTicks().unsubscribe(TorleRel.MARKET_DATA_STATUS, this.permissionListener);
                this.contract.getRecord().removeListener(this.tickListener);
            }
        }
        unregisterListeners();
    }

    public void submitSide(OrderFormatter pressedSide2) {
        // Sets only the side of the flowline's order and fires ORDER later; it does not submit,
        // and with no order it does nothing.
        String sessionKey = getSessionKey();
        OpenOrder order = getCurrentOrder();
        if (sessionKey != null) {
            if (OpenOrder.isNull(order)) {
                return;
            }
            order = getCurrentOrder();
        }
        order.setSide(pressedSide2.getSide());
        fireEvent(PersistentOrderTicketEvent$Type.ORDER);
    }

    protected void registerConfig(ConfigListener listener) {
        // Looks up the ORDER_TICKET config plugin; when found, the listener is added under its id,
        // and when missing an error is logged and nothing is added. With a null key the lookup
        // result is not used and the error is logged.
        String sessionKey = getSessionKey();
        ConfigurationNode config = findConfigPlugin(NewsConstants.ORDER_TICKET);
        if (sessionKey != null) {
            if (config == null) {
                Log.logError("Unable to find config plugin");
                return;
            }
            getTradingSession().addConfigListener(config.getId(), listener);
        }
        if (sessionKey != null) {
            return;
        }
        Log.logError("Unable to find config plugin");
    }

    protected void unregisterConfig(ConfigListener listener) {
        // Mirror of registerConfig: the same plugin lookup, removal under the plugin id, and the
        // same error when the plugin is missing.
        String sessionKey = getSessionKey();
        ConfigurationNode config = findConfigPlugin(NewsConstants.ORDER_TICKET);
        if (sessionKey != null) {
            if (config == null) {
                Log.logError("Unable to find config plugin");
                return;
            }
            getTradingSession().removeConfigListener(config.getId(), listener);
        }
        if (sessionKey != null) {
            return;
        }
        Log.logError("Unable to find config plugin");
    }

    private void registerListeners() {
        getTradingSession().getAccountManager().addListener(this.accountListener);
    }

    private void unregisterListeners() {
        getTradingSession().getAccountManager().removeListener(this.accountListener);
    }

    private ConfigurationNode findConfigPlugin(String pluginName) {
        // The path is built under GENERIC_PLUGINS; findPlugin may give null, which both callers
        // test.
        String path = getTradingSession().getPluginRegistry().getPath(NewsConstants.GENERIC_PLUGINS, pluginName);
        return getTradingSession().getPluginRegistry().findPlugin(path);
    }

    @Override
    public void onAvailabilityChanged(boolean isAvailable) {
        // Deferred through Log.invokeLater, so AvailabilityChangeTask runs after this call
        // returns.
        Log.invokeLater(new AvailabilityChangeTask(this, isAvailable));
    }

    private void setObserving(boolean observe) {
        String sessionKey = getSessionKey();
        // changed is true only when the new value differs; OBSERVING_STATUS is sent synchronously
        // after the field is stored, so listeners read the new value.
        boolean changed = this.observing;
        if (sessionKey != null) {
            changed = changed != observe;
        }
        if (sessionKey != null) {
            this.observing = observe;
            if (changed) {
                notifyListeners(PersistentOrderTicketEvent$Type.OBSERVING_STATUS);
            }
        }
        // Listeners are toggled on the contract even when observe repeats the old value; the
        // record listener is added with 1 and the tick listener with 100, the same arguments the
        // contract-switch helpers use.
        Instrument2 cont = getContract();
        if (sessionKey != null) {
            if (!Instrument2.isNull(cont)) {
                if (this.observing) {
                    cont.getRecord().addListener(this.recordListener, 1);
                    cont.getRecord().addListener(this.tickListener, 100);
                } else {
                    cont.getRecord().removeListener(this.recordListener);
                    this.contract.getRecord().removeListener(this.tickListener);
                }
            }
            this.flowline.setObserving(observe);
        }
    }

    public void requestResize() {
        fireEvent(PersistentOrderTicketEvent$Type.RESIZE_REQUEST);
    }

    public boolean isActionable(Instrument2 cont) {
        // With the key set, true only for a non-empty contract whose security type supports the
        // ticket.
        String sessionKey = getSessionKey();
        boolean z = Instrument2.isEmpty(cont);
        if (sessionKey != null) {
            if (z) {
                return false;
            }
            z = cont.getSecType().isTicketSupported();
        }
        return z;
    }

    @Override
    public void onContractChanged(Instrument2 newContract) {
        // The switch runs later in ContractChangeTask, so the caller returns before the new
        // contract is applied.
        Log.invokeLater(new ContractChangeTask(this, newContract));
    }

    protected void updateContract(Instrument2 newContract) {
        String sessionKey = getSessionKey();
        // Attributes of the previous contract are dropped before any early return.
        this.attributes = null;
        Instrument2 contract2 = newContract;
        // Null becomes NONE. The call returns early only when the contract is already current, is
        // not empty, and the flowline already holds an order. Example: reselecting the same
        // contract while the flowline has no order rebuilds it through updateStatus, and NONE
        // while the ticket is empty still notifies CONTRACT.
        boolean same = Instrument2.isNull(contract2);
        if (sessionKey != null) {
            if (same) {
                contract2 = Instrument2.NONE;
            }
            same = isCurrentContract(contract2);
        }
        if (same) {
            if (sessionKey == null || contract2 != Instrument2.NONE) {
                boolean empty = Instrument2.isEmpty(contract2);
                if (sessionKey != null) {
                    if (empty) {
                        return;
                    }
                    empty = OpenOrder.isNull(this.flowline.getOrder());
                }
                if (!empty) {
                    return;
                }
            }
        }
        // Both helpers need the old contract, so they run before this.contract is reassigned;
        // listeners are notified after, so they see the new contract.
        detachContractListeners(this.contract, contract2);
        attachContractListeners(this.contract, contract2);
        this.contract = contract2;
        notifyListeners(PersistentOrderTicketEvent$Type.CONTRACT);
        updateStatus(false);
    }

    private void detachContractListeners(Instrument2 prevContract, Instrument2 newContract) {
        // Moves only the record listener: off the previous contract when that one is non-empty,
        // onto the new one when that one is non-empty.
        String sessionKey = getSessionKey();
        boolean z = Instrument2.isEmpty(prevContract);
        if (sessionKey != null) {
            if (!z) {
                prevContract.getRecord().removeListener(this.recordListener);
            }
            z = Instrument2.isEmpty(newContract);
        }
        if (sessionKey != null && !z) {
            newContract.getRecord().addListener(this.recordListener, 1);
        }
    }

    private void attachContractListeners(Instrument2 prevContract, Instrument2 newContract) {
        // Moves the permission subscriptions and the tick listener from the previous to the new
        // contract, and sets the tick listener's decimals from the new record's snapshot, or 0
        // when there is no record; nothing is subscribed for an empty contract or a missing
        // record.
        String sessionKey = getSessionKey();
        boolean z = Instrument2.isEmpty(prevContract);
        if (sessionKey != null) {
            if (!z) {
                prevContract.getRecord().getGenericTicks().unsubscribe(TorleRel.MARKET_DATA_PERMISSION, this.permissionListener);
                prevContract.getRecord().getGenericTicks().unsubscribe(TorleRel.MARKET_DATA_STATUS, this.permissionListener);
                prevContract.getRecord().removeListener(this.tickListener);
            }
            z = Instrument2.isEmpty(newContract);
        }
        if (z) {
            return;
        }
        jclient.record.Record record = newContract.getRecord();
        int decimals;
        if (sessionKey != null) {
            if (record == null) {
                decimals = 0;
            } else {
                record = newContract.getRecord();
                decimals = record.getSnapshot(KeepAlivePreference.AS_IS).getDecimals();
            }
        } else {
            decimals = record.getSnapshot(KeepAlivePreference.AS_IS).getDecimals();
        }
        TicketTickListener.setDecimals(this.tickListener, decimals);
        if (record == null) {
            return;
        }
        newContract.getRecord().getGenericTicks().subscribe(TorleRel.MARKET_DATA_PERMISSION, this.permissionListener);
        newContract.getRecord().getGenericTicks().subscribe(TorleRel.MARKET_DATA_STATUS, this.permissionListener);
        newContract.getRecord().addListener(this.tickListener, 100);
    }

    @Override
    public boolean isCurrentContract(Instrument2 contract2) {
        // Any two empty contracts count as the same; otherwise only the identical instance
        // matches, since == is used, not equals.
        String sessionKey = getSessionKey();
        if (sessionKey != null) {
            if (Instrument2.isEmpty(contract2)) {
                return Instrument2.isEmpty(getContract());
            }
        }
        return contract2 == getContract();
    }

    @Override
    public OpenOrder getCurrentOrder() {
        // The flowline owns the edited order; the currentOrder field holds only an order that
        // could not be edited.
        return this.flowline.getOrder();
    }

    @Override
    public final void submitOrder(OpenOrder order) {
        submitOrderAs(order, OrderOrigin.DEFAULT);
    }

    public final void submitOrderAs(OpenOrder order, OrderOrigin origin) {
        // With the key set, an open order dialog is closed with CANCEL first and the submit itself
        // runs later in SubmitOrderTask; with a null key nothing happens.
        if (getSessionKey() != null) {
            if (getFlowline().isDialogOpen()) {
                getFlowline().getDialog().close(getCurrentOrder(), OrderDialog.Action.CANCEL);
            }
            Log.invokeLater(new SubmitOrderTask(this, order, origin));
        }
    }

    private void applyOrder(OpenOrder order, OrderOrigin origin) {
        // Outcomes in order: a supported order goes into the flowline, switching contract first if
        // needed; otherwise an order whose type attribute is inactive is held by setCurrentOrder;
        // otherwise, if the flowline is ready and shows an order on the same contract, nothing
        // changes; any remaining case clears the flowline and selects the order's contract through
        // updateContract.
        String sessionKey = getSessionKey();
        boolean z = OpenOrder.isNull(order);
        if (sessionKey != null) {
            if (z) {
                Log.logError("This method should not be called with null args");
                return;
            }
            z = isOrderValid(order);
        }
        if (sessionKey != null) {
            if (z) {
                // The held order is dropped first, so its observer is detached before the new
                // order takes the flowline.
                clearCurrentOrder();
                this.flowline.setMessage((String) null);
                if (this.contract != order.getContract()) {
                    detachContractListeners(this.contract, order.getContract());
                    attachContractListeners(this.contract, order.getContract());
                    this.contract = order.getContract();
                    notifyListeners(PersistentOrderTicketEvent$Type.CONTRACT);
                    this.attributes = null;
                }
                this.detailsHandler.setOrder(order);
                this.extendedEntryHandler.setOrder(order);
                this.flowline.setOrder(order, origin);
                return;
            }
            z = isAttributeInactive(order, OrderTypeHolder.INSTANCE);
        }
        if (sessionKey != null) {
            if (z) {
                setCurrentOrder(order);
                return;
            }
            z = this.flowline.isReady();
        }
        // When the flowline is ready and its order has the same contract instance as the given
        // one, the call returns without changes; every other case falls through to the reset
        // below.
        reset: {
            if (z) {
                OpenOrder shown = order;
                if (sessionKey != null) {
                    if (OpenOrder.isNull(shown)) {
                        break reset;
                    }
                    shown = this.flowline.getOrder();
                }
                if (shown.getContract() == order.getContract()) {
                    return;
                }
            }
        }
        clearCurrentOrder();
        this.flowline.setOrder(OpenOrder.NONE, OrderOrigin.DEFAULT);
        updateContract(order.getContract());
    }

    private void setCurrentOrder(OpenOrder order) {
        // If a different order was held, its observer is detached first. The ticket switches to
        // the order's contract when that is not current, the flowline is emptied and shows a
        // reason, and the order is stored and observed.
        String sessionKey = getSessionKey();
        OpenOrder source = this.currentOrder;
        if (sessionKey != null) {
            if (source != order) {
                clearCurrentOrder();
            }
            source = order;
        }
        Instrument2 cont = source.getContract();
        if (sessionKey != null) {
            if (!isCurrentContract(cont)) {
                detachContractListeners(this.contract, cont);
                attachContractListeners(this.contract, cont);
                this.contract = cont;
                notifyListeners(PersistentOrderTicketEvent$Type.CONTRACT);
            }
        } else {
            this.contract = cont;
            notifyListeners(PersistentOrderTicketEvent$Type.CONTRACT);
        }
        String message;
        // Example: a group allocation order in a multi-account session with allocation editing
        // enabled gets the not-supported message built from ALLOCATION_ORDERS; any other order
        // gets the message naming its order type.
        if (sessionKey != null && isOrderEditable(order)) {
            message = TagType.NOT_SUPPORTED_IN.format(new String[]{PageNames.getTicketName(), TagType.ALLOCATION_ORDERS.text()});
        } else {
            message = getUnsupportedOrderTypeMessage(order.getOrderType());
        }
        // The flowline gets NONE before the message, so only the message is shown.
        this.flowline.setOrder(OpenOrder.NONE, OrderOrigin.DEFAULT);
        this.flowline.setMessage(message);
        this.currentOrder = order;
        if (sessionKey != null) {
            if (this.orderObserver == null) {
                this.orderObserver = new CurrentOrderObserver(this);
            }
        }
        this.currentOrder.attachObserver(this.orderObserver);
    }

    private boolean isOrderEditable(OpenOrder order) {
        // With the key set, true only when every test passes in order: the order is non-null, the
        // session is multi-account, allocation editing is enabled, the order is an allocation
        // order, its params are non-null and they describe a group allocation; the first failing
        // test gives false.
        String sessionKey = getSessionKey();
        boolean z = OpenOrder.isNull(order);
        check: {
            if (sessionKey != null) {
                if (z) {
                    break check;
                }
                z = getTradingSession().isMultiAccount();
                if (!z) {
                    break check;
                }
                z = getTradingSession().getFeatures().isAllocationEditingEnabled();
                if (!z) {
                    break check;
                }
                z = order.isAllocationOrder();
            }
            if (!z) {
                break check;
            }
            AllocationParams params = order.getAllocationParams();
            if (sessionKey != null) {
                if (params == null) {
                    break check;
                }
                params = order.getAllocationParams();
            }
            z = params.isGroupAllocation();
            if (sessionKey == null) {
                return z;
            }
            if (z) {
                return true;
            }
        }
        return false;
    }

    private boolean shouldSubmitOrder(OpenOrder order) {
        // Trace: an editable order runs EditableOrderTask and gives true. One that is not editable
        // gives false when it is valid, and also when it is invalid but not inactive. An invalid
        // but inactive order runs the task and gives true.
        String sessionKey = getSessionKey();
        boolean z = isOrderEditable(order);
        if (sessionKey != null) {
            if (!z) {
                boolean valid = isOrderValid(order);
                if (valid) {
                    return false;
                }
                valid = isAttributeInactive(order, OrderTypeHolder.INSTANCE);
                if (!valid) {
                    return false;
                }
            }
            // invokeAndWait blocks the caller until the task has run.
            Log.invokeAndWait(new EditableOrderTask(this, order));
            z = true;
        }
        return z;
    }

    private void clearCurrentOrder() {
        // Detaching before clearing stops the observer from receiving updates of an order the
        // ticket no longer holds.
        String sessionKey = getSessionKey();
        if (sessionKey != null) {
            if (!OpenOrder.isNull(this.currentOrder)) {
                this.currentOrder.detachObserver(this.orderObserver);
            }
        }
        this.currentOrder = null;
    }

    public void refresh() {
        updateStatus(false);
    }

    private boolean isAccountRestricted() {
        // Restricted only when the current account is marked restricted and the restriction
        // feature is enabled; either one false gives false.
        AccountSpec account = getTradingSession().getAccountManager().getCurrentAccount();
        String sessionKey = getSessionKey();
        boolean r = account.isRestricted();
        if (sessionKey != null) {
            if (!r) {
                return false;
            }
            r = getTradingSession().getFeatures().isAccountRestrictionEnabled();
        }
        return r;
    }

    public void setMessage(String str) {
        // Only with the key set: non-empty text is turned into HTML, and the flowline loses its
        // order so the message takes its place.
        if (getSessionKey() != null) {
            if (!Log.isEmpty(str)) {
                str = Log.toHtml(str);
            }
            this.flowline.setOrder(OpenOrder.NONE, OrderOrigin.DEFAULT);
            this.flowline.setMessage(str);
        }
    }

    public void updateStatus(boolean force) {
        // Checks run in a fixed order and the first failure empties the flowline with a message:
        // account supports order entry, account not restricted, contract allowed, trading
        // permission, extra permission. Passing all of them starts a combo load and an
        // asynchronous attributes request whose callback gets force and the profile results.
        // Invalid is cleared first; only the unsupported security type branch sets it again.
        this.flowline.setInvalid(false);
        String sessionKey = getSessionKey();
        boolean st = getAccountSpec().isOrderEntrySupported();
        if (sessionKey != null) {
            if (!st) {
                this.flowline.setOrder(OpenOrder.NONE, OrderOrigin.DEFAULT);
                this.flowline.setMessage(TagType.ACCOUNT_NOT_SUPPORTED.text());
                return;
            }
            st = isAccountRestricted();
        }
        if (sessionKey != null) {
            if (st) {
                this.flowline.setOrder(OpenOrder.NONE, OrderOrigin.DEFAULT);
                this.flowline.setMessage(TagType.ACCOUNT_RESTRICTED.text());
                return;
            }
            st = isContractAllowed(this.contract);
        }
        // A missing trading permission leaves this block and reaches the message composition
        // below.
        status: {
            if (st) {
                boolean permissionCheck = this.contract.hasTradingPermission();
                if (sessionKey != null) {
                    if (!permissionCheck) {
                        break status;
                    }
                    permissionCheck = this.contract.requiresExtraPermission();
                }
                // Contracts that need extra permission stop here unless the session's features
                // grant it.
                if (permissionCheck && !getTradingSession().getFeatures().isExtraPermissionGranted()) {
                    this.flowline.setOrder(OpenOrder.NONE, OrderOrigin.DEFAULT);
                    this.flowline.setMessage(TagType.NO_TRADING_PERMISSION.text());
                    return;
                }
                this.flowline.setMessage((String) null);
                ComboLoader.load(this.contract, null, new ComboLoadCallback(this));
                OrderCreator creator = createOrderCreator();
                boolean allowed = true;
                boolean orderTypeSupported = false;
                boolean timeInForceSupported = false;
                boolean proceed = force;
                // The profile check runs only with force. Example: force false keeps both flags
                // false and proceed true, so the request gets proceed false. Force with a profile
                // accepting some time in force and some order type sets both flags and the request
                // gets proceed true. Force with an empty profile, or one accepting none of either
                // kind, makes proceed false and ends in the logged error.
                if (sessionKey != null) {
                    if (proceed) {
                        ContractProfile profile = this.contract.getProfile();
                        boolean supported = ContractProfile.isEmpty(profile);
                        if (!supported) {
                            // the profile must accept at least one known order type and one known time in force
                            Iterator iterator = OrderType.SUPPORTED.iterator();
                            while (iterator.hasNext()) {
                                if (profile.supportsOrderType((OrderType) iterator.next())) {
                                    orderTypeSupported = true;
                                    break;
                                }
                            }
                            iterator = TimeInForces.CODES.iterator();
                            while (iterator.hasNext()) {
                                if (profile.supportsTimeInForce(TimeInForceCodes.fromName((String) iterator.next()))) {
                                    timeInForceSupported = true;
                                    break;
                                }
                            }
                        }
                        supported = timeInForceSupported;
                        if (supported) {
                            proceed = orderTypeSupported;
                            if (!proceed) {
                                allowed = false;
                            }
                            proceed = allowed;
                        } else {
                            allowed = false;
                            proceed = allowed;
                        }
                    } else {
                        proceed = allowed;
                    }
                }
                request: {
                    if (sessionKey != null) {
                        if (!proceed) {
                            break request;
                        }
                        proceed = orderTypeSupported;
                    }
                    // The callback decides what happens with the order; with the key set the
                    // method returns here.
                    getTradingSession().getOrderAttributes().request(this.contract, creator, new AttributesRequestCallback(this, force, proceed, timeInForceSupported));
                    if (sessionKey != null) {
                        return;
                    }
                }
                Log.logError("Unable to find any applicable attributes for order for:" + this.contract);
                this.flowline.setOrder(OpenOrder.NONE, OrderOrigin.DEFAULT);
                return;
            }
        }
        // Reached when the contract is not allowed or lacks trading permission; the flowline is
        // emptied and a message is chosen below.
        this.flowline.setOrder(OpenOrder.NONE, OrderOrigin.DEFAULT);
        String statusMsg = "";
        if (sessionKey != null) {
            if (!Instrument2.isNull(this.contract)) {
                SecurityType secType = this.contract.getSecType();
                // Example: a supported type with permission gets getNoAccessMessage. Without
                // permission, when it is obtainable for the current account, the message either
                // invites an online request or states no permission for the symbol; otherwise the
                // generic no-permission text is used.
                if (secType.isSupported()) {
                    boolean permitted = this.contract.hasTradingPermission();
                    if (permitted) {
                        statusMsg = getNoAccessMessage();
                    } else {
                        permitted = TradingPermissions.isPermissionAvailable(getTradingSession().getAccountManager().getCurrentAccount(), this.contract);
                        if (permitted) {
                            permitted = TradingPermissions.canRequestOnline();
                            statusMsg = permitted ? TagType.REQUEST_TRADING_PERMISSION.format(new String[]{this.contract.getSymbol()})
                                    : TagType.NO_TRADING_PERMISSION_FOR.format(new String[]{this.contract.getSymbol()});
                        } else {
                            statusMsg = TagType.NO_TRADING_PERMISSION.text();
                        }
                    }
                } else {
                    // Unsupported security types also mark the flowline invalid; UNKNOWN gets the
                    // generic text, other types are named.
                    this.flowline.setInvalid(true);
                    secType = this.contract.getSecType();
                    statusMsg = secType == SecurityType.UNKNOWN ? TagType.SEC_TYPE_NOT_SUPPORTED.text()
                            : TagType.SEC_TYPE_NOT_SUPPORTED_FOR.format(new String[]{this.contract.getSecType().getName()});
                }
            }
        }
        // A null contract leaves the message as the empty string.
        this.flowline.setMessage(statusMsg);
    }

    private void refreshQuantity(OpenOrder order) {
        // Acts only when the order's contract has a default quantity. If the ticket's contract
        // supports the order's exchange, the default is recomputed at once; otherwise the order is
        // marked TickRules.PENDING, a price is requested, and the reply is passed on later to
        // updateOrder.
        OrderDefault defaultValues = order.getOrderDefault();
        String sessionKey = getSessionKey();
        if (OrderCreator.hasDefaultQuantity(order.getContract(), defaultValues)) {
            OrderCreator creator = createOrderCreator();
            boolean z = this.contract.supportsExchange(order.getExchange());
            if (sessionKey != null) {
                if (z) {
                    double quantity = order.getQuantity();
                    int qty = creator.getDefaultQuantity(order.getContract(), defaultValues, Integer.MAX_VALUE);
                    // Example: quantity 100.0 against a default of 100 compares equal after
                    // widening, so nothing is set or refreshed; a default of 200 replaces it and
                    // refreshes the details.
                    if (quantity != qty) {
                        order.setQuantity(qty);
                        this.detailsHandler.refresh(order);
                    }
                    return;
                }
                order.setTickRule(TickRules.PENDING);
                this.detailsHandler.refresh(order);
                z = this.contract.hasQuotes();
            }
            // The midpoint of bid and ask when the contract has quotes, else the close price; 6000
            // and the session's request mode go to the price requester unchanged.
            PriceType type = z ? PriceType.BIDASK_MIDPOINT : PriceType.CLOSE;
            this.contract.getPriceRequester().request(type, Record.PriceUsage.PRICE_ORDER, 6000, () -> scheduleOrderUpdate(order, creator, defaultValues), getTradingSession().getFeatures().getPriceRequestMode());
        }
    }

    protected String getNoAccessMessage() {
        // Overridable text used when the contract has trading permission but the ticket still
        // cannot take it.
        return TagType.NOT_AVAILABLE_IN_TICKET.format(new String[]{PageNames.getTicketName()});
    }

    protected String getUnsupportedOrderTypeMessage(OrderType orderType) {
        // Overridable text naming the ticket and the given order type.
        return TagType.NOT_SUPPORTED_IN.format(new String[]{PageNames.getTicketName(), orderType.getName()});
    }

    protected OrderCreator createOrderCreator() {
        // Orders are created non-interactive; with the key set the origin is '0' and the default
        // account is set unless the feature disables it or no default account exists.
        String sessionKey = getSessionKey();
        OrderCreator creator = new OrderCreator(CreationSource.EMBEDDED_TICKET);
        creator.setInteractive(false);
        if (sessionKey != null) {
            creator.setOrigin('0');
            if (!getTradingSession().getFeatures().isDefaultAccountDisabled()) {
                AccountSpec account = getTradingSession().getAccountManager().getDefaultAccount();
                if (!AccountSpec.isNull(account)) {
                    creator.setAccount(account);
                }
            }
        }
        return creator;
    }

    private void checkAndSubmit(OpenOrder order, boolean force, boolean orderTypeSupported, boolean timeInForceSupported) {
        String sessionKey = getSessionKey();
        // Without force the status is rebuilt with force true, which runs the contract profile
        // check before attributes are requested again.
        if (sessionKey != null) {
            if (!force) {
                updateStatus(true);
                return;
            }
        }
        // With a non-empty profile and a non-special order code, an unsupported order type becomes
        // OrderType.DEFAULT and an unsupported time-in-force code becomes '?', each only when its
        // flag says the profile accepted some known value; the order is then validated in every
        // case.
        boolean valid = ContractProfile.isEmpty(this.contract.getProfile());
        if (sessionKey != null) {
            if (!valid) {
                valid = FixUtil.isSpecialOrder(order.getOrderCode());
                if (!valid) {
                    // replace values the contract profile does not accept
                    if (orderTypeSupported) {
                        if (!OrderType.SUPPORTED.contains(order.getOrderType())) {
                            order.setOrderType(OrderType.DEFAULT);
                        }
                    }
                    if (timeInForceSupported) {
                        if (!TimeInForces.CODES.contains(TimeInForceCodes.toName(order.getTimeInForce()))) {
                            order.setTimeInForce('?');
                        }
                    }
                }
            }
            valid = isOrderValid(order);
        }
        // A valid order goes through applyOrder; otherwise an error is logged and the flowline
        // emptied.
        if (valid) {
            applyOrder(order, OrderOrigin.DEFAULT);
            if (sessionKey != null) {
                return;
            }
        }
        Log.logError("Unable to find any applicable attributes for order for:" + this.contract);
        this.flowline.setOrder(OpenOrder.NONE, OrderOrigin.DEFAULT);
    }

    protected boolean isOrderValid(OpenOrder order) {
        return OrderTicketSupport.isOrderSupported(order);
    }

    protected boolean isAttributeInactive(OpenOrder order, Attribute attr) {
        // Only the order type attribute is handled, by asking whether the order is in the INACTIVE
        // state; any other attribute logs an error and gives false.
        if (getSessionKey() != null) {
            if (attr == OrderTypeHolder.INSTANCE) {
                return OrderTicketSupport.isOrderInState(order, PersistentOrderTicketWindowFactory$OrderStateRequirements.INACTIVE, true);
            }
            Log.logError("Unexpected attribute:" + attr);
        }
        return false;
    }

    void updateActions(OpenOrder order) {
        // With the key set, side and attached orders are filled only when a parent ticket exists,
        // its entry mode has a submit button, and the order is non-null and editable. A missing
        // SideHolder is filled from the parent's default side when there is one. If the resolved
        // side is defined, each order AttachedOrderBuilder builds from the order default's
        // template and options becomes a child.
        String sessionKey = getSessionKey();
        EmbeddedOrderTicket ticket = getParentTicket();
        if (sessionKey != null) {
            if (ticket == null) {
                return;
            }
        }
        // state serves first as a 0/1 flag for each test and then holds the side char returned by
        // SideResolver.
        int state = ticket.getEntryMode().hasSubmitButton() ? 1 : 0;
        if (sessionKey != null) {
            if (state == 0) {
                return;
            }
            state = OpenOrder.isNull(order) ? 1 : 0;
        }
        if (sessionKey != null) {
            if (state != 0) {
                return;
            }
            state = order.isEditable() ? 1 : 0;
        }
        if (sessionKey != null) {
            if (state == 0) {
                return;
            }
            state = order.getAttributes().contains(SideHolder.INSTANCE) ? 1 : 0;
        }
        if (sessionKey != null) {
            if (state == 0) {
                OrderActions actions = getActions();
                if (actions == null) {
                    Log.logError("Unable resolve order actions");
                    // With no actions found, the side is resolved from the attributes alone,
                    // without a default side.
                    state = SideResolver.resolveSide(order, order.getAttributes());
                } else {
                    if (actions.hasDefaultSide()) {
                        SideHolder holder = new SideHolder();
                        holder.setSide(actions.getDefaultSide());
                        order.getAttributes().put((Attribute) holder);
                    }
                    state = SideResolver.resolveSide(order, order.getAttributes());
                }
            } else {
                state = SideResolver.resolveSide(order, order.getAttributes());
            }
        }
        if (!OrderFormatter.isUndefined((char) state)) {
            AttachedOrderData2 data = order.getOrderDefault().getAttachedOrderData();
            Iterator iterator = AttachedOrderBuilder.build(order, this.wintabHost.getHotkeyHandler(), data.getTemplate(), data.getOptions()).iterator();
            // The loop adds every built order while the key is set; with a null key it stops after
            // the first.
            do {
                if (!iterator.hasNext()) {
                    return;
                }
                OpenOrder attachedOrder = (OpenOrder) iterator.next();
                order.getChildren().add(attachedOrder);
            } while (sessionKey != null);
        }
    }

    private EmbeddedOrderTicket getParentTicket() {
        // Null unless the host container is a TicketPanel; its controller is cast to TicketColors
        // to reach the ticket.
        String sessionKey = getSessionKey();
        TabContainer host = this.wintabHost.getContainer();
        if (sessionKey != null) {
            if (!(host instanceof TicketPanel)) {
                return null;
            }
            host = this.wintabHost.getContainer();
        }
        return ((TicketColors) ((TicketPanel) host).getController()).getTicket();
    }

    private OrderActions getActions() {
        // The same container lookup as getParentTicket, returning the controller's order actions
        // instead.
        String sessionKey = getSessionKey();
        TabContainer host = this.wintabHost.getContainer();
        if (sessionKey != null) {
            if (!(host instanceof TicketPanel)) {
                return null;
            }
            host = this.wintabHost.getContainer();
        }
        return ((TicketColors) ((TicketPanel) host).getController()).getOrderActions();
    }

    public boolean isPriceChanged(OpenOrder order, long lastSeen2) {
        // Submits the order as a side effect. Example with a stored lastSeen of 42: passing 42
        // submits and returns true; 41, 43, 0 or any negative value returns false without
        // submitting.
        String sessionKey = getSessionKey();
        int submitted = 0;
        int result = lastSeen2 < 0L ? -1 : lastSeen2 == 0L ? 0 : 1;
        if (sessionKey != null) {
            if (result > 0) {
                long previous = this.lastSeen;
                result = lastSeen2 < previous ? -1 : lastSeen2 == previous ? 0 : 1;
                if (result == 0) {
                    submitOrder(order);
                    submitted = 1;
                }
            }
            result = submitted;
        }
        return (result & 1) != 0;
    }

    public boolean canSubmit() {
        // Submission needs an order in the flowline and a change seen by either handler against
        // the details view; if both report it unchanged, the result is false.
        String sessionKey = getSessionKey();
        boolean c = OpenOrder.isNull(getCurrentOrder());
        if (sessionKey != null) {
            if (c) {
                return false;
            }
            c = this.detailsHandler.isUnchanged(getCurrentOrder(), this.detailsView);
        }
        if (sessionKey != null) {
            if (c) {
                c = this.extendedEntryHandler.isUnchanged(getCurrentOrder(), this.detailsView);
                if (c) {
                    return false;
                }
            }
            c = true;
        }
        return c;
    }

    protected boolean isOrderChanged(Instrument2 orderContract, OpenOrder order) {
        // First decides whether the order differs from what the ticket holds: a null or active
        // order compares contract instances, an inactive order compares order instances with the
        // flowline's. A difference then counts only when canSubmit is also true.
        String sessionKey = getSessionKey();
        boolean c = OpenOrder.isNull(order);
        boolean changed;
        check: {
            other: {
                if (sessionKey != null) {
                    if (c) {
                        break other;
                    }
                    c = OrderTicketSupport.isOrderInState(order, PersistentOrderTicketWindowFactory$OrderStateRequirements.INACTIVE, true);
                }
                if (c) {
                    changed = getCurrentOrder() != order;
                    break check;
                }
            }
            changed = this.contract != orderContract;
            if (sessionKey == null) {
                changed = getCurrentOrder() != order;
            }
        }
        if (sessionKey != null) {
            if (changed) {
                return canSubmit();
            }
            changed = false;
        }
        return changed;
    }

    public boolean isOrderPossible(Instrument2 orderContract, OpenOrder order) {
        // True unless the ticket has a contract and an order, the given contract is non-null and
        // isOrderChanged reports unsaved changes; then the user's answer to the discard prompt
        // decides.
        boolean z = true;
        String sessionKey = getSessionKey();
        boolean e = Instrument2.isNull(this.contract);
        if (sessionKey != null) {
            if (!e) {
                e = OpenOrder.isNull(getCurrentOrder());
                if (!e) {
                    e = Instrument2.isNull(orderContract);
                    if (!e) {
                        e = isOrderChanged(orderContract, order);
                        if (e) {
                            z = showContractMessage();
                        }
                    }
                }
            }
            e = z;
        }
        return e;
    }

    public boolean showContractMessage() {
        // Brings the window forward when there is one and asks whether to discard changes for the
        // current contract; returns the user's answer.
        String sessionKey = getSessionKey();
        Window win = this.window;
        if (sessionKey != null) {
            if (win != null) {
                this.window.toFront();
            }
        } else {
            win.toFront();
        }
        return MessageKeys.CONFIRM.confirm(this.window, TagType.DISCARD_CHANGES.format(new String[]{this.contract.getDescription(false)}));
    }

    private void onMarketDataPermission(Instrument2 contract2) {
        // Permission ticks for other contracts are dropped; the event itself is deferred through
        // fireEvent.
        String sessionKey = getSessionKey();
        if (sessionKey != null) {
            if (!isCurrentContract(contract2)) {
                return;
            }
        }
        fireEvent(PersistentOrderTicketEvent$Type.MARKET_DATA_PERMISSION);
    }

    public void setOneSidedAction(boolean oneSidedAction2) {
        // Fires only when the value changes; the first call always fires, since the flag starts
        // null.
        String sessionKey = getSessionKey();
        if (sessionKey != null) {
            if (this.oneSidedFlag != null) {
                if (this.oneSidedFlag.booleanValue() == oneSidedAction2) {
                    return;
                }
                this.oneSidedFlag = oneSidedAction2;
            } else {
                this.oneSidedFlag = oneSidedAction2;
            }
        }
        fireEvent(PersistentOrderTicketEvent$Type.ONE_SIDED_ACTION);
    }

    public void setPressedSide(OrderFormatter pressedSide2) {
        // Compared by identity; from null, any value, null included, is stored and fired.
        String sessionKey = getSessionKey();
        if (sessionKey != null) {
            if (this.pressedSide != null) {
                if (this.pressedSide == pressedSide2) {
                    return;
                }
                this.pressedSide = pressedSide2;
            } else {
                this.pressedSide = pressedSide2;
            }
        }
        fireEvent(PersistentOrderTicketEvent$Type.PRESSED_SIDE);
    }

    private void setExtendedPopupVisible(boolean visible) {
        // Fires only when the visibility actually changes.
        String sessionKey = getSessionKey();
        if (sessionKey != null) {
            if (this.popupVisible == visible) {
                return;
            }
            this.popupVisible = visible;
        }
        fireEvent(PersistentOrderTicketEvent$Type.EXTENDED_POPUP_VISIBILITY_CHANGED);
    }

    public static DetailsPolicy createDetailsView() {
        // Chosen on each call from the extended details feature; the constructor keeps one result
        // for the ticket's whole life.
        return getTradingSession().getFeatures().isExtendedDetailsEnabled() ? new ExtendedDetailsPolicy() : new AttributeFilter();
    }

    @Override
    public void addListener(TabEventListener listener) {
        // addIfAbsent makes a repeated add a no-op, so a listener receives each event once.
        this.listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(TabEventListener listener) {
        this.listeners.remove(listener);
    }

    public void fireEvent(PersistentOrderTicketEvent$Type eventType) {
        // Deferred to FireEventTask through Log.invokeLater, so listeners hear of it after the
        // caller returns.
        Log.invokeLater(new FireEventTask(this, eventType));
    }

    private void notifyListeners(PersistentOrderTicketEvent$Type eventType) {
        // Listeners run synchronously in list order; with a null key only the first is called and
        // the stamp update below is skipped.
        OrderTicketEvent evt = new OrderTicketEvent(this, eventType);
        String sessionKey = getSessionKey();
        for (TabEventListener listener : this.listeners) {
            listener.onEvent(evt);
            if (sessionKey == null) {
                return;
            }
        }
        // TicketEventSwitch maps the event's ordinal; for the type mapped to 1 the flowline
        // order's update stamp is kept in lastSeen for isPriceChanged.
        switch (TicketEventSwitch.TYPES[eventType.ordinal()]) {
            case 1:
                this.lastSeen = getCurrentOrder().getUpdateStamp();
                break;
            default:
                break;
        }
    }

    private void scheduleOrderUpdate(OpenOrder order, OrderCreator creator, OrderDefault defaults) {
        // The price reply is handed to a later task instead of editing the order inside the
        // requester's callback.
        Log.invokeLater((Runnable) () -> updateOrder(order, creator, defaults));
    }

    private void updateOrder(OpenOrder order, OrderCreator creator, OrderDefault defaults) {
        String sessionKey = getSessionKey();
        // Each guard drops an outdated reply: the ticket is disposed, the order's contract is no
        // longer the ticket's, or its exchange is not supported.
        if (!this.disposed.get()) {
            Instrument2 cont = order.getContract();
            if (sessionKey != null) {
                if (cont != this.contract) {
                    return;
                }
                cont = this.contract;
            }
            if (!cont.supportsExchange(order.getExchange())) {
                return;
            }
            // The flowline must still show this very order with its tick rule still PENDING; only
            // then is the default quantity set and the details refreshed.
            if (this.flowline.getOrder() == order && TickRules.PENDING == order.getTickRule()) {
                order.setQuantity(creator.getDefaultQuantity(order.getContract(), defaults, Integer.MAX_VALUE));
                this.detailsHandler.refresh(order);
            }
        }
    }

    public static void setSessionKey(String key) {
        // Static, so a change here switches the checked paths of every instance at once.
        sessionKey = key;
    }

    public static String getSessionKey() {
        return sessionKey;
    }

    /** The order attributes the embedded ticket shows: those of the flowline editor. */
    public static feature.details.common.AttributeSelector getTextLines() {
        return FlowLineOrderEditor.getDefaultFilter();
    }
}
