package trader.order.entry;

import java.awt.Component;

import javax.swing.JLabel;

import trader.common.tag.Tag;

/**
 * The label of an order attribute's row in a ticket section: the attribute's name, tied to the
 * field that edits it.
 */
public class AttributeLabel extends JLabel {

    public AttributeLabel(Tag tag, Component field) {
        this(tag.getText(), field);
    }

    public AttributeLabel(String text, Component field) {
        super(text);
        setLabelFor(field);
    }
}
