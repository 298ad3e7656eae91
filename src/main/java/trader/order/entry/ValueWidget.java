package trader.order.entry;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The input of an algorithm attribute whose value is neither text, a number nor a flag: a text
 * field with the unit or format the value is entered in beside it.
 */
class ValueWidget extends JPanel {

    private final JTextField field = new JTextField(8);

    ValueWidget(String spec, String description) {
        super(new BorderLayout(4, 0));
        setOpaque(false);
        field.setToolTipText(description);
        add(field, BorderLayout.CENTER);
        if (spec != null && !spec.isEmpty()) {
            add(new JLabel(spec), BorderLayout.EAST);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        field.setEnabled(enabled);
    }

    /** The entered text; null for none. */
    static Object readValue(ValueWidget widget) {
        String text = widget.field.getText().trim();
        return text.isEmpty() ? null : text;
    }

    static void writeText(ValueWidget widget, String text) {
        widget.field.setText(text == null ? "" : text);
    }
}
