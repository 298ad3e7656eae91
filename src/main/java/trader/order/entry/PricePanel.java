package trader.order.entry;

import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jclient.OpenOrder;

import jibtypes.IbType;
import jibtypes.OrderType;

import ji18n.Language;

import trader.common.TraderException;

/**
 * The limit price of a ticket's order: the field shows the order's price, and a price typed into
 * it becomes the order's when the field is left.
 */
public class PricePanel extends JPanel {

    private final OrderPanelHost host;
    private final PriceField limitField = new PriceField();

    public PricePanel(OrderPanelHost host) {
        super(new FlowLayout(FlowLayout.LEFT, 4, 2));
        this.host = host;
        add(new JLabel(Language.get("Limit_Price")));
        add(limitField);
        limitField.addFocusListener(commitOnLeave);
        limitField.addActionListener(commitOnEnter);
        showPrice();
    }

    private final FocusAdapter commitOnLeave = new FocusAdapter() {
        @Override
        public void focusLost(FocusEvent e) {
            commitTyped();
        }
    };
    private final ActionListener commitOnEnter = e -> commitTyped();

    /** Text that is no price stays in the field, for the ticket's accept or transmit to refuse. */
    private void commitTyped() {
        try {
            commit();
        }
        catch (TraderException e) {
            // left as typed: the accept or transmit shows the error
        }
    }

    /** Once the ticket is closed, the field no longer writes into the order. */
    public void release() {
        limitField.removeFocusListener(commitOnLeave);
        limitField.removeActionListener(commitOnEnter);
    }

    /** The field the limit price is typed in: its text as typed is the input text. */
    public static class PriceField extends JTextField {
        PriceField() {
            super(8);
        }

        public String getInputText() {
            return getText();
        }
    }

    /** The limit price row of the ticket: this panel. */
    public PricePanel getLimitPriceRow() {
        return this;
    }

    /** The quantity row of the ticket: its size section. */
    public SizeSpinnerOwner getQuantityRow() {
        return host.getSizeSpinnerOwner();
    }

    /** The order's least fill quantity, Integer.MAX_VALUE when it sets none. */
    public int getMinimumQuantity() {
        double minimum = host.getOrder() == null ? Double.MAX_VALUE : host.getOrder().getAttributes().getMinimumQuantity();
        return jutils.Log.isValid(minimum) ? (int) minimum : Integer.MAX_VALUE;
    }

    public PriceField getField() {
        return limitField;
    }

    /** The price typed in the field; throws NumberFormatException while it holds no number. */
    public double getLimitPrice() {
        return Double.parseDouble(limitField.getText().trim());
    }

    /** Shows the order's price again, as the order type and the contract's product type set it; select readies it to be typed over. */
    public void applyPrice(IbType ibType, OrderType orderType, boolean select) {
        showPrice();
        if (select) {
            limitField.selectAll();
        }
    }

    private void showPrice() {
        OpenOrder order = host.getOrder();
        double price = order == null ? Double.MAX_VALUE : order.getLimitPrice();
        limitField.setText(price == Double.MAX_VALUE ? "" : Double.toString(price));
    }

    /** Takes the typed price into the order, which clears an error's mark on the field; text that is no price is refused (an empty field shows the order's price again). */
    void commit() throws TraderException {
        OpenOrder order = host.getOrder();
        if (order == null) {
            return;
        }
        try {
            order.setLimitPrice(getLimitPrice());
        }
        catch (NumberFormatException e) {
            if (!limitField.getText().trim().isEmpty()) {
                throw TraderException.forField(limitField);
            }
            showPrice();
        }
        TraderException.reset(limitField);
    }
}
