package trader.order.entry;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.WindowConstants;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.OrdersManager;

import jfix.FixRequest;
import jfix.OrderCancelRequest;
import jfix.OrderFormatter;
import jfix.OrderModifyRequest;
import jfix.OrderRequest;

import jutils.Log;

import pelbetec.HotkeyHandlerLocator;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionProviderLocator;
import pelbetec.selection.SelectionUtil;
import pelbetec.selection.WindowGroups;

import trader.common.TraderException;

import trader.common.composite.ComponentElement;
import trader.common.hotkey.HotkeyHandler;
import trader.order.TicketMode;

/**
 * The order ticket window: it edits one order, loaded with the ticket's mode, the section to show
 * and the action it opened for ("scale" for the scale trader). The ticket manager keeps one and
 * loads the next order into it, or makes a new one while it is in use.
 */
public class OrderPanelHost extends JDialog implements OrderDialog, SelectionProvider, SelectionProviderLocator, HotkeyHandlerLocator {

    private OpenOrder order;
    private TicketMode mode = TicketMode.DEFAULT;
    private ComponentElement section;
    private String action;
    private String side;
    private boolean newOrder;
    private boolean inUse;
    private boolean ready;
    private final Set<Component> focusTracker = new HashSet<>();
    private final OrderValidator validator = new OrderValidator(this);
    private final OrderPanel content;
    private final OrderTicketConfig config = new OrderTicketConfig();
    private final OrderActionPanel actionPanel;
    private final SelectionUtil settings;
    private SelectionItem[] selection = WindowGroups.EMPTY;
    private String view;
    private final veldaren.ToggleState routingToggle = new veldaren.ToggleState();

    public OrderPanelHost(Dialog parent, OpenOrder order) {
        super(parent);
        this.order = order;
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        settings = SelectionUtil.selectionOf(parent);
        content = new OrderPanel(this);
        actionPanel = content.getActionPanel();
        getContentPane().add(content, BorderLayout.CENTER);
    }

    /** The panels of the ticket. */
    public OrderPanel getContent() {
        return content;
    }

    /** The ticket's configuration: its hotkeys. */
    public OrderTicketConfig getConfig() {
        return config;
    }

    /** The features of the session, which choose the ticket's optional sections. */
    public feature.selector.FeatureManager getFeatureSelector() {
        return ClientApp.getInstance().getFeatureSelector();
    }

    /** The session's order manager, which keeps the OCA groups of the orders. */
    public trader.order.OrderManager getGroupManager() {
        return ClientApp.getInstance().getOrderManager();
    }

    /** The ticket's entries as its panels hold them (getContent). */
    public OrderPanel getModel() {
        return content;
    }

    /** The panels of the ticket (getContent). */
    public OrderPanel getPanel() {
        return content;
    }

    /** The size section of the ticket. */
    public SizeSpinnerOwner getSizeSpinnerOwner() {
        return content.getSizeSpinnerOwner();
    }

    /** The limit price section of the ticket. */
    public PricePanel getPricePanel() {
        return content.getPricePanel();
    }

    /** Where the ticket belongs: the window group of the window it was opened from. */
    public SelectionUtil getSettings() {
        return settings;
    }

    /** The items the ticket was opened for (the scale trader's); its hotkeys act on them. */
    public void setSelection(SelectionItem[] selection) {
        this.selection = selection == null ? WindowGroups.EMPTY : selection;
    }

    @Override
    public SelectionItem[] getSelections() {
        return selection;
    }

    /** The hotkeys pressed in the ticket act on its own selection. */
    @Override
    public SelectionProvider getSelectionProvider() {
        return this;
    }

    /** The handler attached to the ticket, else the application's. */
    @Override
    public HotkeyHandler getHotkeyHandler() {
        Object handler = getRootPane().getClientProperty(HotkeyHandler.class);
        return handler instanceof HotkeyHandler ? (HotkeyHandler) handler : HotkeyHandler.DEFAULT;
    }

    /**
     * Loads an order into the ticket.
     *
     * @param order           the order
     * @param mode            how the ticket opens
     * @param section         the section to show, or null
     * @param action          the action the ticket opens for ("scale", "bob"), or null
     * @param replaceExisting whether the order replaces one that the ticket showed
     * @param side            the side to start with, or null for the order's
     */
    public void load(OpenOrder order, TicketMode mode, ComponentElement section, String action,
            boolean replaceExisting, String side) {
        if (this.order != null) {
            actionPanel.unregisterObserver();
        }
        this.order = order;
        this.mode = mode == null ? TicketMode.DEFAULT : mode;
        this.section = section;
        this.action = action;
        this.side = side;
        this.newOrder = !order.isTransmitted() && !replaceExisting;
        this.ready = true;
        setTitle(order.getInstrument().getSymbol());
        // every leg of a combo takes the ticket's size until the grid is cleared
        int[] legs = new int[order.getInstrument().usesGrid() ? order.getInstrument().getLegs().size() : 0];
        java.util.Arrays.fill(legs, 1);
        content.getGrid().setValues(legs);
        if (view == null && "bob".equals(action)) {
            view = action;
        }
        actionPanel.selectViewByName(view);
        actionPanel.refresh();
        getPricePanel().applyPrice(order.getInstrument().getIbType(), order.getOrderType(), false);
        getSizeSpinnerOwner().getSpinner().setValue(order.getSizeValue());
        SizeSpinnerOwner.storeValue(getSizeSpinnerOwner(), order.getSizeValue());
        // a new order takes the defaults of its preset (mode 4), another shows all it holds (mode 1)
        content.loadSections(newOrder ? 4 : 1);
        // a session that allows algos asks which exchanges offer them for the contract: their section joins the ticket
        jclient.ClientApp app = jclient.ClientApp.getInstance();
        if (app != null && app.getSessionService().allowsAlgos() && order.getInstrument().getSecType().isAlgoEligible()) {
            new jfix.AlgoExchangesRequest(order.getInstrument()).send(exchanges -> jutils.Log.invokeLater(() -> {
                if (this.order == order) {
                    content.exchangesReceived(exchanges);
                }
            }));
        }
        // a ticket that is reused fits its buttons for the order loaded next
        pack();
        if (!isVisible()) {
            setLocationRelativeTo(getOwner());
            setVisible(true);
        }
    }

    /** The view the ticket shows: "old" comprehensive, "bob" cross, any other compact. */
    public String getView() {
        return view;
    }

    /** Shows the view of that name; it stays chosen for the orders loaded next. */
    public void setView(String view) {
        this.view = view;
        content.reload();
        pack();
    }

    /** The checks the order passes before it is accepted or transmitted, and whether they run. */
    public OrderValidator validationSettings() {
        return validator;
    }

    public OrderValidator validator() {
        return validator;
    }

    /** The ticket itself holds the order's panels. */
    public OrderPanelHost mainPanel() {
        return this;
    }

    /** The ticket's own window. */
    public Window getWindow() {
        return this;
    }

    /** The window the ticket was opened from. */
    public Window parentWindow() {
        return getOwner();
    }

    /** The order that Preview shows: the ticket's own order, as it is edited. */
    public OpenOrder createPreviewOrder() throws TraderException {
        if (order == null || order == OpenOrder.EMPTY) {
            return null;
        }
        return order;
    }

    /**
     * Carries out the action of the ticket's buttons: Transmit sends a new order to the server, or
     * the changes of a working one; Accept keeps the order in the session without sending it.
     *
     * @return true once the order is placed (the ticket is done with it)
     */
    public boolean placeOrder() throws TraderException {
        setInUse(true);
        try {
            try {
                content.commitSections();
            }
            catch (OrderEntryException e) {
                throw new TraderException(e.getMessage(), this);
            }
            if (actionPanel.getAction() == Action.TRANSMIT) {
                if (!transmit(order)) {
                    throw new TraderException("The order could not be sent: there is no connection to the server.", this);
                }
            }
            else {
                // the accepted order, new or a sent one's changes, waits to be sent (its Transmit cell, the orders popup's Replace)
                order.setModified(true);
                OrdersManager orders = ClientApp.getInstance().getOrdersManager();
                if (orders != null) {
                    orders.update(order, order.getState());
                }
            }
            newOrder = false;
            return true;
        }
        finally {
            setInUse(false);
        }
    }

    /**
     * Sends the order to the server: a new order, or the changes of a sent one. An accepted order
     * kept unsent gives way to the one that the server's report brings under its id. False when
     * there is no connection.
     */
    public static boolean transmit(OpenOrder order) {
        FixRequest request = order.isTransmitted() ? new OrderModifyRequest(order)
                : new OrderRequest(order.getAccountSpec() == null ? null : order.getAccountSpec().getAccountCode(),
                        Integer.toString(order.getSizeValue()), order.getOrderType().getCode(), order.getInstrument(),
                        order.getMarketRules() == null ? null : order.getMarketRules().getKind(), order.getLimitPrice(),
                        OrderFormatter.fromCode(order.getSide()), -1, null).withAttributes(order);
        if (!ClientApp.getInstance().sendRequest(request)) {
            return false;
        }
        OrdersManager orders = ClientApp.getInstance().getOrdersManager();
        if (!order.isTransmitted() && orders != null && orders.getOrder(order.getOrderId()) == order) {
            orders.remove(order);
        }
        order.setTransmitted(true);
        order.setModified(false);
        return true;
    }

    /** After an accept the ticket stays open on the order, whose buttons are now those of a kept order. */
    public void afterAccept() {
        actionPanel.refresh();
    }

    /** Dismiss: the changes are dropped; a new order that was never sent is not kept. */
    public void cancelOrder() throws TraderException {
        OrdersManager orders = ClientApp.getInstance() == null ? null : ClientApp.getInstance().getOrdersManager();
        if (newOrder && order != null && !order.isTransmitted() && orders != null) {
            orders.remove(order);
        }
    }

    /** Asks the server to cancel the ticket's working order. */
    public void requestCancel() throws TraderException {
        if (!ClientApp.getInstance().sendRequest(new OrderCancelRequest(order))) {
            throw new TraderException("The cancel could not be sent: there is no connection to the server.", this);
        }
    }

    @Override
    public void close(OpenOrder anOrder, Action action) {
        if (anOrder != order) {
            return;
        }
        try {
            if (action == Action.CANCEL) {
                cancelOrder();
            } else {
                placeOrder();
            }
        } catch (TraderException e) {
            Log.error(e);
            javax.swing.JOptionPane.showMessageDialog(this, e.getMessage(), getTitle(), javax.swing.JOptionPane.ERROR_MESSAGE);
            return;
        }
        dispose();
    }

    public OpenOrder getOrder() {
        return order;
    }

    public OpenOrder order() {
        return order;
    }

    /** The components of the ticket between which focus moves without leaving the section it was in. */
    public Set<Component> getFocusTracker() {
        return focusTracker;
    }

    public TicketMode getMode() {
        return mode;
    }

    /** The section that the ticket was asked to show, or null. */
    public ComponentElement getSection() {
        return section;
    }

    /** The action the ticket was opened for, or null. */
    public String getAction() {
        return action;
    }

    public String getSide() {
        return side;
    }

    /** The side of the ticket's order (OpenOrder.BUY, SELL ...), 0 before an order is loaded. */
    public char getOrderSide() {
        return order == null ? 0 : order.getSide();
    }

    /** The action that the ticket's buttons start with: a new order is transmitted. */
    public Action initialAction() {
        return newOrder ? Action.TRANSMIT : Action.ACCEPT;
    }

    public boolean isNewOrder() {
        return newOrder;
    }

    public boolean isScaleTrader() {
        return "scale".equals(action);
    }

    /** The ticket stands in a window of its own. */
    public boolean isEmbedded() {
        return false;
    }

    /** Whether the ticket is busy with its order (placing it), so it must not be closed. */
    public boolean isInUse() {
        return inUse;
    }

    public void setInUse(boolean inUse) {
        this.inUse = inUse;
    }

    /**
     * Whether the ticket is ready for the user's input: an order is loaded, the ticket is not closed
     * since, and it is the active window. The ticket manager brings a ticket that is not to the front.
     */
    public boolean isReady() {
        return ready && isActive();
    }

    /**
     * Whether the ticket is minimized. The window manager tells a dialog nothing when it minimizes
     * it, so a shown ticket that is not the active window counts as minimized.
     */
    public boolean isMinimized() {
        return isVisible() && !isActive();
    }

    /** Whether the ticket's order is for the contract, or has it as a leg. */
    public boolean containsContract(Instrument2 contract) {
        if (order == null || contract == null) {
            return false;
        }
        Instrument2 own = order.getInstrument();
        return own == contract || own.getConid() == contract.getConid();
    }

    public void focusContent() {
        if (getContentPane().getComponentCount() > 0) {
            getContentPane().getComponent(0).requestFocusInWindow();
        }
    }

    public void refreshContent() {
        getContentPane().revalidate();
        getContentPane().repaint();
    }

    /** Whether the ticket's combo routes without the fill guarantee: the routing check box's state. */
    public veldaren.ToggleState getRoutingToggle() {
        return routingToggle;
    }

    /** Hears the routing check box: the ticket lays its sections out again for the routing chosen. */
    public java.awt.event.ActionListener getRoutingListener() {
        return e -> {
            refreshContent();
            pack();
        };
    }

    /** Called once the ticket is done with its order. */
    public void onClose() {
        if (order != null) {
            actionPanel.unregisterObserver();
        }
        inUse = false;
        ready = false;
    }

    public void closeWindow() {
        onClose();
        setVisible(false);
        dispose();
    }

    /** Brings the ticket to the front; a minimized one is shown anew, as the window manager maps it again. */
    @Override
    public void toFront() {
        if (isMinimized()) {
            setVisible(false);
            setVisible(true);
        }
        super.toFront();
    }

    /** Brings the ticket to the front with the section shown in it. */
    public void bringToFront(OrderEntryBase section) {
        section.setVisible(true);
        section.scrollRectToVisible(section.getBounds());
        if (isVisible()) {
            // the ticket grows to the rows that the section shows next (an algorithm's parameters, added after this)
            javax.swing.SwingUtilities.invokeLater(this::pack);
            toFront();
        }
    }

    /** The resolver the ticket's clearing items come from instead of the order's own; null for none. */
    private feature.clearing.AccountResolver accountResolverOverride;

    public feature.clearing.AccountResolver getAccountResolverOverride() {
        return accountResolverOverride;
    }

    public void setAccountResolverOverride(feature.clearing.AccountResolver resolver) {
        accountResolverOverride = resolver;
    }

    /** The font settings that the ticket's sections are shown in. */
    public feature.font.FontType getFontType() {
        return feature.font.FontType.ORDER_ENTRY;
    }

    private final TicketPreferences preferences = new TicketPreferences();
    private final TicketViews views = new TicketViews();

    /** How the ticket shows what goes with its order. */
    public TicketPreferences getPreferences() {
        return preferences;
    }

    /** The views that follow the ticket's order (its summary line). */
    public TicketViews getViews() {
        return views;
    }
}
