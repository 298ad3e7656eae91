package trader.common.hotkey;

import java.util.function.Consumer;

import javax.swing.RootPaneContainer;

import jalrotor.def.AccountSpec;
import jclient.ClientApp;
import jclient.OpenOrder;
import jclient.OrderCreator;
import jutils.Log;
import pelbetec.CreateOrderAction;
import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionItem;

/**
 * Carries out the hotkeys of one window: it knows the window's hotkey manager and account, and
 * hands the orders and selections that a hotkey acts on to the actions the window set for them.
 * NONE is the handler of windows without hotkeys; DEFAULT and CONTRACT use the application's
 * hotkeys, for the main windows and for the contract editors.
 */
public class HotkeyHandler extends ChangeParameters implements KeyBindings, HotkeyMap, HotkeyHost, HotkeyReceiver, HotkeySet {

    public static final HotkeyHandler NONE = new HotkeyHandler("none");
    public static final HotkeyHandler DEFAULT = new HotkeyHandler("default");
    public static final HotkeyHandler CONTRACT = new HotkeyHandler("contract");

    private AccountSpec account;
    private Object pageKind;
    private Consumer<OpenOrder> orderAction;
    private Consumer<SelectionItem[]> crossTicketAction;

    public HotkeyHandler(Object scope) {
        super(scope);
    }

    public HotkeyHandler(Object scope, HotkeyMgr hotkeyMgr) {
        super(scope, hotkeyMgr);
    }

    public Object scope() {
        return getCategory();
    }

    /** The kind of page the window is, or null when it is an ordinary one. */
    public Object pageKind() {
        return pageKind;
    }

    public void setPageKind(Object pageKind) {
        this.pageKind = pageKind;
    }

    public HotkeyMgr hotkeyMgr() {
        return getHotkeyMgr();
    }

    /** The account the window trades for: its own, else the default account of the session. */
    public AccountSpec getAccount() {
        return account != null ? account : ClientApp.getInstance().getDefaultAccount();
    }

    public void setAccount(AccountSpec account) {
        this.account = account;
    }

    /** Sets what the window does with the order a hotkey acts on. */
    public void setOrderAction(Consumer<OpenOrder> orderAction) {
        this.orderAction = orderAction;
    }

    /** Sets how the window opens a cross ticket for a selection. */
    public void setCrossTicketAction(Consumer<SelectionItem[]> crossTicketAction) {
        this.crossTicketAction = crossTicketAction;
    }

    /** Hands the order that a hotkey acts on to the window. */
    public void handle(OpenOrder order) {
        if (orderAction != null) {
            orderAction.accept(order);
        } else {
            Log.debug("No order action for hotkeys of " + getCategory());
        }
    }

    /** Opens an order of the action for each selected contract, as the window handles orders; a size of 0 takes the preset's default size. */
    public void openOrder(CreateOrderAction action, SelectionItem[] items) {
        for (SelectionItem item : items) {
            if (item != null && item.hasContract()) {
                OpenOrder order = action.createOrder(item.getInstrument());
                if (order.getSize() == 0 && OrderCreator.hasDefaultQuantity(item.getInstrument(), order.getOrderDefault())) {
                    order.setSize(action.getOrderCreator().getDefaultQuantity(item.getInstrument(), order.getOrderDefault(), Integer.MAX_VALUE));
                }
                handle(order);
            }
        }
    }

    /**
     * Makes this handler serve the hotkeys pressed in the window (the window reads it back as its
     * root pane's client property); with attach false the window's own handler serves them again.
     */
    public void attach(RootPaneContainer window, boolean attach) {
        window.getRootPane().putClientProperty(HotkeyHandler.class, attach ? this : null);
    }

    /** Opens a cross ticket for the selection. */
    public void createCrossTicket(SelectionItem[] selection) {
        if (crossTicketAction != null) {
            crossTicketAction.accept(selection);
        } else {
            Log.debug("No cross ticket for hotkeys of " + getCategory());
        }
    }
}
