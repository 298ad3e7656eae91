package jclient.action;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * A text field with a primary and a secondary button. The primary button, or Enter in the field,
 * runs the panel's action with the text; it is enabled only while there is text. The secondary
 * button clears the field.
 */
public class ActionPanel extends JPanel {

    private final JTextField field = new JTextField(20);
    private final JButton primary;
    private final JButton secondary;
    private final Consumer<String> action;

    public ActionPanel(String primaryLabel, String secondaryLabel, Consumer<String> action) {
        super(new BorderLayout(4, 0));
        this.action = action;
        this.primary = new JButton(primaryLabel);
        this.secondary = new JButton(secondaryLabel);
        primary.addActionListener(new ActionClickListener(this));
        field.addActionListener(new ActionClickListener(this));
        secondary.addActionListener(e -> field.setText(""));
        secondary.addActionListener(new EnableOnActionListener(this));
        field.getDocument().addDocumentListener(new TextChangeListener(this));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 4, 0));
        buttons.add(primary);
        buttons.add(secondary);
        add(field, BorderLayout.CENTER);
        add(buttons, BorderLayout.EAST);
        SwingUtilities.invokeLater(new DeferredInit(this));
    }

    /**
     * Runs the action with the field's text.
     */
    public static void performAction(ActionPanel panel) {
        String text = panel.field.getText().trim();
        if (!text.isEmpty()) {
            panel.action.accept(text);
        }
    }

    /**
     * Finishes set-up once the panel shows: the buttons follow the text and the field takes the
     * focus.
     */
    static void completeInit(ActionPanel panel) {
        onTextChanged(panel);
        panel.field.requestFocusInWindow();
    }

    /**
     * The primary button is enabled only while the field holds text.
     */
    static void onTextChanged(ActionPanel panel) {
        panel.primary.setEnabled(!panel.field.getText().trim().isEmpty());
    }

    static JButton primaryButton(ActionPanel panel) {
        return panel.primary;
    }

    static JButton secondaryButton(ActionPanel panel) {
        return panel.secondary;
    }
}
