package pelbetec;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A labelled combo box of named choices: picking a name selects it in the panel's model.
 */
class ChoicePanel extends JPanel {
    private static final long serialVersionUID = 1L;

    /** Told of the name picked in the panel. */
    interface Model {
        void select(String choice);
    }

    private final Model model;
    private final JComboBox<String> combo;

    ChoicePanel(String label, String[] choices, Model model) {
        super(new BorderLayout(4, 0));
        this.model = model;
        combo = new JComboBox<String>(choices);
        combo.addItemListener(new ComboSelectionListener(this));
        add(new JLabel(label), BorderLayout.WEST);
        add(combo, BorderLayout.CENTER);
    }

    static Model getModel(ChoicePanel panel) {
        return panel.model;
    }
}
