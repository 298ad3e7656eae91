package portfolio;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Instrument2;

/**
 * Asks whether the portfolio mode is on for an instrument: On or Off, and whether to remember the
 * answer (stored as the view's choice). Closing the dialog answers STATE_UNSET.
 */
class PortfolioModeDialog extends JDialog {
    private final PortfolioModeView view;
    private final JCheckBox remember = new JCheckBox("Remember my choice");
    private int result = PortfolioModeView.STATE_UNSET;

    PortfolioModeDialog(JFrame owner, PortfolioModeView view, Instrument2 instrument) {
        super(owner, true);
        this.view = view;
        init(instrument);
    }

    PortfolioModeDialog(JDialog owner, PortfolioModeView view, Instrument2 instrument) {
        super(owner, true);
        this.view = view;
        init(instrument);
    }

    private void init(Instrument2 instrument) {
        setTitle(Instrument2.nonNull(instrument).displayName());
        JLabel text = new JLabel(view.text());
        text.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(remember);
        buttons.add(button("On", PortfolioModeView.STATE_ON));
        buttons.add(button("Off", PortfolioModeView.STATE_OFF));
        getContentPane().add(text, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
    }

    private JButton button(String label, int state) {
        JButton button = new JButton(label);
        button.addActionListener(e -> choose(state));
        return button;
    }

    /** Takes the answer, remembers it if asked to, and closes the dialog. */
    private void choose(int state) {
        result = state;
        if (remember.isSelected()) {
            view.setChoice(state);
        }
        dispose();
    }

    /** Shows the dialog over its owner until it is answered or closed; returns the answer. */
    int showModal() {
        Window owner = getOwner();
        setLocationRelativeTo(owner);
        setVisible(true);
        return result;
    }
}
