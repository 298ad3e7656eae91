package feature.configure.order;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jibtypes.OrderType;

import norrivio.Attributes;
import norrivio.attribs.OrderRef;

/**
 * The header line above an order's section: the order type it was opened with and the order's
 * own reference text, read again from the order's attributes on update. It stands in the
 * white-on-black attached order panels, in their text colour.
 */
public class OrderHeader extends JPanel {

    private final JLabel typeLabel = new JLabel();
    private final JLabel noteLabel = new JLabel();

    private OrderHeader(OrderType type) {
        super(new FlowLayout(FlowLayout.LEFT, 4, 0));
        typeLabel.setText(type == null ? "" : type.getName());
        typeLabel.setForeground(trader.extendedentry.attached.ComponentFactory.TEXT_COLOR);
        noteLabel.setForeground(trader.extendedentry.attached.ComponentFactory.TEXT_COLOR);
        add(typeLabel);
        add(noteLabel);
    }

    /** A header for the owner's section, showing the type (none when null) and the attributes. */
    public static OrderHeader create(Component owner, Attributes attributes, OrderType type) {
        OrderHeader header = new OrderHeader(type);
        header.setName(owner.getName());
        header.update(attributes);
        return header;
    }

    /** Shows the order's reference text as the attributes hold it now. */
    public void update(Attributes attributes) {
        String note = attributes.getString(OrderRef.class);
        noteLabel.setText(note == null ? "" : note);
    }
}
