package trader.order.entry;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

import jclient.OpenOrder;

import jutils.Log;

import trader.order.cross.CrossSelection;

import veldaren.spinner.QuantitySpinner;

/**
 * The content of an order ticket: the panels that show and edit the ticket's order, with its
 * buttons at the bottom.
 */
public class OrderPanel extends JPanel {

    private final OrderPanelHost host;
    private final OrderActionPanel actionPanel;
    private final PricePanel pricePanel;
    private final SizeSpinnerOwner sizeOwner = new SizeSpinnerOwner(new QuantitySpinner(), new JTextField(8));
    private final CrossSelection crossSelection = new CrossSelection(new OrderCrossAdapter(this));
    private final QuantityControl quantityControl = new QuantityControl(this, '1');
    private final SizeGrid grid = new SizeGrid();

    public OrderPanel(OrderPanelHost host) {
        super(new BorderLayout());
        this.host = host;
        this.actionPanel = new OrderActionPanel(host);
        this.pricePanel = new PricePanel(host);
        add(pricePanel, BorderLayout.NORTH);
        add(sizeOwner, BorderLayout.CENTER);
        sizeOwner.setContext(host);
        // the size chosen is the order's size; it is kept as the last valid one and the ticket shown again
        sizeOwner.getSpinner().addChangeListener(e -> {
            OpenOrder order = host.getOrder();
            if (order != null && order.getSizeValue() != sizeOwner.getSelectedValue()) {
                order.setSize(sizeOwner.getSelectedValue());
                Log.invokeLater(new SyncAndRefreshTask(sizeOwner));
            }
        });
        add(actionPanel, BorderLayout.SOUTH);
    }

    /** Whether tickets may switch to their cross view: the session must allow it. */
    public static boolean isBobEnabled() {
        return CrossViewSupport.isAvailable();
    }

    public OpenOrder getOrder() {
        return host.getOrder();
    }

    /** The side of the ticket's order. */
    public char getSide() {
        return host.getOrderSide();
    }

    /** The panel the order's values are entered in. */
    public PricePanel getEntryPanel() {
        return pricePanel;
    }

    PricePanel getPricePanel() {
        return pricePanel;
    }

    /** The size section: the quantity spinner of the order's size. */
    public SizeSpinnerOwner getSizeSpinnerOwner() {
        return sizeOwner;
    }

    /** The size section, as the quantity the ticket shows. */
    static SizeSpinnerOwner getQuantityField(OrderPanel panel) {
        return panel.sizeOwner;
    }

    /** What the ticket's cross view crosses: this ticket's order. */
    static CrossSelection getCrossSelection(OrderPanel panel) {
        return panel.crossSelection;
    }

    /** How the ticket's quantity is entered: its mode and whether the program is adjusting it. */
    public QuantityControl getQuantityControl() {
        return quantityControl;
    }

    /** Marks the quantity as being set by the program (its mode changes tell no one), or no longer. */
    public void setActive(boolean active) {
        quantityControl.setAdjusting(active);
    }

    /** The mode the quantity is entered in. */
    public void setMode(char mode) {
        quantityControl.setMode(mode);
    }

    /** Which legs of a combo take the ticket's size. */
    public SizeGrid getGrid() {
        return grid;
    }

    OrderActionPanel getActionPanel() {
        return actionPanel;
    }

    /** Shows the order again as it stands now (reload). */
    public void refresh() {
        reload();
    }

    /** Shows the order again as it stands now: its buttons and the view chosen for it. */
    public void reload() {
        actionPanel.selectViewByName(host.getView());
        actionPanel.refresh();
        revalidate();
        repaint();
    }
}
