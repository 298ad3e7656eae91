package jalrotor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Draws a cell's label with up to three action buttons after it (up, options, cancel). The
 * buttons are only painted, so the delegate keeps their rollover state until resetRollover; a
 * subclass gives the buttons' actions.
 */
public abstract class CellRendererDelegate {
    private final JPanel panel = new JPanel(new BorderLayout());
    private final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
    private final JButton upButton;
    private final JButton optionsButton;
    private final JButton cancelButton;

    protected CellRendererDelegate(Action up, Action options, Action cancel) {
        upButton = createButton(up);
        optionsButton = createButton(options);
        cancelButton = createButton(cancel);
        buttons.setOpaque(false);
        panel.add(buttons, BorderLayout.EAST);
    }

    private static JButton createButton(Action action) {
        JButton button = new JButton(action);
        button.setFocusable(false);
        button.setContentAreaFilled(false);
        button.setRolloverEnabled(true);
        return button;
    }

    public JButton upButton() {
        return upButton;
    }

    public JButton optionsButton() {
        return optionsButton;
    }

    public JButton cancelButton() {
        return cancelButton;
    }

    /**
     * The label with the buttons the flags ask for; the label alone when none is shown. A smart
     * account's label is bold, and a highlighted row keeps the rollover of its buttons.
     */
    public Component compose(JLabel label, boolean up, boolean options, boolean cancel, boolean smart,
            boolean highlighted) {
        if (smart) {
            label.setFont(label.getFont().deriveFont(java.awt.Font.BOLD));
        }
        if (!up && !options && !cancel) {
            return label;
        }
        if (!highlighted) {
            resetRollover();
        }
        buttons.removeAll();
        if (up) {
            buttons.add(upButton);
        }
        if (options) {
            buttons.add(optionsButton);
        }
        if (cancel) {
            buttons.add(cancelButton);
        }
        panel.setBackground(label.getBackground());
        panel.add(label, BorderLayout.CENTER);
        return panel;
    }

    /** The buttons take their actions' state anew. */
    public void refresh() {
        for (JButton button : new JButton[] { upButton, optionsButton, cancelButton }) {
            button.setEnabled(button.getAction() == null || button.getAction().isEnabled());
        }
    }

    public void resetRollover() {
        for (JButton button : new JButton[] { upButton, optionsButton, cancelButton }) {
            button.getModel().setRollover(false);
            button.setContentAreaFilled(false);
        }
    }
}
