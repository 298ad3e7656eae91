package feature.inline;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The view of an inline editor: its fields, one labelled row each.
 */
public class InlineView extends JPanel {

    public InlineView() {
        super(new GridLayout(0, 2, 4, 2));
    }

    /** Adds a row of a label and its field. */
    public void addRow(String label, JComponent field) {
        add(new JLabel(label));
        add(field);
    }
}
