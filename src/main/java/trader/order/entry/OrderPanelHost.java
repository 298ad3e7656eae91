package trader.order.entry;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.WindowConstants;

import jclient.Instrument2;
import jclient.OpenOrder;

import trader.common.composite.ComponentElement;
import trader.order.TicketMode;

/**
 * The order ticket window: it edits one order, loaded with the ticket's mode, the section to show
 * and the action it opened for ("scale" for the scale trader). The ticket manager keeps one and
 * loads the next order into it, or makes a new one while it is in use.
 */
public class OrderPanelHost extends JDialog implements OrderDialog {

    private OpenOrder order;
    private TicketMode mode = TicketMode.DEFAULT;
    private ComponentElement section;
    private String action;
    private String side;
    private boolean newOrder;
    private boolean inUse;
    private boolean ready;
    private final Set<Component> focusTracker = new HashSet<>();

    public OrderPanelHost(Dialog parent, OpenOrder order) {
        super(parent);
        this.order = order;
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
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
        this.order = order;
        this.mode = mode == null ? TicketMode.DEFAULT : mode;
        this.section = section;
        this.action = action;
        this.side = side;
        this.newOrder = !order.isTransmitted() && !replaceExisting;
        this.ready = true;
        setTitle(order.getInstrument().getSymbol());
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

    /** Whether an order has been loaded and the ticket not closed since. */
    public boolean isReady() {
        return ready;
    }

    /** Whether the window that the ticket belongs to is minimized. */
    public boolean isMinimized() {
        Window owner = getOwner();
        while (owner != null && !(owner instanceof Frame)) {
            owner = owner.getOwner();
        }
        return owner != null && (((Frame) owner).getExtendedState() & Frame.ICONIFIED) != 0;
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

    /** Called once the ticket is done with its order. */
    public void onClose() {
        inUse = false;
        ready = false;
    }

    public void closeWindow() {
        onClose();
        setVisible(false);
        dispose();
    }
}
